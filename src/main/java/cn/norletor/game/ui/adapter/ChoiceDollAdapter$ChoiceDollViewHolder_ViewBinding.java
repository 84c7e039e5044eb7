/*
 * Connects a ChoiceDollAdapter.ChoiceDollViewHolder to the picture, name and check box views of
 * its row, found in source by id, and disconnects them in unbind. A missing or wrongly typed view
 * makes the lookup fail, with the quoted field name in the message.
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

public class ChoiceDollAdapter$ChoiceDollViewHolder_ViewBinding implements Unbinder {
  private ChoiceDollAdapter.ChoiceDollViewHolder target;

  @UiThread
  public ChoiceDollAdapter$ChoiceDollViewHolder_ViewBinding(
      ChoiceDollAdapter.ChoiceDollViewHolder target, View source) {
    this.target = target;

    target.ivDollPic = Utils.findRequiredViewAsType(source, R.id.ivDollPic, "field 'ivDollPic'", ImageView.class);
    target.tvDollName = Utils.findRequiredViewAsType(source, R.id.tvDollName, "field 'tvDollName'", TextView.class);
    target.cbDollSelected = Utils.findRequiredViewAsType(source, R.id.cbDollSelected, "field 'cbDollSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDollAdapter.ChoiceDollViewHolder target = this.target;
    // Only the first unbind succeeds; target is cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDollPic = null;
    target.tvDollName = null;
    target.cbDollSelected = null;
  }
}
