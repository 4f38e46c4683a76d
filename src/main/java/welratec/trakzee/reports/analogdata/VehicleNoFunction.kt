package welratec.trakzee.reports.analogdata

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.AnalogDataSummaryItem

// Supplies the text that table rows are searched by.
class VehicleNoFunction : TableAdapter.ItemFilter<AnalogDataSummaryItem> {
    override fun apply(item: AnalogDataSummaryItem): String {
        // Only the vehicle number is searchable; other columns never match a query.
        return item.vehicleNo
    }
}
