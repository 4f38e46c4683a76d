/*
 * Hands the table adapter each schedule item's device type string; the fragment registers it
 * through addFilters.
 */
package welratec.trakzee.reports.schedulecommand

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.ScheduleCommandItem

internal class DeviceTypeLabelProvider : TableAdapter.ItemFilter<ScheduleCommandItem> {
    override fun apply(item: ScheduleCommandItem): String {
        return item.deviceType
    }
}
