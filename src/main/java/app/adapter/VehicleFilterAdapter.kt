/*
 * A RecyclerView adapter that lists vehicles with a check box and a status-coloured dot, led by an
 * "All" row with id 0. setItems sorts the list, stores it and prepends that row. applyFilter
 * stores the status map, search text and status, then runs StatusFilter, whose result becomes
 * sourceItems and is handed on to NameFilter, whose result is what getItemCount and
 * onBindViewHolder show. Checking a row updates the "All" row through applyCheckState.
 * syncCheckStates copies check states into the id-keyed cache and refreshCheckStates copies them
 * back. getCheckedIds reports the checked ids that match the current status.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView

import app.ids.ViewIds
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.extra.StatusFilter as VehicleStatusType
import welratec.trakzee.models.FilterLiveTrackingCheck
import welratec.trakzee.widget.branchfilter.model.SelectableItem

import java.util.Hashtable
import java.util.Locale
import java.util.Objects

class VehicleFilterAdapter(private val context: Context) : RecyclerView.Adapter<VehicleFilterAdapter.ItemHolder>(), Filterable {
    private var filteredItems: ArrayList<SelectableItem> = arrayListOf()
    private var allItems: ArrayList<SelectableItem> = arrayListOf()
    private var sourceItems: ArrayList<SelectableItem> = arrayListOf()
    private var onChildCheckChangeListener: OnChildCheckChangeListener? = null
    /**
     * Holds separate SelectableItem copies keyed by id, so toggling a list row does not change
     * them until syncCheckStates runs. It is filled only while empty, and clearItemMap empties it.
     */
    private val allItemsById = Hashtable<Int, SelectableItem>()
    /**
     * Maps a vehicle id to its saved status record; an id missing here counts as "nodata" in
     * getCheckedIds, syncCheckStates and StatusFilter.
     */
    private var savedData = Hashtable<Int, FilterLiveTrackingCheck>()
    private val colorMapper = ImageHelper(context)
    private var searchText: String = ""
    private var status: String = "all"
    private var nameFilter: NameFilter? = null
    private var statusFilter: StatusFilter? = null
    /**
     * The holder most recently bound; highlightText writes into this holder's name view.
     */
    private var currentHolder: ItemHolder? = null


    /**
     * Creates one StatusFilter on first use and reuses it afterwards.
     */
    private fun getStatusFilter(): StatusFilter {
        if (statusFilter == null) {
            statusFilter = StatusFilter()
        }
        return statusFilter!!
    }

    override fun getFilter(): Filter {
        if (nameFilter == null) {
            nameFilter = NameFilter()
        }
        return nameFilter!!
    }

    /**
     * Colours the characters from start up to end red and puts the spannable into the name view of
     * currentHolder, which onBindViewHolder has just set to the row being bound.
     */
    private fun highlightText(spannable2: Spannable, start: Int, end: Int) {
        val boldSpan = StyleSpan(Typeface.NORMAL)
        spannable2.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable2.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        currentHolder?.let {
            it.itemView.findViewById<CustomTextView>(ViewIds.tv_name)?.setText(spannable2, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * The sorted list becomes the one object behind filteredItems, allItems and sourceItems, so
     * the "All" row inserted below appears in all three. For example, "bus", "Auto", "car" sort
     * case-insensitively to Auto, bus, car, and then "All" goes in front. The cache is filled
     * before the insert, so it holds only the rows passed in.
     */
    fun setItems(items: ArrayList<SelectableItem>) {
        items.sortWith(Comparator { first, second -> first.name.compareTo(second.name, true) })
        filteredItems = items
        allItems = items
        sourceItems = items
        notifyDataSetChanged()
        if (allItemsById.isEmpty()) {
            items.forEach {
                allItemsById[it.id] = SelectableItem(it.name, it.id, it.companyId, it.branchId, it.selected)
            }
        }
        if (items.size > 0) {
            if (items[0].id != 0) {
                items.add(0, SelectableItem(context.getString(R.string.all), 0, 0, 0, true))
            }
        }
    }

    /**
     * The fields are set before filtering because StatusFilter reads status and savedData from the
     * fields rather than from its argument. Android's Filter computes off the UI thread and
     * publishes on it.
     */
    fun applyFilter(htSaveData: Hashtable<Int, FilterLiveTrackingCheck>, searchString: String, status: String) {
        this.status = status
        savedData = htSaveData
        searchText = searchString
        getStatusFilter().filter(this.status)
    }

    fun setOnChildCheckChangeListener(listener: OnChildCheckChangeListener) {
        onChildCheckChangeListener = listener
    }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.lay_filter_tracking, parent, false))
    }

     override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        currentHolder = holder
        // Clearing the listener first stops the isChecked assignment below from firing a listener
        // left on this recycled view by another item.
        holder.itemView.findViewById<AppCompatCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener(null)
        val item = filteredItems[holder.adapterPosition]
        holder.itemView.findViewById<CustomTextView>(ViewIds.tv_name).text = item.name
        holder.itemView.findViewById<AppCompatCheckBox>(ViewIds.ch_main).isChecked = item.selected
        holder.itemView.findViewById<AppCompatCheckBox>(ViewIds.ch_main).setOnCheckedChangeListener { buttonView, isChecked ->
            item.selected = isChecked
            // A tap on a vehicle can change the "All" row and a tap on "All" changes every row, so
            // the whole list is redrawn.
            applyCheckState(isChecked, item, filteredItems)
            notifyDataSetChanged()
            onChildCheckChangeListener?.onChildCheckChanged()
        }

        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle)
        // A vehicle with saved data gets its status colour; with no saved data, the "All" row is
        // white and other rows use the nodata colour.
        val savedItem = savedData[item.id]
        if (savedData.containsKey(item.id)) {
            Objects.requireNonNull<Drawable>(drawable).colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, colorMapper.getStatusColor(savedItem!!.vehicleStatus)),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            Objects.requireNonNull<Drawable>(drawable).colorFilter = if (item.id == 0) {
                PorterDuffColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)
            } else {
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.nodata), PorterDuff.Mode.MULTIPLY
                )
            }
        }
        holder.itemView.findViewById<AppCompatImageView>(ViewIds.iv_status).background = drawable

        // Tapping the row toggles its check box
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<AppCompatCheckBox>(ViewIds.ch_main).isChecked = !item.selected
        }

        // searchText is already lower-cased by NameFilter, so the match ignores case. For example,
        // name "Truck 12" and search "ck" give start 3 and end 5, and "ck" is highlighted.
        val content = item.name.lowercase(Locale.ENGLISH)

        if (searchText != null) {
            if (content.contains(searchText)) {
                val start = content.indexOf(searchText.toString())
                val end = start + searchText.length
                val spannable2 = Spannable.Factory.getInstance().newSpannable(holder.itemView.findViewById<CustomTextView>(ViewIds.tv_name).text)
                highlightText(spannable2, start, end)
            }
        }
    }

    /**
     * For a vehicle row, "All" is checked only when the checked count equals allItems.size - 1,
     * which is every vehicle except the "All" row. For example, 4 vehicles plus "All" give size 5,
     * so all 4 must be checked. Checking "All" itself sets every row in the given list.
     */
    private fun applyCheckState(isChecked: Boolean, currentItem: SelectableItem, items: java.util.ArrayList<SelectableItem>) {
        if (currentItem.id != 0) {
            val isAllChecked = getCheckedCount() == allItems.size - 1
            items.find { it.id == 0 }?.selected = isAllChecked
        } else {
            items.forEach { it.selected = isChecked }
        }
    }

    override fun getItemCount(): Int = filteredItems.size

    /**
     * The id cache is not touched here; clearItemMap empties it separately.
     */
    fun clearItems() {
        filteredItems.clear()
        allItems.clear()
        notifyDataSetChanged()
    }

    fun clearItemMap() {
        allItemsById.clear()
    }

     inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Skips id 0. With status "all" it takes every selected row. Otherwise it takes a selected row
     * only if its saved status equals the status ignoring case, or if it has no saved data and the
     * status is "nodata". For example, ids 5 and 9 checked under "all" give "5,9".
     */
    fun getCheckedIds(): String {
        val builder = StringBuilder()
        if (status.lowercase(Locale.ENGLISH) == "all") {
            allItems.forEach {
                if (it.id != 0 && it.selected) {
                    builder.append(if (builder.isNotEmpty()) ",${it.id}" else "${it.id}")
                }
            }
        } else {
            allItems.forEach {
                if (savedData.containsKey(it.id)) {
                    val savedItem = savedData[it.id]

                    if (savedItem!!.vehicleStatus.lowercase(Locale.ENGLISH).equals(status.lowercase(Locale.ENGLISH), true)) {
                        if (it.id != 0 && it.selected) {
                            builder.append(if (builder.isEmpty()) "${it.id}" else ",${it.id}")
                        }
                    }
                } else {
                    if (status.lowercase(Locale.ENGLISH).equals("nodata", true)) {
                        if (it.id != 0 && it.selected) {
                            builder.append(if (builder.isEmpty()) "${it.id}" else ",${it.id}")
                        }
                    }
                }

            }
        }
        return builder.toString()

    }

    /**
     * An empty id string gives 0 rather than the single empty entry that split would leave.
     */
    fun getCheckedCount(): Int {
        val ids = getCheckedIds()
        val idsList = ids.split(Regex(",")).dropLastWhile { it.isEmpty() }
        val idsArray = idsList.toTypedArray()
        return if (!getCheckedIds().equals("", true)) {
            idsArray.size
        } else 0
    }

    /**
     * An empty constraint makes NameFilter return all of sourceItems.
     */
    fun clearSearch() {
        searchText = ""
        filter.filter("")
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChanged()
    }

    /**
     * Copies each row's check state into the cache, but only for rows the current status shows.
     * These are rows whose saved status matches, any row when the status is "all", and rows
     * without saved data when the status is "all" or "nodata". Rows hidden by the status keep
     * their cached value.
     */
    fun syncCheckStates() {
        allItems.forEach { item ->
            if (savedData.containsKey(item.id) && allItemsById.containsKey(item.id)) {
                // Sync check state if the vehicle status matches
                val savedItem = savedData[item.id]
                if (savedItem!!.vehicleStatus.equals(status, true)) {
                    allItemsById[item.id]!!.selected = item.selected
                }
                // Sync check state if status is "all"
                else if (status.equals(VehicleStatusType.ALL.toString(), true)) {
                    allItemsById[item.id]!!.selected = item.selected
                }
            } else if (allItemsById.containsKey(item.id) && (status.equals(VehicleStatusType.ALL.toString(), true) || status.equals("nodata", true))) {
                // Sync check state for vehicles without status data
                allItemsById[item.id]!!.selected = item.selected
            }
        }
    }

    /**
     * Copies cached states back onto the list rows and redraws; rows whose id is not cached keep
     * their current state.
     */
    fun refreshCheckStates() {
        allItems.forEach { item ->
            if (allItemsById.containsKey(item.id)) {
                val cachedItem = allItemsById[item.id]
                item.selected = cachedItem!!.selected
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Narrows sourceItems, the status-filtered list, to names containing the constraint, ignoring
     * case. An empty constraint returns a copy of the whole list.
     */
    private inner class NameFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Stored here so that onBindViewHolder highlights the same text that was matched.
            searchText = constraint.toString().lowercase(Locale.ENGLISH)
            var filteredData = ArrayList<SelectableItem>(sourceItems)
            val results = FilterResults()
            if (constraint.isNotEmpty()) {
                filteredData.clear()
                val filterString = constraint.toString().lowercase(Locale.ENGLISH)
                for (i in sourceItems.indices) {
                    if (sourceItems[i].name.lowercase(Locale.ENGLISH).contains(filterString)) {
                        filteredData.add(sourceItems[i]) // Add only matching items
                    }
                }
            }
            results.count = filteredData.size // Update the count based on filtered results
            results.values = filteredData // Set filtered data in the results
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredItems = results.values as ArrayList<SelectableItem> // Update filteredItems with the filtered results
            notifyDataSetChanged() // Notify the adapter that the data has changed
        }
    }


    /**
     * The argument is used only to detect "all", which returns allItems itself. Any other value
     * filters by the status field, so the "All" row is prepended only to a non-empty list under a
     * status other than "nodata".
     */
    private inner class StatusFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val t = charSequence.toString().lowercase(Locale.ENGLISH)
            val filteredItems = if (t == "all") {
                filterResults.count = allItems.size
                allItems // Return the original list for 'all'
            } else {
                val filteredList = ArrayList<SelectableItem>()
                allItems.forEach { item ->
                    if (savedData.containsKey(item.id)) {
                        val savedItem = savedData[item.id]
                        if (savedItem!!.vehicleStatus.lowercase(Locale.ENGLISH).equals(status.lowercase(Locale.ENGLISH), true)) {
                            filteredList.add(item)
                        }
                    } else {
                        if (status.lowercase(Locale.ENGLISH).equals("nodata", true)) {
                            filteredList.add(item)
                        }
                    }
                }
                if (filteredList.size != 0 && !status.lowercase(Locale.ENGLISH).equals("nodata", true)) {
                    filteredList.add(0, allItems[0])
                }
                filterResults.count = filteredList.size
                filteredList
            }

            filterResults.values = filteredItems
            return filterResults
        }

        /**
         * Sets the first row's check from whether every row of the new list, that row included, is
         * selected. It then passes the result through the name filter with the current search
         * text, so both filters apply before the list is redrawn.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            if (filterResults.values == null) {
                filterResults.values = arrayListOf<SelectableItem>()
            }
            filteredItems = filterResults.values as ArrayList<SelectableItem>
            sourceItems = filterResults.values as ArrayList<SelectableItem>
            if (sourceItems.size > 0) {
                sourceItems.get(0).selected = isAllChecked()
            }
            if (searchText != null) {
                filter.filter(searchText)
            } else {
                notifyDataSetChanged()
            }
        }

        /**
         * Stops at the first unchecked row; it returns true for an empty list, though it is called
         * only when the list has rows.
         */
        private fun isAllChecked(): Boolean {
            var isAllChecked = true
            for (item in sourceItems) {
                if (!item.selected) {
                    isAllChecked = false
                    break
                }
            }
            return isAllChecked
        }
    }
}
