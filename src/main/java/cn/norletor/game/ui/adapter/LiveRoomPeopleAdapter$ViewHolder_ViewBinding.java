/*
 * Binds the head-image view of a room-member row into the holder's mHead field and clears it on
 * unbind.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class LiveRoomPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRoomPeopleAdapter.ViewHolder target;

  @UiThread
  public LiveRoomPeopleAdapter$ViewHolder_ViewBinding(LiveRoomPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at binding time if the row layout has no civ_head ImageView.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomPeopleAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already dropped the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
  }
}
