/*
 * Looks up the four views of a DollCheckSendAdapter row holder by resource id and stores them in
 * the holder's fields, then clears those fields when unbind is called. ButterKnife.bind in the
 * holder's constructor finds this class by its name and runs this constructor. If an id is missing
 * from the row layout or a view has the wrong type, construction throws.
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

public class DollCheckSendAdapter$ShipViewHolder_ViewBinding implements Unbinder {
  private DollCheckSendAdapter.ShipViewHolder target;

  @UiThread
  public DollCheckSendAdapter$ShipViewHolder_ViewBinding(DollCheckSendAdapter.ShipViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.tvDollNum = Utils.findRequiredViewAsType(source, R.id.tvDollNum, "field 'tvDollNum'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once per binding; a second call finds target null and throws.
    DollCheckSendAdapter.ShipViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivPic = null;
    target.tvDollName = null;
    target.tvDollNum = null;
    target.tv_date = null;
  }
}
