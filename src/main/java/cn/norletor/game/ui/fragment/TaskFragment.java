/*
 * Hosts a WebView page and links it to app downloads and installs: page scripts call into Java
 * through an AndroidInterface object, and Java reports install status back by calling the page's
 * getInstallStatus function. EventBus messages, received between onStart and onStop, pause all
 * OkDownload tasks, post event code 22 with the package name and start LocalService to watch that
 * package; code 20 also downloads the APK, and code 24 refreshes the stored coin count. Download
 * results return through DesListener, while a finished install returns as a local broadcast
 * handled by MyBroadcastReceiver. The model, the percent formatter and the receiver are all
 * created in initView.
 */
package cn.norletor.game.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.AndroidInterface;
import cn.norletor.game.bean.NewApkModel;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.LocalService;
import cn.norletor.game.utils.ApkUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.config.IWebPageView;
import cn.norletor.game.utils.config.MyWebChromeClient;
import cn.norletor.game.utils.config.MyWebViewClient;
import cn.norletor.game.utils.listener.LogDownloadListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务界面
 */

public class TaskFragment extends BaseFragment implements IWebPageView {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_load_view)
    ImageView ivLoadView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Created and registered in initView and unregistered in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadcastReceiver receiver;
    /**
     * Task from the latest startDownload call; onDestroy detaches its DesListener by tag.
     */
    private DownloadTask downloadTask;
    /**
     * Percent formatter with at least two decimals, so a fraction of 0.5 prints as 50.00% in the
     * default locale's style.
     */
    private NumberFormat percentFormat;

    protected IMainModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Nothing is preloaded here; the page is loaded in initView and reloaded in onStart.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Turns on JavaScript, network images, mixed content from API 21 and script-opened windows,
     * installs the chrome client for progress callbacks, and exposes an AndroidInterface to page
     * scripts under the name lyy.
     */
    private void initWebView() {
        //WebView加载web资源
        mProgressBar.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWebView.getSettings();
        //不以概览模式加载页面
        webSettings.setLoadWithOverviewMode(false);
        // 启用js脚本
        webSettings.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //js可以弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持自适应
        //以下处理webView加载web资源
        MyWebViewClient myWebViewClient = new MyWebViewClient(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        //处理加载进度等显示效果
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(myWebChromeClient);
        //实现JS调取java代码的功能
        mWebView.addJavascriptInterface(new AndroidInterface(context), "lyy");
        mWebView.setWebViewClient(myWebViewClient);
    }

    @Override
    protected void initView(View parentView) {
        if (model == null) {
            model = new MainModel();
        }

        //进度格式化
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(2);

        //外部存储根目录下的下载目录
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/leyaoyao/downloads/";

        // Folder and pool size are set on the shared OkDownload instance, so they apply to every
        // download in the app, not only this fragment's.
        OkDownload.getInstance().setFolder(folder);//设置下载文件存放的目录
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);//设置允许同时下载的最大任务数

        // The null checks keep one manager and one receiver across repeated initView calls.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_type_service");
        // The filter matches action_type_service, the only action MyBroadcastReceiver acts on.
        localBroadcastManager.registerReceiver(receiver, filter);

        //webView
        initWebView();
        String url = "" +  ShareDataUtils.getLong(UIUtils.getAppContext(), "user_id", 0L);
        mWebView.loadUrl(url);
        // Tapping the load icon starts the animation from createRotateAnimation(0, 360, 800) and
        // reloads the current page.
        ivLoadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mWebView) {
                    ivLoadView.startAnimation(UIUtils.createRotateAnimation(0, 360, 800));
                    mWebView.reload();
                }
            }
        });

    }

    @Override
    public void onProgress(int loadProgress) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(loadProgress);
            if (loadProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNoNetwork() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Android调用JS方法，把软件安装状态告诉页面。
     *
     * @param status 告诉JavaScript软件安装状态，软件业完全安装=Y，否则=N。
     */
    public void notifyInstallStatus(final String status) {

        // WebView calls must run on the UI thread, and this method is also reached from download
        // listener callbacks and the broadcast receiver. The status is placed between single
        // quotes in the script, so it must not contain a quote.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // From API 19 evaluateJavascript runs the script and its result is ignored; older
                // versions run it as a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 4.4及以上使用evaluateJavascript
                    mWebView.evaluateJavascript("javascript:getInstallStatus('" + status + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    mWebView.loadUrl("javascript:getInstallStatus('" + status + "')");
                }
            }
        });
    }

    /**
     * 接收后台服务发出的安装状态广播
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is dropped first because a switch on a null String throws.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "action_type_service":
                    notifyInstallStatus("Y");// 告诉js文件安装完毕
                    break;
            }
        }
    }

    /**
     * 具体的下载监听
     */
    private class DesListener extends DownloadListener {

        /**
         * The tag is the key onDestroy passes to unRegister; every registration in this class uses
         * "DesListener".
         */
        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onError(Progress progress) { //下载错误
            //下载错误提示
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
            UIUtils.showToastMessage("下载失败，请重试");
            notifyInstallStatus("N");
        }

        @Override
        public void onProgress(Progress progress) {//下载中
            //显示进度
            showProgress(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) { //下载完成，安装文件
            DEBUG.logTagged("HAHA", "下载完后进行安装++++++++++++++++++++++++++");
            // Hands the file to the installer and reports N at this point; Y is only sent from
            // MyBroadcastReceiver.
            ApkUtils.installApk(context, file);
            notifyInstallStatus("N");
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Statuses 0 to 5 each toast the formatted fraction, except that status 0 needs a fraction
     * above 0; for example status 2 with fraction 0.1234 shows 12.34%. Any other status shows
     * nothing.
     */
    private void showProgress(Progress progress) {
        switch (progress.status) {
            case 0:
                if (progress.fraction > 0) {
                    UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                }
                break;
            case 1:
                UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                break;
            case 2:
                UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                break;
            case 3:
                UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                break;
            case 4:
                UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                break;
            case 5:
                UIUtils.showToastMessage("下载进度为:" + percentFormat.format(progress.fraction));
                break;
            default:
                break;
        }
    }

    /**
     * 启动后台服务去检测安装状态
     *
     * @param packageName 软件的包名
     */
    private void startLocalService(String packageName){
        // The package name goes to LocalService as the packageName extra.
        context.startService(new Intent(context, LocalService.class).putExtra("packageName", packageName));
    }


    @Override
    public void onDestroy() {
        // Detaching the listener by tag keeps the task from calling back into this destroyed
        // fragment; the receiver registered in initView is removed as well.
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.unRegister("DesListener");
        }
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Codes 18, 20 and 23 each pause every OkDownload task, re-post the package name from
        // param1 under code 22 and start LocalService for it; only 20 then downloads from the URL
        // in param2.
        switch (event.getWhat()) {
            case 18:
            //收到安装消息，启动服务检测安装状态
                OkDownload.getInstance().pauseAll();
                DEBUG.logTagged("HAHA", "收到开始安装的消息");
                MessageEvent e = MessageEvent.createMessage(22);
                e.setParam1(event.getParam1());
                EventBus.getDefault().post(e);
                startLocalService(event.getParam1());
                break;
            case 20:
           //开始下载
                OkDownload.getInstance().pauseAll();
                DEBUG.logTagged("HAHA", "收到开始下载的消息");
                MessageEvent m = MessageEvent.createMessage(22);
                m.setParam1(event.getParam1());
                EventBus.getDefault().post(m);
                startLocalService(event.getParam1());
                startDownload(event.getParam1(), event.getParam2());
                break;

            case 23:
            //直接启动软件，启动服务检测安装状态
                DEBUG.logTagged("HAHA", "收到直接启动软件的消息");
                OkDownload.getInstance().pauseAll();
                MessageEvent m1 = MessageEvent.createMessage(22);
                m1.setParam1(event.getParam1());
                EventBus.getDefault().post(m1);
                startLocalService(event.getParam1());
                break;

            case 24:
                // Code 24 fetches user info and stores its coin count under "coins"; a null parse
                // result leaves the stored value unchanged.
                model.loadUserInfo(new SYStringCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        UserInfo.DataBean data =  JsonUtils.parseObject(response, UserInfo.DataBean.class);
                        if(data !=null) {
                            ShareDataUtils.putInt(UIUtils.getAppContext(), "coins", data.getCoins());
                        }
                    }
                });
                break;
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // The page reloads on every start, and the isRegistered checks make a repeated register or
        // unregister harmless.
        if (null != mWebView) {
            mWebView.reload();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 主动下载，并获取下载进度
     *
     * @param packageName 包名，用于生成apk文件名
     * @param downloadUrl apk的下载地址
     */
    public void startDownload(String packageName, String downloadUrl) {
        // Looks up a saved record for downloadUrl; when one exists the task is restored with both
        // listeners, but a record at fraction 1 is paused, removed together with its file and
        // dropped, so the download is created afresh below.
        Progress progress = DownloadManager.getInstance().get(downloadUrl);
        if (progress != null) {
            downloadTask = OkDownload.restore(progress)
                    .register(new DesListener("DesListener"))
                    .register(new LogDownloadListener());
            if (progress.fraction == 1) {
                downloadTask.pause();
                downloadTask.remove(true);
                downloadTask = null;
            }
        } else {
            downloadTask = null;
        }
        if (downloadTask == null) {
            // A new request names the file after the package, so pkg gives pkg.apk, keeps the
            // NewApkModel as extra1 and saves the record before the listeners are registered.
            NewApkModel apkModel = new NewApkModel(packageName, downloadUrl);
            GetRequest<File> request = OkGo.<File>get(downloadUrl) //
                    .headers("aaa", "111")
                    .params("bbb", "222");
            downloadTask = OkDownload.request(apkModel.getUrl(), request)//
                    .fileName(apkModel.getPackageName() + ".apk")                      //自定义文件名
                    .extra1(apkModel)                                                //自定义扩展字段
                    .save()
                    .register(new DesListener("DesListener"))                              //监听
                    .register(new LogDownloadListener());                                  //监听
        }
        // Only statuses 0, 3 and 4 start the task; any other status leaves it as it is.
        if (downloadTask.progress.status == 0 || downloadTask.progress.status == 3 || downloadTask.progress.status == 4) {
            downloadTask.start();
        }
    }


}
