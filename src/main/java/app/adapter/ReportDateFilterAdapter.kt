/*
 * Lists date-range labels with one marked row, and turns a row tap into a from/to pair of
 * calendars for the hosting context. setDateRanges stores the modes and the selected position
 * before loading the items. bindItem marks the row whose position equals selectedPosition by
 * enabling its image and keeping that image in selectedView. A tap goes through selectView, which
 * moves the mark, asks DateHelper for the range and calls the context, which must implement
 * OnDateRangeSelectedListener.
 */
package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ids.ViewIds
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.widget.FilterableRecyclerAdapter

class ReportDateFilterAdapter(private val mContext: Context) : FilterableRecyclerAdapter<String>() {

    /**
     * Starts at 1, so the second row is marked until setDateRanges or setSelectedPosition sets
     * another value.
     */
    private var selectedPosition: Int = 1
    private var selectedView: AppCompatImageView? = null
    private var listener: OnDateRangeSelectedListener? = null
    private var rangeMode = false
    private var singleMode = false

    interface OnDateRangeSelectedListener {
        fun onDateRangeSelected(fromDate: Calendar, toDate: Calendar)
        fun onDateRangeCleared()
    }

    override fun bindItem(itemView: View, item: String, position: Int) {
        itemView.findViewById<CustomTextView>(ViewIds.tvDateRangeTitle).text = item

        // The tag carries the bound position, so the click handler reads the position the row
        // holds at the moment of the tap.
        itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedDate).tag = position

        // Every row is reset first, because recycled views keep the enabled flag of their last
        // item.
        itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedDate).isEnabled = false

        if (selectedPosition == position) {
            itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedDate).isEnabled = true
            selectedView = itemView.findViewById(ViewIds.ivSelectedDate)
            selectedPosition = position
        }

        itemView.findViewById<ConstraintLayout>(ViewIds.layDateRangePanel).setOnClickListener {
            val view = itemView.findViewById<AppCompatImageView>(ViewIds.ivSelectedDate)
            val position = view.tag as Int
            selectView(view, position)
        }
    }

    fun setDateRanges(
        alDateRange: ArrayList<String>,
        position: Int,
        rangeMode: Boolean,
        singleMode: Boolean = false
    ) {
        this.rangeMode = rangeMode
        this.selectedPosition = position
        this.singleMode = singleMode

        setItems(alDateRange)
        notifyDataSetChanged()
    }

    /**
     * Only stores the value; rows show it when they are next bound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    private fun selectView(view: AppCompatImageView, position: Int) {
        // An already marked view keeps its mark; the previous selectedView loses its mark only
        // when it held a different, non-zero position.
        if (view.isEnabled) {
            if (selectedView != null && (selectedPosition != 0 && selectedPosition != position)) {
                selectedView?.isEnabled = false
            }
        } else {
            if (selectedView == null) {
                selectedView = view
            }
            // A tap never enables position 0.
            if (position != 0) {
                selectedView?.isEnabled = false
                view.isEnabled = true
            }
        }

        selectedView = view

        // rangeMode is checked first, so getDateRangeAlt is used only when singleMode is set and
        // rangeMode is not.
        val calendars = if (rangeMode) {
            DateHelper.getDateRange(position)
        } else if (singleMode) {
            DateHelper.getDateRangeAlt(position)
        } else {
            DateHelper.getDateRange(position)
        }

        // Throws ClassCastException when the context does not implement
        // OnDateRangeSelectedListener.
        listener = mContext as OnDateRangeSelectedListener
        // In singleMode every position, 0 included, reports a range; otherwise position 0 calls
        // onDateRangeCleared and leaves selectedPosition unchanged.
        if (singleMode) {
            selectedPosition = position
            listener?.onDateRangeSelected(calendars[0], calendars[1])
        } else if (position != 0) {
            selectedPosition = position
            listener?.onDateRangeSelected(calendars[0], calendars[1])
        } else {
            listener?.onDateRangeCleared()
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getLayoutResId(): Int = R.layout.lay_report_date_range_item
}
