/*
 * apkFile builds each download path from a package name, and isApkFileExists and installApk work
 * on that path. installApk hands the file to the system installer through an ACTION_VIEW intent,
 * and isAppInstalled asks PackageManager whether the package is present.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.norletor.game.app.SystemInfo;

import java.io.File;

/**
 * Apps offered on the task page: TaskFragment downloads each into getDownloadFolder() as
 * "<package name>.apk".
 */
public class ApkUtils {

    private static String getDownloadFolder() {
        // Ends in a slash, and apkFile puts "<package name>.apk" inside it.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/leyaoyao/downloads/";
    }

    private static File apkFile(String packageName) {
        return new File(getDownloadFolder(), packageName + ".apk");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch only basic package info; NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApkFileExists(String packageName) {
        return apkFile(packageName).exists();
    }

    public static void installApk(Context context, String packageName) {
        installApk(context, apkFile(packageName));
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, SystemInfo.fileProviderAuthority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed when context is not an Activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
