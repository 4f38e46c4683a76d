/*
 * Gives the table adapter's item filter the company text of each VehicleStatus, and no other
 * field.
 */
package welratec.trakzee.vor.reports.rentstatus

import app.alrivio.VehicleStatus
import com.welratec.report.overview.adapter.TableAdapter

class ItemTextProvider : TableAdapter.ItemFilter<VehicleStatus> {
    override fun apply(item: VehicleStatus): String {
        return item.company
    }
}
