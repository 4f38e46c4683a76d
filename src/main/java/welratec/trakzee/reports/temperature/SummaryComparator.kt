/*
 * Orders one day's temperature readings by the tapped table column index. Time, AC, ignition and
 * location compare as strings ignoring case, while temperature and speed use their own natural
 * order. TemperatureDetailSummaryActivity builds one per header tap. Indices outside 0–5 tie every
 * row.
 */
package welratec.trakzee.reports.temperature

import welratec.trakzee.models.MasterTemperatureDetailSummaryItem

internal class SummaryComparator(private val column: Int) :
    Comparator<MasterTemperatureDetailSummaryItem> {

    override fun compare(lhs: MasterTemperatureDetailSummaryItem, rhs: MasterTemperatureDetailSummaryItem) =
        when (column) {
            0 -> lhs.time.compareTo(rhs.time, ignoreCase = true)
            1 -> lhs.temperatureValue.compareTo(rhs.temperatureValue)
            2 -> lhs.acStatus.compareTo(rhs.acStatus, ignoreCase = true)
            3 -> lhs.ignitionStatus.compareTo(rhs.ignitionStatus, ignoreCase = true)
            4 -> lhs.speed.compareTo(rhs.speed)
            5 -> lhs.location.compareTo(rhs.location, ignoreCase = true)
            else -> 0
        }
}
