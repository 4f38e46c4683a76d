/*
 * Shows a single-choice list of spinner options with radio buttons and puts an "All" option with
 * id "0" at the top. The chosen option lives in selectedId, which setSelectedId and radio changes
 * update before redrawing the list so only the matching row is checked. getSelectedIdsString and
 * getSelectedCount read each item's isChecked flag instead, and getSelectedId returns the single
 * choice.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.FilterableRecyclerAdapter

class SpinnerFilterAdapter(mContext: Context) :
    FilterableRecyclerAdapter<SpinnerItem>() {
    private val context: Context = mContext
    /**
     * The default "0" matches the "All" row that setData inserts.
     */
    private var selectedId: String = "0"

    fun setSelectedId(sSelected: String) {
        selectedId = sSelected
        notifyDataSetChanged()
    }
    fun setListener(onChildCheckChange: SpinnerChangeListener) {
        // The listener is accepted but not used by this adapter
    }
    override fun getLayoutResId(): Int {
        return R.layout.lay_filter_radio
    }

    interface SpinnerChangeListener



    override fun bindItem(itemView: View, item: SpinnerItem, position: Int) {
        itemView.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.spinnerText

        itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_main).setOnCheckedChangeListener(null)
        // The id comparison ignores case, and the listener was removed first so setting the state
        // cannot fire the previous item's handler.
        itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_main).isChecked = selectedId.equals(item.spinnerId, true)

        itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_main).setOnCheckedChangeListener { buttonView, isChecked ->
            selectedId = item.spinnerId
                 notifyDataSetChanged()
        }

        itemView.bind {

                // Flipping the radio fires the listener above; unchecking the chosen row sets the
                // same id again, so the redraw leaves it checked.
                itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_main).isChecked =
                    !itemView.findViewById<AppCompatRadioButton>(ViewIds.rb_main).isChecked
        }
    }

    fun setData(reminderStatusItems: ArrayList<SpinnerItem>) {

        // The first id must parse as an Int or toInt throws; "All" is added to the caller's own
        // list only when it is not already first.
        if (reminderStatusItems.size > 0 && reminderStatusItems.get(0).spinnerId.toInt() != 0) {
            val spinnerItem = SpinnerItem()
            spinnerItem.isChecked =
                getSelectedCount() == reminderStatusItems.size // Check if all non-"All" items are selected
            spinnerItem.spinnerText = context.getString(R.string.all)
            spinnerItem.spinnerId = ("0")
            reminderStatusItems.add(0, spinnerItem)
        }
        setItems(reminderStatusItems)

        notifyDataSetChanged()
    }

    fun getSelectedIdsString(): String {
        val ids = StringBuilder()

        for (n in allItems) {
            // Rows with id "0" are skipped and isChecked decides the rest, which may differ from
            // selectedId.
            if (!n.spinnerId.equals("0", true) && n.isChecked) {
                if (ids.isNotEmpty())
                    ids.append(",")
                ids.append(n.spinnerId)
            }
        }
        return ids.toString()
    }

    fun getSelectedCount(): Int {
        // An empty id string gives 0; otherwise the count is the number of comma-separated ids.
        val ids = getSelectedIdsString().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (getSelectedIdsString() != "") ids.size else 0
    }

    fun getSelectedId(): String {
        return selectedId
    }
    fun applyFilter() {
        filter.filter("")
    }

}
