// List of vehicles with their duration and share for one activity type (running/idle/stop/inactive) today; filterable by vehicle name.
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.VehicleTodayActivityItem

/**
 * The activityType constructor value is stored but never read by the code in this class.
 */
class ActivityAdapter(
    private val context: Context,
    private val activityType: Int
) : RecyclerView.Adapter<ActivityAdapter.ActivityHolder>(), Filterable {

    /**
     * The full list from the last setItems call; filtering always searches this list, never the
     * narrowed one.
     */
    private var allItems: List<VehicleTodayActivityItem.ObjectDuration> = emptyList()
    /**
     * The rows actually bound: either allItems itself or a filtered subset of it.
     */
    private var shownItems: List<VehicleTodayActivityItem.ObjectDuration> = emptyList()

    fun setItems(items: List<VehicleTodayActivityItem.ObjectDuration>) {
        // Copies the caller's list, so later changes to that list do not reach the filter's
        // source.
        allItems = ArrayList(items)
        // Drops any earlier search result; a query typed before this call is not reapplied until
        // the filter runs again.
        shownItems = allItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHolder =
        ActivityHolder(LayoutInflater.from(context).inflate(R.layout.lay_vehicle_activity_item, parent, false))

    override fun getItemCount() = shownItems.size

    override fun onBindViewHolder(holder: ActivityHolder, position: Int) {
        val item = shownItems[position]
        holder.tvVehicleName.text = item.vehicleName
        // Duration followed by the share in parentheses, e.g. duration "02:15" and percentage 37
        // give "02:15 (37%)".
        holder.tvDuration.text = "${item.duration} (${item.percentage}%)"
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank constraint becomes an empty query, which returns the whole list.
            val query = constraint?.toString()?.trim().orEmpty()
            val result = if (query.isEmpty()) allItems
            else allItems.filter { it.vehicleName.orEmpty().contains(query, ignoreCase = true) }
            return FilterResults().apply { values = result; count = result.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // If the results are missing or not a list, the full list is shown rather than an
            // empty one.
            shownItems = (results?.values as? List<VehicleTodayActivityItem.ObjectDuration>) ?: allItems
            notifyDataSetChanged()
        }
    }

    class ActivityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvVehicleName: TextView = view.findViewById(R.id.tvVehicleName)
        val tvDuration: TextView = view.findViewById(R.id.tvDuration)
    }
}
