// Stand-in for ViewPagerIndicator (com.shizhefei.view), not served: a drawable at the selected tab,
// of the drawable's own size unless a subclass sizes it from the tab; setColor tints it.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableBar implements ScrollBar {

    protected final View view;
    protected final Drawable drawable;
    protected Gravity gravity;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this.view = new View(context);
        this.drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        this.gravity = gravity;
        view.setBackground(drawable);
    }

    public void setColor(int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getHeight(int tabHeight) {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : tabWidth;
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
