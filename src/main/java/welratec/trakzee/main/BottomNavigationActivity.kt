/*
 * Builds the signed-in user's main screen and keeps it tied to stored preferences. onCreate wires
 * the drawers, the notification switches and the two bottom tabs, and it picks the map provider
 * from the stored map choice. It then starts the background loads that fill the filter and label
 * data. The tab listener is attached only after the first tab is selected, so showTab runs just
 * once on start-up. A late widget-rights reply can rebuild tab 0 while the screen is showing.
 * Logout clears local state without waiting for the server.
 */
package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.DrawerAdapter
import app.adapter.DrawerAdapter2
import app.base.BasePresenter
import app.core.BuildConfig
import app.core.base.QueryParamsBuilder
import app.dashboard.DashboardFragment
import app.dashboard.LiveTrackingFragment
import app.ids.ViewIds
import app.network.ApiResponse
import app.network.DataListResponse
import app.network.ProjectApiClient
import app.vor.dashboard.VorDashboardFragment

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.trackindia.trackworld.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.extra.WidgetArrangement
import welratec.trakzee.fragment.dashboard.DashboardFragment as WidgetDashboardFragment
import welratec.trakzee.models.DrawerItem
import welratec.trakzee.models.MapTypeBean
import welratec.trakzee.models.RenameLabelModel
import welratec.trakzee.reports.ReportActivity
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.reportfilter.viewmodel.FilterDialogViewModel

// The main screen: the dashboard and live-tracking tabs, the report drawer (left) and the settings drawer (right),
// each drawer item opening its screen in ReportActivity; it loads the data every filter needs and logs out.
class BottomNavigationActivity : GeofenceActivity(), DrawerAdapter.OnItemClickListener, DrawerAdapter2.OnItemClickListener {

    /**
     * Holds both drawers, the report list at START and the settings list at END. It is assigned in
     * onCreate before any listener can use it.
     */
    private lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)
        setupToolbar()
        drawerLayout = findViewById(ViewIds.drawerLayout)
        // The toolbar's navigation icon opens the report drawer and the settings icon opens the
        // other one.
        toolbar?.setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        findViewById<View>(ViewIds.ivSetting).setOnClickListener { drawerLayout.openDrawer(GravityCompat.END) }
        findViewById<View>(ViewIds.view_logout).setOnClickListener { logout() }
        findViewById<View>(ViewIds.view_change_password).apply {
            // The change-password entry is hidden unless the login response allowed it.
            visibility = if (preferences.isShowChangePassword()) View.VISIBLE else View.GONE
            setOnClickListener { showChangePassword() }
        }
        // the settings NotificationHelper reads
        bindSwitch(ViewIds.switchNotification, preferences.isSwState()) { preferences.setSwState(it) }
        bindSwitch(ViewIds.switchSound, preferences.isSound()) { preferences.setSound(it) }
        bindSwitch(ViewIds.switchVibrate, preferences.isVibrate()) { preferences.setVibrate(it) }

        // Each drawer shows only the screens the account has rights to, kept in the order of the
        // application's drawer data.
        val reportAdapter = DrawerAdapter(this, this)
        reportAdapter.setDrawerData(drawerItems(VTSApplication.getInstance().getReportsDrawerData()))
        findViewById<RecyclerView>(ViewIds.rvReportDrawer).apply {
            layoutManager = LinearLayoutManager(this@BottomNavigationActivity)
            adapter = reportAdapter
        }
        val settingsAdapter = DrawerAdapter2(this, this)
        val settingItems = drawerItems(VTSApplication.getInstance().getSettingsDrawerData())
        // The privacy-policy entry is appended after the rights filter, so it appears for every
        // account.
        settingItems.add(DrawerItem(PRIVACY_POLICY, "privacyPolicyTag"))
        settingsAdapter.setData(settingItems)
        findViewById<RecyclerView>(ViewIds.rvSettingDrawer).apply {
            layoutManager = LinearLayoutManager(this@BottomNavigationActivity)
            adapter = settingsAdapter
        }

        val tabs = findViewById<TabLayout>(ViewIds.bottomTabLayout)
        tabs.addTab(tabs.newTab().setText(R.string.dashboard))
        tabs.addTab(tabs.newTab().setText(R.string.live_tracking))
        // the restored screen after recreation, else the login's start-up screen (STARTUPSCREEN): 2032 is live tracking, else the dashboard
        val startTab = if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the container's fragment,
            // so the tab is read from what it holds rather than from preferences.
            if (supportFragmentManager.findFragmentById(ViewIds.containerMain) is LiveTrackingFragment) 1 else 0
        } else if (preferences.getStartUpPosition() == "2032") 1 else 0
        // The tab is selected before the listener below exists, so this selection does not call
        // showTab.
        tabs.getTabAt(startTab)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // map ids 3 and 4 are the OpenStreetMap tile sources, any other map is Google's
        val mapId = Gson().fromJson(preferences.getMapProvider(), MapTypeBean::class.java)?.mapId
        VTSApplication.getInstance().setMapProvider(
            if (mapId == 3 || mapId == 4) MapProvider.MAP_PROVIDER_OSM else MapProvider.MAP_PROVIDER_GOOGLE
        )
        // On a fresh start the tab's fragment is created here. On recreation the restored fragment
        // is kept, and only the title is set again.
        if (savedInstanceState == null) {
            showTab(startTab)
        } else {
            setActionBarTitle(getString(if (startTab == 0) R.string.dashboard else R.string.live_tracking))
        }
        loadFilterData()
        // Extras are handled on every creation and again in onNewIntent, so a notification
        // reaching an open screen still routes.
        handleExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleExtras(intent)
    }

    // Tab 0 is the partner flavour's vehicle-on-rent dashboard, else the widget dashboard once the account's widget
    // rights gave an arrangement, else the classic one
    private fun bindSwitch(id: Int, checked: Boolean, save: (Boolean) -> Unit) {
        // The stored value is applied before the listener is attached, so setting it does not
        // write it back.
        findViewById<SwitchCompat>(id).apply {
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> save(isChecked) }
        }
    }

    /**
     * Any position other than 0 means live tracking. For position 0 the partner flavour check is
     * made first, with case ignored. The transaction is not put on the back stack, so Back does
     * not step through earlier tabs.
     */
    private fun showTab(position: Int) {
        val fragment: Fragment = if (position != 0) LiveTrackingFragment()
            else if (BuildConfig.FLAVOR.equals("partner", true)) VorDashboardFragment()
            else if (preferences.getDashboardWidgetArrangementJson().isNotEmpty()) WidgetDashboardFragment() else DashboardFragment()
        setActionBarTitle(getString(if (position == 0) R.string.dashboard else R.string.live_tracking))
        supportFragmentManager.beginTransaction().replace(ViewIds.containerMain, fragment).commit()
    }

    // Only the screens the account has rights to (SCREENINFO of the login) are offered
    private fun drawerItems(data: LinkedHashMap<String, String>): ArrayList<DrawerItem> {
        // The filter keeps the LinkedHashMap's order. For example, data {A, B, C} with rights
        // containing A and C yields items A then C.
        val rights = preferences.getScreenRights()
        return data.filter { rights.contains(it.key) }.map { DrawerItem(it.key, it.value) }.toCollection(ArrayList())
    }

    /**
     * Both drawers route to the same screen opener.
     */
    override fun onItemClick2(item: DrawerItem, position: Int) = openScreen(item)

    override fun onItemClick(drawerItem: DrawerItem, i: Int) = openScreen(drawerItem)

    /**
     * Closing the drawers first means that on return the drawers are shut. ReportActivity gets the
     * item's screen id and tag.
     */
    private fun openScreen(item: DrawerItem) {
        drawerLayout.closeDrawers()
        startActivity(
            Intent(this, ReportActivity::class.java)
                .putExtra("screenId", item.screenId)
                .putExtra("screenTag", item.tag)
        )
    }

    /**
     * The announcement flag wins when both flags are set. A violation opens ReportActivity
     * carrying the violation object ids as given.
     */
    private fun handleExtras(intent: Intent?) {
        if (intent == null) return
        if (intent.getBooleanExtra("isAnnouncementFromNotification", false)) {
            openActivity(AnnouncementsActivity::class.java)
        } else if (intent.getBooleanExtra("isFromViolation", false)) {
            startActivity(
                Intent(this, ReportActivity::class.java)
                    .putExtra("isFromViolation", true)
                    .putExtra("violationObjectId", intent.getIntArrayExtra("violationObjectId"))
            )
        }
    }

    // The company/branch/vehicle tree, maintenance types, tire brands and renamed labels the screens rely on
    private fun loadFilterData() {
        val userId = preferences.getUserId()
        // The view model scoped to this activity starts the company, branch and vehicle loads.
        ViewModelProvider(this).get(FilterDialogViewModel::class.java).apply {
            getCompanyData()
            getBranchData()
            getVehicleData()
        }
        // onErrorReturn turns a failure into a normal item, so the empty subscribe never receives
        // an error.
        addDisposable(
            apiService.getTrakZeeFilterData(userId)
                .flatMap(FilterItemsResponseHandler.INSTANCE)
                .onErrorReturn(FilterItemsErrorMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
        // This uses the same pattern as above. The handler stores what the screens need, and the
        // empty consumer only keeps the stream running.
        apiService.getMaintenanceType(userId)
            .flatMap(SpinnerItemsResponseHandler.INSTANCE)
            .onErrorReturn(SpinnerItemsErrorMapper.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
            .let { addDisposable(it) }
        apiService.getTireBrandData(userId)
            .flatMap(TireBrandResponseHandler.INSTANCE)
            .onErrorReturn(TireBrandErrorMapper.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
            .let { addDisposable(it) }
        apiService.getUserDefinedLabels(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<RenameLabelModel>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<RenameLabelModel>>) {
                    // A reply without data leaves the application's labels as they were.
                    response.data?.let { VTSApplication.getInstance().applyLabels(it) }
                }
            })
        // The account's dashboard widget rights become the arrangement the widget dashboard draws
        apiService.getUserDashboardWidgetRights(QueryParamsBuilder.buildParams("user_id" to userId, "project_id" to preferences.getSelectedProjectId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.data?.takeIf { response.isSuccess && it.widgetRights.isNotEmpty() }?.let {
                    // Only a successful reply with at least one widget right gets here. Errors and
                    // empty rights leave the current dashboard unchanged.
                    WidgetArrangement.loadWidgets(this, it)
                    // Tab 0 is rebuilt only if it is selected and the container does not already
                    // hold the widget dashboard. This avoids replacing a fragment that is already
                    // right.
                    if (findViewById<TabLayout>(ViewIds.bottomTabLayout).selectedTabPosition == 0 &&
                        supportFragmentManager.findFragmentById(ViewIds.containerMain) !is WidgetDashboardFragment) showTab(0)
                }
            }, { })
            .let { addDisposable(it) }
    }

    // The old and new password, sent for the signed-in user; the server's message is shown
    private fun showChangePassword() {
        // Passing null as the parent is fine here because the view's only container is the dialog.
        val form = layoutInflater.inflate(R.layout.dialog_change_password, null)
        AlertDialog.Builder(this).setTitle(R.string.change_password).setView(form)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.ok) { _, _ ->
                val oldPassword = form.findViewById<EditText>(ViewIds.tvOldPassword).text.toString()
                val newPassword = form.findViewById<EditText>(ViewIds.tv_new_password).text.toString()
                // If either field is empty, a toast is shown and nothing is sent. The positive
                // button closes the dialog in both cases.
                if (oldPassword.isEmpty() || newPassword.isEmpty()) {
                    showShortToast(getString(R.string.please_enter_password))
                } else {
                    // On success the server's message is toasted, and any failure shows the
                    // generic server error.
                    apiService.changePassword(
                        preferences.getUserId(), preferences.getUserName(), oldPassword, newPassword, 0, "Update", "0", "Detail", ""
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ showShortToast(it.message) }, { showServerError() })
                        .let { addDisposable(it) }
                }
            }.show()
    }

    private fun logout() {
        // The logout request is queued asynchronously, and its callbacks ignore the outcome.
        apiService.doLogout(
            preferences.getImeiNumber(), preferences.getFcmToken(), getString(R.string.app_name),
            "Logout", "0", "Detail", "", 0
        ).enqueue(object : Callback<DataListResponse> {
            override fun onResponse(call: Call<DataListResponse>, response: Response<DataListResponse>) {}
            override fun onFailure(call: Call<DataListResponse>, t: Throwable) {}
        })
        // The reset and the client clear run straight away, without waiting for the logout reply,
        // so the user is signed out locally even if the request fails.
        preferences.resetPreservingSession()
        (ProjectApiClient.Companion).clear()
        // CLEAR_TOP together with finish leaves the login screen in place of this one.
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onBackPressed() {
        // Back first closes whichever drawer is open, and only leaves the screen when both are
        // shut.
        if (drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * This screen id is given to the privacy-policy drawer item added after the rights filter.
         */
        private const val PRIVACY_POLICY = "9999"

        @JvmStatic
        val tag: String = "BottomNavigationActivity"
    }
}
