/*
 * Shows RegisterInfoBean.CathRecordBean records as rows with an avatar, a user name and a catch
 * time. createItem inflates item_room_register into a RedViewHolder whose fields ButterKnife
 * binds. bindItem takes the record at the given position from the inherited data list, loads the
 * head image with Glide and sets the two texts. Unlike the other adapters in this package, the
 * constructor is public.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.RegisterInfoBean;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Lists catch records of a room: avatar, user name and catch time.
 */
public class RoomRegisterAdapter extends BaseRecyclerViewAdapter<RegisterInfoBean.CathRecordBean, RoomRegisterAdapter.RedViewHolder> {

    /**
     * Public constructor; context and data go to BaseRecyclerViewAdapter, which holds the context,
     * data and inflater used below.
     */
    public RoomRegisterAdapter(Context context, List<RegisterInfoBean.CathRecordBean> data) {
        super(context, data);
    }

    @Override
    protected void bindItem(RedViewHolder viewHolder, int position) {
        RegisterInfoBean.CathRecordBean bean = data.get(position);
        // The head image URL passes through UIUtils.toHttps before loading. head_default is shown
        // while loading, and dontAnimate makes Glide set the result with no transition. into
        // replaces any earlier request on this ImageView, so recycled rows don't mix avatars.
        Glide.with(context).load(UIUtils.toHttps(bean.getHeadImg())).apply(new RequestOptions().placeholder(R.drawable.head_default).dontAnimate()).into(viewHolder.ivHeadImg);
        viewHolder.tvUserName.setText(bean.getUserName());
        // The catch time is shown as the bean returns it, with no formatting here.
        viewHolder.tvData.setText(bean.getCatchTime());
    }

    static class RedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivHeadImg) CircleImageView ivHeadImg;
        @BindView(R.id.tvUserName) TextView tvUserName;
        @BindView(R.id.tvData) TextView tvData;


        public RedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    protected RoomRegisterAdapter.RedViewHolder createItem(ViewGroup viewGroup, int type) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        return new RoomRegisterAdapter.RedViewHolder(inflater.inflate(R.layout.item_room_register, viewGroup, false));
    }

}
