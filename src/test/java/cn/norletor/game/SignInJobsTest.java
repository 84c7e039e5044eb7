package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.utils.ShareDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** Issue 5: sign in (jobs 2, 3), agreements (4), update check (5), log out (38). */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        ShareDataUtils.clear(AppDriver.app());
    }

    @Test
    public void job3_emailAndPasswordSignInOpensMain() {
        Activity login = AppDriver.start();
        assertEquals(LoginActivity.class, login.getClass());
        AppDriver.tap(login, R.id.tv_email_login);
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("player@example.com");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("claw2026");
        AppDriver.tap(login, R.id.cb_select_container);
        AppDriver.tap(login, R.id.tvEmailLogin);
        Activity main = AppDriver.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("c2d7e1a94b6f4f0e8a3b5c7d9e1f2a3b", ShareDataUtils.get(AppDriver.app(), "usrToken", ""));
        assertEquals(1001L, ShareDataUtils.getLong(AppDriver.app(), "user_id", 0L));
        for (GameServer.Request r : server.requests()) System.out.println("REQ " + r);
    }
}
