/*
 * Gives the table adapter each row's company name as the only text its filtering sees.
 */
package welratec.trakzee.vor.reports.alrivio

import com.welratec.report.overview.adapter.TableAdapter
import app.alrivio.AlriVioSummary

class ReportItemNameMapper : TableAdapter.ItemFilter<AlriVioSummary> {
    override fun apply(item: AlriVioSummary): String {
        return item.company
    }
}
