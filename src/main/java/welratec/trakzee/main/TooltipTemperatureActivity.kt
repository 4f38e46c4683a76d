// Temperature sensors of a vehicle's tooltip widget (extra "dataItem": WidgetTooltipData): one row per sensor, label and value with unit.
package welratec.trakzee.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import welratec.trakzee.models.Data
import welratec.trakzee.models.WidgetTooltipData
import welratec.trakzee.widget.GeofenceActivity

/**
 * Read-only list built once from the intent; nothing is loaded from the network.
 */
class TooltipTemperatureActivity : GeofenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tooltip_temperature)
        setupToolbar()
        enableHomeUp()
        val tooltipData = intent.getSerializableExtra("dataItem") as? WidgetTooltipData
        // A missing or mistyped extra gives the fallback title, an empty list and the no-data
        // text.
        setBarTitle(tooltipData?.widgetHeader ?: getString(R.string.temperature))
        val rows = tooltipData?.data ?: ArrayList()
        val recyclerView = findViewById<RecyclerView>(R.id.rvTemperature)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SensorRowAdapter(rows)
        findViewById<TextView>(R.id.tvNoData).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Up navigation just finishes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Holds the list it is given without copying it, so the row count follows that list.
     */
    private class SensorRowAdapter(private val rows: ArrayList<Data>) : RecyclerView.Adapter<SensorRowAdapter.Row>() {
        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.tvLabel)
            val value: TextView = view.findViewById(R.id.tvValue)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.lay_tooltip_temperature_item, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = rows[position]
            // Only the first label entry is shown, and an empty label leaves the text blank.
            holder.label.text = item.label.firstOrNull() ?: ""
            // The trim removes the trailing space when the unit is empty; for example, value 24.5
            // with unit "" shows "24.5".
            holder.value.text = "${item.value} ${item.unit}".trim()
        }

        override fun getItemCount() = rows.size
    }
}
