// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/** A line chart: straight segments between the entries, and a dot on each when circles are on. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, Transformer trans) {
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(line == null ? 2f : line.getLineWidth());
        MPPointF previous = null;
        // Straight segments and 4 px dots only; the library's cubic and stepped modes, fill and
        // circle radius setting are not used here.
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            MPPointF p = trans.getPixelForValues(e.getX(), e.getY());
            if (previous != null) canvas.drawLine(previous.x, previous.y, p.x, p.y, linePaint);
            if (line != null && line.isDrawCirclesEnabled()) {
                linePaint.setColor(line.getCircleColor());
                canvas.drawCircle(p.x, p.y, 4f, linePaint);
                linePaint.setColor(set.getColor());
            }
            previous = p;
        }
    }
}
