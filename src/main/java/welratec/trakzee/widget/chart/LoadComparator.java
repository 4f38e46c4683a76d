/*
 * Orders temperature report points by ascending load. The shared INSTANCE is the sort key
 * BaseScatterChart uses before plotting, which keeps entries in x order.
 */
package welratec.trakzee.widget.chart;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.EngineTemperatureDetailModel;

final class LoadComparator<T> implements Comparator<EngineTemperatureDetailModel.ReportGraphData> {
    public static final LoadComparator INSTANCE = new LoadComparator();

    @Override
    public final int compare(EngineTemperatureDetailModel.ReportGraphData object1, EngineTemperatureDetailModel.ReportGraphData object2) {
        return Intrinsics.compare(object1.getLoad(), object2.getLoad());
    }
}
