/*
 * Orders fuel event rows by the table column whose index the title click handler passes in.
 * Columns 0 to 2 compare text ignoring case. Columns 3 to 8 use each field's own compareTo. Any
 * other index makes every pair compare equal.
 */
package welratec.trakzee.reports.fuelevent

import java.util.Comparator
import welratec.trakzee.models.FuelEventDetailItem

class ItemComparator(private val column: Int) : Comparator<FuelEventDetailItem> {
    override fun compare(first: FuelEventDetailItem, second: FuelEventDetailItem): Int {
        return when (column) {
            0 -> first.action.compareTo(second.action, true)
            1 -> first.dateTime.compareTo(second.dateTime, true)
            2 -> first.location.compareTo(second.location, true)
            3 -> first.startPercentage.compareTo(second.startPercentage)
            4 -> first.endPercentage.compareTo(second.endPercentage)
            5 -> first.diffPercentage.compareTo(second.diffPercentage)
            6 -> first.startVal.compareTo(second.startVal)
            7 -> first.endVal.compareTo(second.endVal)
            8 -> first.difference.compareTo(second.difference)
            else -> 0
        }
    }
}
