/*
 * Connects a RegisTypeDollAdapter.RegisViewHolder to the checkbox, image and three TextViews of
 * its row view and detaches them again. The holder's constructor triggers this class through
 * ButterKnife.bind. The constructor fills each holder field by id, and unbind nulls them so the
 * holder no longer keeps the views.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class RegisTypeDollAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private RegisTypeDollAdapter.RegisViewHolder target;

  @UiThread
  public RegisTypeDollAdapter$RegisViewHolder_ViewBinding(RegisTypeDollAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the requested class; a view that is
    // absent raises an error labelled with the quoted field name.
    target.cbAddress = Utils.findRequiredViewAsType(source, R.id.cbAddress, "field 'cbAddress'", CheckBox.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollTime = Utils.findRequiredViewAsType(source, R.id.tvDollTime, "field 'tvDollTime'", TextView.class);
    target.tv_exChange = Utils.findRequiredViewAsType(source, R.id.tv_exChange, "field 'tv_exChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisTypeDollAdapter.RegisViewHolder target = this.target;
    // Guards against a double unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, so a holder that outlives its row view does not
    // keep it in memory.
    target.cbAddress = null;
    target.ivPic = null;
    target.tvDollName = null;
    target.tvDollTime = null;
    target.tv_exChange = null;
  }
}
