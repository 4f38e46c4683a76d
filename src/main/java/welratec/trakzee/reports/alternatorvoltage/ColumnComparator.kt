/*
 * Orders summary rows by the tapped table column: indices 0 to 7 each pick one model field.
 * Columns 0, 2 and 3 compare as text ignoring case, and the others use the field's natural order.
 * Any other index returns 0, so the rows keep their order.
 */
package welratec.trakzee.reports.alternatorvoltage

import welratec.trakzee.models.AlternatorVoltageSummaryModel

class ColumnComparator(private val column: Int) : Comparator<AlternatorVoltageSummaryModel> {
    override fun compare(o1: AlternatorVoltageSummaryModel, o2: AlternatorVoltageSummaryModel): Int {
        return when (column) {
            0 -> o1.objectNumber.compareTo(o2.objectNumber, true)
            1 -> o1.distance.compareTo(o2.distance)
            // Running and idle compare as text, so "10:00" sorts before "9:00" because '1' comes
            // before '9'.
            2 -> o1.running.compareTo(o2.running, true)
            3 -> o1.idle.compareTo(o2.idle, true)
            4 -> o1.maxVoltage.compareTo(o2.maxVoltage)
            5 -> o1.minVoltage.compareTo(o2.minVoltage)
            6 -> o1.noAboveIdeal.compareTo(o2.noAboveIdeal)
            7 -> o1.noBelowIdeal.compareTo(o2.noBelowIdeal)
            else -> 0
        }
    }

}
