/*
 * Backs a checkable list of device models for a filter, with an all row of id 0 placed first.
 * bindItem shows each row and sends check changes through selectModel, which keeps the all row in
 * step with the other models, then tells the listener. selectedIdsString reads the checked ids
 * from the full list, and selectedCount and getFirstSelectedPosition build on it. In single-select
 * mode selectedModelId alone decides which row shows as checked.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.DeviceTypeItem
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class DeviceModelFilterAdapter(mContext: Context) : FilterableRecyclerAdapter<DeviceTypeItem>() {
    private val context = mContext
    private var singleSelect = false
    private var selectedModelId = 0
    private var listener: DeviceCheckListener? = null

    fun setOnCheckedListener(onChildCheckChange: DeviceCheckListener) {
        this.listener = onChildCheckChange
    }

    /**
     * Only sets the mode; rows show it after the next redraw, such as one from setSelectedModelId
     * or setFilterItems.
     */
    fun setSingleSelect(isSingleSelect: Boolean) {
        this.singleSelect = isSingleSelect
    }

    fun setSelectedModelId(selectedModelId: Int) {
        this.selectedModelId = selectedModelId
        notifyDataSetChanged()
    }

    /**
     * Adds the all row to the caller's list only if the first id is not 0, so reloading the same
     * list adds no duplicate; an empty list gets none.
     */
    fun setFilterItems(filterItems: ArrayList<DeviceTypeItem>) {
        if (filterItems.size > 0) {
            if (filterItems[0].deviceModelId != 0) filterItems.add(
                0,
                DeviceTypeItem(0, context.getString(R.string.all), true)
            )
        }
        setItems(filterItems)
        notifyDataSetChanged()
    }

    override fun bindItem(itemView: View, item: DeviceTypeItem, position: Int) {
        // Cleared so setting the checked state below does not run a listener from an earlier
        // binding of this recycled view.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.deviceModel
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked =
            if (singleSelect) item.deviceModelId == selectedModelId else item.isCheck

        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { _, isChecked ->
            if (singleSelect) {
                selectedModelId = item.deviceModelId
                notifyDataSetChanged()
            } else {
                item.isCheck = isChecked
                // The shown rows are updated and redrawn first, then the full list, and only then
                // is the listener told.
                selectModel(isChecked, item, displayItems)
                notifyDataSetChanged()
                selectModel(isChecked, item, allItems)
                listener?.onSelectionChanged()
            }
        }
        itemView.bind {
            if (singleSelect) {
                selectedModelId = item.deviceModelId
                notifyDataSetChanged()
                listener?.onSelectionChanged()
            } else {
                // Flipping the box lets the change listener above do the work.
                itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = !item.isCheck
            }
        }
    }

    private fun selectModel(
        isChecked: Boolean,
        item: DeviceTypeItem,
        items: ArrayList<DeviceTypeItem>?
    ) {
        // Another model: the all row in the given list is checked only when every non-all model in
        // the full list is, and the loop stops at that row.
        if (item.deviceModelId != 0) {
            val selectedCount = selectedCount
            val isAllSelected = (selectedCount == allItems.size - 1)
            for (filterItem in items!!) {
                if (filterItem.deviceModelId == 0) { //check/uncheck all
                    filterItem.isCheck = isAllSelected
                    return
                }
            }
        } else {
            // The all row checks or unchecks every entry in the given list.
            for (filterItem in items!!) {
                filterItem.isCheck = isChecked
            }
        }
    }

    override fun getLayoutResId() = R.layout.lay_filter

    /**
     * Comma list of checked model ids, all row excluded, e.g. "3,8"; in single-select mode the
     * selected id alone, even when it is 0.
     */
    val selectedIdsString: String
        get() {
            if (singleSelect)
                return selectedModelId.toString()
            else {
                val sb = StringBuilder()
                // Destructuring relies on the first and third components being the id and the
                // check flag.
                for ((deviceModelId, _, isCheck) in allItems) {
                    if (deviceModelId != 0 && isCheck) sb.append(
                        if (sb.isNotEmpty()) ",$deviceModelId" else deviceModelId
                    )
                }
                return sb.toString()
            }
        }

    /**
     * Counts entries in that list: "3,8" gives 2, an empty string 0.
     */
    val selectedCount: Int
        get() {
            val selectedDevices = selectedIdsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return if (!(selectedIdsString.equals("", ignoreCase = true))) selectedDevices.size
            else 0
        }

    /**
     * Index of the first checked non-all model in the full list; 0 when none is checked.
     */
    fun getFirstSelectedPosition(): Int {
        var selectedPos = 0
        for (i in 0 until allItems.size) {
            if (allItems[i].deviceModelId != 0 && allItems[i].isCheck) {
                selectedPos = i
                break
            }
        }
        return selectedPos
    }

    fun clearFilter() {
        getFilter().filter("")
    }

    // region Listener
    interface DeviceCheckListener {
        fun onSelectionChanged()
    }
    // endregion
}
