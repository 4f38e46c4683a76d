/*
 * Orders temperature detail rows by the tapped table column index. Date and location columns
 * compare as strings ignoring case, and the other columns use their own natural order.
 * TemperatureDetailActivity builds one of these per header tap. Any index outside 0–6 returns 0,
 * so all rows tie.
 */
package welratec.trakzee.reports.temperature

import welratec.trakzee.models.MasterTemperatureDetailItem

internal class DetailComparator(private val column: Int) : Comparator<MasterTemperatureDetailItem> {

    override fun compare(lhs: MasterTemperatureDetailItem, rhs: MasterTemperatureDetailItem) =
        when (column) {
            0 -> lhs.date.compareTo(rhs.date, ignoreCase = true)
            1 -> lhs.distance.compareTo(rhs.distance)
            2 -> lhs.avgTemp.compareTo(rhs.avgTemp)
            3 -> lhs.minTemp.compareTo(rhs.minTemp)
            4 -> lhs.maxTemp.compareTo(rhs.maxTemp)
            5 -> lhs.startLocation.compareTo(rhs.startLocation, ignoreCase = true)
            6 -> lhs.endLocation.compareTo(rhs.endLocation, ignoreCase = true)
            else -> 0
        }
}
