/*
 * Binds the views of one claimable newbie coin card (icon, title, description, coin count, get
 * button and tomorrow marker) into a NewbieViewHolder.Get, and clears those fields again on
 * unbind.
 */
package cn.norletor.game.ui.fragment.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class NewbieViewHolder$Get_ViewBinding implements Unbinder {
  private NewbieViewHolder.Get target;

  @UiThread
  public NewbieViewHolder$Get_ViewBinding(NewbieViewHolder.Get target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids fails here instead of leaving
    // a null field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoin'", TextView.class);
    target.mGet = Utils.findRequiredView(source, R.id.get, "field 'mGet'");
    target.mTomorrow = Utils.findRequiredView(source, R.id.tomorrow, "field 'mTomorrow'");
  }

  @CallSuper
  @Override
  public void unbind() {
    NewbieViewHolder.Get target = this.target;
    // The target is taken and cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mCoin = null;
    target.mGet = null;
    target.mTomorrow = null;
  }
}
