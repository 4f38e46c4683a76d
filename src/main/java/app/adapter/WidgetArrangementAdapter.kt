/*
 * Shows dashboard widgets as a reorderable list whose rows start a drag on long press. Each bind
 * gives the row a GestureDetector whose long-press callback hands the holder to the
 * SwipeStartListener. The drag then reaches canSwap, which swaps the two items' index values and
 * list positions and marks the activity's DashboardWidgetEditViewModel as needing a save.
 * WidgetViewHolder tints the row while it is dragged and clears the tint afterwards.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DashboardWidgetEditViewModel
import com.trackindia.trackworld.R
import java.util.Collections
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.WidgetArrangementItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.swipe.CanSwapCallback
import welratec.trakzee.widget.swipe.SwipeActionHolder
import welratec.trakzee.widget.swipe.SwipeStartListener

class WidgetArrangementAdapter(
    private val context: Context,
    private val mDragStartListener: SwipeStartListener
) : RecyclerView.Adapter<WidgetArrangementAdapter.WidgetViewHolder>(),
    CanSwapCallback {

    /**
     * The context must be a GeofenceActivity, or the cast throws; the view model is scoped to that
     * activity, so other users of the activity share this instance.
     */
    private val viewModel: DashboardWidgetEditViewModel =
        ViewModelProvider(context as GeofenceActivity)[DashboardWidgetEditViewModel::class.java]

    private var items = ArrayList<WidgetArrangementItem>()

    fun setItems(alWidgetArrangementItem: ArrayList<WidgetArrangementItem>) {
        // The caller's list is kept as is, without a copy, so the swaps in canSwap reorder it too.
        this.items = alWidgetArrangementItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val widgetItem = items[position]
        // Widgets that lack rights or are unchecked show a blank name.
        if (widgetItem.isRights && widgetItem.isCheck)
            holder.nameText.text = AppUtils.getLabel("3015", widgetItem.widgetName)
        else
            holder.nameText.text = ""

        val detector =
            GestureDetector(context, object : GestureDetector.OnGestureListener {
                // Returning true from onDown keeps the detector receiving the rest of the gesture,
                // which it needs in order to detect a long press.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    mDragStartListener.onStartSwipe(holder)
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }

                override fun onShowPress(e: MotionEvent) {

                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })

        // A new detector is built on every bind so that the long press hands over this holder.
        holder.itemView.setOnTouchListener(GestureTouchListener(detector))
    }

    override fun canSwap(fromPosition: Int, toPosition: Int): Boolean {
        viewModel.setSaveStatus(true)

        // Swap the index values of both items
        items[fromPosition].index = items[fromPosition].index + items[toPosition].index
        // Swap without a temporary: with from 2 and to 5, from becomes 7, then to = 7 - 5 = 2 and
        // from = 7 - 2 = 5; Int wrap-around on overflow still yields the swapped values.
        items[toPosition].index = items[fromPosition].index - items[toPosition].index
        items[fromPosition].index = items[fromPosition].index - items[toPosition].index

        // The list order and the adapter are updated to match the swapped indexes; returning true
        // always allows the move.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lay_dashboard_arrangement_widget_item, parent, false)
        return WidgetViewHolder(view)
    }

    /**
     * Forwards every touch to the detector and reports its result as whether the touch was
     * consumed.
     */
    private class GestureTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            return detector.onTouchEvent(event)
        }
    }

    inner class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        SwipeActionHolder {
        val nameText: AppCompatTextView = itemView.findViewById<View>(R.id.tvWidgetName) as AppCompatTextView

        override fun onClear() {
            // Color 0 is fully transparent and removes the gray set in onSwiped.
            itemView.setBackgroundColor(0)
        }

        override fun onSwiped() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }
    }

}
