package cn.norletor.game.utils;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Moves an AppBarLayout inside a CoordinatorLayout to a given top offset (0 = fully shown, a
 * negative value scrolls it up by that many pixels), animated over the given time.
 */
public class AppBarLayoutUtils {

    public static void scrollToOffset(final AppBarLayout appBarLayout, int offset, int durationMs) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (!(behavior instanceof AppBarLayout.Behavior)) {
            return;
        }
        final AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
        ValueAnimator animator = ValueAnimator.ofInt(appBarBehavior.getTopAndBottomOffset(), offset);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                appBarBehavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue());
                appBarLayout.requestLayout();
            }
        });
        animator.start();
    }

    public static void animateOffset(AppBarLayout appBarLayout, int offset, int durationMs) {
        scrollToOffset(appBarLayout, offset, durationMs);
    }
}
