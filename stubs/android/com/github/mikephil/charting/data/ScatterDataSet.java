// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/** The points of a scatter chart and the shape they are drawn as. */
public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.SQUARE;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) { this.shape = shape; }

    public ScatterChart.ScatterShape getScatterShape() { return shape; }
}
