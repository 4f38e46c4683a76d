/*
 * Shows an error-code table as a simple two-column list whose rows are built in code, with no
 * layout file. setItems replaces all rows and redraws. onCreateViewHolder builds one horizontal
 * row with two text views per holder. onBindViewHolder only fills in their text, so a recycled
 * holder keeps its views and just gets new values.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import welratec.trakzee.models.TableData

/**
 * Rows of the faulty-device widget's error-code panel: each table row's first cell (the error code)
 * and second cell (its description) side by side.
 */
class ErrorCodeAdapter(private val context: Context) : RecyclerView.Adapter<ErrorCodeAdapter.ErrorCodeViewHolder>() {

    private val items = ArrayList<ArrayList<TableData>>()

    fun setItems(rows: List<ArrayList<TableData>>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ErrorCodeViewHolder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // RecyclerView.LayoutParams because the row is a direct child of the RecyclerView; it
            // fills the width and wraps its height.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val code = TextView(context)
        val description = TextView(context)
        // Zero width with weights 1 and 2 splits the row one third to two thirds, e.g. 900 px
        // gives 300 px for the code and 600 px for the description.
        row.addView(code, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(description, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
        return ErrorCodeViewHolder(row, code, description)
    }

    override fun onBindViewHolder(holder: ErrorCodeViewHolder, position: Int) {
        val row = items[position]
        // A row with fewer than two cells, or a null value, shows empty text instead of throwing.
        holder.code.text = row.getOrNull(0)?.value ?: ""
        holder.description.text = row.getOrNull(1)?.value ?: ""
    }

    class ErrorCodeViewHolder(
        view: LinearLayout,
        val code: TextView,
        val description: TextView
    ) : RecyclerView.ViewHolder(view)
}
