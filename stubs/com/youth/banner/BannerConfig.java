// Stand-in for Banner 1.4 (com.youth.banner), not served: the indicator style that the app names.
package com.youth.banner;

public class BannerConfig {
    /** Round page dots. */
    public static final int CIRCLE_INDICATOR = 1;
}
