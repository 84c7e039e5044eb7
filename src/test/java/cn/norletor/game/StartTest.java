/*
 * Checks where the launcher start lands and how the app's storage folders are chosen. The @Before
 * method gets the server from AppDriver and clears preferences. A start with nothing stored
 * reaches LoginActivity, while a stored token and user id lead to MainActivity. The third test
 * builds a Dollapplication whose external files and cache dirs are null and checks that
 * SystemInfo.initDirectories falls back to internal storage.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.norletor.game.app.SystemInfo;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.ui.activity.LoginActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.utils.ShareDataUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest; the README's start command runs this class and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void clearStoredData() {
        // Only called for its effect; the server itself is not needed by these tests.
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

    @Test
    public void withoutExternalStorageTheAppsFoldersAreItsOwn() {
        Dollapplication noExternal = new Dollapplication() {
            {
                // attachBaseContext in the instance initializer gives the subclass the real
                // application's context, so only the two overridden dirs differ from the running
                // app.
                attachBaseContext(AppDriver.app());
            }

            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }

            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        SystemInfo.initDirectories(noExternal);
        // With no external cache dir, SystemInfo.cacheDir becomes the app's internal cache dir,
        // and the images folder is still created.
        assertEquals(AppDriver.app().getCacheDir().getAbsolutePath(), SystemInfo.cacheDir);
        assertTrue(new File(SystemInfo.imagesDir).isDirectory());
    }
}
