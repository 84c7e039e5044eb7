// Stand-in for ViewPagerIndicator (com.shizhefei.view), not served: an inflated layout at the
// selected tab, sized by its root's layout_width/layout_height (match_parent: the tab's size).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayoutBar implements ScrollBar {

    protected final View view;
    protected Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        return size(view.getLayoutParams().height, tabHeight, false);
    }

    @Override
    public int getWidth(int tabWidth) {
        return size(view.getLayoutParams().width, tabWidth, true);
    }

    private int size(int param, int tabSize, boolean width) {
        if (param >= 0) {
            return param;
        }
        if (param == ViewGroup.LayoutParams.MATCH_PARENT) {
            return tabSize;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return width ? view.getMeasuredWidth() : view.getMeasuredHeight();
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
