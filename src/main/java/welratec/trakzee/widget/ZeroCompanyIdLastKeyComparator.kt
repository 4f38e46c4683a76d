/*
 * Places zero company ids last; other items tie, keeping order in a stable sort.
 */
package welratec.trakzee.widget

import welratec.trakzee.models.FilterItems

object ZeroCompanyIdLastKeyComparator : Comparator<FilterItems> {
    override fun compare(a: FilterItems, b: FilterItems): Int {
        return (a.companyId == 0).compareTo(b.companyId == 0)
    }
}
