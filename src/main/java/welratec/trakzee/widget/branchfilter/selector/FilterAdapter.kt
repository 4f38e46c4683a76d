/*
 * Shows a name-sorted list of checkable items, with an "All" row of id 0 placed on top, and
 * reports the checked ids as comma-joined strings. The singleSelect flag picks the mode. In single
 * mode, one id is kept in selectedPosition and each row is checked by comparing its id against it.
 * In multi mode, each item's isSelected flag holds the state, and updateItemsCheck keeps the All
 * row and the other rows in step across displayItems and allItems. setFilterItems should run
 * before the getters, which read allItems; the ChildCheckListener is told of checks in multi mode
 * and of taps in single mode.
 */
package welratec.trakzee.widget.branchfilter.selector

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ChartViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter
import welratec.trakzee.widget.branchfilter.model.SelectableItem

class FilterAdapter(private val context: Context) : FilterableRecyclerAdapter<SelectableItem>() {

    /**
     * Holds an item id, not a row index; bindItem compares it with item.id, so the default 0
     * matches the All row.
     */
    private var selectedPosition = 0
    var singleSelect: Boolean = false
    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.lay_filter
    private var childCheckListener: ChildCheckListener? = null

    fun setOnChildCheckChange(onChildCheckChange: ChildCheckListener) {
        childCheckListener = onChildCheckChange
    }

    fun setFilterItems(filterItems: ArrayList<SelectableItem>) {
        if (filterItems.size > 1) {
            filterItems.sortWith(FilterItemComparator())
        }
        setItems(filterItems)

        // if "All" is not contained in the dataSet then add "All" to it as the top item
        if (filterItems.isNotEmpty() && filterItems[0].id != 0) {
            val allString = context.getString(R.string.all)
            // This is computed before the All row is inserted, so the count of checked ids is
            // compared with the bare list length. With 3 items all checked, 3 == 3 and the All row
            // starts checked; with 2 of 3 checked, it starts unchecked.
            val isAllSelected = ((getSelectedCount() == allItems.size))
            addItemAt(0, SelectableItem(allString, 0, 0, 0, isAllSelected))
        }
        notifyDataSetChanged()
    }

    override fun bindItem(itemView: View, item: SelectableItem, position: Int) {

        // Cleared first so that setting isChecked below on a reused row does not run a listener
        // left from an earlier binding.
        itemView.findViewById<CustomCheckBox>(ChartViewIds.ch_main).setOnCheckedChangeListener(null)

        itemView.findViewById<AppCompatTextView>(ChartViewIds.tv_name).text = item.name

        // In single mode the row is checked only when its id equals selectedPosition; in multi
        // mode the item's own flag decides.
        itemView.findViewById<CustomCheckBox>(ChartViewIds.ch_main).isChecked = if (singleSelect) item.id == selectedPosition
        else
            item.isSelected

        itemView.findViewById<CustomCheckBox>(ChartViewIds.ch_main).setOnCheckedChangeListener { buttonView, isChecked ->

            if (singleSelect) {
                selectedPosition = item.id
                notifyDataSetChanged()
            } else {
                item.isSelected = isChecked
                // displayItems is updated and redrawn first. The second pass over allItems passes
                // call = true, so the listener is told once per toggle.
                updateItemsCheck(isChecked, item, displayItems)
                notifyDataSetChanged()
                updateItemsCheck(isChecked, item, allItems, true)
            }
        }

        itemView.apply {
            bind {
                if (singleSelect) {
                    selectedPosition = item.id
                    notifyDataSetChanged()
                    childCheckListener?.onChildCheckChanged(findViewById<CustomCheckBox>(ChartViewIds.ch_main).isChecked)
                } else {
                    findViewById<CustomCheckBox>(ChartViewIds.ch_main).isChecked = !item.isSelected
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Once a checked All row is reached, it yields just "0" and stops, so with All on top and
     * checked the result is "0". Otherwise the checked ids are joined: ids 5 and 9 give "5,9", and
     * none gives an empty string.
     */
    fun getSelectedValueString(): String =
        if (singleSelect) {
            selectedPosition.toString()
        } else {
            val builder = StringBuilder()
            for (item in allItems) {
                if (item.id == 0 && item.isSelected) {
                    builder.append(item.id.toString())
                    break
                }

                if (item.id != 0 && item.isSelected) {
                    builder.append(if (builder.isNotEmpty()) "," + item.id.toString() else item.id.toString())
                }

            }
            builder.toString()
        }

    /**
     * Like getSelectedValueString, but it never emits the All row's 0, even when that row is
     * checked.
     */
    fun getSelectedIdsString(): String =
            if (singleSelect) {
                    selectedPosition.toString()
            } else {
                val builder = StringBuilder()
                for (item in allItems) {
                    if (item.id != 0 && item.isSelected) {
                        builder.append(if (builder.isNotEmpty()) "," + item.id.toString() else item.id.toString())
                    }
                }
                builder.toString()
            }
    

    /**
     * Counts the comma-separated parts, and the empty-string guard makes no selection count as 0.
     * In single mode the string is the chosen id, so the count is 1.
     */
    fun getSelectedCount(): Int {
        val splitNames = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (getSelectedIdsString() != "") splitNames.size else 0
    }

    /**
     * Returns the allItems index of the first checked non-All row, or 0 when none is checked.
     */
    fun getFirstSelectedIndex(): Int {
        for (i in 0..allItems.size-1) {
            if (allItems[i].id != 0 && allItems[i].isSelected) {
                return i
            }
        }
        return 0
    }

    /**
     * Toggling a normal row sets this list's All row to checked only when every non-All row is
     * checked. With All plus 4 rows and 4 checked, 4 == 5 - 1 holds. Toggling All copies its state
     * to every row in the list. The count always reads allItems, and list must not be null.
     */
    private fun updateItemsCheck(check: Boolean, parent: SelectableItem, list: ArrayList<SelectableItem>?, call: Boolean = false) {
        if (parent.id != 0) {
            list!!.find { it.id == 0 }?.isSelected = ((getSelectedCount() == allItems.size - 1))
        } else {
            list!!.forEach { it.isSelected = check }
        }
        if (call) {
            childCheckListener?.onChildCheckChanged(check)
        }
    }

    interface ChildCheckListener {
        fun onChildCheckChanged(isChecked: Boolean)
    }

    fun resetFilter() {
        // Runs the inherited filter with an empty constraint.
        this.filter.filter("")
    }

    class FilterItemComparator<T> : Comparator<T> {
        override fun compare(item1: T, item2: T): Int {
            // Orders by name through compareValues; an element that is not a SelectableItem throws
            // on the cast.
            return compareValues((item1 as SelectableItem).name, (item2 as SelectableItem).name)
        }
    }

    fun setMultiSelect(multiSelect: Boolean) {
        singleSelect = !multiSelect
    }
}
