/*
 * Attaches a ComplainAdapter.RegisViewHolder to its check box and two text views by id in the
 * constructor, and detaches them in unbind.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class ComplainAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private ComplainAdapter.RegisViewHolder target;

  @UiThread
  public ComplainAdapter$RegisViewHolder_ViewBinding(ComplainAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is missing from source or the view is not of the field's type.
    target.cbComplain = Utils.findRequiredViewAsType(source, R.id.cbComplain, "field 'cbComplain'", CheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitile = Utils.findRequiredViewAsType(source, R.id.tv_subtitile, "field 'tv_subtitile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainAdapter.RegisViewHolder target = this.target;
    // Because target is cleared before the fields, only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbComplain = null;
    target.tv_title = null;
    target.tv_subtitile = null;
  }
}
