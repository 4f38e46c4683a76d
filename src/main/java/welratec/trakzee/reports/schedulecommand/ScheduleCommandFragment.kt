/*
 * Shows scheduled commands in a sortable table and loads them from the mobile API. setupViews
 * builds the filter dialog and adapter, wires title taps to sorting and row taps to the detail
 * screen, then runs the first fetch. fetchSchedules empties the table and requests items for the
 * current status and id strings, loading the reply on the main thread. A successful add or edit
 * refetches, and the menu exports the loaded rows or opens the filter dialog.
 */
package welratec.trakzee.reports.schedulecommand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.adapter.ScheduleCommandAdapter
import app.base.BasePresenter
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import app.network.ApiResponse
import app.network.MobileApi
import io.reactivex.Observable
import com.trackindia.trackworld.R
import com.welratec.report.overview.model.ColumnHeader
import kotlinx.android.synthetic.main.fragment_master_object_main.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ScheduleCommandItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.DeviceTypeFilterDialog

class ScheduleCommandFragment : BaseFragment(), ScheduleCommandAdapter.ScheduleCommandListener {

    private lateinit var adapter: ScheduleCommandAdapter
    /**
     * Sent with every fetch. It starts as "Open" and becomes "Filter" once the filter dialog is
     * applied, then stays that way for later reloads.
     */
    private var status = "Open"
    private var searchText = ""
    /**
     * Company and device type id strings from the filter dialog, passed to the API unchanged. Both
     * hold "0" until a filter is applied.
     */
    private var companyIds = "0"
    private var deviceTypeIds = "0"

    private lateinit var filterDialog: DeviceTypeFilterDialog

    private fun fetchSchedules() {
        // Clears the old rows before the request so that a reload replaces the table instead of
        // appending to it.
        adapter.clear()
        reloadData()
        (MobileApi.DefaultImpls.`getScheduleCommandSummaryData$default`(apiService, appPrefs.getUserId(), companyIds, deviceTypeIds, status, appPrefs.getSubAction(), null, null, 0, 0xe0, null) as Observable<ApiResponse<ArrayList<ScheduleCommandItem>>>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<ScheduleCommandItem>>>(this) {
                // Once data arrives, clears the stored sub action and adds rows only if the reply
                // has data. It then reapplies any non-empty search text so the new rows stay
                // filtered.
                override fun onData(response: ApiResponse<ArrayList<ScheduleCommandItem>>) {
                    appPrefs.setSubAction("")
                    response.getData()?.let { adapter.addData(it) }
                    if (!searchText.equals("", true)) {
                        adapter.filter.filter(searchText)
                    }
                }
            })
    }

    private fun setupViews() {
        filterDialog = DeviceTypeFilterDialog(myContext)
        // Stores the chosen ids before calling fetchSchedules so the new request uses them. The
        // options menu is invalidated so that it is rebuilt.
        filterDialog.setOnApplyCallback { mCompanyIds, mDeviceTypeIds ->
            this.companyIds = mCompanyIds
            this.deviceTypeIds = mDeviceTypeIds
            myContext.invalidateOptionsMenu()
            this.status = "Filter"
            fetchSchedules()
        }

        val title = myContext.getString(R.string.send_command)
        setupToolbar(title, toolbar)
        val titleItems = (ScheduleCommandItem.Companion).getTitleItems(myContext)
        val categorizeColumns = arrayListOf<ColumnHeader>()
        val categorizeLabel = myContext.getString(R.string.company)
        adapter = ScheduleCommandAdapter(fixTableLayout, titleItems, categorizeColumns, categorizeLabel, this)
        // Sorts by the tapped column. Positions above 4 get a comparator that treats all rows as
        // equal.
        adapter.setOnTitleClickListener { position, _, _ ->
            adapter.sortColumn(position, ColumnComparator(position))
        }
        // Opens the detail screen in edit mode for the tapped row's schedule id. The shared
        // request code makes a successful return reload the list.
        adapter.setOnItemClickListener { _, scheduleCommandItem ->
            startActivityForResult(
                Intent(myContext, ScheduleCommandDetailActivity::class.java)
                    .putExtra("scheduleCommandId", scheduleCommandItem.scheduleId)
                    .putExtra("isEditMode", true), REQUEST_SCHEDULE_COMMAND
            )
            appPrefs.setSubAction("")
        }
        adapter.addFilters(DeviceTypeLabelProvider())
        toolbar.setNavigationOnClickListener(closeButtonListener)
        // This call must come after the adapter is assigned, because fetchSchedules uses the
        // lateinit adapter and would throw while it is unset.
        fetchSchedules()
    }


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onCommandSelected(scheduleCommandItem: ScheduleCommandItem) {
        // The history screen opens only when permission is held. Otherwise permission is requested
        // and nothing opens.
        if (hasPermission()) {
            startActivity(
                Intent(myContext, ScheduleCommandHistoryActivity::class.java)
                    .putExtra("scheduleCommandId", scheduleCommandItem.scheduleId)

            )
            appPrefs.setSubAction("")
        } else
            requestPermission()

    }


    override val layoutId: Int get() = R.layout.fragment_master_object_main

    override fun releaseViews() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add or edit screen refetches. Any other result leaves
        // the table as it is.
        if (requestCode == REQUEST_SCHEDULE_COMMAND && resultCode == Activity.RESULT_OK) {
            fetchSchedules()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        val mySearchView: MySearchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        mySearchView.setAdapter(adapter)
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_command)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Built for every menu action, although only the PDF and Excel branches use it. It holds
        // the from and to calendar dates as day-month-year.
        val durationText = myContext.getString(R.string.duration) + ": " + myContext.getString(R.string.from) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            fromCalendar.time
        ) + " " +
                myContext.getString(R.string.to) + " " + DateHelper.formatDate(
            "dd-MM-yyyy",
            toCalendar.time
        )

        when (item.itemId) {
            R.id.menu_add -> {
                startActivityForResult(
                    Intent(myContext, ScheduleCommandDetailActivity::class.java), REQUEST_SCHEDULE_COMMAND
                )
            }
            R.id.menu_pdf -> {
                val mPdfReport = PdfReport<ScheduleCommandItem>(myContext)
                val title = myContext.getString(R.string.send_command)
                val titles = (ScheduleCommandItem.Companion).getTitleItems(
                    myContext
                )
                // Exports the adapter's current items under the same column titles the table uses.
                val items = adapter.items
                mPdfReport.generate(title, durationText, titles, items)
            }
            R.id.menu_excel -> {
                val mExcelReport = ExcelReport<ScheduleCommandItem>(myContext)
                val title = myContext.getString(R.string.send_command)
                val titles = (ScheduleCommandItem.Companion).getTitleItems(
                    myContext
                )
                val items = adapter.items
                mExcelReport.generate(title, durationText, titles, items)
            }

            R.id.menu_filter -> {

                // Hides the soft keyboard first so that it does not cover the filter dialog.
                AppUtils.hideKeyboard(myContext, toolbar)
                filterDialog.show()
            }
        }
        // Every item returns the superclass result, including the items handled here.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Both the add and the edit launches use this code, so onActivityResult handles their
         * returns the same way.
         */
        private const val REQUEST_SCHEDULE_COMMAND = 2002
    }

}
