/*
 * Implements the Unicorn SDK's image loader with Glide: loadImage fetches a bitmap asynchronously
 * through the application context and reports it to the given ImageLoaderListener.
 */
package cn.norletor.game.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiYuGlideImageLoader implements UnicornImageLoader{

    @Override
    public void loadImage(final String uri, int width, int height, final ImageLoaderListener callback) {
        // Integer.MIN_VALUE is Glide's original-size marker and is used unless both dimensions are
        // positive. For example, 200 by 100 requests 200 by 100, while 0 by 100 or -1 by -1 loads
        // the original size.
        int requestWidth = Integer.MIN_VALUE;
        int requestHeight = Integer.MIN_VALUE;
        if (width > 0 && height > 0) {
            requestWidth = width;
            requestHeight = height;
        }
        Glide.with(UIUtils.getAppContext())
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>(requestWidth, requestHeight) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The listener may be null, in which case the result is dropped silently.
                        if (callback != null) {
                            callback.onLoadComplete(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            // The failure carries the URI in its message, not Glide's cause.
                            callback.onLoadFailed(new Exception("image load failed: " + uri));
                        }
                    }

                });
    }


    @Nullable
    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        return null;
    }
}
