/*
 * Shows a checkable list of ADAS events headed by an "All" entry with id 0 and reports the chosen
 * ids. It runs in two modes: in single-select mode only `selectedId` decides which row is checked,
 * and otherwise each model's `isCheck` flag does. Checkbox changes update the models, keep "All"
 * consistent with the other entries, refresh the list and notify `childCheckChangeListener`.
 * `setItemsWithAllOption` must run before the selection getters so that the id-0 entry exists.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.bind
import app.ids.ViewIds
import com.trackindia.trackworld.R
import welratec.trakzee.models.AdasEventFilterModel
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class AdasEventFilterAdapter(private val mContext: Context) : FilterableRecyclerAdapter<AdasEventFilterModel>() {
    private var childCheckChangeListener: OnChildCheckChangeListener? = null
    private var singleSelectMode: Boolean = false
    /**
     * Starts at 0, the id of the "All" entry, so single-select mode begins with "All" chosen.
     */
    private var selectedId: Int = 0

    private object AdasEventNameComparator :
        Comparator<AdasEventFilterModel> {
        override fun compare(
            object1: AdasEventFilterModel, object2: AdasEventFilterModel
        ): Int {
            return object1.adasEvent.compareTo(object2.adasEvent, ignoreCase = true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.lay_filter
    }

    override fun bindItem(itemView: View, item: AdasEventFilterModel, position: Int) {
        // Rows are recycled, so the old listener is removed before `isChecked` is set; otherwise
        // it would fire for the previous row's item.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.adasEvent

        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked =
            if (singleSelectMode) (item.adasEventId == selectedId) else item.isCheck

        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { buttonView, isChecked ->
            if (singleSelectMode) {
                selectedId = item.adasEventId
                notifyDataSetChanged()
            } else {
                item.isCheck = isChecked
                // The "All" rule is applied to `displayItems` and then to `allItems`, so both
                // lists carry the same check state.
                applyCheckState(isChecked, item, displayItems)
                notifyDataSetChanged()
                applyCheckState(isChecked, item, allItems)
            }
            childCheckChangeListener?.onChildCheckChanged()
        }

        itemView.bind {
            if (singleSelectMode) {
                selectedId = item.adasEventId
                notifyDataSetChanged()
                childCheckChangeListener?.onChildCheckChanged()
            } else {
                // Flipping the checkbox fires the listener set above, which updates the model and
                // the "All" entry.
                itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = !item.isCheck
            }
        }
    }

    fun setChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        this.childCheckChangeListener = onChildCheckChange
    }

    /**
     * Checking a single event updates the "All" entry (id 0); checking "All" applies to every entry.
     */
    private fun applyCheckState(
        isChecked: Boolean,
        model: AdasEventFilterModel,
        list: ArrayList<AdasEventFilterModel>
    ) {
        if (model.adasEventId != 0) {
            // "All" is checked only when every other entry is selected. For example, with four
            // events plus "All", the size is 5, so checking the fourth event gives a count of 4,
            // which equals 5 - 1.
            list.firstOrNull { it.adasEventId == 0 }?.isCheck = getSelectedCount() == allItems.size - 1
        } else {
            list.forEach { it.isCheck = isChecked }
        }
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    fun setItemsWithAllOption(models: ArrayList<AdasEventFilterModel>) {
        models.sortWith(AdasEventNameComparator)
        val allAdasEventModel = AdasEventFilterModel()
        allAdasEventModel.adasEventId = 0
        allAdasEventModel.adasEvent = mContext.getString(R.string.all)
        // "All" starts checked only if there is at least one event and every event is already
        // checked.
        allAdasEventModel.isCheck = models.isNotEmpty() && models.all { it.isCheck }
        models.add(0, allAdasEventModel)
        setItems(models)
        notifyDataSetChanged()
    }

    fun getSelectedIdsString(): String {
        // In single-select mode the result is just the one id and may be "0" for "All".
        if (singleSelectMode) return selectedId.toString()

        val savedItems = StringBuilder()
        // Joins the checked ids in list order and skips "All". For example, checked ids 3 and 7
        // give "3,7".
        allItems.forEach { item ->
            if (item.adasEventId != 0 && item.isCheck) {
                if (savedItems.isNotEmpty()) {
                    savedItems.append(",${item.adasEventId}")
                } else {
                    savedItems.append(item.adasEventId)
                }
            }
        }
        return savedItems.toString()
    }

    fun getSelectedCount(): Int {
        val selectedAdasEvents = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // An empty id string counts as 0. In single-select mode the count is always 1.
        return if (!getSelectedIdsString().equals("", true)) selectedAdasEvents.size else 0
    }

    fun getFirstCheckedIndex(): Int {
        for (i in 0 until allItems.size) {
            if (allItems[i].adasEventId != 0 && allItems[i].isCheck) {
                return i
            }
        }
        // If nothing is checked, this returns 0, the position where `setItemsWithAllOption` puts
        // "All".
        return 0
    }

    fun clearFilter() {
        filter.filter("")
    }
}
