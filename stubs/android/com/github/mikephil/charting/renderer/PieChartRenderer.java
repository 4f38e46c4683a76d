// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The renderer of a pie chart; the chart draws the slices, this one their value texts. */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        // Raw 20 pixels; MPAndroidChart sets 13 dp.
        mEntryLabelsPaint.setTextSize(20f);
    }

    public Paint getPaintEntryLabels() { return mEntryLabelsPaint; }

    /** Writes a slice's entry label centred at (x, y). */
    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    /** Called by the chart: writes the entry labels at the given points. */
    public void drawEntryLabels(Canvas c, String[] labels, float[][] points) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] != null && !labels[i].isEmpty()) drawEntryLabel(c, labels[i], points[i][0], points[i][1]);
        }
    }

    public PieChart getChart() { return mChart; }

    @Override
    public void drawValues(Canvas c) {
        // Delegated to the chart; MPAndroidChart's renderer draws the values itself.
        mChart.drawSliceValues(c, this);
    }
}
