/*
 * Binds AgentWebActivity's views: the constructor looks up the container and title views in the
 * source view and assigns them to the activity's fields, then attaches a debouncing click listener
 * to left_button that calls the activity's onClick. unbind clears those fields and the listener
 * again.
 */
package cn.norletor.game.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  private View leftButtonView;

  @UiThread
  public AgentWebActivity_ViewBinding(final AgentWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, using the
    // quoted text to name the field.
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.center_button, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebActivity target = this.target;
    // unbind may run only once: a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.mTitleText = null;

    // Removing the listener drops the button's last reference back to the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
