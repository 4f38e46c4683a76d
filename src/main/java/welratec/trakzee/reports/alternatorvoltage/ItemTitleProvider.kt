/*
 * Gives the table's search filter the row's objectNumber as the text to match.
 */
package welratec.trakzee.reports.alternatorvoltage

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.AlternatorVoltageSummaryModel

class ItemTitleProvider : TableAdapter.ItemFilter<AlternatorVoltageSummaryModel> {
    override fun apply(item: AlternatorVoltageSummaryModel): String {
        return item.objectNumber
    }

}
