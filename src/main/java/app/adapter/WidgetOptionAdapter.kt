/*
 * Lists widget names and reports a tapped row's widget to the OnWidgetClickListener given at
 * construction. setItems keeps the caller's list without a copy and redraws every row. Each bind
 * sets the title and a click handler tied to that row's item.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.WidgetArrangementItem

class WidgetOptionAdapter(
    private val context: Context,
    private val recyclerViewClickListener: OnWidgetClickListener
) :
    RecyclerView.Adapter<WidgetOptionAdapter.WidgetOptionViewHolder>() {

    private var items = ArrayList<WidgetArrangementItem>()
    /**
     * Holds the listener from the constructor; every row click is sent here.
     */
    private var listener: OnWidgetClickListener = recyclerViewClickListener

    fun setItems(alWidgetData: ArrayList<WidgetArrangementItem>) {
        this.items = alWidgetData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WidgetOptionViewHolder, position: Int) {
        val widgetItem = items[position]
        holder.titleText.text = widgetItem.widgetName
        // The lambda captures the item bound at this position, so a recycled view reports the item
        // it shows now.
        holder.itemView.setOnClickListener { listener.onWidgetClick(widgetItem) }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetOptionViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lay_dashboard_arrangement_widget_option_item, parent, false)
        return WidgetOptionViewHolder(view)
    }

    interface OnWidgetClickListener {
        fun onWidgetClick(item: WidgetArrangementItem)
    }

    inner class WidgetOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: AppCompatTextView = itemView.findViewById<View>(R.id.tvArrangeWidgetTitle) as AppCompatTextView
    }

}
