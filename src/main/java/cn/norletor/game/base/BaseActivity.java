/*
 * Base for screens. onCreate applies window and status-bar setup, inflates the subclass layout,
 * binds views with ButterKnife and then calls initView. onDestroy undoes the binding, disposes the
 * Rx subscriptions filed under the activity's class name and unregisters from EventBus. One shared
 * loading dialog lives in progressDialog: the show methods replace it and dismissProgressDialog
 * closes it.
 */
package cn.norletor.game.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.R;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.net.DisposableManager;
import cn.norletor.game.utils.statusbar.Eyes;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    protected Unbinder unbinder;
    protected Activity activity;
    protected String className;
    public Dialog progressDialog;

    /**
     * Subscriptions are keyed by class name, so two live instances of the same activity class
     * share one key in DisposableManager.
     */
    public void addDisposable(Disposable disposable) {
        DisposableManager.getInstance().add(className, disposable);
    }

    public void dismissDialog(Dialog dialog) {
        if(!isActivityInvalid(activity)) {
            if (isDialogShowing(dialog)) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.white));
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // className has to be set before initView runs, because addDisposable uses it as the key
        // for anything a subclass subscribes to there.
        className = getClass().getName();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        DisposableManager.getInstance().dispose(className);
        EventBus.getDefault().unregister(this);
    }

    protected abstract void initView();

    protected abstract int getLayoutId();


    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A dialog that is still showing is closed first, so only one loading dialog is on screen. If
     * activity is null, the old dialog is not dismissed but is still replaced in the field.
     */
    public Dialog showLoadingDialog() {
        if (activity != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = AlertDialogUtil.createLoadingView(context, "加载中...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Replaces any showing progress dialog the same way as showLoadingDialog, using the dialog
     * from createLoadingView with the given hint.
     */
    public Dialog showWaitingDialog(String hint) {
        if (activity != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = AlertDialogUtil.createLoadingView(context, hint);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Does nothing when no view in the window has focus, since the window token comes from the
     * focused view.
     */
    public void hideSoftInput(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isDialogShowing(Dialog mDetectDialog) {
        return mDetectDialog != null && mDetectDialog.isShowing();
    }

    /**
     * True when the activity is null, destroyed or finishing. dismissDialog uses it to skip
     * dismissing on a window that is going away.
     */
    protected boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }


    protected boolean isActivityOrDialogInvalid(Dialog dialog) {
        return isActivityInvalid(activity) || isDialogShowing(dialog);
    }
}
