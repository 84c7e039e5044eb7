// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn), not served: an image load's callback.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
