/*
 * Gives the tab pages one lifecycle. onCreateView fills the context, activity and class-name
 * fields, inflates and binds the layout, then calls initView before initData. onResume and
 * onHiddenChanged both lead into checkFirstShow, which needs the page resumed and not hidden, and
 * which sets shown so onFirstShow fires at most once per instance. onDestroyView asks
 * DisposableManager to dispose what addDisposable filed under the class name, then unbinds the
 * views.
 */
package cn.norletor.game.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.utils.net.DisposableManager;

import io.reactivex.disposables.Disposable;

/**
 * Base of the main screen's tab pages, which MainActivity adds once and then shows and hides.
 * onCreateView inflates getLayoutId into parentView, binds it, then runs initView and initData.
 * onFirstShow runs once, the first time the page is resumed while shown.
 */
public abstract class BaseViewPageFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected View parentView;
    /**
     * Key for DisposableManager; it is null until onCreateView runs, so an addDisposable call made
     * earlier passes a null key.
     */
    protected String className;
    protected Unbinder unbinder;
    /**
     * Never reset, so a view recreated after onDestroyView does not run onFirstShow again.
     */
    private boolean shown;

    public void addDisposable(Disposable disposable) {
        DisposableManager.getInstance().add(className, disposable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        className = getClass().getName();
        parentView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so that bound fields are already set when subclasses use
        // them.
        unbinder = ButterKnife.bind(this, parentView);
        initView(parentView);
        initData();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstShow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A page that is unhidden before it resumes is handled by the later onResume instead.
        if (!hidden && isResumed()) {
            checkFirstShow();
        }
    }

    private void checkFirstShow() {
        if (!shown && !isHidden()) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DisposableManager.getInstance().dispose(className);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initData() {
    }

    protected void onFirstShow() {
    }
}
