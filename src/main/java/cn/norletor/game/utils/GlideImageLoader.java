/*
 * Loads images with Glide for two callers: the banner library's loader type and the image picker's
 * loader interface.
 */
package cn.norletor.game.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader implements com.lzy.imagepicker.loader.ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

    }

    @Override
    public void displayImage(Activity activity, Uri uri, ImageView iv, int width, int height) {
        // Caches on disk with DiskCacheStrategy.ALL; width and height are not passed to Glide,
        // which sizes the load from the target view.
        Glide.with(activity).load(uri).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv);
    }
}
