/*
 * Orders voltage report points by ascending rpm. The shared INSTANCE is the sort key
 * BaseScatterChart uses before plotting, which keeps entries in x order.
 */
package welratec.trakzee.widget.chart;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.AlternateVoltageDetailModel;

final class RpmComparator<T> implements Comparator<AlternateVoltageDetailModel.ReportGraphData> {
    public static final RpmComparator INSTANCE = new RpmComparator();

    @Override
    public final int compare(AlternateVoltageDetailModel.ReportGraphData object1, AlternateVoltageDetailModel.ReportGraphData object2) {
        return Intrinsics.compare(object1.getRpm(), object2.getRpm());
    }
}
