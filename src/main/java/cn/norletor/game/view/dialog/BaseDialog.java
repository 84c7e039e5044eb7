/*
 * Base for the app's dialogs. onCreate inflates the subclass layout, binds its views, derives a
 * tag and then calls setupWindow, so subclasses can use bound views there. Disposables added
 * through addDisposable are stored under that tag and disposed when the dialog is detached from
 * its window.
 */
package cn.norletor.game.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.utils.net.DisposableManager;

import io.reactivex.disposables.Disposable;

/**
 * dialog父类
 */

public abstract class BaseDialog extends Dialog {

    protected Unbinder unbinder;
    protected Context context;
    protected String tag;

    protected void addDisposable(Disposable d) {
        DisposableManager.getInstance().add(tag, d);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public abstract int getLayoutId();

    protected abstract void setupWindow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The tag is the class name, so all instances of the same dialog class share one
        // disposable group.
        tag = getClass().getName();
        setupWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableManager.getInstance().dispose(tag);
    }
}
