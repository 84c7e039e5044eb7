/*
 * Attaches a PopGoodsStyleAdapter.PopGoodsViewHolder to its cell. The constructor finds style_img
 * and style_name by id in the given view and stores them in the holder, and unbind clears both
 * fields. A second unbind on the same binding throws IllegalStateException.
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

public class PopGoodsStyleAdapter$PopGoodsViewHolder_ViewBinding implements Unbinder {
  private PopGoodsStyleAdapter.PopGoodsViewHolder target;

  @UiThread
  public PopGoodsStyleAdapter$PopGoodsViewHolder_ViewBinding(
      PopGoodsStyleAdapter.PopGoodsViewHolder target, View source) {
    this.target = target;

    target.style_img = Utils.findRequiredViewAsType(source, R.id.style_img, "field 'style_img'", ImageView.class);
    target.style_name = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'style_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopGoodsStyleAdapter.PopGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes this binding unusable for any later unbind call.
    this.target = null;

    target.style_img = null;
    target.style_name = null;
  }
}
