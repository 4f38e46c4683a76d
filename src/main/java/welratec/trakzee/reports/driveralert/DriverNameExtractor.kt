/*
 * Maps each driver alert summary to its driver name, the text the table adapter filters rows on.
 */
package welratec.trakzee.reports.driveralert

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.DriverAlertSummaryModel

class DriverNameExtractor : TableAdapter.ItemFilter<DriverAlertSummaryModel> {
    override fun apply(item: DriverAlertSummaryModel): String {
        return item.driver
    }
}
