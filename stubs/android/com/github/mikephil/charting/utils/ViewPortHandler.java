// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's drawing area and its zoom limits. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float maxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop,
                               float offsetRight, float offsetBottom) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, width - offsetRight),
                Math.max(offsetTop, height - offsetBottom));
    }

    /**
     * A scale of zero becomes 1 here, which allows no zoom, where the library reads zero as no
     * limit.
     */
    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale < 1f ? 1f : xScale;
    }

    public float getMaxScaleX() { return maxScaleX; }

    public RectF getContentRect() { return contentRect; }

    public float contentLeft() { return contentRect.left; }

    public float contentRight() { return contentRect.right; }

    public float contentTop() { return contentRect.top; }

    public float contentBottom() { return contentRect.bottom; }

    public float contentWidth() { return contentRect.width(); }

    public float contentHeight() { return contentRect.height(); }

    public float getChartWidth() { return chartWidth; }

    public float getChartHeight() { return chartHeight; }
}
