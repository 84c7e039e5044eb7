/*
 * Application entry point that sets up process-wide services in onCreate: the cache folder, OkGo
 * networking, screen size, storage directories through SystemInfo, and the Unicorn
 * customer-service config. Bugly, JPush and the Unicorn SDK start only when initSdks is called,
 * and that method runs them at most once. The static fields are filled here and read elsewhere, so
 * they stay null or zero until onCreate has run.
 */
package cn.norletor.game.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.norletor.game.app.SystemInfo;
import cn.norletor.game.mvp.util.CommonUtil;
import cn.norletor.game.utils.QiYuGlideImageLoader;
import cn.norletor.game.utils.DollUrlHost;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class Dollapplication extends MultiDexApplication {
    public static File cacheFolder;
    public String cachePath;

    public static Dollapplication instance;
    public static int screenLongSide, screenShortSide;

    private static IWXAPI wxApi;

    private void initQiYu() {
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", createQiYuOptions(), new QiYuGlideImageLoader());
    }

    public static Dollapplication getInstance() {
        return instance;
    }

    /**
     * Creates the WeChat API handle on the first call and reuses it afterwards. Registration is
     * skipped for a null or empty appId, and each initWxApi call replaces the shared handle.
     */
    public static IWXAPI registerWxApi(Context context, String appId) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        }
        if (appId != null && !appId.isEmpty()) {
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    private void initBugly() {
        // Crash reports go to the configured game server, never to Bugly's own host.
        CrashReport.setServerUrl(DollUrlHost.resolve("/bugly"));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initCachePath() {
        // Uses the internal cache when external storage is unavailable or getExternalCacheDir
        // returns null. The trailing separator lets callers append file names directly.
        if (CommonUtil.isExternalStorageAvailable()) {
            if (getExternalCacheDir() == null) {
                cachePath = getCacheDir().getAbsolutePath() + File.separator;
            } else {
                cachePath = getExternalCacheDir().getAbsolutePath() + File.separator;
            }
        } else {
            cachePath = getCacheDir().getAbsolutePath() + File.separator;
        }
        cacheFolder = new File(cachePath);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Level NONE prints no request or response logs while keeping the interceptor in the
        // chain.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //配置超时时长
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // These headers and the empty params go with every OkGo request. Failed requests are
        // retried up to three times, and responses are not cached.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=UTF-8");
        HttpParams params = new HttpParams();
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(3)
                .addCommonHeaders(headers)
                .addCommonParams(params);
    }

    private void initQiYuSdk() {
        Unicorn.initSdk();
    }

    private void initScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Storing the long and short sides, rather than width and height, gives the same values in
        // portrait and landscape. For example, a 1080x2340 size gives 2340 and 1080 either way.
        screenLongSide = Math.max(point.x, point.y);
        screenShortSide = Math.min(point.x, point.y);
    }

    private boolean initialized = false;

    /**
     * The synchronized method and the flag make repeated or concurrent calls run the three SDK
     * inits only once. The flag is set before the inits, so if one of them throws, later calls
     * will not retry it.
     */
    public synchronized void initSdks() {
        if (initialized) {
            return;
        }
        initialized = true;
        initBugly();
        initJPush();
        initQiYuSdk();
    }

    public void initWxApi(String appId) {
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
    }

    private YSFOptions createQiYuOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }

        @Override
        public void onCreate() {
            super.onCreate();
            // instance is assigned first so that code reached from the later init steps can use
            // getInstance.
            instance = this;
            initWxApi("");
            initCachePath();
            initOkGo();
            initScreenSize(this);
            // A VM policy built with no detections replaces any earlier VM-level StrictMode checks
            // for the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            // Like initCachePath, this picks the external cache dir when it exists. The two roots
            // can differ only when CommonUtil reports external storage as unavailable.
            SystemInfo.initDirectories(this);
            initQiYu();
        }
}
