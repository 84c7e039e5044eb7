/*
 * Older base screen that adds swipe-to-go-back on top of the lifecycle BaseActivity uses: layout
 * inflation, ButterKnife binding and initView on create, then disposal and EventBus unregistration
 * on destroy. A SwipeBackActivityHelper is created in onCreate and completed in onPostCreate.
 * Subclasses turn the gesture off by overriding isSwipeBackEnabled.
 */
package cn.norletor.game.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.R;
import cn.norletor.game.utils.net.DisposableManager;
import cn.norletor.game.utils.statusbar.Eyes;
import cn.norletor.game.view.swipebacklayout.SwipeBackActivityBase;
import cn.norletor.game.view.swipebacklayout.SwipeBackActivityHelper;
import cn.norletor.game.view.swipebacklayout.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class OldBaseActivity extends AppCompatActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;
    protected Unbinder unbinder;
    protected Context context;
    protected Activity activity;
    protected String className;

    @Override
    public View findViewById(int id) {
        // When the window lookup finds nothing, the search falls back to the helper. Before
        // onCreate creates the helper, a null result is returned as is.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Eyes.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The helper is built and the gesture flag is applied before super.onCreate, so
        // getSwipeBackLayout has a helper from here on. Calling it earlier would throw a
        // NullPointerException.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        setSwipeBackEnable(isSwipeBackEnabled());
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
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

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper's second setup step runs only after the content view has been set in
        // onCreate.
        swipeBackHelper.onPostCreate();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
