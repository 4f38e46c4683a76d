// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/** The slices of a pie chart and where their values are written. */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace = 0f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getSliceSpace() { return sliceSpace; }

    /**
     * Kept exactly as given. The library clamps the space to 0..20 dp and stores it converted to
     * pixels.
     */
    public void setSliceSpace(float spaceDp) { sliceSpace = spaceDp; }

    public float getValueLinePart1Length() { return valueLinePart1Length; }

    public void setValueLinePart1Length(float value) { valueLinePart1Length = value; }

    public float getValueLinePart2Length() { return valueLinePart2Length; }

    public void setValueLinePart2Length(float value) { valueLinePart2Length = value; }

    public ValuePosition getXValuePosition() { return xValuePosition; }

    public void setXValuePosition(ValuePosition position) { xValuePosition = position; }

    public ValuePosition getYValuePosition() { return yValuePosition; }

    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
}
