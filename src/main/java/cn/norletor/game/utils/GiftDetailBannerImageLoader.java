/*
 * Supplies banner slides with images through Glide, showing a default user icon while loading and
 * when the load fails.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.norletor.game.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GiftDetailBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon)).into(imageView);
    }
}
