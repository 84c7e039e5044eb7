/*
 * Load-more footer built in code: a centred row with a small spinner and a line of text. The list
 * drives it through the load-more callbacks, and each callback sets the footer's visibility, the
 * spinner and the message. When the list waits for the user, the footer keeps the listener it is
 * given, and a tap on the footer calls that listener.
 */
package cn.norletor.game.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.norletor.game.utils.UIUtils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Footer of a SwipeMenuRecyclerView list: a spinner while a page loads, a line when nothing more
 * comes, and "tap to load more" when the list waits for the user.
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {

    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // The footer stays hidden until the first callback makes it visible.
        setVisibility(GONE);
        int padding = UIUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(UIUtils.dpToPx(20), UIUtils.dpToPx(20)));
        mTvMessage = new TextView(context);
        addView(mTvMessage);
        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With no more pages, the spinner goes away and the message tells an empty list apart from
        // one that has reached its end. With more pages, the footer turns invisible, which keeps
        // its space for the next load.
        if (!hasMore) {
            setVisibility(VISIBLE);
            mProgressBar.setVisibility(GONE);
            mTvMessage.setText(dataEmpty ? "暂时没有数据" : "没有更多数据啦");
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setText("点我加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setText(errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Taps before any wait callback do nothing; later taps reuse the last listener that was
        // handed over.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }
}
