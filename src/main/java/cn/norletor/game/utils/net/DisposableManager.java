/*
 * Groups RxJava subscriptions under an activity-name key so they can be cancelled together. add
 * puts each Disposable into a CompositeDisposable that is created the first time a key is seen,
 * and dispose cancels that whole group and drops the key. The map belongs to one lazily created
 * singleton.
 */
package cn.norletor.game.utils.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposableManager {

    private DisposableManager() {
        disposables = new HashMap<>();
    }

    private static DisposableManager instance;

    public static synchronized DisposableManager getInstance() {
        if (instance == null)
            instance = new DisposableManager();
        return instance;
    }

    private Map<String, CompositeDisposable> disposables;

    public void add(String activityName, Disposable disposable) {
        // A new key gets its own composite, and later adds for the same name join that composite.
        if (disposables.keySet().contains(activityName)) {
            disposables.get(activityName).add(disposable);
        } else {
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(disposable);
            this.disposables.put(activityName, disposables);
        }
    }

    public void dispose(String activityName) {
        if (disposables.keySet().contains(activityName)) {
            disposables.get(activityName).dispose();
            // Removing the key lets a later add for the same name start a fresh composite, because
            // a disposed CompositeDisposable disposes anything added to it.
            disposables.remove(activityName);
        }
    }
}
