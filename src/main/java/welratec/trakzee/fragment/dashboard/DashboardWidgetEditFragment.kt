// First level of the widget editor: drag to reorder the dashboard widgets, open a widget group's own order, save the arrangement.
package welratec.trakzee.fragment.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WidgetArrangementAdapter
import app.adapter.WidgetOptionAdapter
import app.base.Resource2
import app.viewmodel.DashboardWidgetEditViewModel
import com.google.gson.Gson
import com.trackindia.trackworld.R
import welratec.trakzee.models.WidgetArrangementItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.swipe.SwipeItemTouchCallback
import welratec.trakzee.widget.swipe.SwipeStartListener

/**
 * Passes itself to both adapters: as SwipeStartListener so a row can begin a drag, and as the
 * option adapter's click listener so a widget group opens its own arrangement.
 */
class DashboardWidgetEditFragment : BaseFragment(), SwipeStartListener,
    WidgetOptionAdapter.OnWidgetClickListener {

    override val layoutId = R.layout.fragment_dashboard_widget_edit

    private lateinit var viewModel: DashboardWidgetEditViewModel
    private lateinit var arrangementAdapter: WidgetArrangementAdapter
    private lateinit var optionAdapter: WidgetOptionAdapter
    private var touchHelper: ItemTouchHelper? = null
    /**
     * The full list from the view model, including hidden and unchecked widgets. This list, not
     * the filtered one, is what save() sends and what is stored on success.
     */
    private var allItems = ArrayList<WidgetArrangementItem>()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(getString(R.string.DASHBOARD), view.findViewById(R.id.toolbar))
        // Activity scope keeps this view model and its LiveData alive across the fragment
        // replacement done in onWidgetClick.
        viewModel = ViewModelProvider(requireActivity()).get(DashboardWidgetEditViewModel::class.java)

        arrangementAdapter = WidgetArrangementAdapter(myContext, this)
        val rvWidgetData = view.findViewById<RecyclerView>(R.id.rvWidgetData)
        rvWidgetData.layoutManager = LinearLayoutManager(myContext)
        rvWidgetData.adapter = arrangementAdapter
        // The drag helper must be attached here before onStartSwipe can start drags through it.
        touchHelper = ItemTouchHelper(SwipeItemTouchCallback(arrangementAdapter))
        touchHelper?.attachToRecyclerView(rvWidgetData)

        optionAdapter = WidgetOptionAdapter(myContext, this)
        val rvWidgetOption = view.findViewById<RecyclerView>(R.id.rvWidgetOption)
        rvWidgetOption.layoutManager = LinearLayoutManager(myContext)
        rvWidgetOption.adapter = optionAdapter

        // Example: a rights-holding, checked item at index 3, an unchecked one at index 1 and a
        // checked one at index 2 yield the shown list [2, 3]. A null emission clears both lists.
        viewModel.widgetArrangementLiveData.observe(viewLifecycleOwner, Observer { items ->
            allItems = items ?: ArrayList()
            // widgets the user may see and has switched on, in their order
            val shown = ArrayList(allItems.filter { it.isRights && it.isCheck }.sortedBy { it.index })
            arrangementAdapter.setItems(shown)
            // Only shown widgets flagged as sub-category appear in the option list.
            optionAdapter.setItems(ArrayList(shown.filter { it.isSubCategory }))
        })

        viewModel.dashboardResultLiveData.observe(viewLifecycleOwner, Observer { result ->
            setProgressVisible(false)
            when (result) {
                is Resource2.Success -> {
                    // Stores the full list as JSON and sets rights mode 1. It then clears the save
                    // status and returns RESULT_OK with isReloadWidget set to true before
                    // finishing the activity.
                    appPrefs.setDashboardWidgetArrangementJson(Gson().toJson(allItems))
                    appPrefs.setDashboardWidgetRightsMode(1)
                    viewModel.setSaveStatus(false)
                    myContext.setResult(Activity.RESULT_OK, Intent().putExtra("isReloadWidget", true))
                    myContext.finish()
                }
                is Resource2.Error -> showGenericError()
            }
        })

        view.findViewById<View>(R.id.btnSave).setOnClickListener { save() }
    }

    private fun save() {
        // Without the permission, no request is sent and no progress shows, so the user taps save
        // again after granting it.
        if (!hasPermission()) {
            requestPermission()
            return
        }
        setProgressVisible(true)
        // Sends the stored rights mode with the full list as a JSON tree. The outcome arrives
        // through dashboardResultLiveData, which hides the progress indicator.
        viewModel.saveDashboardWidgetRights(
            appPrefs.getDashboardWidgetRightsMode(),
            Gson().toJsonTree(allItems)
        )
    }

    override fun onWidgetClick(item: WidgetArrangementItem) {
        val fragment = SubWidgetArrangementFragment()
        // The clicked item goes under the key widgetData. Adding to the back stack lets Back
        // return to this list.
        fragment.arguments = Bundle().apply { putSerializable("widgetData", item) }
        myContext.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onStartSwipe(viewHolder: RecyclerView.ViewHolder) {
        touchHelper?.startDrag(viewHolder)
    }

    override fun releaseViews() {
    }
}
