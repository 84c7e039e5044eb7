/*
 * Attaches to an OkDownload task that already exists for a URL, mirrors its progress into an
 * optional progress bar and percentage text, and installs the finished file. startDownload
 * registers DownListener under the tag "DownListener" plus a logging listener, then starts the
 * task. DownListener routes progress to updateProgress and, on finish, dismisses the dialog and
 * passes the file path to SystemTools.installApk. cancel undoes this through the same tag, so the
 * two tag strings must stay equal.
 */
package cn.norletor.game.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.norletor.game.utils.listener.LogDownloadListener;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;

public class OkgoDownManager {
    public static OkgoDownManager instance;
    WeakReference<Activity> activityRef;
    private Dialog loadingDialog;
    private DownloadTask downloadTask;
    private TextView progressText;
    private ProgressBar progressBar;
    private OkgoDownManager(){
        if (downloadTask!=null){
            updateProgress(downloadTask.progress);
        }

    }

    /**
     * Creates the single instance on the first call and returns it on every later call; the
     * instance field is also public.
     */
    public static OkgoDownManager getInstance(){
        if (instance==null){
            instance = new OkgoDownManager();
        }
        return instance;
    }



    private class DownListener extends DownloadListener{

        DownListener(String tag) {
            super(tag);

        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                // Errors only print the stack trace; the dialog stays open.
                throwable.printStackTrace();
            }
        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            // The activity is held weakly, so get() yields null once it has been collected.
            SystemTools.installApk(activityRef.get(), progress.filePath);
        }

        @Override
        public void onRemove(Progress progress) {

        }

    }

    private void updateProgress(Progress progress){
        // Only LOADING and FINISH are handled; other statuses change nothing.
        switch (progress.status){

            case Progress.LOADING:
                if (progressBar!=null){
                    // fraction runs from 0 to 1 and is scaled then cast, so 0.457 shows as 45 and
                    // the text as 45%.
                    progressBar.setProgress((int) (progress.fraction*100));
                }
                if (progressText!=null){
                    progressText.setText(((int) (progress.fraction*100))+"%");
                }
                break;
            case Progress.FINISH:
                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }

                break;
        }
    }

    public void cancel() {
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (downloadTask!=null){
            downloadTask.unRegister("DownListener");
            downloadTask.remove();
            // Clearing the field lets a later startDownload fetch the task again.
            downloadTask = null;
        }

    }

    public void startDownload(String url){
        // Does nothing when OkDownload holds no task for this URL; the task must be created and
        // added before this call.
        if (OkDownload.getInstance().hasTask(url)) {
            downloadTask = OkDownload.getInstance().getTask(url).register(new DownListener("DownListener"))
                    .register(new LogDownloadListener());
            downloadTask.start();
        }
    }

}
