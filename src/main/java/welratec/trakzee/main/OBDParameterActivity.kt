/*
 * Lists OBD parameter values from a TooltipBean passed in the intent under "ObdParameterItem".
 * initViews sets the toolbar and list, then fills ObdParameterAdapter from obdParameterData, or
 * shows no_data_view when that data is null.
 */
package welratec.trakzee.main

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ids.ViewIds
import app.adapter.ObdParameterAdapter
import com.trackindia.trackworld.R
import com.welratec.report.overview.widget.BaseRecyclerView
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.widget.GeofenceActivity

class OBDParameterActivity : GeofenceActivity() {
    private lateinit var adapter: ObdParameterAdapter
    private lateinit var tooltipBean: TooltipBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_obd_parameter)
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        setBarTitle(getString(R.string.obd_parameter))
        if (intent != null)
            // The cast is to a non-null type, so a missing extra throws here.
            tooltipBean = intent.getSerializableExtra("ObdParameterItem") as TooltipBean
        adapter = ObdParameterAdapter(this)
        findViewById<BaseRecyclerView>(ViewIds.rvOBDList).layoutManager =
            LinearLayoutManager(this)
        findViewById<BaseRecyclerView>(ViewIds.rvOBDList).adapter = adapter
        // tooltipBean is lateinit, so reading it before the assignment above has run throws.
        if (tooltipBean.obdParameterData != null)
            // Items are passed only when non-null; otherwise the adapter stays empty and the
            // no-data view is shown.
            adapter.updateItems(tooltipBean.obdParameterData!!)
        else
            findViewById<RelativeLayout>(ViewIds.no_data_view).visibility = View.VISIBLE
    }
}
