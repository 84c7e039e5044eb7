/*
 * Binds the icon, title, description and coin views of one collected newbie coin card into a
 * NewbieViewHolder.Got, and nulls them on unbind; this card has no get button or tomorrow marker.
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

public class NewbieViewHolder$Got_ViewBinding implements Unbinder {
  private NewbieViewHolder.Got target;

  @UiThread
  public NewbieViewHolder$Got_ViewBinding(NewbieViewHolder.Got target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'mCoin'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewbieViewHolder.Got target = this.target;
    // Clearing the target before nulling the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mCoin = null;
  }
}
