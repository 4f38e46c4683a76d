/*
 * Builds a vehicle dashboard screen that fetches one summary model and spreads it over status
 * counts, activity bars, health, expense, reminder and alert panels, plus a pager of graphs.
 * initViews wires every tile click once. onResume starts the loading animation and calls
 * loadDashboardData, which on success replaces dashboardItems and refreshes every view and the
 * graph adapter. Tile clicks read dashboardItems or the numbers already on screen, and open a
 * report or detail activity only for non-zero counts. Fuel graphs on pages 6 and 7 are fetched
 * when their page is selected, written back into dashboardItems, and cancelled through the shared
 * disposable when another page is selected.
 */
package app.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AlertTypeAdapter
import app.adapter.DashboardGraphAdapter
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.network.ApiResponse
import app.network.service.getTrakzeeDashboard
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import androidx.core.view.ViewCompat
import io.reactivex.disposables.Disposable
import welratec.trakzee.extra.AppConfig
import welratec.trakzee.fragment.dashboard.DashboardViewModel
import welratec.trakzee.main.AlertTodayActivity
import welratec.trakzee.main.AnnouncementsActivity
import welratec.trakzee.models.BaseGraphModel
import welratec.trakzee.models.DashboardModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.reports.dashboardsreport.dtc.MasterDtcVehicleListActivity
import welratec.trakzee.reports.dashboardsreport.reminder.ReminderTodayActivity
import welratec.trakzee.reports.dashboardsreport.vehicleactivity.VehicleTodayActivity
import welratec.trakzee.widget.BaseFragment
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Acts as the AlertTypeAdapter listener, so taps on today's alert rows arrive in
 * onTodayAlertClick.
 */
class DashboardFragment : BaseFragment(), AlertTypeAdapter.AlertTypeListener {

    override val layoutId = R.layout.fragment_dashboard

    override fun releaseViews() {
    }

    /**
     * Holds two chart descriptors built in initViews, a bar chart and a line chart, both with
     * R.color.running and the flag value 1 or 2 or 16 or 32.
     */
    private lateinit var alBaseGraphModels: ArrayList<BaseGraphModel>

    /**
     * Holds the latest dashboard response. initViews starts it as an empty DashboardModel so the
     * click handlers attached there can read it before the first response. Each successful load
     * replaces it, and the two fuel loaders write their graph data into whichever instance is
     * current.
     */
    private lateinit var dashboardItems: DashboardModel

    private lateinit var alertTypeAdapter: AlertTypeAdapter

    /**
     * Detaching and re-attaching in one transaction tears down the view hierarchy and inflates it
     * again, so layout that depends on orientation is rebuilt. commit() is asynchronous, so the
     * rebuild happens after this method returns.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Rebuild this fragment for the new configuration
        val fragTransaction = myContext.supportFragmentManager.beginTransaction()
        fragTransaction.detach(this)
        fragTransaction.attach(this)
        fragTransaction.commit()
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps fields such as dashboardItems and disposable across activity
        // recreation, while the view is still rebuilt. The activity!! below throws if the fragment
        // is not attached.
        setRetainInstance(true)
        ViewModelProvider(activity!!).get(DashboardViewModel::class.java)
    }

    private var handler: Handler? = null

    /**
     * Drops any runnables posted to handler so none of them touches the destroyed view. The call
     * does nothing while handler is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        if (hasPermission()) {
            reloadData()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    /**
     * This default value is stored once for each graph when no graph selection has been saved yet.
     */
    private var selectedGraph = "0"

    private lateinit var adapter: DashboardGraphAdapter

    /**
     * Holds the subscription of the most recent fuel graph request. onPageSelected disposes it, so
     * a late response for a page the user has left does not reach the adapter.
     */
    private var disposable: Disposable? = null

    /**
     * Graph titles in pager order. Indexes 6 and 7 are the two fuel graphs fetched on demand, and
     * the array length of 8 sets how many defaults are saved.
     */
    private lateinit var tabTitleGraph: Array<String>

    /**
     * Runs each time the view is set up. It seeds an empty model, sets up the pager layout for
     * phone or tablet, and attaches every click listener. Nothing here calls the network except
     * through the page-change callback.
     */
    private fun initViews() {
        val title = myContext.getString(R.string.DASHBOARD)
        view?.findViewById<CustomToolbar>(R.id.toolbar)?.let {
            setupToolbar(title, it)
        }
        dashboardItems = DashboardModel()
        alBaseGraphModels = ArrayList()
        alBaseGraphModels.add(BaseGraphModel(null, null, "barChart", R.color.running, 0, false, 1 or 2 or 16 or 32, null))
        alBaseGraphModels.add(BaseGraphModel(null, null, "lineChart", R.color.running, 0, false, 1 or 2 or 16 or 32, null))

        // Pulling to refresh reruns onResume, which restarts the loading circle and reloads. The
        // swipe spinner is stopped at once, leaving the dashboard's own loading circle as the only
        // progress indicator.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener {
            onResume()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        }

        tabTitleGraph = arrayOf(
            myContext.getString(R.string.top_traveller),
            myContext.getString(R.string.top_idler),
            myContext.getString(R.string.top_stopper),
            myContext.getString(R.string.top_inactive),
            myContext.getString(R.string.top_speeder),
            myContext.getString(R.string.alerts),
            myContext.getString(R.string.fuel_consumption_vs_distance),
            myContext.getString(R.string.fuel_refill_vs_drain)
        )
        // When nothing is saved yet, it writes one "0" per title, giving "0,0,0,0,0,0,0,0" for the
        // eight titles. An existing selection is left untouched.
        val selectedGraphsList = ArrayList<String>()
        if (appPrefs.getSelectedGraphs() == "") {
            tabTitleGraph.forEachIndexed { index, element ->
                selectedGraphsList.add(selectedGraph)
            }
            val stringJoin = TextUtils.join(",", selectedGraphsList)
            appPrefs.setSelectedGraphs(stringJoin)
        }


        // Project id 48 hides the expense and reminder panels and the announcement icon. Every
        // other project shows the icon.
        if (appPrefs.getSelectedProjectId() == 48) {
            view?.findViewById<Group>(R.id.groupExpensePanel)?.visibility = View.GONE
            view?.findViewById<Group>(R.id.groupReminder)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView>(R.id.ivAnnouncement)?.visibility = View.GONE
        } else {
            view?.findViewById<AppCompatImageView>(R.id.ivAnnouncement)?.visibility = View.VISIBLE
        }

        val graphPager = view?.findViewById<ViewPager2>(R.id.graphPager)
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, so padding
        // set there affects the pages. The non-null cast throws if graphPager is absent.
        val pagerRecyclerView = graphPager?.getChildAt(0) as RecyclerView
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Tablets page vertically, with 20dp at the top and a bottom gap of 300dp in portrait or
        // 20dp in landscape; the graph progress bar gets the same padding. Phones get 20dp on the
        // right instead.
        if (isTablet) {
            pagerRecyclerView.setPadding(
                0,
                dpToPx(20),
                0,
                dpToPx(if (Configuration.ORIENTATION_PORTRAIT == myContext.resources.configuration.orientation) 300 else 20)
            )
            view?.findViewById<ProgressBar>(R.id.graphProgress)?.setPadding(
                0,
                dpToPx(20),
                0,
                dpToPx(if (Configuration.ORIENTATION_PORTRAIT == myContext.resources.configuration.orientation) 300 else 20)
            )
        } else {
            pagerRecyclerView.setPadding(0, 0, dpToPx(20), 0)
        }
        // With clipToPadding off, the padded strip still draws content, so the neighbouring page
        // shows in that gap.
        pagerRecyclerView.clipToPadding = false


        adapter = DashboardGraphAdapter(
            myContext
        )
        // Vertical paging on tablets pairs with the top and bottom padding set above.
        graphPager.apply {
            adapter = this@DashboardFragment.adapter
            if (resources.getBoolean(R.bool.isTablet)) {
                orientation = ViewPager2.ORIENTATION_VERTICAL
            }

        }


        // Any fuel request still in flight is disposed and its progress bar hidden before a new
        // page loads, so only the selected page's request can finish. Pages 6 and 7 refetch every
        // time they are selected; other pages start no request here.
        view?.findViewById<ViewPager2>(R.id.graphPager)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (disposable != null) {
                    disposable?.dispose()
                    view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility = View.GONE
                }
                if (position == 6) {
                    loadFuelConsumptionDistance()
                } else if (position == 7) {
                    loadFuelRefillDrain()
                }
            }

        })

        // Every status count label shares this listener, and openObjectStatusReport tells them
        // apart by view id.
        val openReport = View.OnClickListener { view ->
            openObjectStatusReport(view)
        }
        view?.findViewById<AppCompatTextView>(R.id.tvTotal)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvRunning)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvRunning)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvIdle)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvStop)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvInactive)?.setOnClickListener(openReport)
        view?.findViewById<AppCompatTextView>(R.id.tvNoData)?.setOnClickListener(openReport)

        // The health tiles read the count back from their own label, which loadDashboardData fills
        // with the value or 0. A count of 0 does nothing. A non-numeric label throws
        // NumberFormatException, which the catch swallows. The type name is passed to
        // MasterDtcVehicleListActivity as healthType.
        view?.findViewById<View>(R.id.viewCritical)?.setOnClickListener {
            try {
                if (dashboardItems.objectHealth?.critical?.value != null) {
                    val value =
                        view?.findViewById<TextView>(R.id.tvCritical)?.text.toString()
                            .toInt()
                    if (value > 0) {
                        if (hasPermission()) {
                            startActivity(
                                Intent(
                                    context,
                                    MasterDtcVehicleListActivity::class.java
                                ).putExtra(
                                    "healthType",
                                    dashboardItems.objectHealth?.critical?.typeName
                                )
                                    .putExtra(
                                        "toolbarTitle",
                                        getString(R.string.vehicle)
                                    )
                            )
                        } else {
                            // Without permission the click requests it instead of navigating, and
                            // the click itself is not replayed.
                            requestPermission()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Follows the same flow as the critical tile, using the major count and type name.
        view?.findViewById<View>(R.id.viewMajor)?.setOnClickListener {
            try {
                if (dashboardItems.objectHealth?.major?.value != null) {
                    val value =
                        view?.findViewById<TextView>(R.id.tvMajor)?.text.toString()
                            .toInt()
                    if (value > 0) {
                        if (hasPermission()) {
                            startActivity(
                                Intent(
                                    context,
                                    MasterDtcVehicleListActivity::class.java
                                ).putExtra(
                                    "healthType",
                                    dashboardItems.objectHealth?.major?.typeName
                                )
                                    .putExtra(
                                        "toolbarTitle",
                                        getString(R.string.vehicle)
                                    )
                            )
                        } else {
                            requestPermission()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Follows the same flow as the critical tile, using the minor count and type name.
        view?.findViewById<View>(R.id.viewMinor)?.setOnClickListener {
            try {
                if (dashboardItems.objectHealth?.minor?.value != null) {
                    val value =
                        view?.findViewById<TextView>(R.id.tvMinor)?.text.toString()
                            .toInt()
                    if (value > 0) {
                        if (hasPermission()) {
                            startActivity(
                                Intent(
                                    context,
                                    MasterDtcVehicleListActivity::class.java
                                ).putExtra(
                                    "healthType",
                                    dashboardItems.objectHealth?.minor?.typeName
                                )
                                    .putExtra(
                                        "toolbarTitle",
                                        getString(R.string.vehicle)
                                    )
                            )
                        } else {
                            requestPermission()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Activity tiles go through openVehicleActivity, which maps each id to a type index from 0
        // to 3.
        view?.findViewById<View>(R.id.viewRunning)?.setOnClickListener {
            openVehicleActivity(it)
        }
        view?.findViewById<View>(R.id.viewIdle)?.setOnClickListener {
            openVehicleActivity(it)
        }
        view?.findViewById<View>(R.id.viewStop)?.setOnClickListener {
            openVehicleActivity(it)
        }
        view?.findViewById<View>(R.id.viewInactive)?.setOnClickListener {
            openVehicleActivity(it)
        }

        // Reminder tiles go through openReminder, which reads the count shown in each tile's
        // label.
        view?.findViewById<View>(R.id.viewServiceOverDue)?.setOnClickListener {
            openReminder(it)
        }
        view?.findViewById<View>(R.id.viewServiceDueSoon)?.setOnClickListener {
            openReminder(it)
        }
        view?.findViewById<View>(R.id.viewRenewalOverDue)?.setOnClickListener {
            openReminder(it)
        }
        view?.findViewById<View>(R.id.viewRenewalDueSoon)?.setOnClickListener {
            openReminder(it)
        }

        // Today's alert list scrolls with the page rather than on its own, and its rows report
        // taps back through this fragment. context!! throws if the fragment is detached.
        view?.findViewById<RecyclerView>(R.id.rvAlertType)?.layoutManager =
            LinearLayoutManager(context)
        alertTypeAdapter = AlertTypeAdapter(context!!, this)
        view?.findViewById<RecyclerView>(R.id.rvAlertType)?.adapter = alertTypeAdapter
        view?.findViewById<RecyclerView>(R.id.rvAlertType)?.let { ViewCompat.setNestedScrollingEnabled(it, false) }

        // Opens the alert report only when today's alert count is non-zero and the screen rights
        // contain 2326. A zero count shows the no_data snackbar through isNonZeroText and skips
        // the rights check. Missing rights do nothing.
        view?.findViewById<AppCompatImageView>(R.id.ivAlerts)?.setOnClickListener {
            if (isNonZeroText(dashboardItems.alerts.toString()) && appPrefs.getScreenRights()
                    .contains("2326")
            ) {
                startActivity(
                    Intent(
                        myContext,
                        ReportActivity::class.java
                    ).putExtra("isFromDashboard", true).putExtra("screenId", "2326")
                        .putExtra("screenTag", "ALertTag")
                )
            }
        }
        view?.findViewById<AppCompatImageView>(R.id.ivAnnouncement)?.setOnClickListener {
            startActivity(
                Intent(
                    myContext,
                    AnnouncementsActivity::class.java
                )
            )
        }
    }

    /**
     * Scales by the system density relative to 160 dpi and rounds. At 480 dpi, 20dp becomes 20 × 3
     * = 60px. At 420 dpi it becomes 52.5, which rounds to 53px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    }

    /**
     * Registering here and unregistering in onStop pairs the two calls, so the receiver is active
     * only while the fragment is started. The lazy property gives both calls the same instance.
     */
    override fun onStart() {
        super.onStart()
        myContext.registerReceiver(
            announcementReceiver,
            IntentFilter("announcementData")
        )
    }

    override fun onStop() {
        super.onStop()
        myContext.unregisterReceiver(announcementReceiver)
    }

    /**
     * Only the announcementData action triggers a reload, which refreshes the unread announcement
     * badge along with the rest of the dashboard.
     */
    private val announcementReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "announcementData" -> {
                        loadDashboardData()
                    }
                }
            }
        }
    }

    /**
     * Every resume restarts the loading circle and hides the data group until a response arrives.
     * loadDashboardData shows the group again only on success, so a failed response leaves it
     * hidden.
     */
    override fun onResume() {
        super.onResume()

        val animation: Animation = AnimationUtils.loadAnimation(myContext, R.anim.dashboard_loading)
        // apply Animation on your Image View
        view?.findViewById<AppCompatImageView>(R.id.ivDashboardCircle)?.animation = animation
        animation.start()
        view?.findViewById<Group>(R.id.groupDashboardData)?.visibility = View.GONE

        loadDashboardData()
    }

    /**
     * Requests the dashboard for the stored user id and sub-action on the IO scheduler and handles
     * the result on the main thread. Without permission it only shows the no_internet message, and
     * the loading circle started in onResume keeps running.
     */
    private fun loadDashboardData() {
        Log.e("RX", "API CAll")
        if (hasPermission()) {
            apiService.getTrakzeeDashboard(appPrefs.getUserId(), appPrefs.getSubAction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<DashboardModel>>(this) {
                    override fun onData(response: ApiResponse<DashboardModel>) {
                        Log.e("RX", "API Response arrive")
                        try {
                            // Only a successful response that carries data updates the views. A
                            // success without data changes nothing, and a failure just stops the
                            // circle.
                            if (response?.isSuccess == true) {
                                response.data?.let {
                                    dashboardItems = it

                                    adapter.setDashboardItems(dashboardItems)
                                    view?.findViewById<AppCompatTextView>(R.id.tvRunning)?.text =
                                        it.objectStatus?.running.toString()
                                    view?.findViewById<AppCompatTextView>(R.id.tvStop)?.text =
                                        it.objectStatus?.stop.toString()
                                    view?.findViewById<AppCompatTextView>(R.id.tvInactive)?.text =
                                        it.objectStatus?.inactive.toString()
                                    view?.findViewById<AppCompatTextView>(R.id.tvIdle)?.text =
                                        it.objectStatus?.idle.toString()
                                    view?.findViewById<AppCompatTextView>(R.id.tvNoData)?.text =
                                        it.objectStatus?.nodata.toString()
                                    view?.findViewById<AppCompatTextView>(R.id.tvTotal)?.text =
                                        it.objectStatus?.total.toString()
                                    // Reveals the data group and stops the circle only when the
                                    // group is hidden, which is how onResume leaves it.
                                    if (view?.findViewById<Group>(R.id.groupDashboardData)?.visibility != View.VISIBLE) {
                                        view?.findViewById<Group>(R.id.groupDashboardData)?.visibility = View.VISIBLE
                                        view?.findViewById<AppCompatImageView>(R.id.ivDashboardCircle)?.clearAnimation()
                                    }

                                    // Without an activity block, every bar reads 0, every duration
                                    // 00:00 and every percentage 0.0%. With one, a null percentage
                                    // throws at !!, and the catch below abandons the rest of this
                                    // update.
                                    val hasActivity = it.activity != null

                                    // Progress takes the percentage truncated to an int, so 37.8
                                    // gives 37, while the matching label below shows 37.8%.
                                    view?.findViewById<ProgressBar>(R.id.progressbarRunning)?.progress =
                                        if (hasActivity) it.activity?.runningPercentage?.toInt()!!
                                        else 0
                                    view?.findViewById<ProgressBar>(R.id.progressbarIdle)?.progress =
                                        if (hasActivity) it.activity?.idlePercentage?.toInt()!!
                                        else 0
                                    view?.findViewById<ProgressBar>(R.id.progressbarStop)?.progress =
                                        if (hasActivity) it.activity?.stopPercentage?.toInt()!!
                                        else 0
                                    view?.findViewById<ProgressBar>(R.id.progressbarInactive)?.progress =
                                        if (hasActivity) it.activity?.inactivePercentage?.toInt()!!
                                        else 0
                                    view?.findViewById<AppCompatTextView>(R.id.tvRunningDuration)?.text =
                                        if (hasActivity) it.activity?.runningDuration else "00:00"
                                    view?.findViewById<AppCompatTextView>(R.id.tvIdleDuration)?.text =
                                        if (hasActivity) it.activity?.idleDuration else "00:00"
                                    view?.findViewById<AppCompatTextView>(R.id.tvStopDuration)?.text =
                                        if (hasActivity) it.activity?.stopDuration else "00:00"
                                    view?.findViewById<AppCompatTextView>(R.id.tvInactiveDuration)?.text =
                                        if (hasActivity) it.activity?.inactiveDuration else "00:00"

                                    view?.findViewById<AppCompatTextView>(R.id.tvRunningPercentage)?.text =
                                        if (hasActivity) it.activity?.runningPercentage?.toString() + "%" else "0.0%"
                                    view?.findViewById<AppCompatTextView>(R.id.tvIdlePercentage)?.text =
                                        if (hasActivity) it.activity?.idlePercentage?.toString() + "%" else "0.0%"
                                    view?.findViewById<AppCompatTextView>(R.id.tvStopPercentage)?.text =
                                        if (hasActivity) it.activity?.stopPercentage?.toString() + "%" else "0.0%"
                                    view?.findViewById<AppCompatTextView>(R.id.tvInactivePercentage)?.text =
                                        if (hasActivity) it.activity?.inactivePercentage?.toString() + "%" else "0.0%"

                                    // Missing health values show 0, which the health tile handlers
                                    // rely on when they parse these labels.
                                    view?.findViewById<TextView>(R.id.tvCritical)?.text =
                                        "${dashboardItems.objectHealth?.critical?.value ?: 0}"
                                    view?.findViewById<TextView>(R.id.tvMajor)?.text =
                                        "${dashboardItems.objectHealth?.major?.value ?: 0}"
                                    view?.findViewById<TextView>(R.id.tvMinor)?.text =
                                        "${dashboardItems.objectHealth?.minor?.value ?: 0}"

                                    // The expense group is shown first, then hidden again when the
                                    // total truncates to 0; for example 0.4 becomes 0 and hides
                                    // it. A missing expense block leaves it visible.
                                    view?.findViewById<AppCompatTextView>(R.id.tvExpense)?.text =
                                        "${dashboardItems.expense?.totalExpense}"
                                    view?.findViewById<Group>(R.id.groupExpense)?.visibility =
                                        View.VISIBLE
                                    if (dashboardItems.expense?.totalExpense?.toInt() == 0) {
                                        view?.findViewById<Group>(R.id.groupExpense)?.visibility =
                                            View.GONE
                                    }
                                    view?.findViewById<AppCompatTextView>(R.id.tvFuelValue)?.text =
                                        "${dashboardItems.expense?.fuel}"
                                    view?.findViewById<AppCompatTextView>(R.id.tvServiceValue)?.text =
                                        "${dashboardItems.expense?.service}"
                                    view?.findViewById<AppCompatTextView>(R.id.tvRenewelValue)?.text =
                                        "${dashboardItems.expense?.renewal}"
                                    view?.findViewById<AppCompatTextView>(R.id.tvFuelValue)?.text =
                                        "${dashboardItems.expense?.fuel}"
                                    view?.findViewById<AppCompatTextView>(R.id.tvServiceValue)?.text =
                                        "${dashboardItems.expense?.service}"
                                    view?.findViewById<AppCompatTextView>(R.id.tvRenewelValue)?.text =
                                        "${dashboardItems.expense?.renewal}"

                                    // Reminder labels print the raw values, so a missing reminder
                                    // block shows the text null. openReminder then fails to parse
                                    // that label, and the tap does nothing.
                                    view?.findViewById<TextView>(R.id.tvServiceOverDue)?.text =
                                        "${dashboardItems.serviceReminder?.overDue}"
                                    view?.findViewById<TextView>(R.id.tvServiceDueSoon)?.text =
                                        "${dashboardItems.serviceReminder?.dueSoon}"
                                    view?.findViewById<TextView>(R.id.tvRenewalOverDue)?.text =
                                        "${dashboardItems.renewalReminder?.overDue}"
                                    view?.findViewById<TextView>(R.id.tvRenewalDueSoon)?.text =
                                        "${dashboardItems.renewalReminder?.dueSoon}"

                                    // Counts above 100 display as 99+. For example, 150 shows 99+
                                    // and 100 shows 100.
                                    val totalAlerts = dashboardItems.alerts
                                    view?.findViewById<AppCompatTextView>(R.id.tvAlerts)?.text =
                                        if (totalAlerts > 100) "99+" else totalAlerts.toString()

                                    // The announcement badge is hidden at exactly 0. Any other
                                    // count is shown, capped in the same way as the alert count.
                                    val totalAnnouncement =
                                        dashboardItems.unreadAnnouncementCount
                                    if (totalAnnouncement == 0) {
                                        view?.findViewById<AppCompatTextView>(R.id.tvAnnouncement)?.visibility =
                                            View.GONE
                                    } else {
                                        view?.findViewById<AppCompatTextView>(R.id.tvAnnouncement)?.visibility =
                                            View.VISIBLE
                                        view?.findViewById<AppCompatTextView>(R.id.tvAnnouncement)?.text =
                                            if (totalAnnouncement > 100) "99+" else totalAnnouncement.toString()
                                    }

                                    // This runs after dashboardItems is replaced because
                                    // updateGraphLayout reads its expense shares. A null expense
                                    // or component throws there, and the catch below then skips
                                    // the alert list update that follows.
                                    updateGraphLayout()

                                    // The alert-type group is visible only when today's list has
                                    // entries, but the adapter receives the list either way.
                                    if (dashboardItems.todayAlertData.size > 0) {
                                        view?.findViewById<Group>(R.id.groupAlertType)?.visibility =
                                            View.VISIBLE
                                    } else {
                                        view?.findViewById<Group>(R.id.groupAlertType)?.visibility =
                                            View.GONE
                                    }
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                    alertTypeAdapter.updateData(dashboardItems.todayAlertData)
                                }
                            } else {
                                view?.findViewById<AppCompatImageView>(R.id.ivDashboardCircle)?.clearAnimation()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("RX", "API Response arrive${e.printStackTrace()}")
                        }
                    }

                    // A transport error hides the expense graph panel and stops the loading
                    // circle, while the data group stays hidden.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.findViewById<ConstraintLayout>(R.id.panelGraph)?.visibility = View.GONE
                        view?.findViewById<AppCompatImageView>(R.id.ivDashboardCircle)?.clearAnimation()
                    }
                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Maps the tapped count to a report tab: total 0, running 1, idle 2, stop 3, inactive 4, no
     * data 5. It uses -1 when the count is 0 (after the no_data snackbar) or the id is unknown.
     * Before the first load, objectStatus is null and the tap is ignored.
     */
    private fun openObjectStatusReport(view: View?) {
        try {
            if (dashboardItems.objectStatus == null) return
            val status =
                when (view?.id) {
                    R.id.tvTotal -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.total.toString())) 0 else -1
                    }
                    R.id.tvRunning -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.running.toString())) 1 else -1
                    }
                    R.id.tvIdle -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.idle.toString())) 2 else -1
                    }
                    R.id.tvStop -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.stop.toString())) 3 else -1
                    }
                    R.id.tvInactive -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.inactive.toString())) 4 else -1
                    }
                    R.id.tvNoData -> {
                        if (isNonZeroText(dashboardItems.objectStatus?.nodata.toString())) 5 else -1
                    }
                    else -> {
                        -1
                    }
                }
            if (status != -1) {
                // Clearing the stored sub-action also changes the next dashboard request, which
                // sends that value as a parameter.
                appPrefs.setSubAction("")
                startActivity(
                    Intent(
                        myContext,
                        ReportActivity::class.java
                    ).putExtra("tabPosition", status).putExtra("isFromDashboard", true)
                        .putExtra("screenId", "2347").putExtra("screenTag", "ObjectStatusTag")
                )
            }
            // A null total throws here and is caught below, after the report has already been
            // started.
            AppConfig.ignoreValue(dashboardItems.objectStatus?.total!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Treats blank text and "0" as empty, shows the no_data snackbar on the refreshLayout view,
     * and returns false. Callers pass toString() of nullable numbers, so a missing count arrives
     * as the text null and counts as non-zero. The !! throws if refreshLayout is absent.
     */
    private fun isNonZeroText(value: String?): Boolean {
        if (value != null) {
            if (value.toString().trim() == "" || value.toString().trim() == "0") {
                showSnackbar(
                    view?.findViewById<ConstraintLayout>(R.id.refreshLayout)!!,
                    getString(R.string.no_data)
                )
                return false
            } else {
                return true
            }
        } else {
            showSnackbar(
                view?.findViewById<ConstraintLayout>(R.id.refreshLayout)!!,
                getString(R.string.no_data)
            )
            return false
        }
    }

    /**
     * Sends the tapped tile's type (running 0, idle 1, stop 2, inactive 3) and its title to
     * VehicleTodayActivity. Tiles whose percentage is 0 or below are skipped. Before a load that
     * includes an activity block, the !! throws and the catch turns the tap into a no-op. An
     * unknown id falls through as type 0 with an empty title.
     */
    private fun openVehicleActivity(view: View?) {
        try {
            var isDataEmpty = false
            var title = ""
            val status =
                when (view?.id) {
                    R.id.viewRunning -> {
                        isDataEmpty = dashboardItems.activity?.runningPercentage!! <= 0
                        title = getString(R.string.running)
                        0
                    }
                    R.id.viewIdle -> {
                        isDataEmpty = dashboardItems.activity?.idlePercentage!! <= 0
                        title = getString(R.string.idle)
                        1
                    }
                    R.id.viewStop -> {
                        isDataEmpty = dashboardItems.activity?.stopPercentage!! <= 0
                        title = getString(R.string.stop)
                        2
                    }
                    R.id.viewInactive -> {
                        isDataEmpty = dashboardItems.activity?.inactivePercentage!! <= 0
                        title = getString(R.string.inactive)
                        3
                    }
                    else -> {
                        0
                    }
                }
            if (!isDataEmpty) {
                if (hasPermission()) {
                    startActivity(
                        Intent(
                            context,
                            VehicleTodayActivity::class.java
                        ).putExtra("toolbarTitle", title)
                            .putExtra("vehicleActivityType", status)
                    )
                } else {
                    requestPermission()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the count from the tile's own label rather than from dashboardItems, so it matches
     * what is displayed. reminderType carries a Boolean, true for service and false for renewal.
     * reminderCategory carries 0 for overdue and 1 for due soon, so renewal due soon sends false
     * and 1. Labels that cannot be parsed throw, and the catch makes the tap do nothing.
     */
    private fun openReminder(view: View?) {
        try {
            var isDataEmpty = false
            var title = ""
            var subTitle = ""
            var status = true
            var reminderType = 0
            when (view?.id) {
                R.id.viewServiceOverDue -> {
                    isDataEmpty =
                        this.view?.findViewById<TextView>(R.id.tvServiceOverDue)?.text.toString()
                            .toInt() <= 0
                    title = getString(R.string.over_due)
                    subTitle = getString(R.string.service_reminder)
                    reminderType = 0
                }
                R.id.viewServiceDueSoon -> {
                    isDataEmpty =
                        this.view?.findViewById<TextView>(R.id.tvServiceDueSoon)?.text.toString()
                            .toInt() <= 0
                    title = getString(R.string.due_soon)
                    subTitle = getString(R.string.service_reminder)
                    reminderType = 1
                }
                R.id.viewRenewalOverDue -> {
                    isDataEmpty =
                        this.view?.findViewById<TextView>(R.id.tvRenewalOverDue)?.text.toString()
                            .toInt() <= 0
                    title = getString(R.string.over_due)
                    subTitle = getString(R.string.renewal_reminder)
                    reminderType = 0
                    status = false
                }
                R.id.viewRenewalDueSoon -> {
                    isDataEmpty =
                        this.view?.findViewById<TextView>(R.id.tvRenewalDueSoon)?.text.toString()
                            .toInt() <= 0
                    title = getString(R.string.due_soon)
                    subTitle = getString(R.string.renewal_reminder)
                    status = false
                    reminderType = 1
                }
            }
            if (!isDataEmpty) {
                if (hasPermission()) {
                    startActivity(
                        Intent(
                            context,
                            ReminderTodayActivity::class.java
                        ).putExtra("toolbarTitle", title)
                            .putExtra("toolbarSubTitle", subTitle)
                            .putExtra("reminderType", status)
                            .putExtra("reminderCategory", reminderType)
                    )
                } else {
                    requestPermission()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sizes the fuel, service and renewal bar segments as fractions of total expense and picks
     * end-cap drawables by which segments are non-zero. With one segment at zero, s = 0.3 and r =
     * 0.5 give (1 − 0.8) / 2 = 0.1, so s becomes 0.4 and r becomes 0.6. A single non-zero segment
     * takes the full width. Any other mix, including all zero, makes the panel invisible but still
     * applies the computed widths.
     */
    private fun updateGraphLayout() {
        var f = calculatePercentage(dashboardItems.expense?.fuel!!)
        var s = calculatePercentage(dashboardItems.expense?.service!!)
        var r = calculatePercentage(dashboardItems.expense?.renewal!!)

        view?.findViewById<ConstraintLayout>(R.id.panelGraph)?.visibility = View.VISIBLE

        // With one part empty, its share is split over the other two
        if (f > 0 && s > 0 && r > 0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_middle)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_right)
        } else if (f == 0.0 && s > 0 && r > 0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_left)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_right)
            val remaining = (1 - (s + r)) / 2
            s += remaining
            r += remaining
        } else if (f > 0 && s == 0.0 && r > 0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_right)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_right)
            val remaining = (1 - (f + r)) / 2
            f += remaining
            r += remaining
        } else if (f > 0 && s > 0 && r == 0.0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_right)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_right)
            val remaining = (1 - (f + s)) / 2
            f += remaining
            s += remaining
        } else if (f == 0.0 && s == 0.0 && r > 0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_full)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_full)
            r = 1.0
        } else if (f == 0.0 && s > 0 && r == 0.0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_left)
            setBackground(R.id.viewService, R.drawable.bg_service_full)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_full)
            s = 1.0
        } else if (f > 0 && s == 0.0 && r == 0.0) {
            setBackground(R.id.viewFuel, R.drawable.bg_fuel_full)
            setBackground(R.id.viewService, R.drawable.bg_service_full)
            setBackground(R.id.viewRenewal, R.drawable.bg_renewal_full)
            f = 1.0
        } else {
            view?.findViewById<ConstraintLayout>(R.id.panelGraph)?.visibility = View.INVISIBLE
        }

        (view?.findViewById<View>(R.id.viewFuel)?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            f.toFloat()
        // matchConstraintPercentWidth sizes each view as a fraction of its parent. Assigning
        // layoutParams back to the view requests a new layout so the changed fraction takes
        // effect.
        view?.findViewById<View>(R.id.viewFuel)?.layoutParams =
            view?.findViewById<View>(R.id.viewFuel)?.layoutParams
        (view?.findViewById<View>(R.id.viewService)?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            s.toFloat()
        view?.findViewById<View>(R.id.viewService)?.layoutParams =
            view?.findViewById<View>(R.id.viewService)?.layoutParams
        (view?.findViewById<View>(R.id.viewRenewal)?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            r.toFloat()
        view?.findViewById<View>(R.id.viewRenewal)?.layoutParams =
            view?.findViewById<View>(R.id.viewRenewal)?.layoutParams
    }

    private fun setBackground(id: Int, resId: Int) {
        view?.findViewById<View>(id)?.setBackgroundResource(resId)
    }

    /**
     * Divides by totalExpense and returns a 0–1 fraction: fuel 300 of 1000 gives 30000 / 1000 =
     * 30, returned as 0.3. A zero value over a zero total is NaN and becomes 0.0. A null expense
     * or total throws at !!.
     */
    private fun calculatePercentage(value: Double): Double {
        val result =
            (value * 100) / dashboardItems.expense?.totalExpense!!
        return if (Double.NaN.equals(result)) 0.0 else result / 100
    }

    /**
     * Fetches fuel-versus-distance data for the stored user and project, between fromCalendar and
     * toCalendar in milliseconds, and shows the graph progress bar while it runs. On success the
     * data is put on dashboardItems and page 6 is redrawn; a failed response shows its message.
     * onSubscribe stores the subscription so that onPageSelected can dispose it.
     */
    private fun loadFuelConsumptionDistance() {
        if (hasPermission()) {
            view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility = View.VISIBLE
            apiService.getFuelVsDistanceDashboardGraph(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "from_date" to fromCalendar.timeInMillis,
                    "to_date" to toCalendar.timeInMillis
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
                    BasePresenter<ApiResponse<DashboardModel.FuelConsumptionDistanceEntity>>(this) {
                    override fun onData(response: ApiResponse<DashboardModel.FuelConsumptionDistanceEntity>) {
                        try {
                            // The progress bar is hidden here and again in onComplete, so it
                            // clears on whichever callback arrives.
                            view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility =
                                View.GONE
                            if (response?.isSuccess == true) {
                                dashboardItems.fuelConsumptionDistance = response.data

                                adapter.updateItemAt(6, dashboardItems)

                            } else {
                                showMessage(response?.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility = View.GONE
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }
                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Follows the same flow as loadFuelConsumptionDistance for the refill-versus-drain data,
     * writing fuelRefillDrain and redrawing page 7. Both loaders share the disposable field, so
     * only the request started last can be cancelled.
     */
    private fun loadFuelRefillDrain() {
        if (hasPermission()) {
            view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility = View.VISIBLE
            apiService.getFuelVsDrainDashboardGraph(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.getUserId(),
                    "project_id" to appPrefs.getSelectedProjectId(),
                    "from_date" to fromCalendar.timeInMillis,
                    "to_date" to toCalendar.timeInMillis
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object :
                    BasePresenter<ApiResponse<DashboardModel.FuelRefillDrainEntity>>(this) {
                    override fun onData(response: ApiResponse<DashboardModel.FuelRefillDrainEntity>) {
                        try {
                            view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility =
                                View.GONE
                            if (response?.isSuccess == true) {
                                dashboardItems.fuelRefillDrain = response.data

                                adapter.updateItemAt(7, dashboardItems)

                            } else {
                                showMessage(response?.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.findViewById<ProgressBar>(R.id.graphProgress)?.visibility = View.GONE
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }
                })
        } else {
            showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * AlertTypeAdapter calls this for a tapped row, and the alert's name and id are passed to
     * AlertTodayActivity as extras.
     */
    override fun onTodayAlertClick(todayAlertData: DashboardModel.TodayAlertData) {
        startActivity(
            Intent(context, AlertTodayActivity::class.java)
                .putExtra("alert_type", todayAlertData.alertName)
                .putExtra("alertCategoryId", todayAlertData.alertId)
        )
    }

    companion object

}
