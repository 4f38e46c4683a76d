/*
 * Returns each branch item's branch name, unchanged, as adapter text.
 */
package welratec.trakzee.widget

import welratec.trakzee.models.BranchItem

class BranchNameKeyExtractor : FilterableRecyclerAdapter.TextProvider<BranchItem> {
    override fun apply(item: BranchItem): String = item.branchName
}
