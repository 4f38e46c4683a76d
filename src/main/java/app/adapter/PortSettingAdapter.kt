/*
 * Lists a fixed set of port names as checkable rows that can be reordered by dragging, and turns
 * them back into a comma-separated selection. updatePorts rebuilds the list from a stored comma
 * string, marking those ports and moving them to the front. A tap toggles a row, and a long press
 * hands its holder to dragStartListener. canSwap reorders the backing list as rows move, and
 * selectedPorts reads the checked names in the current order. PortViewHolder only changes its
 * background while it is swiped.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.lay_port_item.view.*
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.models.PortSettingModel
import welratec.trakzee.widget.swipe.CanSwapCallback
import welratec.trakzee.widget.swipe.SwipeActionHolder
import welratec.trakzee.widget.swipe.SwipeStartListener
import java.util.Collections

class PortSettingAdapter(
    private val context: Context,
    private val dragStartListener: SwipeStartListener
) : RecyclerView.Adapter<PortSettingAdapter.PortViewHolder>(), CanSwapCallback {
    /**
     * The order of this list is the display order; updatePorts and canSwap change it.
     */
    private val items: ArrayList<PortSettingModel> = ArrayList()
    /**
     * Read by updatePorts: when selectedProjectId is 48, AC and FUEL are left out.
     */
    private val settings = AppPreferences(context)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PortViewHolder, position: Int) {
        val model = items[position]
        // Clearing the old listener first stops the isChecked assignment on a recycled row from
        // writing into the previously bound model.
        holder.itemView.checkbox.setOnCheckedChangeListener(null)
        holder.itemView.checkbox.isChecked = model.isSelect!!
        holder.itemView.checkbox.setOnCheckedChangeListener { _, isChecked -> model.isSelect = isChecked }
        @DrawableRes var imgId = 0
        // Maps each known port name to its icon and label; the icon is then tinted with color_dark
        // using multiply mode.
        when (model.portName) {
            "IGNITION" -> {
                imgId = R.drawable.ic_ignition_map
                holder.itemView.tvPortName.setText(R.string.ignition)
            }
            "AC" -> {
                imgId = R.drawable.ic_ac_map
                holder.itemView.tvPortName.setText(R.string.ac)
            }
            "GPS" -> {
                imgId = R.drawable.ic_gps_map
                holder.itemView.tvPortName.setText(R.string.gps)
            }
            "DOOR" -> {
                imgId = R.drawable.ic_door_map
                holder.itemView.tvPortName.setText(R.string.master_door)
            }
            "FUEL" -> {
                imgId = R.drawable.ic_fuel_map
                holder.itemView.tvPortName.setText(R.string.master_fuel)
            }
            "POWER" -> {
                imgId = R.drawable.ic_power_map
                holder.itemView.tvPortName.setText(R.string.master_power)
            }
            "SEATBELT" -> {
                imgId = R.drawable.ic_seat_belt_map
                holder.itemView.tvPortName.setText(R.string.master_seatbelt)
            }
            else -> {
            }
        }
        val imgPort = ContextCompat.getDrawable(context, imgId)!!
        imgPort.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                R.color.color_dark
            ), PorterDuff.Mode.MULTIPLY
        )

        holder.itemView.imgPort.setImageDrawable(imgPort)
        holder.itemView.checkbox.isChecked = model.isSelect!!

        // A new detector is built on every bind and captures this holder, so taps and long presses
        // act on the row that is currently bound.
        val gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {

            override fun onLongPress(e: MotionEvent?) {
                // A long press hands the holder to dragStartListener to begin moving the row.
                dragStartListener.onStartSwipe(holder)

            }
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // Toggling the checkbox fires its listener above, so a tap also updates
                // model.isSelect.
                holder.itemView.checkbox.isChecked = !holder.itemView.checkbox.isChecked
                return true
            }

            override fun onDown(e: MotionEvent?): Boolean {
                // Returning true claims the gesture from its first touch. The touch listener
                // returns this value, so the later events that complete a tap reach the detector.
                return true
            }

            override fun onShowPress(e: MotionEvent?) = Unit
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float)= false
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) = false
        })
        holder.itemView.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    override fun canSwap(sourcePosition: Int, targetPosition: Int): Boolean {
        // Swaps the two entries so the backing list follows the moved row, and always reports the
        // move as allowed.
        Collections.swap(items, sourcePosition, targetPosition)
        notifyItemMoved(sourcePosition, targetPosition)
        return true
    }

    init {
        AppPreferences(context).getScreenRights()
    }

    fun updatePorts(portList: String) {
        val ports = portList.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        items.clear()
        items.add(PortSettingModel("IGNITION"))
       if(settings.selectedProjectId!=48)  items.add(PortSettingModel("AC"))
        items.add(PortSettingModel("POWER"))
        items.add(PortSettingModel("DOOR"))
        items.add(PortSettingModel("GPS"))
       if(settings.selectedProjectId!=48)  items.add(PortSettingModel("FUEL"))
        items.add(PortSettingModel("SEATBELT"))
        // Example: "GPS,ignition" applied to [IGNITION, AC, POWER, DOOR, GPS, FUEL, SEATBELT]
        // swaps GPS into slot 0 and then IGNITION into slot 1. The result is [GPS, IGNITION,
        // POWER, DOOR, AC, FUEL, SEATBELT], with both of those ports checked.
        if (portList != "") {
            // selected ports are marked and moved to the front in the given order
            var x = 0
            for (port in ports) {
                var i = 0
                val size = items.size
                while (i < size) {
                    // Names are compared ignoring case; a name that is not in the fixed list
                    // leaves x unchanged, so it takes no front slot.
                    if (port.equals(items[i].portName, ignoreCase = true)) {
                        items[i].isSelect = true
                        Collections.swap(items, i, x++)
                        break
                    }
                    ++i
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Joins the checked names in the current list order, so drag reordering changes the result;
     * for the example above it returns "GPS,IGNITION".
     */
    val selectedPorts: String
        get() {
            var isFirst = true
            val sb = StringBuilder()
            for (i in items.indices) {
                if (items[i].isSelect!!) {
                    if (isFirst) {
                        isFirst = false
                        sb.append(items[i].portName)
                    } else {
                        sb.append(",").append(items[i].portName)
                    }
                }
            }
            return sb.toString()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lay_port_item, parent, false)
        return PortViewHolder(view)
    }

    class PortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SwipeActionHolder {
        /**
         * Turns the row light gray while it is swiped; onClear restores a transparent background.
         */
        override fun onSwiped() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
