/*
 * Implements the table adapter's item filter by returning each POISummaryItem's vehicle number
 * string.
 */
package welratec.trakzee.reports.poisummary

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.POISummaryItem

class VehicleNumberExtractor : TableAdapter.ItemFilter<POISummaryItem> {
        override fun apply(item: POISummaryItem): String{
            return item.vehicleNumber
        }
    }
