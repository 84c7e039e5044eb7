package cn.norletor.game;

import android.app.Activity;

import cn.norletor.game.utils.ShareDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, jobs 14-16: recharge and its payments, coin records, points records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CoinsJobsTest {
    @Before
    public void signedIn() {
        AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
    }

    @Test
    public void probe() {
        Activity main = AppDriver.start();
        System.out.println(AppDriver.screen(main));
        AppDriver.tap(main, R.id.rl_coin);
        Activity charge = AppDriver.follow(main);
        System.out.println(AppDriver.screen(charge));
        for (Object r : AppDriver.server().requests()) System.out.println("REQ " + r);
    }
}
