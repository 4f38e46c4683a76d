/*
 * Orders driver alert summaries by one table column: 0 is driver name ignoring case, 1 alert type,
 * 2 alert duration and 3 alert count.
 */
package welratec.trakzee.reports.driveralert

import welratec.trakzee.models.DriverAlertSummaryModel
import java.util.Comparator

class AlertSortComparator(private val columnIndex: Int) :
    Comparator<DriverAlertSummaryModel> {
    override fun compare(o1: DriverAlertSummaryModel, o2: DriverAlertSummaryModel): Int {
        when (columnIndex) {
            0 -> return o1.driver.compareTo(o2.driver, ignoreCase = true)

            1 -> return o1.alertType.compareTo(o2.alertType)

            2 -> return o1.alertDuration.compareTo(o2.alertDuration)


            3 -> return o1.noOfAlerts.compareTo(o2.noOfAlerts)

            else -> {}
        }

        // Any other column index makes every pair compare equal, so the sort has no key to order
        // by.
        return 0
    }

}
