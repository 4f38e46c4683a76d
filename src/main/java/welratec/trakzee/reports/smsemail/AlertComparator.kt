/*
 * Sorts detail rows by table column index: 0 and 1 compare alert type and alert time as text
 * ignoring case, 2 and 4 compare sms and email, and any other index compares every pair as equal.
 */
package welratec.trakzee.reports.smsemail

import welratec.trakzee.models.SMSEmailDetailModel

class AlertComparator(private val type: Int) : Comparator<SMSEmailDetailModel> {
    override fun compare(a: SMSEmailDetailModel, b: SMSEmailDetailModel): Int =
        when (type) {
            0 -> a.alertType.compareTo(b.alertType, true)
            1 -> a.alertTime.compareTo(b.alertTime, true)
            2 -> a.sms.compareTo(b.sms)
            // A null smsSend sorts as if it were the text "--".
            3 -> (a.smsSend ?: "--").compareTo(b.smsSend ?: "--")
            4 -> a.email.compareTo(b.email)
            else -> 0
        }
}
