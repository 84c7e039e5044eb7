package cn.norletor.game;

import android.app.Activity;

import cn.norletor.game.utils.ShareDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeJobsTest {
    @Before
    public void setUp() {
        AppDriver.server();
    }

    @Test
    public void probe() {
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        Activity screen = AppDriver.start();
        AppDriver.idle(3000);
        System.out.println(AppDriver.screen(screen));
        for (Object r : AppDriver.server().requests()) System.out.println("REQ " + r);
    }
}
