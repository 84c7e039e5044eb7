/*
 * Binds the attachment icons of one message-center entry, shown in the horizontal strip that
 * MessageCenterAdapter nests in each row. Each attachment shows its name and an image picked by
 * its type string. The types coins, silvers, integral and props use fixed drawables. Every other
 * type, including toy and wwhc, loads the attachment's picture URL through Glide.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.MessageCenterBean;
import cn.norletor.game.utils.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MsgItemAdapter extends BaseRecyclerViewAdapter<MessageCenterBean.AttachmentListBean, MsgItemAdapter.MessageViewHolder> {
	public MsgItemAdapter(Context context, List<MessageCenterBean.AttachmentListBean> data) {
		super(context, data);
	}

	@Override
	protected void bindItem(MessageViewHolder holder, int position) {
		MessageCenterBean.AttachmentListBean bean = data.get(position);
		// A null attachment leaves the recycled row unchanged.
		if (bean == null) {
			return;
		}
		holder.tv_name.setText(StringUtil.nullToEmpty(bean.getName()));
		switch (bean.getType()) {
			case "coins": // 币
				Glide.with(context).load(R.drawable.msg_coin)
						.into(holder.iv_img);
				break;
			case "silvers": // 银币
				Glide.with(context).load(R.drawable.ic_message_silver)
						.into(holder.iv_img);
				break;
			case "integral": // 积分
				Glide.with(context).load(R.drawable.msg_jifen)
						.into(holder.iv_img);
				break;
			case "props": // 兑币劵
				Glide.with(context).load(R.drawable.msg_ticket)
						.into(holder.iv_img);
				break;

			// Unknown types also land here, so a new type shows its picture URL, with the loading
			// background shown while it loads or if the load fails.
			case "toy": // 娃娃
			case "wwhc": // 娃娃
			default:
			{
				Glide.with(context).load(bean.getPicture())
						.apply(new RequestOptions()
								.placeholder(R.drawable.loading_default_bg)
								.error(R.drawable.loading_default_bg))
						.into(holder.iv_img);
				break;
			}
		}
	}

	@Override
	protected MessageViewHolder createItem(ViewGroup parent, int viewType) {
		return new MessageViewHolder(inflater.inflate(R.layout.layout_msg_item, parent, false));
	}

	/**
	 * Holds the two views of an attachment row, bound by ButterKnife in its constructor.
	 */
	static
	class MessageViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_img)
		ImageView iv_img;
		@BindView(R.id.tv_name)
		TextView tv_name;

		public MessageViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
