/*
 * Supplies each AC summary row's vehicle number as the string for the table adapter's filter.
 */
package welratec.trakzee.reports.ac

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.AcSummaryItem

class VehicleNoRenderer : TableAdapter.ItemFilter<AcSummaryItem> {
    override fun apply(item: AcSummaryItem): String {
        return item.vehicleNo
    }
}
