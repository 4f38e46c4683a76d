/*
 * Orders detail rows for TableAdapter.sortColumn by the tapped column index. Column 0 compares row
 * numbers as Ints, 1 and 2 compare arrival and departure millis, and 3 compares duration text
 * ignoring case. Any other index treats all rows as equal.
 */
package welratec.trakzee.reports.poisummary

import java.util.Comparator
import welratec.trakzee.models.POIDetailItem

internal class PoiDetailComparator(private val column: Int) : Comparator<POIDetailItem> {
    override fun compare(lhs: POIDetailItem, rhs: POIDetailItem): Int {
        return when (column) {
            // poiNo holds the text set in loadData. A non-numeric value throws
            // NumberFormatException.
            0 -> lhs.poiNo.toInt().compareTo(rhs.poiNo.toInt())
            1 -> {
                when {
                    lhs.arrivalTimeMillies < rhs.arrivalTimeMillies -> -1
                    lhs.arrivalTimeMillies == rhs.arrivalTimeMillies -> 0
                    else -> 1
                }
            }
            2 -> {
                when {
                    lhs.departureTimeMillies < rhs.departureTimeMillies -> -1
                    lhs.departureTimeMillies == rhs.departureTimeMillies -> 0
                    else -> 1
                }
            }
            // This is a text comparison, so "10" sorts before "9".
            3 -> lhs.duration.compareTo(rhs.duration, true)
            else -> 0
        }
    }
}
