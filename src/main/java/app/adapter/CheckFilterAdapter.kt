/*
 * Shows vehicle models as a check list headed by an "All" entry with id 0, and keeps that entry
 * and the models in step. loadItems sorts the models by name, gives them to the base adapter, then
 * prepends the All entry and gives the list again. Ticking a row updates its item, adjusts both
 * displayItems and allItems through updateChildren, and tells the registered listener last. The
 * selection queries read allItems and skip id 0, so the All row never counts as a selection.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import app.alrivio.VehicleModelItem
import com.trackindia.trackworld.R
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class CheckFilterAdapter(private val mContext: Context) : FilterableRecyclerAdapter<VehicleModelItem>() {

    private var childCheckListener: OnChildCheckChangeListener? = null


    override fun getLayoutResId(): Int = R.layout.lay_filter

    override fun bindItem(itemView: View, item: VehicleModelItem, position: Int) {
        // Detach the old listener before setting isChecked, otherwise a recycled row would fire
        // its previous listener and write this state onto the item it showed before.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.vehicleModelName
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = item.isCheck
        // Ticking a model recomputes the All entry, while ticking the All entry copies its state
        // to every row; both lists are updated so the filtered and unfiltered views agree.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { _, isChecked ->
            item.isCheck = isChecked
            updateChildren(isChecked, item, displayItems)
            notifyDataSetChanged()
            updateChildren(isChecked, item, allItems)
            childCheckListener?.onChildCheckChanged()
        }

        // The block given to bind sets the box to the inverse of item.isCheck, so through the
        // listener above it flips the item's state.
        itemView.bind {
            itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = !item.isCheck
        }
    }

    fun setChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        this.childCheckListener = onChildCheckChange
    }


    /**
     * Sorting runs before the All entry is inserted, so that entry stays at index 0 whatever its
     * name; an empty list gets no All entry. The entry starts checked only when the selected count
     * equals allItems.size, e.g. 3 checked models with allItems.size 3.
     */
    fun loadItems(models: ArrayList<VehicleModelItem>) {
        models.sortWith(ItemNameComparator.NAME_COMPARATOR)
        setItems(models)
        // Prepend the "All" entry (id 0) unless the list already starts with it
        if (models.size > 0 && models[0].vehicleModelId != 0) {
            models.add(
                0,
                VehicleModelItem(
                    0,
                    mContext.getString(R.string.all),
                    getSelectedCount() == allItems.size
                )
            )
            setItems(models)
        }
        notifyDataSetChanged()
    }

    /**
     * Joins the ids of checked models in allItems order, skipping id 0: checked ids 5 and 9 give
     * "5,9", and no checks give an empty string.
     */
    fun getSelectedIds(): String {
        val str = run {
            val stringBuilder: StringBuilder = java.lang.StringBuilder()
            for (categoryItem: VehicleModelItem in allItems) {
                if (categoryItem.vehicleModelId != 0) {
                    if (categoryItem.isCheck) {
                        if (stringBuilder.length > 0) {
                            stringBuilder.append("," + categoryItem.vehicleModelId)
                        } else {
                            stringBuilder.append(categoryItem.vehicleModelId)
                        }
                    }
                }
            }
            stringBuilder.toString()
        }
        return str
    }

    /**
     * Counts the ids in getSelectedIds, so "5,9" gives 2 and an empty string gives 0.
     */
    fun getSelectedCount(): Int {
        val split = getSelectedIds().split(",".toRegex()).dropLastWhile { it.isEmpty() }
        return if (!getSelectedIds().equals("", ignoreCase = true)) split.size else 0
    }

    /**
     * Returns the allItems index of the first checked model other than id 0, or 0 when none is
     * checked.
     */
    fun getFirstSelectedIndex(): Int {
        var i = 0
        val size = allItems.size
        while (true) {
            if (i >= size) {
                return 0
            }
            if (allItems.get(i).vehicleModelId != 0 && allItems.get(i).isCheck) {
                break
            }
            i++
        }
        return i
    }

    fun resetFilter() {
        getFilter().filter("")
    }

    private fun updateChildren(
        isChecked: Boolean,
        item: VehicleModelItem,
        list: ArrayList<VehicleModelItem>?
    ) {
        // A regular item only updates the "All" entry (id 0); the "All" entry updates every item
        if (item.vehicleModelId != 0) {
            // allItems includes the All entry, hence the minus one: with [All, A, B] and both A
            // and B checked, 2 == 3 - 1, so All becomes checked.
            val isAllChecked = getSelectedCount() == allItems.size - 1
            for (categoryItem in list!!) {
                if (categoryItem.vehicleModelId == 0) {
                    categoryItem.isCheck = isAllChecked
                    break
                }
            }
            return
        }
        // The All entry is itself in the list, so it receives the state too.
        for (categoryItem2 in list!!) {
            categoryItem2.isCheck = isChecked
        }
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    /**
     * Orders by name ignoring case; a null vehicleModelName throws through the !! operator.
     */
    private class ItemNameComparator : Comparator<VehicleModelItem> {
        override fun compare(o1: VehicleModelItem, o2: VehicleModelItem): Int {
            return o1.vehicleModelName!!.compareTo(o2.vehicleModelName!!, ignoreCase = true)
        }

        companion object {
            val NAME_COMPARATOR: ItemNameComparator = ItemNameComparator()
        }
    }
}
