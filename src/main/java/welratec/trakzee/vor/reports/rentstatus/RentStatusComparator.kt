/*
 * Orders vehicle statuses by the column index given at construction, comparing company, branch or
 * vehicle model text while ignoring case.
 */
package welratec.trakzee.vor.reports.rentstatus

import app.alrivio.VehicleStatus
import java.util.Comparator

class RentStatusComparator(private val position: Int) : Comparator<VehicleStatus> {
    override fun compare(o1: VehicleStatus, o2: VehicleStatus): Int {
        return when (position) {
            0 -> o1.company.compareTo(o2.company, true)
            1 -> o1.branch.compareTo(o2.branch, true)
            2 -> o1.vehicleModel.compareTo(o2.vehicleModel, true)
            else -> 0
        }
    }
}
