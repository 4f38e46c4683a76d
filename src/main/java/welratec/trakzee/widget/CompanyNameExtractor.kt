/*
 * Gives a filter item's company name, unchanged, as its adapter text.
 */
package welratec.trakzee.widget

import welratec.trakzee.models.FilterItems

class CompanyNameExtractor : FilterableRecyclerAdapter.TextProvider<FilterItems> {
    override fun apply(item: FilterItems): String = item.companyName
}
