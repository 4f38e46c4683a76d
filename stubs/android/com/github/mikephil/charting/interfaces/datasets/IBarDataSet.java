// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A data set as the chart of its kind reads it. */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
