/*
 * Feeds a ListView with chat lines, each showing a user name and a message, read from a list of
 * MessageBean.DataBean. Inflated rows are reused through a ViewHolder stored in the view's tag, so
 * findViewById runs only once per row view.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norletor.game.R;
import cn.norletor.game.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private List<MessageBean.DataBean> dataList;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, List<MessageBean.DataBean> dataList) {
		this.inflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public MessageBean.DataBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.msg_item,parent,false);
			holder = new ViewHolder();
			holder.nameView = convertView.findViewById(R.id.tv_name);
			holder.messageView = convertView.findViewById(R.id.tv_msg);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final MessageBean.DataBean dataBean = dataList.get(position);
		if(dataBean != null){
			// A message containing the text "sb" is shown as the user arriving, with the message
			// line cleared; any other message shows as the name followed by a colon and then the
			// text.
			if(dataBean.getMessage().contains("sb")){
				holder.nameView.setText(dataBean.getUser()+" 来了");
				holder.messageView.setText("");
			}else{
				holder.nameView.setText(dataBean.getUser()+":");
				holder.messageView.setText(dataBean.getMessage());
			}
		}
		return convertView;

	}

	/**
	 * Caches the two text views of one row so that reused rows skip the lookups.
	 */
	class ViewHolder{
		TextView nameView,messageView;
	}
}
