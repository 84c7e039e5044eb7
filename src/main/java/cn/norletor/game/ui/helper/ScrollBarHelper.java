/*
 * Mirrors a RecyclerView's horizontal scroll position onto a SeekBar used as an indicator. The
 * constructor registers the helper as a scroll listener and sets the starting state.
 * updateProgress chooses the drawable according to whether the content can scroll at all, and
 * onScrolled updates only the progress while scrolling.
 */
package cn.norletor.game.ui.helper;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;

public class ScrollBarHelper extends RecyclerView.OnScrollListener {

    private RecyclerView recyclerView;
    private SeekBar seekBar;

    public ScrollBarHelper(RecyclerView recyclerView, SeekBar seekBar) {
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;

        recyclerView.addOnScrollListener(this);

        updateProgress();
    }

    public void updateProgress() {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // This is the scrollable distance. Zero or less means all the content fits in view.
        int total = range - extent;

        if (total <= 0) {
            seekBar.setProgressDrawable(seekBar.getResources().getDrawable(R.drawable.bg_home_page2));
            // When there is nothing to scroll, the bar shows a different drawable at 100.
            seekBar.setProgress(100);
        } else {
            seekBar.setProgressDrawable(seekBar.getResources().getDrawable(R.drawable.bg_home_page));
            int progress = recyclerView.computeHorizontalScrollOffset();

            // Maps the scroll offset into the 10..30 progress range
            seekBar.setProgress(progress * 20 / total + 10);
        }

        seekBar.invalidate();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero dx, as in a layout pass, may mean the content size changed, so the full update
        // runs, including the drawable switch.
        if (dx == 0) {
            updateProgress();
            return;
        }
        int range = this.recyclerView.computeHorizontalScrollRange();
        int extent = this.recyclerView.computeHorizontalScrollExtent();
        int progress = this.recyclerView.computeHorizontalScrollOffset();
        int total = range - extent;
        // When nothing can scroll, the bar is left as updateProgress set it, which also prevents a
        // division by zero.
        if (total <= 0) {
            return;
        }
        seekBar.setProgress(progress * 20 / total + 10);
    }
}
