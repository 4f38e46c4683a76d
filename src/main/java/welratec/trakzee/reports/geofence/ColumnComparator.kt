/*
 * Orders geofence summary rows by a column index fixed at construction; the fragment builds one on
 * each title tap and hands it to the table adapter's sort.
 */
package welratec.trakzee.reports.geofence

import java.util.Comparator
import welratec.trakzee.models.GeofenceSummaryReportItem

class ColumnComparator<T> internal constructor(private val column: Int) :
    Comparator<GeofenceSummaryReportItem> {
    override fun compare(item1: GeofenceSummaryReportItem, item2: GeofenceSummaryReportItem): Int {
        // Columns 0 and 2 to 4 compare text ignoring case; any index outside 0 to 4 treats every
        // pair as equal.
        return when (column) {
            0 -> item1.vehicleNo!!.compareTo(item2.vehicleNo!!, ignoreCase = true)
            // Visit counts are parsed to integers, so "9" sorts before "10" rather than after it
            // as plain text would.
            1 -> Integer.parseInt(item1.totalVisit!!).compareTo(Integer.parseInt(item2.totalVisit!!))
            2 -> item1.geofenceName!!.compareTo(item2.geofenceName!!, ignoreCase = true)
            3 -> item1.geofenceType!!.compareTo(item2.geofenceType!!, ignoreCase = true)
            4 -> item1.driverName!!.compareTo(item2.driverName!!, ignoreCase = true)
            else -> 0
        }
    }

}
