package cn.norletor.game.view.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down-to-refresh container around one content view. Pulling the content down at its top
 * starts a refresh (onRefresh); refreshFinish ends it, whatever the result (0 success, 1 failure).
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    private OnPullListener onPullListener;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                PullToRefreshLayout.this.onPullListener.onRefresh(PullToRefreshLayout.this);
            }
        });
    }

    public void refreshFinish(int refreshResult) {
        setRefreshing(false);
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
