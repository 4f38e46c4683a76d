/*
 * Gives the table adapter each row's vehicle number as its filter text, using an empty string when
 * the number is null.
 */
package welratec.trakzee.reports.geofence

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.GeofenceSummaryReportItem

class VehicleNoLabelProvider : TableAdapter.ItemFilter<GeofenceSummaryReportItem> {
    override fun apply(item: GeofenceSummaryReportItem): String {
        return item.vehicleNo ?: ""
    }
}
