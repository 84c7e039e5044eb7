/*
 * Base for lazily loaded fragments. loadData runs once the view exists and the fragment is
 * visible, whether visibility arrives through setUserVisibleHint or through onHiddenChanged.
 * tryLazyLoad combines three flags, and rebuilding the view resets isLoadPending so data loads
 * again for the new view. Subscriptions are filed under a per-instance key and disposed in
 * onDestroyView.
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

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater layoutInflater;
    protected View rootView;
    protected Context context;
    protected String className;
    protected Unbinder unbinder;
    private boolean isLoadPending = true; // 是否需要数据加载，第一次加载或需要刷新
    private boolean isViewCreated;  // view是否已创建
    protected boolean isVisibleToUser; // Fragment是否对用户可见
    protected Activity activity;
    /**
     * Class name plus identity hash gives each instance of the same fragment class its own
     * subscription key.
     */
    private final String disposableKey = getClass().getName() + "@" + System.identityHashCode(this);

    public void addDisposable(Disposable disposable) {
        DisposableManager.getInstance().add(disposableKey, disposable);
    }

    //数据加载算法 1、Fragment已创建 2、对用户可见 3、需要加载数据
    protected void tryLazyLoad() {
        // For example, setUserVisibleHint(true) before onCreateView only records visibility. The
        // load then happens when onCreateView sets isViewCreated and calls this. Clearing the flag
        // before loadData stops repeated visibility events from loading twice.
        if (isViewCreated && isVisibleToUser && isLoadPending) {
            // 已经加载数据
            isLoadPending = false;
            loadData();
        }
    }

    protected void onVisible() {
        //当Fragment对用户可见时触发
        tryLazyLoad();
    }

    protected void onInvisible() {
        //当Fragment对用户不可见时触发
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        context = getContext();
        activity = getActivity();
        // Reset here and not only in the field initializer, because a fragment on the back stack
        // keeps its instance but gets a new view.
        isLoadPending = true;
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        className = getClass().getName();
        initView(rootView);
        isViewCreated = true;
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With this cleared, visibility changes cannot trigger loadData until onCreateView runs
        // again.
        isViewCreated = false;
        DisposableManager.getInstance().dispose(disposableKey);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            onVisible();
        } else {
            isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void loadData();
}
