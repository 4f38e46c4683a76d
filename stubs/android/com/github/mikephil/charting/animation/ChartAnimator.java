// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.animation;

/** Keeps the animation phases; the stand-in does not animate, so a requested animation ends at once. */
public class ChartAnimator {
    private float phaseX = 1f;
    private float phaseY = 1f;
    private int lastDurationX;
    private int lastDurationY;

    public void animateXY(int durationMillisX, int durationMillisY) {
        lastDurationX = durationMillisX;
        lastDurationY = durationMillisY;
        phaseX = 1f;
        phaseY = 1f;
    }

    public float getPhaseX() { return phaseX; }

    public float getPhaseY() { return phaseY; }

    public int getLastDurationX() { return lastDurationX; }

    public int getLastDurationY() { return lastDurationY; }
}
