/*
 * Binds the seven views of a DollCheckStockAdapter row holder from its inflated row and releases
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by its name, so
 * these fields are set before that constructor reads tvNo's layout text. Any id absent from the
 * layout, or a view of the wrong type, makes construction throw.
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

public class DollCheckStockAdapter$ShipViewHolder_ViewBinding implements Unbinder {
  private DollCheckStockAdapter.ShipViewHolder target;

  @UiThread
  public DollCheckStockAdapter$ShipViewHolder_ViewBinding(DollCheckStockAdapter.ShipViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollNum = Utils.findRequiredViewAsType(source, R.id.tvDollNum, "field 'tvDollNum'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tvSkuName, "field 'tvSkuName'", TextView.class);
    // The layout id tv_no is paired with the camel-case field tvNo, so renaming either side must
    // keep them matched.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // divider and tipsContainer are bound as plain View because the adapter only changes their
    // visibility.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tipsContainer = Utils.findRequiredView(source, R.id.tips_container, "field 'tipsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DollCheckStockAdapter.ShipViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivPic = null;
    target.tvDollName = null;
    target.tvDollNum = null;
    target.tvSkuName = null;
    target.tvNo = null;
    target.divider = null;
    target.tipsContainer = null;
  }
}
