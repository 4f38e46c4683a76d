/*
 * Orders summary rows by the table column index tapped in the header: the text columns, including
 * both durations, compare as strings ignoring case; counts and distances compare by natural order;
 * and any index outside 0 to 8 treats rows as equal, leaving their order to the sort.
 */
package welratec.trakzee.vor.reports.alrivio

import app.alrivio.AlriVioSummary
import java.util.Comparator

class ColumnComparator(private val column: Int) : Comparator<AlriVioSummary> {
    override fun compare(o1: AlriVioSummary, o2: AlriVioSummary): Int {
        return when (column) {
            0 -> o1.company.compareTo(o2.company, true)
            1 -> o1.branch.compareTo(o2.branch, true)
            2 -> o1.vehicleModel.compareTo(o2.vehicleModel, true)
            3 -> o1.noOfVehicle.compareTo(o2.noOfVehicle)
            4 -> o1.noOfTimeRent.compareTo(o2.noOfTimeRent)
            5 -> o1.longestRentDuration.compareTo(o2.longestRentDuration, true)
            6 -> o1.totalRentDuration.compareTo(o2.totalRentDuration, true)
            7 -> o1.longestDistance.compareTo(o2.longestDistance)
            8 -> o1.totalDistance.compareTo(o2.totalDistance)
            else -> 0
        }
    }
}
