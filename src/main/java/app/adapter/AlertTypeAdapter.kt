// Dashboard list of today's alert types (name and count); a tap opens that alert type's list for today.
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.DashboardModel

class AlertTypeAdapter(
    private val context: Context,
    private val listener: AlertTypeListener
) : RecyclerView.Adapter<AlertTypeAdapter.AlertTypeHolder>() {

    interface AlertTypeListener {
        fun onTodayAlertClick(todayAlertData: DashboardModel.TodayAlertData)
    }

    /**
     * Owned by the adapter; updateData replaces its contents rather than the list itself.
     */
    private val items = ArrayList<DashboardModel.TodayAlertData>()

    fun updateData(data: List<DashboardModel.TodayAlertData>?) {
        items.clear()
        // Null data leaves the list empty, so the list shows no rows.
        if (data != null) items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertTypeHolder =
        AlertTypeHolder(LayoutInflater.from(context).inflate(R.layout.lay_alert_type_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AlertTypeHolder, position: Int) {
        val item = items[position]
        holder.tvAlertName.text = item.alertName
        // Converted to text because TextView.setText with an Int would treat the number as a
        // string resource id.
        holder.tvAlertCount.text = item.alertCount.toString()
        // Set on every bind because holders are recycled; the lambda captures the item for this
        // position, so a tap reports the row's current item.
        holder.itemView.setOnClickListener { listener.onTodayAlertClick(item) }
    }

    class AlertTypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAlertName: TextView = view.findViewById(R.id.tvAlertName)
        val tvAlertCount: TextView = view.findViewById(R.id.tvAlertCount)
    }
}
