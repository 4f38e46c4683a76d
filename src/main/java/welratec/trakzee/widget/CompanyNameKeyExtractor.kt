/*
 * Returns the company name of each filter item, unmodified, as its adapter text.
 */
package welratec.trakzee.widget

import welratec.trakzee.models.FilterItems

class CompanyNameKeyExtractor : FilterableRecyclerAdapter.TextProvider<FilterItems> {
    override fun apply(item: FilterItems): String = item.companyName
}
