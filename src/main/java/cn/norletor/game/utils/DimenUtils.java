/*
 * Converts dp to whole pixels by screen density, adding 0.5 to round.
 */
package cn.norletor.game.utils;

import android.content.Context;

public class DimenUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
