/*
 * Compares two summary rows by the column index the table reports when a title is tapped, so
 * tapping a header sorts by that column. Indexes 0 to 6 each map to one field, and any other index
 * returns 0, which leaves the rows as equal.
 */
package welratec.trakzee.reports.acmisused

import welratec.trakzee.models.AcMisusedSummaryItem

// Orders rows by the value shown in the given table column
class DurationColumnComparator(
    private val column: Int
) : Comparator<AcMisusedSummaryItem> {
    override fun compare(o1: AcMisusedSummaryItem, o2: AcMisusedSummaryItem): Int {
        return when (column) {
            // Only the vehicle number ignores case: "ab12" and "AB12" compare as equal here, while
            // column 5 compares the driver names with case.
            0 -> o1.vehicleNo.compareTo(o2.vehicleNo, ignoreCase = true)
            1 -> o1.totalDuration.compareTo(o2.totalDuration)
            2 -> o1.noOfTimes.compareTo(o2.noOfTimes)
            3 -> o1.lngDuration.compareTo(o2.lngDuration)
            4 -> o1.avgDuration.compareTo(o2.avgDuration)
            5 -> o1.driver.compareTo(o2.driver)
            6 -> if (o1.imeiNo < o2.imeiNo) -1 else if (o1.imeiNo > o2.imeiNo) 1 else 0
            else -> 0
        }
    }
}
