/*
 * Shows RoomBean toy rooms with the single layout theme_toy_item. The list starts empty and is
 * filled later through the library adapter. convert loads the toy picture with Glide and sets the
 * name, the coin count, the status view and the promise count. Unlike StudentRoomAdapter's toy
 * tile, the picture keeps the size set in the layout.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.bean.RoomBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThemeAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

  public ThemeAdapter() {
    // null means no initial data; every row uses theme_toy_item.
    super(R.layout.theme_toy_item, null);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, RoomBean bean) {
    ImageView view = (ImageView) holder.getView(R.id.toy_img);
    Glide.with(mContext).load(bean.getToyPicture()).apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(view);
    holder.setText(R.id.toy_name, bean.getToyName());
    holder.setText(R.id.toy_coins, "" + bean.getCoins());
    // The status view is shown only when the room status equals BU; a null status compares false
    // and is hidden.
    holder.setGone(R.id.room_status, "BU".equals(bean.getRoomStatus()));

    holder.setText(R.id.toy_coins, bean.getCoins()+"");
    // For a positive count, such as 2, the container shows 2局; otherwise it is hidden and
    // tvPromise is left unchanged.
    boolean show = bean.getPromiseTimes() > 0;
    holder.setGone(R.id.tvPromiseContainer,show);
    if(show){
      holder.setText(R.id.tvPromise, bean.getPromiseTimes()+"局");
    }
  }
}
