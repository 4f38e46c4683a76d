/*
 * Shows one vehicle's engine temperature detail over a date range, as a sortable table and two
 * graph tabs. initViews reads the vehicle and range from the intent, builds the pager and table,
 * then calls loadData. loadData fetches the rows off the main thread, stores the model and fills
 * the table. When the fetch completes, it replays onPageSelected so the visible tab draws its
 * graph. The pager adapter puts its fragments into the shared alFragment list, which the page
 * listener reads by position. A result with request code 1015 sets a new range and reloads, and
 * the menu exports the table rows.
 */
package welratec.trakzee.reports.enginetemperature

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import kotlinx.android.synthetic.main.activity_master_report_obd_detail.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EngineTemperatureDetailModel
import welratec.trakzee.models.EngineTempretureSummaryModel
import welratec.trakzee.widget.GeofenceActivity
import java.util.Calendar

class EngineTemperatureDetailActivity : GeofenceActivity() {

    companion object {
        /**
         * Kept in the companion because the nested TabPagerAdapter has no activity reference, and
         * getCount reads its size. It must be set before the adapter is attached, as initViews
         * does.
         */
        private lateinit var tabTitleGraph: Array<String>
        /**
         * Shared between the adapter and pageListener. initViews clears it so that a new activity
         * instance never reads fragments left from an earlier one.
         */
        val alFragment = arrayListOf<EngineTemperatureGraphFragment>()
    }

    private lateinit var adapter: TableAdapter<EngineTemperatureDetailModel.ReportGraphData>
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Remembered so that the tab on screen is redrawn once a load finishes.
     */
    private var selectedPosition: Int = 0
    private var objectNumber: String? = null
    private var vehicleId: Int = 0

    private var detailModel: EngineTemperatureDetailModel? = null
    private var redirectScreenId: String = ""
    /**
     * Sent to the API. It is "Open" for the first load and becomes "Filter" after the user picks a
     * range in onActivityResult.
     */
    private var filterType: String = "Open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_obd_detail)
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            val data = (intent.getSerializableExtra("EngineTemperatureData") as EngineTempretureSummaryModel)
            vehicleId = data.vehicleId
            objectNumber = data.objectNumber
            redirectScreenId = data.redirectScreenId

            // Without these extras both calendars fall back to epoch time 0.
            startCalendar.timeInMillis = it.getLongExtra("from", 0)
            endCalendar.timeInMillis = it.getLongExtra("to", 0)
            intent.getIntExtra("datePosition", 1)

            setActionBarTitle(objectNumber!!)
        }

        tabTitleGraph = arrayOf(
            getString(R.string.temperature_vs_load),
            getString(R.string.temperature_vs_time)
        )

        alFragment.clear()
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        viewPagerGraph.adapter = pagerAdapter
        // With only two tabs, a limit of 4 keeps both fragments alive, so the alFragment entries
        // stay attached.
        viewPagerGraph.offscreenPageLimit = 4
        viewPagerGraph.addOnPageChangeListener(pageListener)

        adapter = TableAdapter(
            fixTableLayout,
            (EngineTemperatureDetailModel.ReportGraphData.Companion).getTitleItems(this),
            arrayListOf(),
            getString(R.string.time)
        )

        loadData()

        // Sort by the tapped column: 0 = time, 1 = temperature, 2 = load
        adapter.setOnTitleClickListener { index, _, columnHeader ->
            adapter.sortColumn(index) { data1, data2 ->
                when (index) {
                    0 -> data1.timeMilli.compareTo(data2.timeMilli)
                    1 -> data1.temperature.compareTo(data2.temperature)
                    2 -> data1.load.compareTo(data2.load)
                    else -> 0
                }
            }
        }
    }

    private fun loadData() {
        // Without permissions, no request is made and the permissions are asked for instead.
        if (hasPermissions()) {
            adapter.clear()
            hideProgress()
            // Both ends of the range go out as "dd-MM-yyyy HH:mm:ss" strings. The call runs on the
            // io scheduler, and results come back on the main thread because the callbacks touch
            // the table and pager.
            apiService.getEngineTemperaturesDetail(
                preferences.userId, DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", startCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", endCalendar.time),
                vehicleId.toString(), redirectScreenId, filterType, preferences.getSubAction(), "2679", "Overview", 0
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<EngineTemperatureDetailModel>>(this) {
                override fun onData(response: ApiResponse<EngineTemperatureDetailModel>) {
                        // Stored so pageListener can pass the whole model to whichever graph
                        // fragment is selected.
                        detailModel = response.data!!
                        adapter.addData(response.data?.reportGraphData!!)
                }

                override fun onComplete() {
                        super.onComplete()
                        // Posted so it runs after the pager has laid out and instantiated its
                        // fragments, so alFragment[selectedPosition] exists.
                        viewPagerGraph.post {
                            pageListener.onPageSelected(selectedPosition)
                        }
                    }
            })
        } else {
            requestPermissions()
        }
    }

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            selectedPosition = position
            // Relies on instantiateItem having already filled this index.
            alFragment[position].showTemperatureGraph(
                detailModel,
                tabTitleGraph[position], position
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The new range defaults to the current time when an extra is absent.
        if (requestCode == 1015 && resultCode == RESULT_OK) {
            startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            data.getIntExtra("datePosition", 1)
            // Rebuilds the menu, so onCreateOptionsMenu and updateDownloadMenu run again for the
            // new range.
            invalidateOptionsMenu()
            filterType = "Filter"
            loadData()
        }
    }

    /**
     * A nested rather than inner class, so all its state comes from the companion.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
                // FragmentPagerAdapter calls this only when the fragment manager holds no fragment
                // for the position. Instances it restores come through instantiateItem instead.
                return EngineTemperatureGraphFragment()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Keep the instance held by the fragment manager in the shared list
            val fragment = super.instantiateItem(container, position) as EngineTemperatureGraphFragment
            // Pads the list so the index is valid. If position 1 arrives first on an empty list,
            // the same fragment is added twice (size 0→1→2). Slot 0 then holds it until position 0
            // is instantiated and overwrites it.
            while (alFragment.size <= position) alFragment.add(fragment)
            alFragment[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return tabTitleGraph.size
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        menu?.let {
            updateDownloadMenu(menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Builds the export subtitle: the object number, the localized "from" word and start date,
        // then the "to" word and end date, each date as dd-MM-yyyy.
        val data = "$objectNumber " +
                "${getString(R.string.from)} " +
                "${DateHelper.formatDate("dd-MM-yyyy", startCalendar.time)} " +
                "${getString(R.string.to)} " +
                DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        when (item.itemId) {
            R.id.menu_excel -> {
                // Both exports use the same title, subtitle and column titles as the table, with
                // the rows currently held by the table adapter.
                ExcelReport<EngineTemperatureDetailModel.ReportGraphData>(this)
                    .generate(
                        getString(R.string.engine_temperature_detail),
                        data,
                        (EngineTemperatureDetailModel.ReportGraphData.Companion).getTitleItems(this),
                        adapter.items
                    )
            }
            R.id.menu_pdf -> {
                PdfReport<EngineTemperatureDetailModel.ReportGraphData>(this)
                    .generate(
                        getString(R.string.engine_temperature_detail),
                        data,
                        (EngineTemperatureDetailModel.ReportGraphData.Companion).getTitleItems(this),
                        adapter.items
                    )
            }
        }
        // Every item, including the two export items, is also passed to the superclass.
        return super.onOptionsItemSelected(item)
    }


}
