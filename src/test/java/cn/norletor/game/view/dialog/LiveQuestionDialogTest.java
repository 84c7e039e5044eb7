/*
 * Tests the fault-report dialog from AlertDialogUtil.showLiveQuestionDialog under Robolectric,
 * with two options named A and B. The listener writes each reported option name, or "cancel" from
 * onTextCancel, into picked, so one list records every callback in order. Confirming through
 * tv_right with nothing chosen must leave picked empty, keep the dialog open and show a toast.
 * Tapping row 1 and then confirming must report exactly B and close the dialog, so the dialog has
 * to keep the tapped row until the confirm click.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.AppDriver;
import cn.norletor.game.R;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.utils.AlertDialogUtil;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming the fault report with no option picked keeps the dialog open with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQuestionDialogTest {

    /**
     * Recreated for each test method by JUnit, so callbacks from one test never leak into another.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void clicksOn() {
        AppDriver.clicksOn();
    }

    // Taps a row as the list would show it: the adapter builds and binds that row's view.
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int row) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        holder.itemView.performClick();
    }

    private LiveQuestionDialog showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arrays.asList gives a fixed-size list, so if the dialog tried to add or remove options
        // it would throw UnsupportedOperationException.
        List<RoomComplainListBean.OptionsBean> options = Arrays.asList(
                new Gson().fromJson("{\"name\":\"A\",\"description\":\"娃娃机不动\"}", RoomComplainListBean.OptionsBean.class),
                new Gson().fromJson("{\"name\":\"B\",\"description\":\"抓中没掉\"}", RoomComplainListBean.OptionsBean.class));
        LiveQuestionDialog dialog = AlertDialogUtil.showLiveQuestionDialog(activity, options, new AlertDialogUtil.DialogTextListener() {
            @Override
            public void onTextCancel() {
                // Recorded as a plain marker so a cancel callback also makes the emptiness and
                // exact-list checks fail.
                picked.add("cancel");
            }

            @Override
            public void onOptionSelected(RoomComplainListBean.OptionsBean option) {
                picked.add(option.getName());
            }
        });
        dialog.show();
        // Runs the work queued by show() so the views and list exist before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmWithoutChoiceShowsToastAndStaysOpen() {
        LiveQuestionDialog dialog = showDialog();
        dialog.findViewById(R.id.tv_right).performClick();
        // Drains the posted toast so getTextOfLatestToast sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择故障项目", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void confirmAfterChoiceReportsTheOption() {
        LiveQuestionDialog dialog = showDialog();
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        // No looper idle follows the tap, so the choice has to be recorded by the click itself for
        // the confirm below to see it.
        tapRow(list, 1);
        dialog.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing the whole list proves exactly one callback came, naming B from row 1, and no
        // cancel.
        assertEquals(Arrays.asList("B"), picked);
        assertFalse(dialog.isShowing());
    }
}
