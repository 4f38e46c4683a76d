/*
 * Orders AddObjectOverview rows by one table column, chosen by its index when the comparator is
 * created.
 */
package welratec.trakzee.reports.addobject

import welratec.trakzee.models.AddObjectOverview

internal class ColumnComparator(private val column: Int) : Comparator<AddObjectOverview> {
    override fun compare(lObject: AddObjectOverview, rObject: AddObjectOverview): Int {
        return when (column) {
            // Columns 0 to 7 compare text fields ignoring case, so "ab" and "AB" compare as equal.
            0 -> lObject.vehicleNumber.compareTo(rObject.vehicleNumber, true)
            1 -> lObject.plateNumber.compareTo(rObject.plateNumber, true)
            2 -> lObject.imeiNumber.compareTo(rObject.imeiNumber, true)
            3 -> lObject.simNumber.compareTo(rObject.simNumber, true)
            4 -> lObject.deviceType.compareTo(rObject.deviceType, true)
            5 -> lObject.timeZone.compareTo(rObject.timeZone, true)
            6 -> lObject.createdDate.compareTo(rObject.createdDate, true)
            7 -> lObject.installationDate.compareTo(rObject.installationDate, true)
            // The sensor column uses its own compareTo with no case option, and any other index
            // returns 0.
            8 -> lObject.sensor.compareTo(rObject.sensor)
            else -> 0
        }
    }
}
