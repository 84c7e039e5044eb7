// Stand-in for okserver (com.lzy.okserver.download.DownloadTask), not served: one download, run on OkDownload's thread
// pool, streaming the response body into OkDownload's folder and telling its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams one response body into a file on the pool, posting start, progress, error and finish to
 * listeners on the main thread; pause cancels the call, and remove also drops the saved record.
 */
public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private volatile Call call;
    private volatile boolean paused;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.<File>get(progress.url);
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        paused = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        paused = true;
        Call c = call;
        if (c != null) c.cancel();
        if (progress.status == Progress.WAITING || progress.status == Progress.NONE) progress.status = Progress.PAUSE;
    }

    public void remove() {
        remove(false);
    }

    public DownloadTask remove(boolean deleteFile) {
        pause();
        if (deleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        final ArrayList<DownloadListener> removed = new ArrayList<>(listeners.values());
        listeners.clear();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : removed) l.onRemove(progress);
            }
        });
        return this;
    }

    @Override
    public void run() {
        if (paused) return;
        progress.status = Progress.LOADING;
        // Each run restarts from byte zero and truncates the file, whereas OkDownload resumes with
        // a Range header from the saved size.
        progress.currentSize = 0;
        progress.fraction = 0;
        post(0);
        String folder = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
        // The name comes only from the url's last path segment here; OkDownload first looks at the
        // response's Content-Disposition header.
        if (progress.fileName == null) progress.fileName = fileNameOf(progress.url);
        File file = new File(folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        try {
            file.getParentFile().mkdirs();
            call = request.getRawCall();
            Response response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            progress.totalSize = body.contentLength();
            long lastPost = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 300) {
                        lastPost = now;
                        post(1);
                    }
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            // The record is saved only on finish here, while OkDownload writes progress to its
            // database during the download.
            save();
            post(3);
        } catch (Exception e) {
            if (paused) {
                progress.status = Progress.PAUSE;
            } else {
                progress.status = Progress.ERROR;
                progress.exception = e;
                post(2);
            }
        }
    }

    private static String fileNameOf(String url) {
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path != null ? path : "download";
    }

    /** 0 start, 1 progress, 2 error, 3 finish: told to each listener on the main thread. */
    private void post(final int what) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    if (what == 0) l.onStart(progress);
                    else if (what == 1) l.onProgress(progress);
                    else if (what == 2) l.onError(progress);
                    else l.onFinish(new File(progress.filePath), progress);
                }
            }
        });
    }
}
