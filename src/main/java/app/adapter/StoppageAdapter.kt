/*
 * Lists each minimum stoppage value as a row reading ">= value min" and keeps exactly one row
 * selected. The selection is held in `selectedIndex` and in `selectedView`, the row's indicator
 * image, whose enabled state marks it as selected. A panel click hands that image and its tagged
 * position to `selectStoppage`. `selectStoppage` disables the previous image, enables the new one
 * and reports the index to the listener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import com.trackindia.trackworld.R

class StoppageAdapter(
    private val context: Context,
    private val alStoppage: Array<String>,
    private val onStoppageSelectedListener: OnStoppageSelectedListener
) :
    RecyclerView.Adapter<StoppageAdapter.StoppageViewHolder>() {
    private var selectedView: AppCompatImageView? = null
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private var selectedIndex: Int = 0

    interface OnStoppageSelectedListener {
        fun onStoppageSelected(index: Int)
    }

    inner class StoppageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StoppageAdapter.StoppageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.lay_stoppage, viewGroup, false
        )
        return StoppageViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: StoppageAdapter.StoppageViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val itemView = viewHolder.itemView
        itemView.findViewById<AppCompatTextView>(ViewIds.tvStoppageTitle).text =
            " >= ${alStoppage[position]} ${context.getString(R.string.min)}"
        // The position is stored in the tag, so a click reports the position the row was last
        // bound to.
        itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedStoppage).tag = position
        // Recycled rows may still show as enabled, so each one is reset before the selection
        // check.
        itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedStoppage).isEnabled = false

        if (selectedIndex == position) {
            itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedStoppage).isEnabled = true
            // The bound view is kept so that a later click can disable it directly, without
            // rebinding.
            selectedView = itemView.findViewById(ViewIds.ivSelectedStoppage)
            selectedIndex = position
        }

        itemView.findViewById<ConstraintLayout>(ViewIds.layStoppagePanel).setOnClickListener {
            with(viewHolder.itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedStoppage)) {
                selectStoppage(this, this.tag as Int)
            }
        }
    }


    private fun selectStoppage(view: AppCompatImageView, position: Int) {
        if (selectedView != null) {
            // The old indicator is disabled in place, with no `notifyDataSetChanged` call. The
            // listener is notified even when the same row is clicked again.
            selectedView!!.isEnabled = false
        }
        view.isEnabled = true
        selectedView = view
        selectedIndex = position
        onStoppageSelectedListener.onStoppageSelected(position)
    }

    override fun getItemCount(): Int {
        return alStoppage.size
    }
}
