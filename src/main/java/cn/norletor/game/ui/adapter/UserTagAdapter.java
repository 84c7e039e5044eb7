/*
 * Shows each UserTag as a name with an optional icon loaded through ImageLoader.
 */
package cn.norletor.game.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.norletor.game.R;
import cn.norletor.game.bean.UserTag;
import cn.norletor.game.utils.net.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserTagAdapter extends BaseQuickAdapter<UserTag, BaseViewHolder> {

    public UserTagAdapter(@Nullable List<UserTag> data) {
        super(R.layout.user_tag_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserTag item) {

        // The icon view is visible only when the tag has an icon and gone otherwise. It is set on
        // every bind so a recycled cell does not keep the previous tag's visibility, and no load
        // is requested for a null icon.
        helper.setGone(R.id.icon, item.getIcon() != null);

        if (item.getIcon() != null) {
            ImageView imageView = helper.getView(R.id.icon);
            ImageLoader.load(mContext, item.getIcon(), imageView);
        }
        helper.setText(R.id.name, item.getName());
    }
}
