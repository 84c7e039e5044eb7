/*
 * Shows a player's game records as rows with a rounded toy picture, title, time, status lines, an
 * optional handling remark and an optional video marker. bindItem first resets each optional view
 * to a hidden or default state and then turns on the parts a record needs, so recycled rows keep
 * nothing from earlier records. Row taps and picture taps both go to the OnClickListener set
 * through setOnClickListener. Picture taps reach it only while setVideoEnabled(true) is in force
 * and the record allows playback.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.complain.GameRegisterBean;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.taransform.RoundedCornersTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GameRegisterAdapter extends BaseRecyclerViewAdapter<GameRegisterBean.RecordsBean,GameRegisterAdapter.RedViewHolder> {
    /**
     * Off by default; a change shows only in rows bound after it.
     */
    private boolean videoEnabled = false;

    public GameRegisterAdapter(Context context, List<GameRegisterBean.RecordsBean> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected RedViewHolder createItem(ViewGroup parent, int viewType) {
        return new RedViewHolder(inflater.inflate(R.layout.item_game_register,parent,false));
    }

    @Override
    protected void bindItem(RedViewHolder holder, int position) {
        GameRegisterBean.RecordsBean item = data.get(position);
        if (item == null) {
            return;
        }

        // Loads through the application context with a 5 dp radius on all corners; dontAnimate
        // keeps the picture from fading in each time a row is rebound.
        Glide.with(UIUtils.getAppContext()).
                load(item.getToyPictureUrl())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCornersTransformation(UIUtils.dpToPx(5),
                                0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.loading_default_bg)
                        .placeholder(R.drawable.loading_default_bg)
                        .dontAnimate())
                .into(holder.iv_img);

        // A null name or time becomes an empty string.
        holder.mTvTitle.setText(StringUtil.defaultIfNull(item.getToyName(),""));
        holder.mTvTime.setText(StringUtil.defaultIfNull(item.getCreated(), ""));

        // INVISIBLE keeps the arrow's space, so rows line up whether or not they can be appealed.
        holder.right_icon.setVisibility(item.isAppeal() ? View.VISIBLE : View.INVISIBLE);
        // Red is the default status colour; only a plain status other than 申诉中 switches to the
        // title colour below.
        holder.tv_status_coin.setTextColor(context.getResources().getColor(R.color.new_red));
        holder.tv_status_toy.setVisibility(View.GONE);
        holder.remark_view.setVisibility(View.GONE);
        holder.tv_remark.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(item.getHandleRemarks())) {
            holder.tv_remark.setText(item.getHandleRemarks());
            holder.remark_view.setVisibility(View.VISIBLE);
            holder.tv_remark.setVisibility(View.VISIBLE);
        }
        // With no handling result the raw status is shown. Otherwise the first result entry fills
        // the first status line, and a second entry, if present, fills the second line; any
        // entries after the second are not shown.
        if (item.getHandleResult() == null || item.getHandleResult().isEmpty()) {
            holder.tv_status_coin.setText(item.getStatus());
            if (!"申诉中".equals(item.getStatus())) {
                holder.tv_status_coin.setTextColor(context.getResources().getColor(R.color.title_text));
            }
        } else {
            holder.tv_status_coin.setText(item.getHandleResult().get(0));
            if (item.getHandleResult().size() > 1) {
                holder.tv_status_toy.setText(item.getHandleResult().get(1));
                holder.tv_status_toy.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap reaches the listener only for records that can be appealed.
                if (listener != null && item.isAppeal()) {
                    listener.onClick(position);
                }
            }
        });
        // Video needs both the adapter switch and a canPlay value of exactly "Y".
        if (videoEnabled && "Y".equals(item.getCanPlay())) {
            holder.iv_video_icon.setVisibility(View.VISIBLE);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onVideoClick(position);
                    }
                }
            });
        } else {
            // reset state left over from a recycled row
            holder.iv_video_icon.setVisibility(View.GONE);
            holder.iv_img.setOnClickListener(null);
            // setOnClickListener(null) still leaves the view clickable, so clickability is turned
            // off explicitly.
            holder.iv_img.setClickable(false);
        }

    }

    static class RedViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_status_coin)
        TextView tv_status_coin;
        @BindView(R.id.tv_status_toy)
        TextView tv_status_toy;
        @BindView(R.id.remark_view)
        View remark_view;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.right_icon)
        View right_icon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_video_icon)
        ImageView iv_video_icon;

        public RedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onVideoClick fires for picture taps on playable rows and onClick for row taps on appealable
     * rows; both receive the bound position.
     */
    public interface OnClickListener {
        void onVideoClick(int position);
        void onClick(int position);
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
