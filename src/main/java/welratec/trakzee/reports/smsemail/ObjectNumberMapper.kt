/*
 * Gives the table adapter each summary row's object number to use as that row's filter text.
 */
package welratec.trakzee.reports.smsemail

import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.models.SMSEmailSummayModel

class ObjectNumberMapper : TableAdapter.ItemFilter<SMSEmailSummayModel> {
    override fun apply(item: SMSEmailSummayModel): String = item.objectNumber
}
