/*
 * Compares summary rows by the one table column picked at construction, and the fragment builds
 * one each time a header is tapped. The column index selects which field of both rows is compared.
 */
package welratec.trakzee.reports.analogdata

import welratec.trakzee.models.AnalogDataSummaryItem

// Orders items by the value shown in the given table column.
class SortComparator(private val sortColumn: Int) : Comparator<AnalogDataSummaryItem> {
    override fun compare(firstItem: AnalogDataSummaryItem, secondItem: AnalogDataSummaryItem): Int {
        // Most text columns ignore case, so "ab" equals "AB"; imeiNo and currentVal use plain
        // compareTo. These are text comparisons, so "10" sorts before "9".
        when (sortColumn) {
            0 -> {
                return firstItem.vehicleNo.compareTo(secondItem.vehicleNo, true)
            }
            1 -> {
                return firstItem.imeiNo.compareTo(secondItem.imeiNo)
            }
            2 -> {
                return firstItem.deviceType.compareTo(secondItem.deviceType, true)
            }
            3 -> {
                return firstItem.aiPortNo.compareTo(secondItem.aiPortNo, true)
            }
            4 -> {
                return firstItem.maxVal.compareTo(secondItem.maxVal, true)
            }
            5 -> {
                return firstItem.minVal.compareTo(secondItem.minVal, true)
            }
            6 -> {
                return firstItem.currentVal.compareTo(secondItem.currentVal)
            }
            7 -> {
                return firstItem.lastDataTime.compareTo(secondItem.lastDataTime, true)
            }
        }
        // Any column outside 0 to 7 makes every pair compare equal.
        return 0
    }
}
