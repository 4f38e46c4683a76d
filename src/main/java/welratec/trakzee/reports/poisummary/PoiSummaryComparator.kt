/*
 * Orders POISummaryItem rows by column index: column 1 compares visited after toInt(), columns 0
 * and 2 to 4 compare text case-insensitively, and any other index ranks rows equal.
 */
package welratec.trakzee.reports.poisummary

import welratec.trakzee.models.POISummaryItem

class PoiSummaryComparator(private val column: Int) : Comparator<POISummaryItem> {
    override fun compare(first: POISummaryItem, second: POISummaryItem): Int {
        val v1: String
        val v2: String
        when (column) {
            1 -> return first.visited.toInt().compareTo(second.visited.toInt())
            0 -> {
                v1 = first.vehicleNumber
                v2 = second.vehicleNumber
            }
            2 -> {
                v1 = first.poiName
                v2 = second.poiName
            }
            3 -> {
                v1 = first.poiType
                v2 = second.poiType
            }
            4 -> {
                // Null driver names compare as empty strings, so they sort before non-empty names.
                v1 = first.driverName ?: ""
                v2 = second.driverName ?: ""
            }
            else -> return 0
        }
        return v1.compareTo(v2, true)
    }
}
