// Stand-in for OkGo 3 (com.lzy.okgo.db.DownloadManager), not served: the saved download records, by tag, kept in
// memory for the life of the process (OkGo keeps them in a database).
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> records = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public Progress get(String tag) {
        return records.get(tag);
    }

    public void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public void delete(String tag) {
        records.remove(tag);
    }
}
