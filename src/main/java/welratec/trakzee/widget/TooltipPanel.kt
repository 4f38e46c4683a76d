/*
 * Fills a tooltip view from a TooltipBean. The constructor attaches one long-lived adapter to a
 * horizontal list of sensor ports. Each bindTooltip call then sets the parking row from the
 * vehicle info and attaches a fresh adapter to the customizable widget list. It fills the fixed
 * status, speed, distance, trip, odometer and location fields from type 1 widget details by
 * position, and collects widget types 2 to 5 into that list. Sensor data is handed to the port
 * adapter last.
 */
package welratec.trakzee.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SensorTooltipAdapter
import app.adapter.TooltipAdapter
import app.ids.ViewIds
import com.trackindia.trackworld.R
import java.util.Locale
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.models.WidgetTooltipData

class TooltipPanel(
    private val context: Context,
    private val view: View
) {
    /**
     * Maps status image names to drawable ids for the status icon.
     */
    private val iconResolver = ImageHelper(context)
    /**
     * Reused across binds and cleared at the start of each, so widgets from an earlier bean do not
     * carry over.
     */
    private val tooltipItems = ArrayList<WidgetTooltipData>()
    /**
     * Created and attached once at construction; later binds only replace its items.
     */
    private val portsAdapter: SensorTooltipAdapter = SensorTooltipAdapter(context).also {
        view.findViewById<RecyclerView>(ViewIds.rvPorts).apply {
            layoutManager = LinearLayoutManager(this@TooltipPanel.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = it
        }
    }

    /**
     * Only data that is present gets written, so fields whose input is null keep whatever an
     * earlier bind set.
     */
    fun bindTooltip(tooltipBean: TooltipBean) {
        tooltipBean.vehicleInfo?.let {
            // Parking applies when this vehicle's id, as a string, is among the stored parking
            // object ids; the row then shows a fixed icon, title and secured text.
            if (AppPreferences.getOrCreate(context).getParkingObjectIds().contains(it.vehicleId.toString())) {
                view.findViewById<LinearLayout>(ViewIds.panelParking).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(ViewIds.ivTooltipLong)
                    .setImageResource(R.drawable.ic_tooltip_parking)
                view.findViewById<TooltipLabelTextView>(ViewIds.tvTitle).text = context.getString(R.string.parking)
                view.findViewById<AppCompatTextView>(ViewIds.tvValue).text =
                    context.getString(R.string.secured)
            } else {
                view.findViewById<LinearLayout>(ViewIds.panelParking).visibility = View.GONE
            }
        }
        // Built and attached anew on every bind, replacing the previous call's adapter.
        val adapter = TooltipAdapter(context)

        view.findViewById<RecyclerView>(ViewIds.rvCustomizeTooltip).apply {
            layoutManager = LinearLayoutManager(this@TooltipPanel.context)
            this.adapter = adapter
        }

        tooltipItems.clear()
        tooltipBean.widgetTooltipData?.let { widgetList ->
            for (index in widgetList.indices) {
                val widget = widgetList[index]
                when (widget.mobileWidgetTypeId) {
                    1 -> {
                        widget.data?.let { detailList ->
                            for (detailIndex in detailList.indices) {
                                val detail = detailList[detailIndex]
                                // Formatted once per detail; positions 4 and 5 use the raw value
                                // instead.
                                val formattedValue = AppUtils.getLabel("2032", detail.value)
                                // Takes the first entry of label, or an empty string when label is
                                // empty, so indexing never goes out of range.
                                val label = if (detail.label.isNotEmpty()) detail.label[0] else ""
                                // Position picks the field: 0 status, 1 speed, 2 total distance, 3
                                // current trip, 4 odometer, 5 location; later entries are ignored.
                                when (detailIndex) {
                                    0 -> {
                                        // The image name is lowercased with English rules before
                                        // being mapped to a status icon.
                                        view.findViewById<AppCompatImageView>(ViewIds.ivStatusDuration)
                                            .setImageResource(iconResolver.getTooltipStatusIconId(detail.image.lowercase(
                                                Locale.ENGLISH)))
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvStatusLabel).text = label
                                        view.findViewById<AppCompatTextView>(ViewIds.tvStatusValue).text =
                                            formattedValue + " " + detail.unit
                                    }

                                    1 -> {
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvSpeedLabel).text = label
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvSpeedValue).text =
                                            "$formattedValue ${detail.unit}"
                                    }

                                    2 -> {
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvTotalDistanceLabel).text = label
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvTotalDistanceValue).text =
                                            "$formattedValue ${detail.unit}"
                                    }

                                    3 -> {
                                        // Trip group shows only for a non-empty value other than
                                        // "0"; for example "0" hides it and "12.5" shows it.
                                        if (formattedValue.isNotEmpty() && !formattedValue.equals("0", true)) {
                                            view.findViewById<Group>(ViewIds.groupTrip).visibility = View.VISIBLE
                                        } else {
                                            view.findViewById<Group>(ViewIds.groupTrip).visibility = View.GONE
                                        }
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvCurrentTripLabel).text = label
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvCurrentTripValue).text =
                                            "$formattedValue ${detail.unit}"
                                    }

                                    4 -> {
                                        view.findViewById<TooltipLabelTextView>(ViewIds.tvOdometerLabel).text = label
                                        // The odometer panel gets the raw, unformatted value.
                                        view.findViewById<OdometerPanel>(ViewIds.panelOdometer)
                                            .setValue(detail.value)
                                    }

                                    5 -> {
                                        view.findViewById<AppCompatTextView>(ViewIds.tvLocation).text = detail.value
                                    }
                                }
                            }
                        }
                    }
                    // Types 2 to 5 are appended to the shared list; any other type id is skipped.
                    2, 3, 4, 5 -> {
                        if (tooltipBean.vehicleInfo != null) {
                            // Sets the name on the widget object from the bean's own list, so the
                            // bean itself is changed.
                            widget.vehicleName = tooltipBean.vehicleInfo?.vehicleName
                        }
                        tooltipItems.add(widget)
                        // The same list is passed after each addition, so the adapter ends up
                        // holding every collected widget.
                        adapter.setWidgetList(tooltipItems)
                    }
                }
            }
        }
        // A null sensorData leaves the ports adapter's previous items in place.
        tooltipBean.sensorData?.let {
            portsAdapter.setSensorItems(it)
        }
    }

    companion object
}
