/*
 * Loads main banner slides with Glide and supplies the ImageView that each slide uses.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class MainBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Uses the application context, so the load is not tied to the lifecycle of the context
        // passed in.
        Glide.with(UIUtils.getAppContext()).load(path).into(imageView);
    }

    /**
     * Each slide view fills its parent in both directions.
     */
    @Override
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        // a new view has no layout params yet
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
