// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/** The data sets of a Scatter chart. */
public class ScatterData extends BarLineScatterCandleBubbleData<IScatterDataSet> {
    public ScatterData() {
        super();
    }

    public ScatterData(IScatterDataSet... dataSets) {
        super(dataSets);
    }

    public ScatterData(List<IScatterDataSet> dataSets) {
        super(dataSets);
    }
}
