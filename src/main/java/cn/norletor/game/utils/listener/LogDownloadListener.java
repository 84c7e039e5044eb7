/*
 * Download listener that writes one debug line for each download event: the URL on start and on
 * removal, the completed fraction on each progress update, the exception on error, and the file on
 * finish.
 */
package cn.norletor.game.utils.listener;

import cn.norletor.game.utils.DEBUG;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Logs each step of a download under the tag "LogDownloadListener".
 */
public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        // The same string serves as the base listener's tag and as the log tag used below.
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        DEBUG.logTagged("LogDownloadListener", "onStart: " + progress.url);
    }

    @Override
    public void onProgress(Progress progress) {
        DEBUG.logTagged("LogDownloadListener", "onProgress: " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        DEBUG.logTagged("LogDownloadListener", "onError: " + progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        DEBUG.logTagged("LogDownloadListener", "onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        DEBUG.logTagged("LogDownloadListener", "onRemove: " + progress.url);
    }
}
