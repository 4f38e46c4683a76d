/*
 * Orders filter items alphabetically by company name, ignoring case; lowercasing uses English
 * rules, so ordering does not depend on device locale.
 */
package welratec.trakzee.widget

import java.util.Locale
import welratec.trakzee.models.FilterItems

object CaseInsensitiveCompanyNameComparator : Comparator<FilterItems> {
    override fun compare(o1: FilterItems, o2: FilterItems): Int {
        val companyName1 = o1.companyName.lowercase(Locale.ENGLISH)
        val companyName2 = o2.companyName.lowercase(Locale.ENGLISH)
        return companyName1.compareTo(companyName2)
    }
}
