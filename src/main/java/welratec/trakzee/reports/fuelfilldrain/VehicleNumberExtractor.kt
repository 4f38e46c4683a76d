/*
 * Supplies each summary row's vehicle number as the text the table adapter's item filter works on.
 */
package welratec.trakzee.reports.fuelfilldrain

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.FuelFillDrainSummaryItem

class VehicleNumberExtractor : TableAdapter.ItemFilter<FuelFillDrainSummaryItem> {
    override fun apply(item: FuelFillDrainSummaryItem): String = item.vehicleNumber
}
