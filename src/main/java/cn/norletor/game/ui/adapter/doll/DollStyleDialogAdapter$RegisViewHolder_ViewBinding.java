/*
 * Binds the five views of a DollStyleDialogAdapter.RegisViewHolder from an item view and clears
 * them again. The constructor looks each view up by resource id and assigns it to the matching
 * holder field, and unbind() sets the same fields back to null.
 */
package cn.norletor.game.ui.adapter.doll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class DollStyleDialogAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private DollStyleDialogAdapter.RegisViewHolder target;

  @UiThread
  public DollStyleDialogAdapter$RegisViewHolder_ViewBinding(DollStyleDialogAdapter.RegisViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tv_sku_num = Utils.findRequiredViewAsType(source, R.id.tv_sku_num, "field 'tv_sku_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollStyleDialogAdapter.RegisViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.iv_right_arrow = null;
    target.tv_num = null;
    target.tvDollName = null;
    target.tv_sku_num = null;
  }
}
