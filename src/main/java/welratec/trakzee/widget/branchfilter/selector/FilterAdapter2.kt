/*
 * Shows a checkbox list of SelectableItem entries with an extra "All" row (id 0) at the top and
 * keeps that row consistent with the others. Selection state is stored on the item objects
 * themselves. The getters read it back from allItems and skip the All row.
 */
package welratec.trakzee.widget.branchfilter.selector

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.util.bind
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.lay_filter.view.*
import welratec.trakzee.widget.FilterableRecyclerAdapter
import welratec.trakzee.widget.branchfilter.model.SelectableItem

class FilterAdapter2(private val mContext: Context) : FilterableRecyclerAdapter<SelectableItem>() {

    private var childCheckChangeListener: ChildCheckChangeListener? = null
    fun setOnChildCheckChangeListener(onChildCheckChange: ChildCheckChangeListener) {
        this.childCheckChangeListener = onChildCheckChange
    }

    interface ChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    override fun getLayoutResId(): Int = R.layout.lay_filter

    override fun bindItem(itemView: View, item: SelectableItem, position: Int) {
        with(itemView) {
            // Detach the old listener first, because setting isChecked below would otherwise fire
            // a listener left over from a recycled row and overwrite another item's state.
            ch_main.setOnCheckedChangeListener(null)
            tv_name.text = item.name
            ch_main.isChecked = item.isSelected
            ch_main.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
                    item.isSelected = checked
                    // Update the visible rows first so the All checkbox redraws, then repeat on
                    // allItems so that the ids and counts read from it agree.
                    applyCheckedToList(checked, item, displayItems)
                    notifyDataSetChanged()

                    applyCheckedToList(checked, item, allItems, true)

                    childCheckChangeListener?.onChildCheckChanged()
                }
            })
            bind { ch_main.isChecked = !item.isSelected }
        }
    }

    // Keeps the "All" entry (id 0) in sync with the other items and optionally notifies the listener
    private fun applyCheckedToList(
        checked: Boolean,
        item: SelectableItem,
        list: ArrayList<SelectableItem>?,
        notifyParent: Boolean = false
    ) {
        // For a regular item, All is checked only when every non-All item is selected. For
        // example, with four items plus All, allItems.size is 5, and four selected gives 4 == 4.
        // Toggling All instead copies its state to every item in the list.
        if (item.id != 0) {
            val selectedCount = getSelectedCount()
            val isAllItemChecked = selectedCount == (allItems.size - 1)
            list!!.find { it.id == 0 }?.apply {
                isSelected = isAllItemChecked
            }
        } else {
            list!!.forEach { it.isSelected = checked }
        }
        if (notifyParent) {
            childCheckChangeListener?.onChildCheckChanged()
        }
    }

    class NameComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as SelectableItem).name, (o2 as SelectableItem).name)
        }
    }

    fun setItemsWithAllOption(models: ArrayList<SelectableItem>) {
        if (models.size > 1)
            models.sortWith(NameComparator())
        setItems(ArrayList(models))
        // Only index 0 is checked, after sorting. The All row is not inserted yet, so the selected
        // count is compared with the full size. An empty list gets no All row.
        if (models.size > 0 && models[0].id != 0) {
            val name = mContext.getString(R.string.all)
            val selectedCount = getSelectedCount()
            val isAllItemChecked = selectedCount == allItems.size
            addItemAt(0,SelectableItem(name, 0, 0, 0, isAllItemChecked))
        }
        notifyDataSetChanged()
    }

    fun getSelectedIds(): String {
        val savedItems = StringBuilder()
        for (item in allItems) {
            if (item.id != 0 && item.isSelected) {
                savedItems.append(if (savedItems.isNotEmpty()) ",${item.id}" else "${item.id}")
            }
        }
        return savedItems.toString()
    }

    fun getSelectedCount(): Int {
        val selectedIds = getSelectedIds()
        // dropLastWhile removes the lone empty token that splitting an empty string yields, so no
        // selection counts as 0 rather than 1.
        val selectedIdArray = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (!getSelectedIds().equals("0", true)) selectedIdArray.size else 0
    }

    fun getFirstSelectedIndex(): Int {
        for (i in 0 until allItems.size) {
            if (allItems[i].id != 0 && allItems[i].isSelected) return i
        }
        return 0
    }

    fun resetFilter() = filter.filter("")
}
