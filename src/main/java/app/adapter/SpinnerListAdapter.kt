// Single-choice (radio) list of SpinnerItems used by MultiSelectionDialog; optionally previews a sound per item.
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import app.ids.ViewIds
import app.util.bind
import com.trackindia.trackworld.R
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.FilterableRecyclerAdapter

class SpinnerListAdapter(private val context: Context) : FilterableRecyclerAdapter<SpinnerItem>() {

    /**
     * Matched against spinnerId ignoring case, both when binding and in getSelectedValue.
     */
    private var selectedId: String = ""
    private var soundEnabled = false
    /**
     * Id of the item whose sound preview is on, or null; only one item can be playing at a time.
     */
    private var playingId: String? = null
    private var itemSelectedListener: OnItemSelectedListener? = null
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(selectedValue: String)
    }

    interface OnItemClickListener {
        fun onItemClick(setting: String, soundName: String, isEnabled: Boolean)
    }

    override fun getLayoutResId(): Int = R.layout.lay_filter_radio

    /**
     * Stores the selection before the list is set, so the first bind already checks the right
     * radio.
     */
    fun setItems(items: ArrayList<SpinnerItem>, selectedId: String) {
        this.selectedId = selectedId
        setItems(items)
    }

    /**
     * Returns the visible, possibly filtered items, not the full list.
     */
    fun getItems(): ArrayList<SpinnerItem> = displayItems

    fun setSelectedId(selectedId: String) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    fun getSelectedId(): String = selectedId

    /**
     * Looks in the full list, so the text is found even when a search hides the item; returns ""
     * when no id matches.
     */
    fun getSelectedValue(): String =
        allItems.firstOrNull { it.spinnerId.equals(selectedId, true) }?.spinnerText ?: ""

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
        notifyDataSetChanged()
    }

    // Called when the previewed sound has finished playing
    fun onPlaybackComplete() {
        // Clears the playing mark so every sound button loses its selected state on the next bind.
        playingId = null
        notifyDataSetChanged()
    }

    override fun bindItem(view: View, item: SpinnerItem, position: Int) {
        view.findViewById<AppCompatTextView>(ViewIds.tv_name).text = item.spinnerText
        val radio = view.findViewById<AppCompatRadioButton>(ViewIds.rb_main)
        // Detached before setting isChecked so a recycled row's old listener does not fire.
        radio.setOnCheckedChangeListener(null)
        radio.isChecked = selectedId.equals(item.spinnerId, true)
        radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) select(item)
        }
        // A tap anywhere on the row selects the item, just like tapping its radio.
        view.bind { select(item) }

        val soundButton = view.findViewById<AppCompatImageView>(R.id.ivSound)
        // Handled only when the inflated layout has this view.
        if (soundButton != null) {
            soundButton.visibility = if (soundEnabled) View.VISIBLE else View.GONE
            soundButton.isSelected = playingId == item.spinnerId
            soundButton.setOnClickListener {
                // Tapping the playing item stops it; tapping another switches to it, e.g. while
                // "a" plays, a tap on "b" sets playingId to "b" and reports (b, its text, true).
                val play = playingId != item.spinnerId
                playingId = if (play) item.spinnerId else null
                notifyDataSetChanged()
                itemClickListener?.onItemClick(item.spinnerId, item.spinnerText, play)
            }
        }
    }

    private fun select(item: SpinnerItem) {
        selectedId = item.spinnerId
        // Redraws every row so the previously checked radio is cleared before the listener hears
        // of the new choice.
        notifyDataSetChanged()
        itemSelectedListener?.onItemSelected(item.spinnerId)
    }
}
