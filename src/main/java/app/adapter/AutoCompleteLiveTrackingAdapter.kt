/*
 * Backs an auto-complete dropdown of live-tracking entries, showing each entry's vehicleNumber and
 * narrowing the list as the user types. setData should come first; it points both the shown list
 * and the source list at the caller's list. SearchFilter matches against the source list in
 * performFiltering, then publishResults swaps the shown list and refreshes, so getCount, getItem
 * and getView read the latest result. getView reuses row views through an ItemHolder kept in the
 * view tag and sizes each row's divider.
 */
package app.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import com.trackindia.trackworld.R
import welratec.trakzee.models.LiveTrackingModel

open class AutoCompleteLiveTrackingAdapter(private val context: Context) : BaseAdapter(), Filterable {
    /**
     * The rows currently shown; publishResults replaces it with each filter result.
     */
    private var arrayList: ArrayList<LiveTrackingModel> = ArrayList()
    /**
     * The unfiltered source that every search runs against.
     */
    private var originalList: ArrayList<LiveTrackingModel> = ArrayList()

    fun getItemAt(position: Int): Any {
        return arrayList[position]
    }

    fun setData(models: ArrayList<LiveTrackingModel>) {
        // Both fields hold the same list object, so with an empty query the filter hands back the
        // caller's own list.
        arrayList = models
        originalList = models
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getFilter(): Filter {
        return SearchFilter()
    }

    override fun getItem(i: Int): Any {
        return arrayList[i]
    }

    override fun getItemId(i: Int): Long {
        // The id is just the position, so it changes whenever a filter reorders or shrinks the
        // list.
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val model = arrayList[position]
        val holder: ItemHolder
        // A new row is inflated only when there is no recycled view; its holder is stored in the
        // tag so later calls skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_livetracking, parent, false)
            holder = ItemHolder()
            holder.tvObjectName = view!!.findViewById(R.id.tv_object_name)
            holder.divider = view!!.findViewById(R.id.view)
            view!!.tag = holder
        } else {
            holder = view.tag as ItemHolder
        }
        holder.tvObjectName!!.text = model.vehicleNumber
        // 0.8dp in pixels, cut down to an Int: at density 2.0 that is 1.6, which becomes 1 px.
        val dividerHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0.8.toFloat(), context.resources.displayMetrics
        ).toInt()
        val params: LinearLayout.LayoutParams
        // The last row's divider spans the full width, the others are indented
        if (position == arrayList.size - 1) {
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight)
            params.setMargins(0, 0, 0, 0)
        } else {
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight)
            // The 16dp left margin becomes 32 px at density 2.0.
            params.setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
                ).toInt(), 0, 0, 0
            )
        }
        holder.divider!!.layoutParams = params
        return view!!
    }

    class ItemHolder {
        var tvObjectName: TextView? = null
        var divider: View? = null
    }

    inner class SearchFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Matching is a case-insensitive substring test on vehicleNumber, so "ab" matches
            // "MH12AB34"; a null or empty query keeps the whole source list.
            if (constraint != null && constraint.length > 0) {
                val list = ArrayList<LiveTrackingModel>()
                for (model in originalList) {
                    if (model.vehicleNumber.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        list.add(model)
                    }
                }
                results.count = list.size
                results.values = list
            } else {
                results.count = originalList.size
                results.values = originalList
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Filter runs this on the main thread after performFiltering, so the shown list is
            // only swapped there.
            arrayList = filterResults.values as ArrayList<LiveTrackingModel>
            notifyDataSetChanged()
        }
    }
}
