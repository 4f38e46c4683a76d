/*
 * Sorts summary rows by table column index: 0, 3 and 4 compare object number, brand and model as
 * text ignoring case, 1 and 2 compare sentSms and sentEmail, and any other index compares every
 * pair as equal.
 */
package welratec.trakzee.reports.smsemail

import welratec.trakzee.models.SMSEmailSummayModel

class ObjectComparator(private val type: Int) : Comparator<SMSEmailSummayModel> {
    override fun compare(a: SMSEmailSummayModel, b: SMSEmailSummayModel): Int =
        when (type) {
            0 -> a.objectNumber.compareTo(b.objectNumber, true)
            1 -> a.sentSms.compareTo(b.sentSms)
            2 -> a.sentEmail.compareTo(b.sentEmail)
            3 -> a.objectBrand.compareTo(b.objectBrand, true)
            4 -> a.objectModel.compareTo(b.objectModel, true)
            else -> 0
        }
}
