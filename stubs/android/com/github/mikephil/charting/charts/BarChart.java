// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/** A bar chart: each entry is a plain rectangle from zero to its value. */
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Draws one rectangle per entry, from zero to its y value; MPAndroidChart's renderer also
     * draws stacked segments, bar shadows and highlights, which this stub never does.
     */
    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, Transformer trans) {
        float half = mData.getBarWidth() / 2f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            barPaint.setColor(set.getColor(j));
            MPPointF topLeft = trans.getPixelForValues(e.getX() - half, Math.max(e.getY(), 0f));
            MPPointF bottomRight = trans.getPixelForValues(e.getX() + half, Math.min(e.getY(), 0f));
            canvas.drawRect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, barPaint);
        }
    }
}
