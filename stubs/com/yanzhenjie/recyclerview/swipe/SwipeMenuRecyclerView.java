// Shim over the served com.yanzhenjie.recyclerview:x 1.3.2 (SwipeRecyclerView, androidx): keeps the app's
// recyclerview-swipe 1.x names (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView and its
// LoadMoreListener / LoadMoreView), whose own artifact is built on the support library.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** x takes a click listener only before setAdapter, so an adapter already set is set again after it. */
    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        Adapter adapter = getOriginAdapter();
        if (adapter != null) setAdapter(null);
        setOnItemClickListener(listener);
        if (adapter != null) setAdapter(adapter);
    }

    public interface LoadMoreListener extends SwipeRecyclerView.LoadMoreListener {
    }

    public interface LoadMoreView extends SwipeRecyclerView.LoadMoreView {
    }
}
