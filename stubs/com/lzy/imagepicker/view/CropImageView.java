// Stand-in for ImagePicker (com.lzy.imagepicker), not served: only the crop style the app names.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
