// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with x and y axes: keeps both y axes, zoom settings, transformers and the x axis renderer. */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    /**
     * Only stored, like the pinch and scale flags below: this stub handles no zoom gestures, while
     * the library zooms by double tap and pinch.
     */
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    // made in init(), which Chart's constructor calls before this class's field initializers run
    protected Paint mAxisPaint;
    protected Paint mValuePaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) { mXAxisRenderer = xAxisRenderer; }

    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    /** Lays out the view port and the value ranges, then draws axes, data, values and x labels. */
    @Override
    protected void drawChart(Canvas canvas) {
        // Fixed offsets of 40 px beside an enabled axis or 10 px otherwise, plus the extras; the
        // library measures the axis labels and the legend instead.
        float left = Math.max(mAxisLeft.isEnabled() ? 40f : 10f, mAxisLeft.getMinWidth()) + mExtraLeftOffset;
        float right = (mAxisRight.isEnabled() ? 40f : 10f) + mExtraRightOffset;
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left, 10f + mExtraTopOffset, right, 30f + mExtraBottomOffset);

        float xMin = mData.getXMin() - 0.5f;
        float xMax = mData.getXMax() + 0.5f;
        // The y range always reaches down to zero and gets no extra space; the library's y axis
        // does not force zero and adds 10 % space top and bottom by default.
        float yMin = Math.min(mData.getYMin(), 0f);
        if (mAxisLeft.isAxisMinCustom()) yMin = mAxisLeft.getAxisMinimum();
        float yMax = Math.max(mData.getYMax(), yMin + 1f);
        // Limit lines widen the range here, even past a custom minimum; in the library they never
        // change the axis range.
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            yMax = Math.max(yMax, l.getLimit());
            yMin = Math.min(yMin, l.getLimit());
        }
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        // The right axis reuses the left axis's range, where the library scales each axis to its
        // own data.
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mXAxis.setEntryCount(Math.max(0, Math.round(mData.getXMax()) + 1));

        mAxisPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisPaint);
        if (mAxisLeft.isEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mAxisPaint);
        }
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            mAxisPaint.setColor(l.getLineColor());
            float y = mLeftAxisTransformer.getPixelForValues(xMin, l.getLimit()).y;
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisPaint);
        }

        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), getTransformer(mData.getDataSetByIndex(i).getAxisDependency()));
        }
        drawValueTexts(canvas);

        float[] xPixels = new float[Math.max(0, Math.round(mData.getXMax()) + 1)];
        for (int i = 0; i < xPixels.length; i++) {
            xPixels[i] = mLeftAxisTransformer.getPixelForValues(i, 0f).x;
        }
        mXAxisRenderer.computeAxis(xMin, xMax, false);
        mXAxisRenderer.renderLabels(canvas, xPixels, mViewPortHandler.contentBottom() + mXAxis.getYOffset());
    }

    /** Draws one data set (bars, line or points). */
    protected abstract void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, Transformer trans);

    /** Writes the value of each entry of the sets that draw values, through their formatters. */
    protected void drawValueTexts(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointF p = trans.getPixelForValues(e.getX(), e.getY());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), p.x, p.y - 4f, mValuePaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Nearest by x pixel alone, with no distance limit and the earlier set winning
                // ties; the library also weighs y and drops touches beyond its highlight distance.
                float distance = Math.abs(trans.getPixelForValues(e.getX(), e.getY()).x - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        MPPointF p = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        return new float[] {p.x, p.y};
    }
}
