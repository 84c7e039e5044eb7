package cn.norletor.game.mvp.util;

import android.os.Environment;

public class CommonUtil {

    /** True when external storage is mounted for reading and writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
