/*
 * Shows message-center entries in a RecyclerView by overriding the createItem and bindItem hooks
 * of BaseRecyclerViewAdapter, which holds the data, context and inflater used here. Each entry
 * shows either its expiry date in red or its send time in grey, then a title, content and an
 * optional bottom bar. The bar lists attachments through a nested horizontal MsgItemAdapter with a
 * claim or claimed label. When a forward URL exists it also adds a join button. Button taps go to
 * the registered OnItemClickListener, with type 1 for claim and type 2 for join.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.MessageCenterBean;
import cn.norletor.game.utils.StringUtil;

import java.util.List;

public class MessageCenterAdapter extends BaseRecyclerViewAdapter<MessageCenterBean, MessageCenterAdapter.MessageViewHolder> {
	public MessageCenterAdapter(Context context, List<MessageCenterBean> data) {
		super(context, data);
	}

	@Override
	protected void bindItem(MessageViewHolder holder, int position) {
		final MessageCenterBean bean = data.get(position);
		// A null entry leaves the row's views as they were.
		if (bean == null) {
			return;
		}
		// 有效期
		if (StringUtil.isEmpty(bean.getExpireDate())) {
			// With no expiry date the label falls back to the send time, or to empty text when
			// that is null as well.
			holder.tv_date.setText(StringUtil.nullToEmpty(bean.getSendTime()));
			holder.tv_date.setTextColor(Color.parseColor("#A3AeB8"));
		} else {
			holder.tv_date.setText(String.format("有效期至：%s", bean.getExpireDate()));
			holder.tv_date.setTextColor(context.getResources().getColor(R.color.new_red));
		}
		// 标题
		holder.tv_title.setText(StringUtil.nullToEmpty(bean.getTitle()));
		// 内容
		holder.tv_content.setText(StringUtil.nullToEmpty(bean.getContent()));
		// 底部的内容（附件，按钮）
		if (bean.getAttachmentList() == null || bean.getAttachmentList().isEmpty()) {
			// Without attachments the claim labels and image strip are hidden, and the bottom bar
			// appears only when there is a forward URL to join.
			holder.tv_receive.setVisibility(View.GONE);
			holder.tv_received.setVisibility(View.GONE);
			holder.rv_img.setVisibility(View.GONE);
			if (StringUtil.isEmpty(bean.getAppForwardUrl())) {
				holder.rl_bottom.setVisibility(View.GONE);
				holder.tv_join.setVisibility(View.GONE);
			} else {
				holder.rl_bottom.setVisibility(View.VISIBLE);
				// An empty forward name falls back to the default join label.
				holder.tv_join.setText(StringUtil.defaultIfEmpty(bean.getForwardName(), "马上参加"));
				holder.tv_join.setVisibility(View.VISIBLE);
				// The listener is read at tap time, not at bind time, so a listener set after
				// binding still receives the tap.
				holder.tv_join.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(2, bean);
						}
					}
				});
			}
		} else {
			// With attachments the bottom bar is always shown, whatever the forward URL.
			holder.rl_bottom.setVisibility(View.VISIBLE);
			holder.rv_img.setVisibility(View.VISIBLE);
			holder.rv_img.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			// A fresh layout manager and MsgItemAdapter are attached on every bind, so a recycled
			// row shows only this entry's attachments.
			MsgItemAdapter msgItemAdapter = new MsgItemAdapter(context, bean.getAttachmentList());
			holder.rv_img.setAdapter(msgItemAdapter);
			// Only the exact string "Y" counts as already claimed; in that case the claimed label
			// replaces the claim button, and the button gets no new listener.
			if ("Y".equals(bean.getIsReceive())) {
				holder.tv_receive.setVisibility(View.GONE);
				holder.tv_received.setVisibility(View.VISIBLE);
			} else {
				holder.tv_receive.setVisibility(View.VISIBLE);
				holder.tv_received.setVisibility(View.GONE);
				holder.tv_receive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(1, bean);
						}
					}
				});
			}
			// The join button follows the same rules as in the branch without attachments, but
			// here the bottom bar is not touched.
			if (StringUtil.isEmpty(bean.getAppForwardUrl())) {
				holder.tv_join.setVisibility(View.GONE);
			} else {
				holder.tv_join.setText(StringUtil.defaultIfEmpty(bean.getForwardName(), "马上参加"));
				holder.tv_join.setVisibility(View.VISIBLE);
				holder.tv_join.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(2, bean);
						}
					}
				});
			}
		}
	}

	@Override
	protected MessageViewHolder createItem(ViewGroup parent, int viewType) {
		return new MessageViewHolder(inflater.inflate(R.layout.item_msg_center, parent, false));
	}

	/**
	 * Its fields are filled by ButterKnife.bind in the constructor, from the views of the
	 * item_msg_center row.
	 */
	static
	class MessageViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_date)
		TextView tv_date;
		@BindView(R.id.tv_title)
		TextView tv_title;
		@BindView(R.id.tv_content)
		TextView tv_content;
		@BindView(R.id.rl_bottom)
		View rl_bottom;
		@BindView(R.id.rv_img)
		RecyclerView rv_img;
		@BindView(R.id.tv_receive)
		TextView tv_receive;
		@BindView(R.id.tv_received)
		TextView tv_received;
		@BindView(R.id.tv_join)
		TextView tv_join;

		public MessageViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnItemClickListener {
		/**
		 * @param type 1 领取 2 参加
		 */
		void onItemClick(int type, MessageCenterBean bean);
	}

	/**
	 * May be null; every tap handler checks it before calling.
	 */
	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
