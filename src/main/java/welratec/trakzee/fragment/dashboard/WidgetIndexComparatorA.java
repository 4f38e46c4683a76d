/*
 * Sorts elements in ascending order of their WidgetArrangementItem index. Each argument is cast to
 * WidgetArrangementItem, so any other element type throws ClassCastException and a null element
 * throws NullPointerException.
 */
package welratec.trakzee.fragment.dashboard;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import welratec.trakzee.models.WidgetArrangementItem;

public final class WidgetIndexComparatorA<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((WidgetArrangementItem) t).getIndex()),
                Integer.valueOf(((WidgetArrangementItem) t2).getIndex()));
    }
}
