// List of parking-mode objects: number + parking switch per row, searchable; tells the listener about row taps and switch changes.
package app.core.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.trackindia.trackworld.R
import welratec.trakzee.models.ParkingObjectBean
import welratec.trakzee.widget.FilterableRecyclerAdapter

class VehicleAdapter(private val context: Context, private val listener: Listener) :
    FilterableRecyclerAdapter<ParkingObjectBean>() {

    interface Listener {
        fun onVehicleSelected(position: Int, data: ParkingObjectBean)
        fun onParkingModeToggled(position: Int, data: ParkingObjectBean, isChecked: Boolean)
    }

    /**
     * Ids switched on in this list, with no duplicates. They are kept apart from each item's
     * isParkingOnOff.
     */
    private val selectedIds = ArrayList<Int>()

    init {
        addFilters(object : TextProvider<ParkingObjectBean> {
            // The search matches on vehicleNumber only.
            override fun apply(t: ParkingObjectBean): String = t.vehicleNumber
        })
    }

    override fun getLayoutResId(): Int = R.layout.lay_parking_vehicle_item

    override fun bindItem(view: View, item: ParkingObjectBean, position: Int) {
        view.findViewById<TextView>(R.id.tvVehicleNumber).text = item.vehicleNumber
        val switch = view.findViewById<SwitchCompat>(R.id.swParking)
        switch.setOnCheckedChangeListener(null)
        // The switch shows on when the item is in parking mode or its id is selected.
        switch.isChecked = item.isParkingOnOff || selectedIds.contains(item.vehicleId)
        switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!selectedIds.contains(item.vehicleId)) selectedIds.add(item.vehicleId)
            } else {
                selectedIds.remove(item.vehicleId)
            }
            listener.onParkingModeToggled(position, item, isChecked)
        }
        view.setOnClickListener { listener.onVehicleSelected(position, item) }
    }

    /** Shows [items] (filtered by [query] when not empty) and takes their parking state as the selection. */
    fun update(items: ArrayList<ParkingObjectBean>, query: String) {
        selectedIds.clear()
        // The selection is rebuilt from the items' parking state, so earlier toggles are dropped.
        items.filter { it.isParkingOnOff }.forEach { selectedIds.add(it.vehicleId) }
        setItems(ArrayList(items))
        // With a query, the filter result triggers the redraw. Without one, the list is redrawn
        // directly.
        if (query.isNotEmpty()) filter.filter(query) else notifyDataSetChanged()
    }


    fun setSelectedIds(ids: ArrayList<Int>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyDataSetChanged()
    }

    /** The ids of the objects in parking mode, as strings (the form the preferences keep). */
    fun getSelectedIds(): ArrayList<String> = ArrayList(selectedIds.map { it.toString() })
}
