// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.utils;

/** A width and a height. */
public final class FSize {
    public float width;
    public float height;

    public FSize() {
    }

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        return new FSize(width, height);
    }

    /**
     * No-op here; MPAndroidChart pools instances.
     */
    public static void recycleInstance(FSize instance) {
    }
}
