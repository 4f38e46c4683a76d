/*
 * Draws section headers over a RecyclerView's items, taking their text from an adapter that
 * implements StickyHeaderAdapter. getItemOffsets leaves topMargin of space above each item the
 * adapter marks as a header. onDrawOver inflates and measures a single header view the first time
 * it runs. It then walks the visible children, setting the header text and drawing it above a
 * child when the text changes or the child is a header. If the adapter does not implement the
 * interface, both callbacks return early. The adapter field is refreshed on each call.
 */
package welratec.trakzee.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trackindia.trackworld.R
import kotlin.math.max

class StickyHeaderDecoration(
    private val topMargin: Int,
    private val pushHeaders: Boolean
) : RecyclerView.ItemDecoration() {
    private var adapter: StickyHeaderAdapter? = null
    /**
     * One view serves every drawn header; its text is rewritten before each check and draw.
     */
    private var headerView: View? = null

    private var headerText: TextView? = null

    private fun createHeaderView(parent: RecyclerView): View {
        val header = LayoutInflater.from(parent.context).inflate(R.layout.lay_sticky_header, parent, false)

        return header
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        // Example: with child.top 30 and header height 50, pushHeaders draws the header at 0;
        // otherwise it draws at −20, partly above the list.
        val top = (if (pushHeaders) max(0, (child.top - headerView.height)) else (child.top - headerView.height)).toFloat()
        c.translate(0f, top)
        headerView.draw(c)
        c.restore()
    }

    /**
     * The width is limited by the parent width minus horizontal padding, following the header's
     * layout params. The height is unconstrained, so the header takes its natural height. It is
     * laid out at 0,0 because it is placed by translating the canvas, not by being a child.
     */
    private fun measureHeader(view: View, parent: ViewGroup) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderAdapter {
        //Tells whether the item at the given position gets a header
        fun isHeader(itemPosition: Int): Boolean
        //We also need a way to obtain the text that will be shown for each header object
        fun getHeaderText(position: Int): CharSequence
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        adapter = parent.adapter as? StickyHeaderAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (adapter!!.isHeader(position)) {
            // Reserves the space the header is drawn into, which sits directly above the child.
            outRect.top = topMargin
        }
    }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDrawOver(c, parent, state)
        adapter = parent.adapter as? StickyHeaderAdapter ?: return
        // The header is measured only once, with the parent's size at the first draw, so later
        // size changes are not re-measured.
        if (headerView == null) {
            headerView = createHeaderView(parent)
            headerText = headerView!!.findViewById<View>(R.id.tv_header) as TextView
            measureHeader(headerView!!, parent)
        }

        // Example: visible children with texts A, A, B and no isHeader matches get headers drawn
        // above the first and third children only.
        var previousHeader: CharSequence = ""

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)

            val currentHeader = adapter!!.getHeaderText(childPosition)
            headerText!!.text = currentHeader

            if (previousHeader != currentHeader || adapter!!.isHeader(childPosition)) {
                drawHeader(c, child, headerView!!)
                previousHeader = currentHeader
            }
        }
    }
}
