/*
 * Looks up an index-page row's image, reminder dot and name views inside the row's root view and
 * stores them in the holder's fields. unbind later nulls those same fields, and may run only once
 * per binding.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class IndexPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexPageAdapter.ViewHolder target;

  @UiThread
  public IndexPageAdapter$ViewHolder_ViewBinding(IndexPageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.red_pet_remind = Utils.findRequiredView(source, R.id.red_pet_remind, "field 'red_pet_remind'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.red_pet_remind = null;
    target.tv_name = null;
  }
}
