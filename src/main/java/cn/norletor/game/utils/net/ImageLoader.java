package cn.norletor.game.utils.net;

import android.content.Context;
import android.widget.ImageView;

import cn.norletor.game.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each call passes its own Context to Glide.
 */
public final class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).t(url).l(imageView);
    }


    /**
     * The same loading_default_bg drawable is passed to both RequestOptions settings.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .t(url)
                .a(new RequestOptions()
                        .Z(R.drawable.loading_default_bg)
                        .m(R.drawable.loading_default_bg))
                .l(imageView);
    }
}
