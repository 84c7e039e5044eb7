/*
 * Scrolls two lanes of catch messages across the screen, each lane showing one toy's avatar and
 * message at a time. setup must run after construction and before setToys, startAnimations or
 * stopAnimations, because it creates the animators and per-lane lists that every other method
 * indexes into. setToys deals the toys between the lanes and starts any lane that is idle. Each
 * animator's end listener then calls showToy with the next toy, so a lane keeps cycling on its
 * own. stopAnimations cancels the running passes, and the stopping flag keeps the end callbacks
 * from restarting them.
 */
package cn.norletor.game.ui.fragment.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.CatchToy;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.utils.net.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CatchListViewHolder {

    private IndexFragment fragment;

    /**
     * Filled by ButterKnife in the constructor; index 0 and 1 are the two lanes and line up with
     * the two-slot arrays created in setup.
     */
    @BindViews({
            R.id.catch_1,
            R.id.catch_2
    })
    View[] mCatchContainers;
    @BindViews({
            R.id.text_1,
            R.id.text_2
    })
    TextView[] mTexts;
    @BindViews({
            R.id.avatar_1,
            R.id.avatar_2
    })
    ImageView[] mAvatars;

    /**
     * Per lane, the position of the next toy to show; it can run past the list after setToys
     * shrinks it, and showToy wraps it back to 0.
     */
    private int[] toyIndexes;
    private ObjectAnimator[] animators;
    private List<CatchToy>[] toyLists;
    /**
     * True only inside stopAnimations, so the end callbacks fired by cancel() do not immediately
     * queue the next toy.
     */
    private boolean stopping;

    public CatchListViewHolder(IndexFragment fragment, View rootView) {
        this.fragment = fragment;
        ButterKnife.bind(this, rootView);
    }

    public void setup() {
        animators = new ObjectAnimator[2];
        for (int i = 0; i < mCatchContainers.length; i++) {
            mCatchContainers[i].setVisibility(View.GONE);
            final int index = i;
            // Each pass slides the container from one short-side width right of its place to one
            // width left; lane 0 takes 8000 ms and lane 1 takes 9000 ms, so the lanes drift out of
            // step.
            animators[i] = ObjectAnimator.ofFloat(
                    mCatchContainers[i],
                    "translationX",
                    Dollapplication.screenShortSide, -Dollapplication.screenShortSide
            ).setDuration(8000 + i * 1000);
            // When one pass across the screen finishes, show the next toy of the same lane
            animators[i].addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!stopping) {
                        showToy(index, false);
                    }
                }

                // Where the framework calls this two-argument form, its default would forward to
                // the one-argument form; both are overridden with the same body, so either way the
                // next toy is shown once.
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    if (!stopping) {
                        showToy(index, false);
                    }
                }
            });
        }
        toyIndexes = new int[2];
        toyLists = new List[2];
        toyLists[0] = new ArrayList<>();
        toyLists[1] = new ArrayList<>();
    }

    /**
     * Starts both lanes with the extra entrance offset; a lane whose list is still empty returns
     * early in showToy and stays idle.
     */
    public void startAnimations() {
        int index = 0;
        showToy(index, true);
        ++index;
        showToy(index, true);
    }

    public void stopAnimations() {
        // Set before cancelling because cancel() reports onAnimationEnd synchronously; cleared
        // afterwards so later natural ends resume cycling.
        stopping = true;
        for (int i = 0; i < mCatchContainers.length; i++) {
            if (animators[i].isRunning()) {
                animators[i].cancel();
            }
        }
        stopping = false;
    }

    public void showToy(int index, boolean animate) {
        List<CatchToy> list = toyLists[index];
        if (list.isEmpty()) {
            return;
        }
        // Example: with 3 toys in the lane and a stored index of 3, toy 0 is shown and 1 is stored
        // for the next pass.
        int toyIndex = toyIndexes[index];
        if (toyIndex >= list.size()) {
            toyIndex = 0;
        }
        toyIndexes[index] = toyIndex + 1;
        CatchToy toy = list.get(toyIndex);
        // The index has already advanced, so when the fragment is detached this toy is skipped
        // rather than retried.
        if (fragment.getContext() == null) {
            return;
        }
        ImageLoader.loadWithPlaceholder(fragment.getContext(), toy.getHeadImg(), mAvatars[index]);
        mTexts[index].setText(toy.getCatchMessage());
        // The extra offset pushes the first pass further right: with a short side of 1080, lane 0
        // starts at 2160 and lane 1 at 1620, both ending at -1080 in the same fixed duration, so
        // the lanes enter staggered.
        int delay = 0;
        if (animate) {
            if (index == 0) {
                delay = Dollapplication.screenShortSide;
            } else if (index == 1) {
                delay = Dollapplication.screenShortSide / 2;
            }
        }
        animators[index].setFloatValues(Dollapplication.screenShortSide + delay, -Dollapplication.screenShortSide);
        animators[index].start();
    }

    public void setToys(List<CatchToy> toys) {
        // A null list leaves the current lanes and their animations untouched.
        if (toys == null) {
            return;
        }
        for (List<CatchToy> list : toyLists) {
            list.clear();
        }
        // Toys are distributed alternately over the lanes
        final int sideCount = toyLists.length;
        for (int i = 0; i < toys.size(); i++) {
            toyLists[i % sideCount].add(toys.get(i));
        }

        for (int i = 0; i < sideCount; i++) {
            if (toyLists[i].isEmpty()) {
                mCatchContainers[i].setVisibility(View.GONE);
            } else {
                mCatchContainers[i].setVisibility(View.VISIBLE);
                // A running lane picks up its new list when its current pass ends, so only idle
                // lanes are started here.
                if (!animators[i].isRunning()) {
                    showToy(i, true);
                }
            }
        }
    }
}
