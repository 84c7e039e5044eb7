// Stand-in for ViewPagerIndicator (com.shizhefei.view), not served: the colour at each of `steps`
// even steps from a start colour to an end colour (each ARGB channel moves in a straight line).
package com.shizhefei.view.utils;

public class ColorGradient {

    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    /** step 0 gives the start colour, step `steps` the end colour; steps outside are clamped. */
    public int getColor(int step) {
        float fraction = steps <= 0 ? 1f : Math.max(0, Math.min(steps, step)) / (float) steps;
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (startColor >>> shift) & 0xFF;
            int to = (endColor >>> shift) & 0xFF;
            color |= (Math.round(from + (to - from) * fraction) & 0xFF) << shift;
        }
        return color;
    }
}
