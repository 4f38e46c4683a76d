package welratec.trakzee.reports.acmisused

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.AcMisusedSummaryItem

/**
 * Supplies the text that table filtering matches against for each row, which here is just the
 * vehicle number.
 */
class VehicleNoLabelProvider : TableAdapter.ItemFilter<AcMisusedSummaryItem> {
    override fun apply(item: AcMisusedSummaryItem): String {
        return item.vehicleNo
    }
}
