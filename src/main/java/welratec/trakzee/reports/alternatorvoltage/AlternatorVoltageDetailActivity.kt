/*
 * Shows one vehicle's alternator voltage detail for a date range as paged graphs above a sortable
 * table, with Excel and PDF export. The vehicle and range come from the launching intent, and
 * fetchReport loads rows on an IO thread, stores the model and fills the table. When loading ends,
 * the page-selection listener is run again so the current graph fragment draws from the stored
 * model. The pager adapter records each fragment it shows in a shared list indexed by position,
 * and the listener reads that list. A 1015 result resets the range and refetches with action
 * "Filter".
 */
package welratec.trakzee.reports.alternatorvoltage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import kotlinx.android.synthetic.main.activity_master_report_obd_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AlternateVoltageDetailModel
import welratec.trakzee.models.AlternatorVoltageSummaryModel
import welratec.trakzee.reports.enginetemperature.EngineTemperatureGraphFragment
import welratec.trakzee.widget.GeofenceActivity
import java.util.Calendar

class AlternatorVoltageDetailActivity : GeofenceActivity() {
    private lateinit var adapter: TableAdapter<AlternateVoltageDetailModel.ReportGraphData>
    private lateinit var redirectScreenId: String
    /**
     * Stays null until the first response arrives, so a graph drawn before then receives null.
     */
    private var model: AlternateVoltageDetailModel? = null
    private var objectNumber: String? = null

    /**
     * Sent with every request. It is "Open" on first load and becomes "Filter" once a new range is
     * picked.
     */
    private var reportAction: String = "Open"
    private var vehicleId = 0
    /**
     * The page whose graph is redrawn when loading completes. It is also updated on every page
     * change.
     */
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_obd_detail)
        redirectScreenId = ""
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        // Must be assigned before the pager gets its adapter, because getCount reads it. Two
        // titles give two pages.
        tabTitles = arrayOf(getString(R.string.voltage_vs_RPM), getString(R.string.voltage_vs_time))
        intent?.let {
            // The launching intent must carry this extra as an AlternatorVoltageSummaryModel, or
            // the cast throws.
            val temperatureDetailData =
                it.getSerializableExtra("EngineTemperatureDetailData") as AlternatorVoltageSummaryModel
            vehicleId = temperatureDetailData.vehicleId
            objectNumber = temperatureDetailData.objectNumber
            redirectScreenId = temperatureDetailData.redirectScreenId

            // A missing range extra defaults to 0, the epoch.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            it.getIntExtra("datePosition", 1)
            setActionBarTitle(objectNumber!!)
        }

        graphPagerAdapter = GraphPagerAdapter(supportFragmentManager)
        viewPagerGraph.adapter = graphPagerAdapter
        // The limit of 4 exceeds the two pages, so both fragments stay alive and stay in the
        // shared list.
        val offScreenPageLimit = 4
        viewPagerGraph.offscreenPageLimit = offScreenPageLimit
        viewPagerGraph.addOnPageChangeListener(pageChangeListener)

        adapter = TableAdapter(
            fixTableLayout,
            (AlternateVoltageDetailModel.ReportGraphData.Companion).getTitleItems(this),
            ArrayList(), getString(R.string.time)
        )
        fetchReport()
        adapter.setOnTitleClickListener(ColumnSortHandler())
    }

    private fun fetchReport() {
        if (hasPermissions()) {
            // Empties the table first, so a refetch replaces rows instead of appending to them.
            adapter.clear()
            hideProgress()

            // Captured before the request, so onComplete redraws the page the user was on.
            selectedPosition = viewPagerGraph.currentItem
            // Both range ends are sent as day-month-year with 24-hour time to the second.
            apiService.getAlternateVoltageDetail(
                preferences.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleId.toString(), redirectScreenId, null, reportAction, preferences.getSubAction(), "2681", "Overview", 0
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<AlternateVoltageDetailModel>>(this) {
                    // Posting queues the redraw behind UI work already pending, instead of running
                    // it inside the callback.
                    override fun onComplete() {
                        super.onComplete()
                        // Redraw the graph of the current page once loading has finished
                        viewPagerGraph.post {
                            pageChangeListener.onPageSelected(
                                selectedPosition
                            )
                        }
                    }

                    // A response without data throws at the non-null assertions.
                    override fun onData(response: ApiResponse<AlternateVoltageDetailModel>) {
                        model = response.data!!
                        adapter.addData(response.data?.reportGraphData!!)
                    }
                }
                )
        } else {
            // Without permissions, nothing is fetched on this call.
            requestPermissions()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Indexes the shared list, so instantiateItem must already have run for this position.
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            val fragment = fragments[position]
            fragment.showVoltageGraph(model, tabTitles[position], selectedPosition)
        }
    }

    /**
     * The comparator orders column 0 by timeMilli, column 1 by voltage and column 2 by rpm. Any
     * other column compares as equal.
     */
    private inner class ColumnSortHandler : (Int, String, TextView?) -> Unit {
        override fun invoke(index: Int, id: String, view: TextView?) {
            adapter.sortColumn(index) { o1, o2 ->
                return@sortColumn when (index) {
                    0 -> o1.timeMilli.compareTo(o2.timeMilli)
                    1 -> o1.voltage.compareTo(o2.voltage)
                    2 -> o1.rpm.compareTo(o2.rpm)
                    else -> 0
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1015 changes the range. A missing extra falls back to the
        // current time.
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            data!!.let {
                startCalendar.timeInMillis =
                    it.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis =
                    it.getLongExtra("to", Calendar.getInstance().timeInMillis)

                it.getIntExtra("datePosition", 1)
            }

            // Rebuilds the menu, which runs updateDownloadMenu again.
            invalidateOptionsMenu()
            reportAction = "Filter"
            fetchReport()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        if (menu != null) {
            updateDownloadMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The export heading reads "<objectNumber> from <start> to <end>" with day-month-year
        // dates and localized connecting words.
        val title =
            "${objectNumber} ${getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} ${getString(
                R.string.to
            )} ${DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)}"
        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports use the same sheet name, heading, column titles and the rows the
                // table adapter holds now.
                ExcelReport<AlternateVoltageDetailModel.ReportGraphData>(this)
                    .generate(
                        getString(R.string.alternator_voltage_detail),
                        title,
                        (AlternateVoltageDetailModel.ReportGraphData.Companion).getTitleItems(this),
                        adapter.items
                    )
            }
            R.id.menu_pdf -> {
                PdfReport<AlternateVoltageDetailModel.ReportGraphData>(this)
                    .generate(
                        getString(R.string.alternator_voltage_detail),
                        title,
                        (AlternateVoltageDetailModel.ReportGraphData.Companion).getTitleItems(this),
                        adapter.items
                    )
            }

        }
        // The parent's result is returned even after an export, so the parent still handles other
        // items such as home-up.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Companion members are shared by every instance of the activity and outlive any single one.
     */
    companion object {
        private lateinit var tabTitles: Array<String>
        val fragments = ArrayList<EngineTemperatureGraphFragment>()
    }

    private var graphPagerAdapter: GraphPagerAdapter? = null

    /**
     * The base adapter saves and restores fragment state, so a page may come back as a restored
     * instance rather than from getItem.
     */
    class GraphPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabTitles.size
        }

        // Keeps the list in step with the fragment instance the pager actually shows
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as EngineTemperatureGraphFragment
            // Pads the list until the position exists, then overwrites that slot. For example,
            // instantiating position 1 into an empty list adds the fragment twice, then sets index
            // 1.
            while (fragments.size <= position) fragments.add(fragment)
            fragments[position] = fragment
            return fragment
        }

        /**
         * Returns a blank fragment. Its graph stays empty until onPageSelected passes it the
         * model.
         */
        override fun getItem(position: Int): Fragment {
            return EngineTemperatureGraphFragment()
        }
    }
}
