/*
 * Drives a checkbox list of drivers that supports either one selected driver or many, with an
 * "All" row whose driverId is 0. setData sorts drivers by name and puts the "All" row first. In
 * multi-select mode each row keeps its own isCheck, and propagateCheck keeps "All" in step with
 * the other rows; in single-select mode only selectedDriverId counts. getSelectedIdsString and
 * getSelectedCount turn that state into a comma-separated id list and a count for the caller, and
 * ChildCheckListener is notified after each change.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.DriverItem
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class DriverFilterAdapter(mContext: Context) :
    FilterableRecyclerAdapter<DriverItem.Driver>() {
    private val context: Context = mContext
    private var childCheckListener: ChildCheckListener? = null
    private var singleSelect: Boolean = false
    /**
     * Used only when singleSelect is on; 0 is also the id of the "All" row.
     */
    private var selectedDriverId: Int = 0
    fun setChildCheckListener(onChildCheckChange: ChildCheckListener) {
        childCheckListener = onChildCheckChange
    }
    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }
    fun setSelectedDriverId(driverId: Int) {
        selectedDriverId = driverId
        notifyDataSetChanged()
    }
    override fun getLayoutResId(): Int {
        return R.layout.lay_filter
    }

    interface ChildCheckListener {
        fun onChildCheckChanged3()
    }

    /**
     * Clicking a driver sets "All" to whether every driver is now checked: with three drivers all
     * checked it is true, unchecking one gives 2 of 3 and turns it false. Clicking "All" copies
     * its state onto every item in the list, "All" included.
     */
    private fun propagateCheck(
        isChecked: Boolean,
        clickedItem: DriverItem.Driver,
        list: ArrayList<DriverItem.Driver>
    ) {
        if (clickedItem.driverId != 0) {
            // "All" logic
            val selectedCount = getSelectedCount()
            val totalCount = allItems.count { it.driverId != 0 }
            val isAllSelected = selectedCount == totalCount
            for (item in list) {
                if (item.driverId == 0) {
                    item.isCheck = isAllSelected
                    break
                }
            }
        } else {
            // "All" was clicked, apply to all others
            for (item in list) {
                item.isCheck = isChecked
            }
        }
    }

    override fun bindItem(itemView: View, item: DriverItem.Driver, position: Int) {
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.driverName

        // The listener is removed before the state is set so a recycled row does not fire the
        // previous item's handler.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked =
            if (singleSelect) item.driverId == selectedDriverId else item.isCheck

        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { buttonView, isChecked ->
            if (singleSelect) {
                selectedDriverId = item.driverId
                notifyDataSetChanged()
            } else {
                // Set before propagateCheck so that getSelectedCount, which reads isCheck, sees
                // the new state.
                item.isCheck = isChecked
                propagateCheck(isChecked, item, displayItems)
                notifyDataSetChanged()
                // The same pass runs on both the shown items and the full list so the two stay in
                // step while a filter is active.
                propagateCheck(isChecked, item, allItems)
            }
            childCheckListener?.onChildCheckChanged3()
        }

        itemView.bind {
            if (singleSelect) {
                selectedDriverId = item.driverId
                notifyDataSetChanged()
                childCheckListener!!.onChildCheckChanged3()
            } else {
                // Flipping the box runs the checked-change listener above, which does the rest of
                // the work.
                itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked =
                    !item.isCheck
            }
        }
    }

    fun setData(alData: ArrayList<DriverItem.Driver>) {
        // Sort data if needed
        if (alData.size > 1) {
            // Sorting by driverName comes before the "All" row is added, so that row stays first
            // instead of being sorted in.
            alData.sortWith(DriverNameComparator())
        }

        // Set the initial data
        setItems(alData)

        // Now, add the "All" item if it's not present
        if (alData.size > 0 && alData[0].driverId != 0) {
            val driverItem = DriverItem.Driver()
            driverItem.driverId = 0
            driverItem.driverName = context.getString(R.string.all)
            // This count is taken before addItemAt inserts the row.
            driverItem.isCheck =
                getSelectedCount() == allItems.size // Check if all non-"All" items are selected
            addItemAt(0, driverItem)
        }
        notifyDataSetChanged()
    }

    fun getSelectedIdsString(): String {
        val ids = StringBuilder()
        if (singleSelect) {
            // In single-select mode the result is this one id even when it is 0, so
            // getSelectedCount then reports 1.
            return selectedDriverId.toString() // just return one ID
        }
        for (n in allItems) {
            if (n.driverId != 0 && n.isCheck) {
                // Only checked drivers are listed and "All" is left out, giving for example
                // "3,7,9".
                if (ids.isNotEmpty()) ids.append("," + n.driverId)
                else ids.append(n.driverId)
            }
        }
        return ids.toString()
    }

    fun getSelectedCount(): Int {
        // "3,7,9" splits into three ids; an empty string counts as 0.
        val ids = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (getSelectedIdsString() != "") ids.size else 0
    }

    fun getFirstCheckedIndex(): Int {
        for (i in allItems.indices) {
            if (allItems[i].driverId != 0 && allItems[i].isCheck) {
                return i
            }
        }
        // With nothing checked this also returns 0, the same as a match at index 0.
        return 0
    }

    fun applyFilter() {
        // Runs the adapter's filter with an empty constraint.
        filter.filter("")
    }

    class DriverNameComparator : Comparator<DriverItem.Driver> {
        override fun compare(o1: DriverItem.Driver, o2: DriverItem.Driver): Int {
            return compareValues(o1.driverName, o2.driverName)
        }
    }
}
