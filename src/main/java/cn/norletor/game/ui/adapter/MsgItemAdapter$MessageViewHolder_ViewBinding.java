/*
 * Connects the image and name fields of MsgItemAdapter.MessageViewHolder to views in an attachment
 * row, and unbind clears them again. Both lookups are required, and a second unbind throws
 * IllegalStateException.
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

public class MsgItemAdapter$MessageViewHolder_ViewBinding implements Unbinder {
	private MsgItemAdapter.MessageViewHolder target;

	@UiThread
	public MsgItemAdapter$MessageViewHolder_ViewBinding(MsgItemAdapter.MessageViewHolder target, View source) {
		this.target = target;

		target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MsgItemAdapter.MessageViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_img = null;
		target.tv_name = null;
	}
}
