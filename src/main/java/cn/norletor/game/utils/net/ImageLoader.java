/*
 * Static wrappers over Glide that load an image URL into an ImageView.
 */
package cn.norletor.game.utils.net;

import android.content.Context;
import android.widget.ImageView;

import cn.norletor.game.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }


    /**
     * Shows the same drawable while the image loads and again if loading fails.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loading_default_bg)
                        .error(R.drawable.loading_default_bg))
                .into(imageView);
    }
}
