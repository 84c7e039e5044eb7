/*
 * Binds invited users into user_share_item cells. Each avatar is loaded through ImageLoader with a
 * placeholder, and the numeric status is turned into a label.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.norletor.game.R;
import cn.norletor.game.bean.InviteContent;
import cn.norletor.game.utils.net.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserShareAdapter
        extends BaseQuickAdapter<InviteContent.InviteUser, BaseViewHolder> {

    public UserShareAdapter(@Nullable List<InviteContent.InviteUser> data) {
        super(R.layout.user_share_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteContent.InviteUser item) {
        ImageLoader.loadWithPlaceholder(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.avatar));
        // Status 1 reads 成功 and -1 reads 已失效. Any other value, such as 0 or 2, reads 待充值. Placing
        // the default between the cases does not change which branch matches.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.status, "成功");
                break;

            default:
                helper.setText(R.id.status, "待充值");
                break;
            case -1:
                helper.setText(R.id.status, "已失效");
                break;
        }
    }
}
