/*
 * Lets table filters match AddObjectOverview rows by their vehicle number text.
 */
package welratec.trakzee.reports.addobject

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.AddObjectOverview

internal class VehicleNumberSelector : TableAdapter.ItemFilter<AddObjectOverview> {
    override fun apply(item: AddObjectOverview): String {
        return item.vehicleNumber
    }
}
