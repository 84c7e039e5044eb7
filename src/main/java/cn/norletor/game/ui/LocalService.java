/*
 * Tracks which requested apps are installed and tells the app when one appears. onStartCommand
 * checks the package named in the intent. If it is already present, it broadcasts at once;
 * otherwise it adds the name to the waiting set. The receiver registered in onCreate listens for
 * added or replaced packages, removes the name from the set and broadcasts. The set is shared by
 * the start path and the receiver, and both end with stopSelf once it is empty. With
 * START_NOT_STICKY, a service killed by the system is not restarted, so names still waiting at
 * that point are lost.
 */
package cn.norletor.game.ui;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches for the app a task asked for (extra packageName). Once that package is on the device it
 * sends the local broadcast "action_type_service", which TaskFragment hands to its page as install
 * status Y. The service stops when no package is left to watch.
 */
public class LocalService extends Service {

    /**
     * Package names started for but not yet seen installed; a HashSet, so the same name started
     * twice is kept once.
     */
    private final Set<String> waiting = new HashSet<>();

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a data uri such as "package:com.example.app", getSchemeSpecificPart gives
            // "com.example.app". remove returns true only when that name was waited on, so
            // installs of other apps send nothing.
            if (intent.getData() != null && waiting.remove(intent.getData().getSchemeSpecificPart())) {
                notifyInstalled();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_PACKAGE_REPLACED is also watched, so an update of a waited-on package counts as
        // installed. The "package" data scheme is required, or package broadcasts never match the
        // filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start intent may be null or lack the extra; then nothing is added, and the empty check
        // below can stop the service.
        String packageName = intent == null ? null : intent.getStringExtra("packageName");
        if (packageName != null) {
            if (isInstalled(packageName)) {
                // Drops a name left over from an earlier start for the same package before
                // broadcasting.
                waiting.remove(packageName);
                notifyInstalled();
            } else {
                waiting.add(packageName);
            }
        }
        // Covers starts that added nothing, for example one whose package was already installed.
        if (waiting.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; flag 0
            // requests no extra details.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void notifyInstalled() {
        // The local broadcast carries no package name, so a receiver cannot tell which waited-on
        // app arrived. It reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_type_service"));
        if (waiting.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; the receiver must not outlive the service.
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        return null;
    }
}
