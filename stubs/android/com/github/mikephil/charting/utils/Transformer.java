// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.utils;

/** Maps values to pixels inside the view port: x over [xMin, xMax], y over [yMin, yMax]. */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // Zero span becomes 1; MPAndroidChart uses scale 0 then.
        xMax = xChartMin + (deltaX == 0f ? 1f : deltaX);
        yMin = yChartMin;
        yMax = yChartMin + (deltaY == 0f ? 1f : deltaY);
    }

    public MPPointF getPixelForValues(float x, float y) {
        float px = mViewPortHandler.contentLeft() + (x - xMin) / (xMax - xMin) * mViewPortHandler.contentWidth();
        float py = mViewPortHandler.contentBottom() - (y - yMin) / (yMax - yMin) * mViewPortHandler.contentHeight();
        return MPPointF.getInstance(px, py);
    }
}
