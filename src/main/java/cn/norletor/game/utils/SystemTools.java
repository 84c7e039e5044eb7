/*
 * Static helpers for self-update and device state. They compare a downloaded APK's version code
 * with the installed one, download an APK through DownloadManager (or hand the URL to a viewer
 * when that service is off), find the finished file by its download id, and start installation.
 * downloadApk saves the enqueued id under "update_apk_download_id", so getDownloadedFilePath can
 * later find the same file. Other helpers weigh string length for MaxLengthFilter, compare the top
 * activity with a class, and keep a static network-availability flag that a broadcast receiver
 * refreshes.
 */
package cn.norletor.game.utils;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import cn.norletor.game.app.SystemInfo;

import java.io.File;

/**
 * 系统工具类
 */
public class SystemTools {
    //网络是否可用
    private static boolean networkAvailable;

    /**
     * Returns true only when the package names match and the new versionCode is strictly greater.
     * For example, installed 12 and new 13 gives true, and 13 against 13 gives false. A null info,
     * another package name, or a failed lookup all give false.
     */
    public static boolean isUpdateAvailable(PackageInfo newVerInfo, Context context) {
        if (newVerInfo == null) {
            return false;
        }
        //设备包名
        String deviceAppPackageName = context.getPackageName();
        if (newVerInfo.packageName.equals(deviceAppPackageName)) {
            try {
                //设备中安装的版本
                PackageInfo deviceAppPackageInfo = context.getPackageManager().getPackageInfo(deviceAppPackageName, 0);
                //设备中安装的版本号
                int currentVerCode = deviceAppPackageInfo.versionCode;
                int newVerCode = newVerInfo.versionCode;
                if (newVerCode > currentVerCode) {
                    return true;
                } else {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 读取apk包package信息
     *
     * @param path 路径
     * @return 包信息，读取失败时为 null
     */
    public static PackageInfo getApkPackageInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the APK file at path without installing it and yields null
        // when the file cannot be read as a package.
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info;
        }
        return null;
    }

    /**
     * 获得字符长度，非ASCII字符（如中文）计为2个
     *
     * @param value
     * @return
     */
    public static int getStringLength(String value) {
        int valueLength = 0;

        if (value != null && !"".equals(value)) {
            valueLength = value.length();
        } else {
            return 0;
        }
        return countWideChars(value) + valueLength;
    }

    /**
     * 获得字符串中非ASCII字符（如中文）的个数
     * <p/>
     *
     * @param value
     * @return
     */
    public static int countWideChars(String value) {
        int wideCount = 0;
        char[] mChars = value.toCharArray();

        for (char mChar : mChars) {
            // The byte cast keeps only the low 8 bits with sign. Chars 0–127 survive the round
            // trip, while char 233 becomes byte -23 and then char 65513, so it is counted.
            if ((char) (byte) mChar != mChar) {
                wideCount++;
            }
        }
        return wideCount;
    }

    /**
     * Looks up a single download by id and returns its local path, or null when the cursor is null
     * or holds no row.
     */
    public static String getDownloadedFilePath(long downloadId, Context context) {
        //获取文件存放路径
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(query);
        String returnPath = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String filePath;
                    String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    // From API 24 on, the path is taken from the local URI column (null if that
                    // column is null); below that it comes from the local filename column.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        filePath = path != null ? Uri.parse(path).getPath() : null;
                    } else {
                        filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    return filePath;
                }
            } finally {
                // Runs on the early return as well, so the cursor is closed on every path.
                cursor.close();
            }
        }
        return returnPath;
    }

    public static void downloadApk(Context context, String downloadUrl) {
        // The millisecond timestamp gives each download its own file name under
        // SystemInfo.downloadDir.
        String apkName = "/catchdoll" + System.currentTimeMillis() + ".apk";

        String filepath = SystemInfo.downloadDir + apkName;

        //版本在2.3以上使用DownloadManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD || !SystemTools.isDownloadManagerEnabled(context)) {
            Intent i = new Intent();
            i.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(downloadUrl);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(content_url);
            context.startActivity(i);
            return;
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //设置下载网络环境
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/cn.trinea.download.file");
        //下载路径，文件名
        if (filepath.startsWith("/")) {
            request.setDestinationUri(Uri.fromFile(new File(filepath)));
        } else {
            request.setDestinationUri(Uri.fromFile(Environment.getExternalStoragePublicDirectory(filepath)));
        }
        request.setTitle("联盟抓娃娃");
        // The id stays 0 when no DownloadManager was returned, and that 0 is still saved.
        long id = 0;
        if (dm != null) {
            //调用下载
            id = dm.enqueue(request);     //获得下载任务ID
        }
        request.allowScanningByMediaScanner();
        //保存下载任务ID
        ShareDataUtils.putLong(context,"update_apk_download_id",id);
    }

    public static boolean isTopActivity(Class beanClass, Context context) {
        // Compares the top activity of the first running task with the given class by fully
        // qualified name.
        return ((ActivityManager.RunningTaskInfo) ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0)).topActivity.getClassName().equals(beanClass.getName());
    }

    /**
     * 检查DownloadManager是否被启用
     *
     * @return
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Recomputes networkAvailable each time a broadcast arrives; the flag keeps its last value
     * between broadcasts.
     */
    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetworkState(context);
        }
    };

    private static void updateNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // The flag is false when there is no active network; otherwise it takes the network's
        // isAvailable value.
        networkAvailable = networkInfo != null && cm.getActiveNetworkInfo().isAvailable();
    }

    public static void installApk(Context context, String apkFilePath){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, SystemInfo.fileProviderAuthority, new File(apkFilePath));
        } else {
            uri = Uri.parse("file://" + apkFilePath);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
