/*
 * Shows per-object SMS and email totals over a chosen date range and set of vehicles, and opens
 * the detail screen for a tapped row. setupViews builds the table, then either loads at once for a
 * single-vehicle account or shows the filter dialog, whose onFilterSelected callback starts the
 * load. Both the filter callback and the date dialog result update shared state (range,
 * datePosition, selectedVehicleIds, status) and call loadData again, which clears and refills the
 * adapter. The options menu binds the search view to the adapter and offers filter, export and
 * schedule actions.
 */
package welratec.trakzee.reports.smsemail

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageButton
import app.base.BasePresenter
import app.ids.ViewIds
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.TableAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.SMSEmailSummayModel
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MySearchView
import welratec.trakzee.widget.filter.FilterDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

class SMSEmailSummaryFragment : BaseFragment(), FilterDialog.FilterSelectionListener {

    private lateinit var searchView: MySearchView
    /**
     * Stays null until the filter dialog reports a choice, so a single-vehicle load sends null
     * vehicle ids.
     */
    private var selectedVehicleIds: String? = null
    /**
     * Created in setupViews; search, export and loading all reach it through safe calls.
     */
    private var adapter: TableAdapter<SMSEmailSummayModel>? = null
    private var filterDialog: FilterDialog? = null
    private var datePosition = 1
    /**
     * Starts as "Open" and becomes "Filter" after the first filter choice or date change, and it
     * stays "Filter" for every later load.
     */
    private var status = "Open"

    override val layoutId: Int get() {
        return R.layout.fragment_master_report_main
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupToolbar(
            title = myContext.getString(R.string.SMS_EMAIL),
            toolbar = requireView().findViewById<CustomToolbar>(
                ViewIds.toolbar))
        setupViews()
    }

    private fun setupViews() {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(
            BackClickListener)
        requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
        filterDialog = FilterDialog(myContext, this)
        adapter = TableAdapter<SMSEmailSummayModel>(
            requireView().findViewById(ViewIds.fixTableLayout),
            (SMSEmailSummayModel.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.master_object))
        // ObjectNumberMapper supplies each row's object number as the text the adapter filters on.
        adapter?.addFilters(ObjectNumberMapper())
        // The column index is passed as the comparator type; for example, tapping column 3 sorts
        // the rows by brand, ignoring case.
        adapter?.setOnTitleClickListener { position, _, _ ->
            adapter?.sortColumn(position, ObjectComparator(position))
        }
        // The whole row goes to the detail screen under "travelSummaryData", along with the
        // current range in millis.
        adapter?.setOnItemClickListener { position, item ->
            startActivity(Intent(activity, SMSEmailDetailActivity::class.java)
                .putExtra("travelSummaryData", item)
                .putExtra("from", fromCalendar.time.time)
                .putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition))
            // After the detail screen opens, the stored search query is emptied and the keyboard
            // and search focus are dropped; searchView is only assigned in onCreateOptionsMenu.
            appPrefs.setSearchQuery("")
            AppUtils.hideKeyboard(
                activity,
                requireView().findViewById<CustomToolbar>(ViewIds.toolbar))
            searchView.clearFocus()
        }
        // The date dialog returns its result under request code 1015
        requireView().findViewById<AppCompatImageButton>(
            ViewIds.btnDateFilter).setOnClickListener {
            startActivityForResult(Intent(myContext, ReportDateDialogFilter::class.java)
                .putExtra("from", fromCalendar.time.time).putExtra("to", toCalendar.time.time)
                .putExtra("datePosition", datePosition), 1015)
        }
        // Single-vehicle accounts load straight away; other accounts must pick vehicles first, and
        // the dialog's callback then starts the load.
        if (AppUtils.isSingleVehicle()) {
            loadData(selectedVehicleIds)
        } else filterDialog?.show()
    }

    /**
     * Only vehicleIds is kept, and the company and branch ids are not used. The menu is
     * invalidated so that its items are rebuilt for the new selection.
     */
    override fun onFilterSelected(companyIds: String, branchIds: String, vehicleIds: String) {
        this.selectedVehicleIds = vehicleIds
        myContext.invalidateOptionsMenu()
        this.status = "Filter"
        loadData(this.selectedVehicleIds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current time, and datePosition falls back to 1.
            fromCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
            toCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
            datePosition = data.getIntExtra("datePosition", 1)
            // The menu, the title text and the table are all refreshed for the new range, reusing
            // the last vehicle selection.
            myContext.invalidateOptionsMenu()
            requireView().findViewById<CustomTextView>(ViewIds.tvDateFilterTitle).text = formatDateRange(datePosition, fromCalendar, toCalendar)
            status = "Filter"
            loadData(this.selectedVehicleIds)
        }
    }

    private fun loadData(vehicleIds: String?) {
        if (hasPermission()) {
            reloadData()
            adapter?.clear()
            // Dates are sent as dd-MM-yyyy HH:mm:ss, with "1244" where the detail screen sends
            // "1245".
            val call = apiService.getSmsEmailSummary(
                appPrefs.getUserId(), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", fromCalendar.time), DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", toCalendar.time),
                vehicleIds, status, appPrefs.getSubAction(), "1244", "Overview", 0
            )

            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<SMSEmailSummayModel>>>(
                    this@SMSEmailSummaryFragment) {
                    override fun onData(t: ApiResponse<ArrayList<SMSEmailSummayModel>>) {
                        // Each successful response resets the stored search query; null data
                        // leaves the cleared table empty.
                        appPrefs.setSearchQuery("")
                        t.data?.let {
                            adapter?.addData(t.data!!)
                        }
                    }
                })
        } else requestPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast requires the search item's action view to be a MySearchView; the view is then
        // bound to the table adapter.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        updateMenuItems(menu, "1244")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Exports are headed with the localized duration label and the range as dd-MM-yyyy, and
        // their rows are whatever the adapter currently holds.
        val headerDetail = "${myContext.getString(R.string.duration)}: ${myContext.getString(R.string.from)} ${DateHelper.formatDate("dd-MM-yyyy", fromCalendar.time)} ${myContext.getString(R.string.to)} ${DateHelper.formatDate("dd-MM-yyyy", toCalendar.time)}"
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(
                    myContext,
                    requireView().findViewById(ViewIds.toolbar))
                filterDialog?.show()
            }

            R.id.menu_excel -> ExcelReport<SMSEmailSummayModel>(myContext)
                .generate(myContext.getString(R.string.sms_email_summary), headerDetail, (SMSEmailSummayModel.Companion).getTitleItems(myContext), adapter?.items)

            R.id.menu_pdf -> PdfReport<SMSEmailSummayModel>(myContext)
                .generate(myContext.getString(R.string.sms_email_summary), headerDetail, (SMSEmailSummayModel.Companion).getTitleItems(myContext), adapter?.items)
            // Scheduling is offered for both codes, "1244" used by this summary and "1245" used by
            // the detail screen.
            R.id.menu_schedule -> openScheduleReport("1244", "1245")
        }
        return super.onOptionsItemSelected(item)
    }

}
