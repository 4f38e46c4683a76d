/*
 * Provides the ordering used when a table title is tapped. The vehicle number and both idle-time
 * columns compare as text, ignoring case.
 */
package welratec.trakzee.reports.idle

import java.util.Comparator
import welratec.trakzee.models.IdleSummaryItem

// Orders rows by the clicked column; the idle count column compares as a number.
internal class IdleSortComparator(private val column: Int) : Comparator<IdleSummaryItem> {
    override fun compare(item1: IdleSummaryItem, item2: IdleSummaryItem): Int {
        return when (column) {
            0 -> {
                item1.vehicleNo.compareTo(item2.vehicleNo, ignoreCase = true)
            }
            1 -> {
                item1.totalIdleTime.compareTo(item2.totalIdleTime, ignoreCase = true)
            }
            2 -> {
                item1.maxIdleTime.compareTo(item2.maxIdleTime, ignoreCase = true)
            }
            3 -> {
                // toInt throws NumberFormatException on a count that is not an integer string.
                // Valid counts compare numerically, so "3" sorts before "12".
                item1.totalNoOfIdle.toInt().compareTo(item2.totalNoOfIdle.toInt())
            }
            else -> {
                // Any other column index makes every pair compare equal.
                0
            }
        }
    }
}
