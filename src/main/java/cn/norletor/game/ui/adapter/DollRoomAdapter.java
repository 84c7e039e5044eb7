/*
 * Lays out game rooms as cells sized for two across the screen, each with a square picture, label
 * chips, name, description, coin price, market price, a busy marker and a promise count. The
 * constructor derives one cell width, and createItem passes it to each holder, which sets its
 * picture height to match. bindItem fills a holder from the data list and sends taps to the
 * listener set through setOnItemClickListener. onViewRecycled cancels image loads for cells that
 * leave the screen.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class DollRoomAdapter extends BaseRecyclerViewAdapter<RoomBean, DollRoomAdapter.RoomViewHolder> {

    /**
     * Public, and also set through setOnItemClickListener; while it is null, taps are ignored.
     */
    public OnItemClickListener onItemClickListener;
    private final int itemWidth;

    public DollRoomAdapter(Context context, List<RoomBean> dataSource, int margin) {
        super(context, dataSource);
        // Half of the short screen side after the margin is removed, e.g. (1080 - 30) / 2 = 525 px
        // per cell.
        itemWidth = (Dollapplication.screenShortSide - margin) / 2;
    }

    private void notifyItemClick(int position, View itemView) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    protected RoomViewHolder createItem(ViewGroup parent, int viewType) {
        return new RoomViewHolder(inflater.inflate(R.layout.item_room, parent, false), itemWidth);
    }

    @Override
    protected void bindItem(RoomViewHolder holder, int position) {
        RoomBean roomBean = data.get(position);
        if (roomBean == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_default_bg)
                .error(R.drawable.loading_default_bg);

        // 加载图片
        Glide.with(context)
                .load(roomBean.getToyPicture())
                .apply(options)
                .into(holder.ivRoomPic);

        // Labels are rebuilt on every bind, reusing TextViews the holder cached earlier.
        holder.bindLabels(roomBean.getLabelNames());
        holder.tvRoomName.setText(roomBean.getToyName());

        // 房间描述
        if (StringUtil.isBlank(roomBean.getDescription())) {
            holder.tvRoomDesc.setVisibility(View.GONE);
        } else {
            holder.tvRoomDesc.setVisibility(View.VISIBLE);
            holder.tvRoomDesc.setText(roomBean.getDescription());
        }
        // The coin price is always shown as a plain number; the market price line below is hidden
        // when the price is null or not above zero.
        holder.tvRoomPrice.setText(String.valueOf(roomBean.getCoins()));

        // 市场价
        if (roomBean.getMarketPrice() == null || roomBean.getMarketPrice() <= 0) {
            holder.marketPrice.setVisibility(View.GONE);
        } else {
            holder.marketPrice.setVisibility(View.VISIBLE);
            holder.marketPrice.setText("市场价：" + LongPriceUtil.format(roomBean.getMarketPrice()) + "元");
        }

        // Only the room status "BU" shows the viewer marker; any other status, null included,
        // hides it.
        if ("BU".equals(roomBean.getRoomStatus())) {
            holder.tvRoomViewer.setVisibility(View.VISIBLE);
        } else {
            holder.tvRoomViewer.setVisibility(View.GONE);
        }

        // A promise count above zero shows the container with the count plus 局, e.g. 5 becomes
        // "5局"; zero or less hides the whole container.
        if (roomBean.getPromiseTimes() > 0) {
            holder.tvPromiseContainer.setVisibility(View.VISIBLE);
            holder.tvPromise.setText(roomBean.getPromiseTimes() + "局");
        } else {
            holder.tvPromiseContainer.setVisibility(View.GONE);
        }

        // The click listener is replaced on every bind, so it reports the position this cell was
        // last bound to.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, v));
    }

    @Override
    public void onViewRecycled(RoomViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request for a recycled cell stops a late image from landing on a cell
        // that now shows another room.
        if (holder.ivRoomPic != null) {
            Glide.with(context).clear(holder.ivRoomPic);
        }
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Equal to the cell width, which makes the picture square.
         */
        private final int imageHeight;

        @BindView(R.id.ivRoomPic)
        ImageView ivRoomPic;
        @BindView(R.id.labelLayout)
        FlexboxLayout labelLayout;
        @BindView(R.id.tvRoomName)
        TextView tvRoomName;
        @BindView(R.id.tvRoomDesc)
        TextView tvRoomDesc;
        @BindView(R.id.tvRoomPrice)
        TextView tvRoomPrice;
        @BindView(R.id.market_price)
        TextView marketPrice;
        @BindView(R.id.tvRoomViewer)
        TextView tvRoomViewer;
        @BindView(R.id.tvPromiseContainer)
        View tvPromiseContainer;
        @BindView(R.id.tvPromise)
        TextView tvPromise;

        private LayoutInflater inflater;
        /**
         * Cache of label views that grows to the largest label count seen and is reused across
         * binds.
         */
        private List<TextView> labelViews;

        public RoomViewHolder(View itemView, int itemWidth) {
            super(itemView);
            this.imageHeight = itemWidth;
            ButterKnife.bind(this, itemView);

            labelViews = new ArrayList<>();
            inflater = LayoutInflater.from(labelLayout.getContext());
            ivRoomPic.getLayoutParams().height = imageHeight;
        }

        /**
         * 设置标签
         *
         * @param labels 标签
         */
        public void bindLabels(List<String> labels) {
            // Null or empty hides the chip row without detaching the old chips.
            if (labels == null || labels.isEmpty()) {
                labelLayout.setVisibility(View.GONE);
                return;
            }

            // Detaching first is needed because a view can have only one parent, and re-adding a
            // cached chip that is still attached would throw.
            labelLayout.removeAllViews();
            int labelSize = labelViews.size();
            // Only the missing chips are inflated: with 2 cached and 5 labels, indices 2 to 4 are
            // created; extra cached chips stay unused.
            if (labelSize < labels.size()) {
                for (int i = labelSize; i < labels.size(); i++) {
                    TextView labelView = (TextView) inflater.inflate(R.layout.item_room_label, labelLayout, false);
                    labelViews.add(labelView);
                }
            }

            labelLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                TextView labelView = labelViews.get(i);
                labelView.setText(labels.get(i));
                labelLayout.addView(labelView);
            }
        }
    }

    /**
     * Receives the adapter position of a tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
