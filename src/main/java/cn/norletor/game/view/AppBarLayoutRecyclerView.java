package cn.norletor.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside the home page's app bar (the student rooms). It knows whether a finger is on
 * it, so that automatic scrolling can wait while the user touches the list.
 */
public class AppBarLayoutRecyclerView extends RecyclerView {

    private boolean touching;

    public AppBarLayoutRecyclerView(Context context) {
        super(context);
    }

    public AppBarLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouching() {
        return touching;
    }
}
