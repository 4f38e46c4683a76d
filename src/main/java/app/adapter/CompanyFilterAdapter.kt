/*
 * Backs a checkable list of companies for a filter, with an all row of id 0 placed first. bindItem
 * shows each row and sends check changes through selectCompany, which keeps each company's flag,
 * its vehicles' flags and the all row in step. getSelectedIdsString reads the checked ids, and the
 * count and position helpers build on it. In single-select mode only selectedCompanyId decides
 * which row is checked.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.FilterItems
import welratec.trakzee.models.VehicleData
import welratec.trakzee.widget.CustomCheckBox
import welratec.trakzee.widget.FilterableRecyclerAdapter

class CompanyFilterAdapter(mContext: Context) : FilterableRecyclerAdapter<FilterItems>() {
    private val context = mContext
    /**
     * When true, a row is checked by matching selectedCompanyId rather than by its own isCompany
     * flag.
     */
    private var singleSelect = false
    private var selectedCompanyId = 0
    private var vehicleListListener: VehicleListListener? = null
    private var checkChangeListener: CompanyCheckListener? = null
    fun setOnChildCheckChangeListener(onChildCheckChange: CompanyCheckListener) {
        this.checkChangeListener = onChildCheckChange
    }

    /**
     * Changes the caller's list: the all row is added only when the first id is not 0, so loading
     * an already prepared list adds no second one; an empty list gets none.
     */
    fun setFilterItems(filterItems: ArrayList<FilterItems>) {
        if (filterItems.size > 0) {
            if (filterItems[0].companyId != 0) filterItems.add(
                0,
                FilterItems(context.getString(R.string.all), 0, true, ArrayList())
            )
        }
        setItems(filterItems)
        notifyDataSetChanged()
    }

    override fun bindItem(itemView: View, item: FilterItems, position: Int) {
        // Cleared first so that setting the checked state below does not run a listener left from
        // an earlier binding of this recycled view.
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.companyName
        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked =
            if (singleSelect) item.companyId == selectedCompanyId
            else (item.isCompany)

        itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { buttonView, isChecked ->
            if (singleSelect) {
                selectedCompanyId = item.companyId
                notifyDataSetChanged()
            } else {
                item.isCompany = isChecked
                // Runs twice: on the shown rows so their all row is redrawn, then on the full list
                // with the check listener on, so that listener fires once per change.
                selectCompany(isChecked, item, displayItems)
                notifyDataSetChanged()
                selectCompany(isChecked, item, allItems, true)
            }
        }
        // In multi-select mode a tap flips the box, and the change listener above does the
        // selection work.
        itemView.bind {
            if (singleSelect) {
                selectedCompanyId = item.companyId
                notifyDataSetChanged()
                checkChangeListener?.onCheckChanged(itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked)
            } else {
                itemView.findViewById<CustomCheckBox>(ViewIds.ch_main).isChecked = !item.isCompany
            }
        }
    }

    private fun selectCompany(
        isChecked: Boolean,
        item: FilterItems,
        items: ArrayList<FilterItems>?,
        isCallCheckListener: Boolean = false
    ) {
        // A single company: its flag is updated in the full list, then the all row is checked only
        // if every other company is. Example: the all row plus companies 5 and 7, both checked,
        // gives a count of 2 against 3 - 1, so the all row is checked.
        if (item.companyId != 0) {   //single company selection
            for (allItem in allItems) {
                if (allItem.companyId == item.companyId) {
                    allItem.isCompany = isChecked
                    for (vh in allItem.vehicleData) {
                        vh.isVehicle = vh.isVehicle
                    }
                    break
                }
            }
            val selectedCount = getSelectedCount()
            val isAllSelected = (selectedCount == allItems.size - 1)
            for (filterItem in items!!) {
                if (filterItem.companyId == 0) {    //check/uncheck all
                    filterItem.isCompany = isAllSelected
                    break
                }
            }
            // Checking a company also marks all its vehicles; unchecking leaves their flags as
            // they are.
            if (isChecked) { //select all vehicles
                for (vh in item.vehicleData) {
                    vh.isVehicle = true
                }
            }
        } else {                //all company
            // The all row sets every entry in the given list, and each entry's vehicles, to the
            // new state.
            for (filterItem in items!!) {
                filterItem.isCompany = isChecked
                for (vh in filterItem.vehicleData) {
                    vh.isVehicle = isChecked
                }
            }
        }

        vehicleListListener?.onVehiclesChanged(item.vehicleData)
        if (isCallCheckListener) {
            checkChangeListener?.onCheckChanged(isChecked)
        }
    }

    override fun getLayoutResId() = R.layout.lay_filter
    override fun getItemCount(): Int {
        return displayItems.size
    }

    /**
     * Comma list of checked ids from the full list, all row excluded, e.g. "5,7"; empty when none
     * is checked. In single-select mode it is the selected id alone.
     */
    fun getSelectedIdsString(): String
        {
            if (singleSelect) {
                return "" + selectedCompanyId
            } else {
                val sb = StringBuilder()
                for (item in allItems) {
                    if (item.companyId != 0 && item.isCompany) {
                        sb.append(if (sb.length > 0) ",${item.companyId}" else (item.companyId))
                    }
                }
                return sb.toString()
            }
        }

    /**
     * Counts entries in that list: "5,7" gives 2, an empty string 0.
     */
    fun getSelectedCount(): Int
        {
            val selectedDevices = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return if (!(getSelectedIdsString().equals("", ignoreCase = true))) selectedDevices.size
            else 0
        }

    /**
     * Index in the full list of the first checked company, all row skipped; 0 when none is
     * checked.
     */
    fun getFirstSelectedPosition(): Int {
        var selectedPos = 0
        for (i in 0 until allItems.size) {
            if (allItems[i].companyId != 0 && allItems[i].isCompany) {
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
    interface CompanyCheckListener {
        fun onCheckChanged(isChecked: Boolean)
    }

    interface VehicleListListener {
        fun onVehiclesChanged(items: List<VehicleData>)
    }
    // endregion
}
