/*
 * Draws the x-axis labels of a horizontal bar chart so that long labels stay short. computeSize
 * measures the longest label for the normal label size, but takes the rotated size from a fixed
 * 112 dp width. drawLabel cuts any label longer than ten characters before drawing it. Together
 * these keep the space reserved for rotated labels from growing with label length.
 */
package welratec.trakzee.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import welratec.trakzee.extra.VTSApplication;

public final class TruncatingXAxisRenderer extends XAxisRendererHorizontalBarChart {
    public TruncatingXAxisRenderer(
            ViewPortHandler viewPortHandler,
            XAxis xAxis,
            Transformer transformer,
            BarChart barChart) {
        super(viewPortHandler, xAxis, transformer, barChart);
    }

    @Override
    protected void computeSize() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        String longest = mXAxis.getLongestLabel();
        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);

        // Adds padding of 3.5 times the x offset and truncates to int. For example, an 80.4 px
        // label with offset 5 gives 97.9, which is stored as 97.
        float width = (int) (labelSize.width + (mXAxis.getXOffset() * 3.5f));
        float height = labelSize.height;

        // rotated size is based on a fixed width of 112 dp instead of the longest label
        float maxLabelWidth = kotlin.math.MathKt.roundToInt(112f*(VTSApplication.Companion.getInstance().getResources().getDisplayMetrics().xdpi / 160));
        FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
                maxLabelWidth,
                height,
                mXAxis.getLabelRotationAngle());

        mXAxis.mLabelWidth = Math.round(width);
        mXAxis.mLabelHeight = Math.round(height);
        // Gets the same 3.5-times-offset padding as the normal width, truncated to int.
        mXAxis.mLabelRotatedWidth = (int) (rotatedSize.width + (mXAxis.getXOffset() * 3.5f));
        mXAxis.mLabelRotatedHeight = Math.round(rotatedSize.height);

        FSize.recycleInstance(rotatedSize);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // A label over 10 characters keeps its first 10 and gets "..." appended, so "Central
        // Warehouse" is drawn as "Central Wa..."; labels of 10 or fewer characters are drawn
        // unchanged.
        if (formattedLabel.length() > 10) {
            formattedLabel = formattedLabel.substring(0, 10) + "...";
        }
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
