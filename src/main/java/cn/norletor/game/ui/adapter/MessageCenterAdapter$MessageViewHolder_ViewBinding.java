/*
 * Connects the view fields of MessageCenterAdapter.MessageViewHolder to views in an inflated row,
 * and disconnects them again. The constructor looks up each field by id in source, and unbind sets
 * them all back to null. Each binding can be unbound only once.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class MessageCenterAdapter$MessageViewHolder_ViewBinding implements Unbinder {
	private MessageCenterAdapter.MessageViewHolder target;

	@UiThread
	public MessageCenterAdapter$MessageViewHolder_ViewBinding(MessageCenterAdapter.MessageViewHolder target, View source) {
		this.target = target;

		target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		target.rl_bottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
		target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
		target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
		target.tv_received = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tv_received'", TextView.class);
		target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageCenterAdapter.MessageViewHolder target = this.target;
		// Clearing target before the fields makes a second unbind throw instead of passing
		// unnoticed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_date = null;
		target.tv_title = null;
		target.tv_content = null;
		target.rl_bottom = null;
		target.rv_img = null;
		target.tv_receive = null;
		target.tv_received = null;
		target.tv_join = null;
	}
}
