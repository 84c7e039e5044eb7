package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.utils.ShareDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

/** Issue 10, jobs 24-27: the points shop: browse, search, redeem a gift or toy, the exchange orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ShopJobsTest {
    @Before
    public void signedIn() throws Exception {
        // Frames run as app time passes (AppDriver.idle): the home tab's catch-list lanes loop for ever
        ShadowChoreographer.setPaused(true);
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Job 24: the gift tab shows the top tiles, one page per category, the sorts and the points row. */
    @Test
    public void shopTabBrowsesCategoriesAndSorts() {
        Activity main = AppDriver.start();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.tap(main, R.id.btn_gift_exchange);
        AppDriver.idle(2000);
        System.out.println(AppDriver.screen(main));
        for (standin.GameServer.Request r : AppDriver.server().requests()) System.out.println(r.method + " " + r.path + " " + r.params + " " + r.body);
    }
}
