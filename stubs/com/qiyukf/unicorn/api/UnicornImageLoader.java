// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: the image loader the app supplies.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
