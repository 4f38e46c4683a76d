// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * A pie chart: plain arcs in the data set's colours, an optional hole with centre text and entry labels.
 * A selection's x is the index of the slice in the data set.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean drawSlicesUnderHole = false;
    private boolean drawEntryLabels = true;
    private float holeRadiusPercent = 50f;
    private CharSequence centerText = "";
    // made in init(), which Chart's constructor calls before this class's field initializers run
    private Paint slicePaint;
    private Paint holePaint;
    private Paint centerTextPaint;
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(24f);
    }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public boolean isDrawCenterTextEnabled() { return drawCenterText; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public boolean isDrawHoleEnabled() { return drawHole; }

    public void setDrawSlicesUnderHole(boolean enable) { drawSlicesUnderHole = enable; }

    public boolean isDrawSlicesUnderHoleEnabled() { return drawSlicesUnderHole; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }

    public void setHoleRadius(float percent) { holeRadiusPercent = percent; }

    public float getHoleRadius() { return holeRadiusPercent; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterTextTypeface(Typeface t) { centerTextPaint.setTypeface(t); }

    public void setCenterTextColor(int color) { centerTextPaint.setColor(color); }

    /**
     * Used as pixels; the library converts this size from dp.
     */
    public void setCenterTextSize(float sizeDp) { centerTextPaint.setTextSize(sizeDp); }

    private PieChartRenderer pieRenderer() {
        return mRenderer instanceof PieChartRenderer ? (PieChartRenderer) mRenderer : null;
    }

    public void setEntryLabelColor(int color) {
        if (pieRenderer() != null) pieRenderer().getPaintEntryLabels().setColor(color);
    }

    public void setEntryLabelTextSize(float size) {
        // Used as pixels; the library converts this size from dp.
        if (pieRenderer() != null) pieRenderer().getPaintEntryLabels().setTextSize(size);
    }

    public void setEntryLabelTypeface(Typeface tf) {
        if (pieRenderer() != null) pieRenderer().getPaintEntryLabels().setTypeface(tf);
    }

    private float radius() { return Math.min(getWidth(), getHeight()) / 2f * 0.9f; }

    /** Angle (degrees, drawing coordinates) at which slice i starts, and its sweep. */
    private float[] sliceAngles(IPieDataSet set, int index) {
        float total = mData.getYValueSum();
        float start = mRotationAngle;
        // Raw y over the sum, with no animation phase or slice space; the library sizes slices by
        // the absolute y.
        for (int i = 0; i < index; i++) start += total == 0f ? 0f : set.getEntryForIndex(i).getY() / total * 360f;
        float sweep = total == 0f ? 0f : set.getEntryForIndex(index).getY() / total * 360f;
        return new float[] {start, sweep};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        circleBox.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] a = sliceAngles(set, i);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(circleBox, a[0], a[1], true, slicePaint);
        }
        if (drawHole) canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, holePaint);
        // One drawText with its baseline at the centre; the library lays the text out in the hole,
        // wrapping lines.
        if (drawCenterText && centerText.length() > 0) canvas.drawText(centerText.toString(), cx, cy, centerTextPaint);
        if (drawEntryLabels && pieRenderer() != null) {
            String[] labels = new String[set.getEntryCount()];
            float[][] points = new float[set.getEntryCount()][];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = set.getEntryForIndex(i).getLabel();
                points[i] = pointAt(set, i, 0.7f);
            }
            pieRenderer().drawEntryLabels(canvas, labels, points);
        }
    }

    /** Called by the renderer: writes each slice's value through the data set's formatter. */
    public void drawSliceValues(Canvas canvas, PieChartRenderer renderer) {
        IPieDataSet set = mData.getDataSet();
        if (set == null || !set.isDrawValuesEnabled()) return;
        Paint paint = renderer.getPaintValues();
        paint.setTextSize(set.getValueTextSize());
        paint.setTypeface(set.getValueTypeface());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] p = pointAt(set, i, 0.5f);
            renderer.drawValue(canvas, set.getValueFormatter().getPieLabel(e.getY(), e), p[0], p[1], set.getValueTextColor());
        }
    }

    private float[] pointAt(IPieDataSet set, int index, float radiusFraction) {
        float[] a = sliceAngles(set, index);
        double mid = Math.toRadians(a[0] + a[1] / 2f);
        float r = radius() * radiusFraction;
        return new float[] {getWidth() / 2f + (float) (r * Math.cos(mid)), getHeight() / 2f + (float) (r * Math.sin(mid))};
    }

    @Override
    public Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return null;
        // Only the angle is checked, so a touch anywhere in the view, even outside the pie,
        // selects a slice; the library ignores touches farther from the centre than the radius.
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] a = sliceAngles(set, i);
            double relative = ((angle - a[0]) % 360 + 360) % 360;
            if (relative <= a[1]) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight high) {
        return pointAt(mData.getDataSet(), (int) high.getX(), 0.8f);
    }
}
