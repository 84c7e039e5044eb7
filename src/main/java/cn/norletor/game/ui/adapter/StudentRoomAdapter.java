/*
 * Shows a mixed list of CustomMultiItem entries in which each entry's item type picks both its
 * layout and how convert reads its data. Type 3 draws a header from a StudentListBean: the coin
 * count and a red point. Type 1 draws a toy room tile from a RoomBean, with its picture forced to
 * a square of itemSize. The list starts empty and is filled later through the library adapter.
 */
package cn.norletor.game.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.StudentListBean;
import cn.norletor.game.ui.entity.CustomMultiItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StudentRoomAdapter extends BaseMultiItemQuickAdapter<CustomMultiItem, BaseViewHolder> {

  /**
   * Width and height in pixels given to every toy picture, fixed when the adapter is built.
   */
  private final int itemSize;

  public StudentRoomAdapter( int itemSize) {
    // null starts the adapter with no items; the items, and their types, are supplied later.
    super(null);
    this.itemSize = itemSize;
    // 3: header, 1: toy room item
    addItemType(3, R.layout.student_room_header);
    addItemType(1, R.layout.student_toy_item);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder,CustomMultiItem item) {
    // Item types other than 1 and 3 match no case, so their views are left as inflated.
    switch (item.getItemType()){
      case 1:
        // Type 1 items must carry a RoomBean, otherwise this cast throws ClassCastException.
        RoomBean bean = (RoomBean) item.getData();
        ImageView view = (ImageView) holder.getView(R.id.toy_img);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Setting both sides to itemSize makes the picture a square, for example 300 by 300 pixels
        // when itemSize is 300; setLayoutParams then requests a new layout.
        layoutParams.width = layoutParams.height = itemSize;
        view.setLayoutParams(layoutParams);
        Glide.with(mContext).load(bean.getToyPicture()).apply(new RequestOptions().placeholder(R.drawable.loading_default_bg).error(R.drawable.loading_default_bg)).into(view);
        holder.setText(R.id.toy_name, bean.getToyName());
        holder.setText(R.id.toy_coins, "" + bean.getCoins());
        // setGone shows the view when the flag is true and hides it with GONE otherwise, so the
        // status view appears only for the status BU; a null status compares false and stays
        // hidden.
        holder.setGone(R.id.room_status, "BU".equals(bean.getRoomStatus()));

        holder.setText(R.id.toy_coins, bean.getCoins()+"");
        // For 0 or fewer promise times the container is hidden and tvPromise keeps its old text,
        // which is not visible; for 3 it shows 3局.
        boolean show = bean.getPromiseTimes() > 0;
        holder.setGone(R.id.tvPromiseContainer,show);
        if(show){
          holder.setText(R.id.tvPromise, bean.getPromiseTimes()+"局");
        }
        break;
      case 3:
        // Type 3 items must carry a StudentListBean.
        StudentListBean netBean = (StudentListBean) item.getData();
        holder.setText(R.id.day_coins, netBean.getCoins() + "");
        // The red point is visible exactly when isShowRedPoint returns true.
        holder.setGone(R.id.red_point, netBean.isShowRedPoint());
        break;
    }
  }
}
