/*
 * Keeps a checkable list of alert types with an "All" row, id 0, like the filter adapter, and also
 * reports where the first real selection sits. Row taps toggle the checkbox. The checkbox listener
 * fixes up the All row in the visible list and the full list and then tells the
 * AlertSelectChildListener. selectedIds gives the checked ids, separated by commas, for the
 * caller.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.ids.ViewIds
import app.util.ViewClickBinder
import com.trackindia.trackworld.R
import welratec.trakzee.models.AlertTypeBean
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class AlertTypeSelectAdapter(private val mContext: Context) : FilterableRecyclerAdapter<AlertTypeBean>() {

    private var childCheckListener: AlertSelectChildListener? = null

    interface AlertSelectChildListener {
        fun onChildCheckChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.lay_filter
    }

    override fun bindItem(itemView: View, item: AlertTypeBean, position: Int) {
        // The old listener is cleared so that restoring the saved checked state on a recycled row
        // does not count as a user change.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<TextView>(ViewIds.tv_name).text = item.typeName
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = item.isCheck
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            item.isCheck = isChecked
            // The visible rows are fixed before notifyDataSetChanged redraws them, and the full
            // list is updated afterwards so that later selectedIds reads agree.
            setCheckUnCheck(isChecked, item, displayItems)
            notifyDataSetChanged()
            setCheckUnCheck(isChecked, item, allItems)
            childCheckListener?.onChildCheckChanged()
        }
        ViewClickBinder.bind(itemView){
            itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = !item.isCheck
        }
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: AlertSelectChildListener) {
        childCheckListener = onChildCheckChange
    }

    // The "All" entry (id 0) toggles every item; any other item updates "All" to reflect whether everything is selected
    private fun setCheckUnCheck(isChecked: Boolean, data: AlertTypeBean, list: ArrayList<AlertTypeBean>?) {
        if (data.alertId != 0) {
            // Any non-All change recounts the whole list, so unchecking one of three ids drops the
            // count to 2, which is below 4 - 1, and All is cleared.
            val allSelected = selectedCount == (allItems.size - 1)
            list!!.firstOrNull { it.alertId == 0 }?.isCheck = allSelected
        } else {
            list!!.forEach { it.isCheck = isChecked }
        }
    }

    val selectedCount: Int
        get() {
            val ids = selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return if (!selectedIds.equals("", true)) ids.size else 0
        }

    val selectedIds: String
        get() {
            val ids = StringBuilder()
            allItems.forEach {
                if (it.alertId != 0 && it.isCheck) {
                    ids.append(if (ids.isNotEmpty()) "," + it.alertId else "" + it.alertId)
                }
            }
            return ids.toString()
        }

    fun applyFilterItems(filterItems: ArrayList<AlertTypeBean>) {
        if (filterItems.size > 0 && filterItems[0].alertId != 0) {
            // Unlike the filter adapter, this passes true as the third constructor argument of the
            // added All row, and it only adds the row when the list is non-empty and does not
            // begin with id 0.
            filterItems.add(0, AlertTypeBean(0, mContext.getString(R.string.all), true))
        }
        setItems(filterItems)
        notifyDataSetChanged()
    }

    /**
     * Returns the index in allItems, not in the filtered rows. For All, A unchecked and B checked,
     * it returns 2. With nothing checked it returns 0, the All row's position.
     */
    fun getFirstCheckedIndex(): Int {
        allItems.forEachIndexed { index, it ->
            if (it.alertId != 0 && it.isCheck) {
                return index
            }
        }
        return 0
    }

    fun resetFilter() {
        filter.filter("")
    }
}
