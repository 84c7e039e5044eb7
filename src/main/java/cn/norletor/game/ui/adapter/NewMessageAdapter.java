/*
 * Feeds a message list built on BaseMultiItemQuickAdapter, where each CustomMultiItem carries a
 * MessageBean.DataBean and an item type that selects the row layout. The constructor maps type 1
 * to msg_item and type 2 to msg_catch_item. convert then fills the row: the avatar in every case,
 * followed either by one text line with the user's name colored, or by the user, toy name and toy
 * picture.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.norletor.game.R;
import cn.norletor.game.bean.MessageBean;
import cn.norletor.game.ui.entity.CustomMultiItem;
import cn.norletor.game.utils.StringFormatUtil;
import cn.norletor.game.utils.net.ImageLoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息列表适配器
 */

public class NewMessageAdapter extends BaseMultiItemQuickAdapter<CustomMultiItem, BaseViewHolder> {

    public NewMessageAdapter(List<CustomMultiItem> data) {
        super(data);
        addItemType(1, R.layout.msg_item);
        addItemType(2, R.layout.msg_catch_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomMultiItem item) {
        // The cast assumes every item wraps a MessageBean.DataBean; any other payload throws
        // ClassCastException here.
        MessageBean.DataBean data = (MessageBean.DataBean) item.getData();
        ImageView imageView = helper.getView(R.id.avatar);
        ImageLoader.loadWithPlaceholder(mContext, data.getHeadImg(), imageView);

        if (item.getItemType() == 1) {
            /**
             * 处理消息拼接（特殊文字展示颜色）
             */
            String prefixData = data.getUser();
            // The user name becomes the start of the line. For example, user "abc" and message
            // "hi" give "abc hi", and "abc" is passed as the prefix to color with live_msg_name.
            String message = data.getUser() + " " + data.getMessage();
            StringFormatUtil stringFormatUtil;

            stringFormatUtil = new StringFormatUtil(mContext, message, prefixData, R.color.live_msg_name).fillColor();

            // The text view is updated only when a formatted result exists; otherwise it keeps its
            // previous text.
            if (stringFormatUtil != null && stringFormatUtil.getResult() != null) {
                TextView textView = helper.getView(R.id.tv_msg);
                textView.setText(stringFormatUtil.getResult());
            }

        } else {
            // Every type other than 1 takes this branch, which fills the name, toy_name and
            // toy_image views of the catch layout.
            helper.setText(R.id.name, data.getUser());
            helper.setText(R.id.toy_name, data.getToyName());

            ImageView toy_image = helper.getView(R.id.toy_image);
            ImageLoader.load(mContext, data.getToyPicture(), toy_image);
        }

    }

}
