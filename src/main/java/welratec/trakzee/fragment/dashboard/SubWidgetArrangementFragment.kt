/*
 * Shows one dashboard widget's sub-widgets in a list the user can reorder by dragging. initViews
 * reads a WidgetArrangementItem from the fragment arguments, sorts its sub-widgets by index, and
 * keeps only those that are both checked and have rights for WidgetArrangementAdapter. Dragging
 * runs through an ItemTouchHelper built on a SwipeItemTouchCallback that wraps the same adapter.
 * The adapter is given this fragment as its SwipeStartListener, and onStartSwipe passes the row on
 * to that helper, which must be attached before any drag can start.
 */
package welratec.trakzee.fragment.dashboard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.adapter.WidgetArrangementAdapter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import java.util.Collections
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.WidgetArrangementItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.swipe.SwipeItemTouchCallback
import welratec.trakzee.widget.swipe.SwipeStartListener

class SubWidgetArrangementFragment : BaseFragment(), SwipeStartListener {
    private lateinit var mDashboardWidgetArrangementAdapter: WidgetArrangementAdapter
    private var touchHelper: ItemTouchHelper? = null
    override val layoutId: Int
        get() = R.layout.fragment_dashboard_sub_widget_arrangement

    override fun releaseViews() {
    }

    override fun initViews(rootView: View, bundle: Bundle?) {
        // The cast is to a non-null type, so a missing "widgetData" argument makes it throw; the
        // fragment cannot open without it.
        val widgetData = arguments?.getSerializable("widgetData") as WidgetArrangementItem
        setupToolbar(AppUtils.getLabel("3015",widgetData.widgetName),requireView().findViewById(ViewIds.toolbar))
        mDashboardWidgetArrangementAdapter = WidgetArrangementAdapter(myContext, this)
        val simpleItemTouchCallback = SwipeItemTouchCallback(mDashboardWidgetArrangementAdapter)
        // The helper is kept in a field so that onStartSwipe can reach it later for manual drags.
        touchHelper = ItemTouchHelper(simpleItemTouchCallback)
        touchHelper?.attachToRecyclerView(requireView().findViewById(ViewIds.rvWidgetData))

        requireView().findViewById<RecyclerView>(ViewIds.rvWidgetData)
            .layoutManager = LinearLayoutManager(myContext)
        requireView().findViewById<RecyclerView>(ViewIds.rvWidgetData).adapter = mDashboardWidgetArrangementAdapter

        // The no-data view depends only on the check flag, so if items are checked but none has
        // rights, the list is empty and tvNoData stays hidden.
        val isAnyListItemChecked=widgetData.subWidget.any { it.isCheck }
        if(isAnyListItemChecked)
        {
            requireView().findViewById<CustomTextView>(ViewIds.tvNoData).visibility = View.GONE
            if (widgetData.subWidget.size > 1) {
                // This sorts the argument's own list in place, in ascending index order, so
                // indices 3, 1, 2 become 1, 2, 3. Lists of zero or one item skip the sort.
                Collections.sort(widgetData.subWidget, IndexComparator())
            }
            // only checked widgets the user has rights to are shown
            val subData = ArrayList<WidgetArrangementItem>()
            for (s in widgetData.subWidget) {
                if (s.isCheck && s.isRights) {
                    subData.add(s)
                }
            }
            mDashboardWidgetArrangementAdapter.setItems(subData)
        }
        else
        {
            requireView().findViewById<CustomTextView>(ViewIds.tvNoData).visibility = View.VISIBLE
        }
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener {myContext.onBackPressed() }
    }

    /**
     * touchHelper is null until initViews runs, and in that case this call does nothing.
     */
    override fun onStartSwipe(viewHolder: RecyclerView.ViewHolder) {
        touchHelper?.startDrag(viewHolder)
    }

    /**
     * Although generic, it casts both arguments to WidgetArrangementItem, so using it on any other
     * element type throws ClassCastException.
     */
    class IndexComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as WidgetArrangementItem
            o2 as WidgetArrangementItem
            return compareValues(o1.index, o2.index)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
