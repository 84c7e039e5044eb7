// Shim over the served com.yanzhenjie.recyclerview:x 1.3.2: the app's recyclerview-swipe 1.x name for
// x's item click listener (onItemClick(View, int)).
package com.yanzhenjie.recyclerview.swipe;

import com.yanzhenjie.recyclerview.OnItemClickListener;

public interface SwipeItemClickListener extends OnItemClickListener {
}
