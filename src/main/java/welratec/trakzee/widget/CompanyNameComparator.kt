/*
 * Orders filter items by lowercased company name, lowercasing with the device's default locale.
 */
package welratec.trakzee.widget

import java.util.Locale
import welratec.trakzee.models.FilterItems

object CompanyNameComparator : Comparator<FilterItems> {
    override fun compare(a: FilterItems, b: FilterItems): Int {
        return a.companyName.lowercase(Locale.getDefault()).compareTo(b.companyName.lowercase(Locale.getDefault()))
    }
}
