package cn.norletor.game.view.pullToRefresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.norletor.game.view.AppBarLayoutRecyclerView;

/**
 * The home page's CoordinatorLayout. A drag that starts on the app bar's own list (the student
 * rooms) is left to that list, so it scrolls the list instead of the app bar.
 */
public class PullCoordinatorLayout extends CoordinatorLayout {

    private AppBarLayoutRecyclerView appBarLayoutRecyclerView;
    private final Rect rect = new Rect();

    public PullCoordinatorLayout(Context context) {
        super(context);
    }

    public PullCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarLayoutRecyclerView(AppBarLayoutRecyclerView recyclerView) {
        this.appBarLayoutRecyclerView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && appBarLayoutRecyclerView != null
                && appBarLayoutRecyclerView.isShown() && appBarLayoutRecyclerView.getGlobalVisibleRect(rect)
                && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            requestDisallowInterceptTouchEvent(true);
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
