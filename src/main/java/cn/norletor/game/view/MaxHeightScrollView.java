/*
 * Caps a ScrollView's height at 100 dp by swapping the height spec in onMeasure for an AT_MOST
 * spec of that size, so shorter content wraps and taller content scrolls.
 */
package cn.norletor.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.norletor.game.utils.UIUtils;

public class MaxHeightScrollView extends ScrollView {
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so even an exact height from the layout only acts
        // as the 100 dp ceiling; if the conversion throws, the parent's spec is passed on
        // unchanged.
        try {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(UIUtils.dpToPx(100), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
