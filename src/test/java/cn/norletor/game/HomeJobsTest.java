package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.ui.fragment.RoomFragment;
import cn.norletor.game.utils.ShareDataUtils;

import java.lang.reflect.Field;
import java.util.Map;

import standin.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeJobsTest {
    @Before
    public void setUp() {
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        // Frames follow the clock, so the ticker's endless 8 s passes don't loop within one idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() throws Exception {
        // The stand-in lives on for the other tests of the sandbox: drop the replies set here.
        for (String name : new String[] {"overrides", "statuses"}) {
            Field field = GameServer.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(AppDriver.server())).clear();
        }
    }

    private MainActivity main() {
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity screen = AppDriver.start();
        assertEquals(MainActivity.class, screen.getClass());
        return (MainActivity) screen;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void probe() {
        AppDriver.server().answer("/v2/user/custom/catchMessage", 200, "{\"result\":0,\"data\":{\"catchMessage\":[{\"headImg\":\"\",\"catchMessage\":\"小雨 抓中了 皮卡丘公仔\"}]}}");
        MainActivity main = main();
        AppDriver.idle(3000);
        IndexFragment index = fragment(main, IndexFragment.class);
        System.out.println("INDEX " + AppDriver.texts(index.getView()));
        for (Fragment f : index.getChildFragmentManager().getFragments()) {
            System.out.println("CHILD " + f + " " + (f.getView() == null ? null : AppDriver.texts(f.getView())));
        }
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        for (Object r : AppDriver.server().requests()) System.out.println("REQ " + r);
    }
}
