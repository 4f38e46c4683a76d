// Check list of branches (with an "All" entry, id "0") for the company/branch filter dialogs (FilterDialog2, FilterDialog3).
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.BranchItem
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class BranchAdapter(private val context: Context) : FilterableRecyclerAdapter<BranchItem>() {

    private var branchCountListener: BranchCountListener? = null

    interface BranchCountListener {
        fun onBranchChanged()
    }

    fun setOnBranchCountListener(listener: BranchCountListener) {
        branchCountListener = listener
    }


    override fun getLayoutResId(): Int = R.layout.lay_filter

    /**
     * Removes any incoming "All" entry, sorts by name ignoring case, then prepends a fresh one,
     * e.g. [Zeta, alpha] becomes [All, alpha, Zeta]; empty input gets no "All" entry.
     */
    fun setBranchItems(branchItems: ArrayList<BranchItem>) {
        val items = ArrayList(branchItems.filter { it.branchId != "0" })
        items.sortWith(Comparator { a, b -> a.branchName.compareTo(b.branchName, true) })
        if (items.isNotEmpty()) {
            val all = BranchItem()
            all.branchId = "0"
            all.branchName = context.getString(R.string.all)
            // "All" starts checked only when every branch is already checked.
            all.isBranch = items.all { it.isBranch }
            items.add(0, all)
        }
        setItems(items)
        notifyDataSetChanged()
    }

    override fun bindItem(view: View, item: BranchItem, position: Int) {
        val checkBox = view.findViewById<CustomCheckBox>(ViewIds.ch_main)
        // Detached before setting isChecked so a recycled row's old listener does not fire for
        // this item.
        checkBox.setOnCheckedChangeListener(null)
        view.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.branchName
        checkBox.isChecked = item.isBranch
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.isBranch = isChecked
            // Applies the same rule to the visible list and then to the full list, so both agree
            // whether a search is active or not.
            updateAllEntry(isChecked, item, displayItems)
            notifyDataSetChanged()
            updateAllEntry(isChecked, item, allItems)
            branchCountListener?.onBranchChanged()
        }
        // A row tap flips the checkbox, which runs the listener above.
        view.bind { checkBox.isChecked = !item.isBranch }
    }

    // The "All" entry (id "0") checks every branch; any other branch keeps "All" in sync
    private fun updateAllEntry(isChecked: Boolean, item: BranchItem, list: ArrayList<BranchItem>) {
        if (item.branchId != "0") {
            // "All" is checked when every real branch is, e.g. 4 entries including "All": 3
            // selected equals 4 − 1, so it is checked; unchecking one gives 2, so it is unchecked.
            list.firstOrNull { it.branchId == "0" }?.isBranch = getSelectedCount() == allItems.size - 1
        } else {
            list.forEach { it.isBranch = isChecked }
        }
    }

    /**
     * Ids of the checked branches without "All", e.g. "12,15"; empty when none is checked.
     */
    fun getSelectedIdsString(): String =
        allItems.filter { it.branchId != "0" && it.isBranch }.joinToString(",") { it.branchId }


    fun getSelectedCount(): Int = allItems.count { it.branchId != "0" && it.isBranch }


    /**
     * Index in allItems, where "All" sits at 0, so the first real branch is at 1 or later; returns
     * 0 when nothing is checked.
     */
    fun getFirstSelectedPosition(): Int {
        val index = allItems.indexOfFirst { it.branchId != "0" && it.isBranch }
        return if (index < 0) 0 else index
    }


    fun clearFilter() {
        // An empty query makes the filter show every item again.
        filter.filter("")
    }

}
