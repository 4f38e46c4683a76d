/*
 * Gives the table adapter's item filter each geofence row's name, so filtering works on names
 * only.
 */
package welratec.trakzee.reports.addgeofence

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.GeofenceSummaryItem

class GeofenceNameFunction : TableAdapter.ItemFilter<GeofenceSummaryItem> {

    override fun apply(item: GeofenceSummaryItem): String {
        return item.name
    }

}
