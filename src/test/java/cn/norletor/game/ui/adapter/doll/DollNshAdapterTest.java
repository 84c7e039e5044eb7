package cn.norletor.game.ui.adapter.doll;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.toy.DollNshToy;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shipped dolls: the list asks for the next page when its last row shows, once a
 * page, and stops after an empty page; the change-address button reaches the child click listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DollNshAdapterTest {

    private final Gson gson = new Gson();

    private List<DollNshToy> toys(int count) {
        List<DollNshToy> toys = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            toys.add(gson.fromJson("{\"orderNo\":\"N" + i + "\",\"changeAddress\":true,\"toys\":[]}", DollNshToy.class));
        }
        return toys;
    }

    private static void settle() {
        // Lets the list lay out (binding the rows it shows) and runs what that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void lastRowAsksForOneMorePageUntilAnEmptyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DollNshAdapter adapter = new DollNshAdapter(null);
        list.setAdapter(adapter);
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++, list);

        adapter.setNewData(toys(2));
        list.scrollToPosition(1);
        settle();
        assertEquals(1, requests[0]);
        // While that page is out, showing the last row again asks for nothing.
        adapter.notifyDataSetChanged();
        settle();
        assertEquals(1, requests[0]);

        adapter.addData(toys(2));
        adapter.loadMoreComplete();
        settle();
        // The next page is asked for once the user reaches the new last row.
        list.scrollToPosition(3);
        settle();
        assertEquals(2, requests[0]);

        adapter.addData(Collections.<DollNshToy>emptyList());
        adapter.loadMoreEnd();
        adapter.notifyDataSetChanged();
        settle();
        assertEquals(2, requests[0]);
        assertEquals(4, adapter.getData().size());
    }

    @Test
    public void changeAddressTapReachesTheChildClickListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DollNshAdapter adapter = new DollNshAdapter(toys(1));
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.change_address) {
                clicked.add(position);
            }
        });
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getLayoutManager().findViewByPosition(0);
        View changeAddress = row.findViewById(R.id.change_address);
        // No logistics state yet, so the button shows.
        assertEquals(View.VISIBLE, changeAddress.getVisibility());
        changeAddress.performClick();
        assertEquals(Collections.singletonList(0), clicked);
    }
}
