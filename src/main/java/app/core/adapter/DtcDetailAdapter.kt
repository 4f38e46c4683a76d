// Plain list of text lines (symptoms or causes of one diagnostic trouble code) for DtcErrorDetailActivity.
package app.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R

class DtcDetailAdapter(private val context: Context) :
    RecyclerView.Adapter<DtcDetailAdapter.DetailHolder>() {

    /**
     * Owned by the adapter; setItems copies the data into it.
     */
    private val items = ArrayList<String>()

    fun setItems(data: List<String>) {
        // Replaces the old lines rather than appending to them.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailHolder =
        DetailHolder(LayoutInflater.from(context).inflate(R.layout.lay_dtc_detail_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DetailHolder, position: Int) {
        // Each string is shown as one line, in the order given.
        holder.tvDetail.text = items[position]
    }

    class DetailHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDetail: TextView = view.findViewById(R.id.tvDetail)
    }
}
