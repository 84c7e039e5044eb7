package cn.norletor.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.utils.ShareDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest; the README's start command runs this class and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void clearStoredData() {
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
    }

    @Test
    public void withoutTokenTheStartReachesLogin() {
        Activity screen = AppDriver.start();
        assertEquals(LoginActivity.class, screen.getClass());
    }

    @Test
    public void withStoredTokenAndUserTheStartResumesInMain() {
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity screen = AppDriver.start();
        assertEquals(MainActivity.class, screen.getClass());
    }
}
