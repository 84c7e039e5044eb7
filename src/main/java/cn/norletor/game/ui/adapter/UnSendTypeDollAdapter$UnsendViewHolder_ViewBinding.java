/*
 * Finds the root container and five text views of one delivery row in the source view, assigns
 * them to the UnsendViewHolder's fields, and releases them on unbind. Ids such as tv_receiver
 * differ from the camel-case field names, so the id, the field and the quoted name must change
 * together with the holder.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class UnSendTypeDollAdapter$UnsendViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private UnSendTypeDollAdapter.UnsendViewHolder target;

  @UiThread
  public UnSendTypeDollAdapter$UnsendViewHolder_ViewBinding(UnSendTypeDollAdapter.UnsendViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing from the row layout or the view is not of the given
    // class, and the error names the field from the quoted text.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSendTypeDollAdapter.UnsendViewHolder target = this.target;
    // A repeated unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.tvOrder = null;
    target.tvCreateTime = null;
    target.tvReceiver = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
