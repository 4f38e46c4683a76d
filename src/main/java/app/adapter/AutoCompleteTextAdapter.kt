/*
 * Supplies suggestion rows for an auto-complete text field from a list of UserCredentials, showing
 * each userName in a black single-line text row. updateModels sets the source list. The filter
 * searches that full list and builds the matches. publishResults then swaps those matches into the
 * list that getCount, getItem and getView read, and redraws.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

class AutoCompleteTextAdapter(
    private val context: Context
) : BaseAdapter(), Filterable {

    /**
     * Rows currently shown. Each filter result replaces this list, so positions index into the
     * latest matches.
     */
    private var items: ArrayList<UserCredentials> = ArrayList()
    /**
     * Full source list that the filter searches; only updateModels changes it.
     */
    private var filteredItems: ArrayList<UserCredentials> = ArrayList()

    /**
     * Both fields start as the same list, so every entry shows until a filter runs.
     */
    fun updateModels(deviceModels: ArrayList<UserCredentials>) {
        items = deviceModels
        filteredItems = deviceModels
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, cv: View?, parent: ViewGroup): View {
        var convertView = cv

        val model = items[position]
        var holder: ItemHolder?

        if (convertView == null) {
            // Rows are inflated only when no recycled view is passed in; the holder stored on the
            // view's tag avoids a findViewById call on reuse.
            convertView = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
            holder = ItemHolder()
            holder!!.textView = convertView!!.findViewById(android.R.id.text1)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ItemHolder
        }
        holder!!.textView!!.text = model.userName
        holder.textView!!.setTextColor(ResourcesCompat.getColor(context.resources, android.R.color.black, null))

        return convertView
    }


    override fun getFilter(): Filter {
        return AutoCompleteFilter()
    }

    internal inner class AutoCompleteFilter : Filter() {

        /**
         * Runs on the Filter's worker thread and only reads filteredItems.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val filterResults = FilterResults()
            if (constraint != null && constraint.isNotEmpty()) {
                val models = ArrayList<UserCredentials>()
                for (i in 0 until filteredItems.size) {
                    // Matches case-insensitive substrings: typing "an" keeps "Dana" and "ANDY" but
                    // not "Bob".
                    if (filteredItems[i].userName.toLowerCase()
                            .contains(constraint.toString().toLowerCase())
                    )
                        models.add(filteredItems[i])
                }
                filterResults.count = models.size
                filterResults.values = models
            } else {
                // A null or empty constraint restores the full source list.
                filterResults.count = filteredItems.size
                filterResults.values = filteredItems
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
            // Runs on the UI thread after filtering, so the shown list is only replaced there.
            items = filterResults.values as ArrayList<UserCredentials>
            notifyDataSetChanged()
        }



    }

    internal class ItemHolder {
        var textView: TextView? = null
    }
}
