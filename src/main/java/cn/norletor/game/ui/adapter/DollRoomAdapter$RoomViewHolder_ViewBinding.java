/*
 * Attaches the nine view fields of a room cell holder to views looked up by id in the cell, and
 * detaches them on unbind. The fields are filled in the constructor. unbind nulls its own
 * reference before clearing them, so calling it twice throws.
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

import com.google.android.flexbox.FlexboxLayout;

public class DollRoomAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  private DollRoomAdapter.RoomViewHolder target;

  @UiThread
  public DollRoomAdapter$RoomViewHolder_ViewBinding(DollRoomAdapter.RoomViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops with an error naming the field.
    target.ivRoomPic = Utils.findRequiredViewAsType(source, R.id.ivRoomPic, "field 'ivRoomPic'", ImageView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.labelLayout, "field 'labelLayout'", FlexboxLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tvRoomDesc, "field 'tvRoomDesc'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tvRoomPrice, "field 'tvRoomPrice'", TextView.class);
    // Field and id differ here: marketPrice reads the market_price view.
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.tvRoomViewer = Utils.findRequiredViewAsType(source, R.id.tvRoomViewer, "field 'tvRoomViewer'", TextView.class);
    // The promise container is bound as a plain View because the adapter only toggles its
    // visibility; its text goes into tvPromise below.
    target.tvPromiseContainer = Utils.findRequiredView(source, R.id.tvPromiseContainer, "field 'tvPromiseContainer'");
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tvPromise, "field 'tvPromise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DollRoomAdapter.RoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomPic = null;
    target.labelLayout = null;
    target.tvRoomName = null;
    target.tvRoomDesc = null;
    target.tvRoomPrice = null;
    target.marketPrice = null;
    target.tvRoomViewer = null;
    target.tvPromiseContainer = null;
    target.tvPromise = null;
  }
}
