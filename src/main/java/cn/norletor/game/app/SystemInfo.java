/*
 * Resolves the app's storage paths into static fields, preferring app-specific external storage
 * and falling back to internal storage when it is unavailable. initDirectories must run before any
 * field is read, because until then every path field is null.
 */
package cn.norletor.game.app;

import android.os.Environment;

import cn.norletor.game.base.Dollapplication;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SystemInfo {
    private static Lock lock = new ReentrantLock();
    public static String fileProviderAuthority;
    public static String downloadDir;
    public static String cacheDir;
    public static String crashLogDir;
    public static String apkDir;
    public static String imagesDir;

    private SystemInfo() {
    }

    public static void initDirectories(Dollapplication application) {
        fileProviderAuthority = "cn.norletor.lexiang.fileprovider";

        File downloads = application.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not mounted, so the internal
        // files directory is used instead.
        downloadDir = (downloads == null ? application.getFilesDir() : downloads).getAbsolutePath();

        File cache = application.getExternalCacheDir();
        cacheDir = (cache == null ? application.getCacheDir() : cache).getAbsolutePath();

        // The three subfolders sit under whichever cache root was chosen above. mkdir creates one
        // level only and its result is not checked, so the path field is set even if the folder
        // could not be made.
        crashLogDir = cacheDir + "/crash_log";
        File crashLog = new File(crashLogDir);
        if (!crashLog.exists()) {
            crashLog.mkdir();
        }

        apkDir = cacheDir + "/apk";
        File apkLog = new File(apkDir);
        if (!apkLog.exists()) {
            apkLog.mkdir();
        }

        imagesDir = cacheDir + "/images";
        File imagesLog = new File(imagesDir);
        if (!imagesLog.exists()) {
            imagesLog.mkdir();
        }
    }
}
