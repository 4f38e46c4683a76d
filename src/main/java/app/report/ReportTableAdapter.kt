/*
 * Binds vehicle-status rows into a fixed table, turning several cells into icons. Each bound row
 * gets port icons for ignition, power and GPS in its view slots 7 to 9, a vehicle map icon in slot
 * 12, and a pin in slot 14 that passes the row to the optional click listener. Left-column cells
 * are given a fixed status text colour. Both behaviours are set up once in the constructor through
 * the base adapter's bind callbacks.
 */
package app.report

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.alrivio.VehicleStatus
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import welratec.trakzee.extra.ImageHelper

class ReportTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<ColumnHeader>,
    bottomText: ArrayList<ColumnHeader>,
    cornerText: String,
    private val listener: OnItemClickListener?
) : TableAdapter<VehicleStatus>(fixTableLayout, titles, bottomText, cornerText) {

    /**
     * Receives the row's model when its pin is tapped; rows with no data never get a pin handler.
     */
    interface OnItemClickListener {
        fun onItemClick(vehicleStatus: VehicleStatus)
    }

    private val context: Context = fixTableLayout.getContext()
    private val extraHelper: ImageHelper = ImageHelper(context)

    init {
        setOnRowBoundListener { pos, textViews, imageViews ->
            val rowModel = getItem(pos)
            // Fixed slot indices: each row's text and image lists must hold at least 15 entries,
            // or these lookups throw.
            val ignitionImage = imageViews[7]
            val ignitionText = textViews[7]
            val powerImage = imageViews[8]
            val powerText = textViews[8]
            val gpsImage = imageViews[9]
            val gpsText = textViews[9]
            val locationImage = imageViews[12]
            val locationText = textViews[12]
            val pinImage = imageViews[14]
            val pinText = textViews[14]

            // Empty or "--" port values fall back to the "na" icon
            var ignStatus = if (rowModel.ign.equals("", ignoreCase = true) || rowModel.ign.equals("--", ignoreCase = true)) "na" else rowModel.ign
            // For example, a pwr of "--" or "" becomes "na", while "on" is passed through
            // unchanged.
            var pwr = if (rowModel.pwr.equals("", ignoreCase = true) || rowModel.pwr.equals("--", ignoreCase = true)) "na" else rowModel.pwr
            var gps = if (rowModel.gps.equals("", ignoreCase = true) || rowModel.gps.equals("--", ignoreCase = true)) "na" else rowModel.gps
            setEmptyImage(extraHelper.getPortIcon("ignition", ignStatus), ignitionImage, ignitionText)
            setEmptyImage(extraHelper.getPortIcon("power", pwr), powerImage, powerText)
            setEmptyImage(extraHelper.getPortIcon("gps", gps), gpsImage, gpsText)
            setEmptyImage(extraHelper.getVehicleMapIcon(rowModel.vehicleType, rowModel.vehicleStatus), locationImage, locationText)
            // The status is lower-cased first, so "NoData" also matches; such rows show "--" as
            // text instead of a pin icon.
            if (rowModel.vehicleStatus.toLowerCase() == "nodata") {
                pinImage.setVisibility(View.GONE)
                pinText.setVisibility(View.VISIBLE)
                pinText.setText("--")
            } else {
                setEmptyImage(R.drawable.ic_pin, pinImage, pinText)
                // The handler captures this row's model, so a tap reports the vehicle bound at
                // that moment; with a null listener the tap does nothing.
                pinImage.setOnClickListener {
                    listener?.onItemClick(rowModel)
                }
            }
        }

        // Only the text colour changes; the position and the other bound views are ignored.
        setOnLeftCellBoundListener { pos, textView, _, _ ->
            textView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1))
        }
    }
}
