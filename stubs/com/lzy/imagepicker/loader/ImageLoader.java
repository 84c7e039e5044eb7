// Stand-in for ImagePicker (com.lzy.imagepicker), not served: the image loader the app supplies.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, Uri uri, ImageView imageView, int width, int height);
}
