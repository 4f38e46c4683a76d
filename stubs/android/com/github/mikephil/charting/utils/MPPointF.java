// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.utils;

/** A mutable point of two floats. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /**
     * No-op here; MPAndroidChart pools instances.
     */
    public static void recycleInstance(MPPointF instance) {
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
