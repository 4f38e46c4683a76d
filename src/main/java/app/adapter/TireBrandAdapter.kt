// Single-choice (radio) list of tire brands for TireBrandFilterDialog; the "selected position" is the chosen tire brand id.
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.TireBrandFilterItem
import welratec.trakzee.widget.FilterableRecyclerAdapter

class TireBrandAdapter(private val context: Context) : FilterableRecyclerAdapter<TireBrandFilterItem>() {

    /**
     * Holds a tireBrandId, not a list index; it starts at 0 and is compared with each item's
     * tireBrandId.
     */
    private var selectedPosition = 0

    override fun getLayoutResId(): Int = R.layout.lay_filter_radio

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Redraws every row so only the radio whose brand id matches stays checked.
        notifyDataSetChanged()
    }

    fun addItems(items: ArrayList<TireBrandFilterItem>) {
        // Copies the list so the caller's list is not held by the adapter.
        setItems(ArrayList(items))
    }

    // Shows the whole list again (clears the search)
    fun refreshItems() {
        filter.filter("")
    }

    override fun bindItem(view: View, item: TireBrandFilterItem, position: Int) {
        view.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.tireBrandName
        val radio = view.findViewById<AppCompatRadioButton>(ViewIds.rb_main)
        // Detached before setting isChecked so a recycled row's old listener does not fire.
        radio.setOnCheckedChangeListener(null)
        radio.isChecked = item.tireBrandId == selectedPosition
        radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) setSelectedPosition(item.tireBrandId)
        }
        // A tap anywhere on the row selects this brand.
        view.bind { setSelectedPosition(item.tireBrandId) }
    }
}
