/*
 * Orders driver alert detail rows by the column index given at construction, so a table can be
 * sorted by whichever header was tapped. Index zero to six each pick one field of the model; any
 * other index treats every pair as equal.
 */
package welratec.trakzee.reports.driveralert

import welratec.trakzee.models.DriverAlertDetailModel

internal class ColumnComparator(private val column: Int) : Comparator<DriverAlertDetailModel> {
    override fun compare(model: DriverAlertDetailModel, model1: DriverAlertDetailModel): Int {
        return when (column) {
            // Columns zero to four compare their text ignoring case, so the order is alphabetical
            // by characters rather than by any time or number the text may hold.
            0 -> model.alertTime.compareTo(model1.alertTime, ignoreCase = true)
            1 -> model.location.compareTo(model1.location, ignoreCase = true)
            2 -> model.objectNumber.compareTo(model1.objectNumber, ignoreCase = true)
            3 -> model.alertInfo.compareTo(model1.alertInfo, ignoreCase = true)
            4 -> model.duration.compareTo(model1.duration, ignoreCase = true)
            5 -> model.sms.compareTo(model1.sms)
            6 -> model.email.compareTo(model1.email)
            else -> 0
        }
    }
}
