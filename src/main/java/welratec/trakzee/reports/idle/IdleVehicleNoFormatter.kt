/*
 * Returns each idle row's vehicle number as the string the table adapter's item filter receives.
 */
package welratec.trakzee.reports.idle

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.IdleSummaryItem

class IdleVehicleNoFormatter : TableAdapter.ItemFilter<IdleSummaryItem> {
    override fun apply(item: IdleSummaryItem): String {
        return item.vehicleNo
    }
}
