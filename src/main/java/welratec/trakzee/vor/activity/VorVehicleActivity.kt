/*
 * Shows vehicles in a two-tab pager, with available vehicles on tab 0 and on-rent vehicles on tab
 * 1. onCreate builds the pager and takes the starting tab from the "vorStatusType" extra. Each
 * onResume rebuilds the menu and reloads data from the API. A response stores both lists, filters
 * the list for the current tab into its fragment, and writes the counts into the tab titles.
 * Selecting a page records the tab, points the search view at that fragment's adapter and
 * re-filters, so fragmentList order and statusType tie all these paths together.
 */
package welratec.trakzee.vor.activity

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.adapter.MySearchCursorAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ids.ViewIds
import app.base.BasePresenter
import welratec.trakzee.models.VorDashboardAndVehicleModel
import welratec.trakzee.models.VorDashboardAndVehicleModel.VehicleDataEntity
import welratec.trakzee.models.VorDashboardAndVehicleModel.VehicleDataEntityOnRent
import app.network.ApiResponse
import app.vor.dashboard.VorAvailableVehicleFragment
import app.vor.dashboard.VorOnRentFragment
import welratec.trakzee.widget.CustomTabLayout
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView

class VorVehicleActivity : GeofenceActivity(), ViewPager.OnPageChangeListener {
    private var searchView: MySearchView? = null
    /**
     * Index of the tab to show: taken from the intent, updated on every page change and
     * re-selected after each load finishes or fails.
     */
    private var statusType = 0
    /**
     * Shared with VehiclePagerAdapter; the casts elsewhere require index 0 to hold
     * VorAvailableVehicleFragment and index 1 to hold VorOnRentFragment.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Set to empty lists in onCreate so filtering before the first response reads empty lists
     * instead of throwing.
     */
    private lateinit var vehicleList: ArrayList<VehicleDataEntity>
    private lateinit var vehicleListOnRent: ArrayList<VehicleDataEntityOnRent>
    /**
     * Compared against travelStatus ignoring case, so "AVAILABLE" and "available" both match.
     */
    private val availableLabel = "Available"
    private val onRentLabel = "Rent"

    /**
     * Titles start with a "[0]" count and are overwritten once data arrives.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = VehiclePagerAdapter(supportFragmentManager)
        adapter.addFragment(VorAvailableVehicleFragment(), "${getString(R.string.available)} [0]")
        adapter.addFragment(VorOnRentFragment(), "${getString(R.string.on_rent)} [0]")
        viewPager.adapter = adapter
    }

    /**
     * Does nothing until onCreateOptionsMenu has set searchView; the chosen fragment's adapter
     * must already exist because of the non-null assertion.
     */
    private fun updateSearchAdapter(pos: Int) {
        searchView?.let {
            val adapter: MySearchCursorAdapter = if (pos == 0) {
                (fragmentList[0] as VorAvailableVehicleFragment).adapter!!
            } else {
                (fragmentList[1] as VorOnRentFragment).tableAdapter!!
            }
            it.setAdapter(adapter)
        }
    }

    /**
     * Tab 0 keeps vehicles whose travelStatus matches availableLabel, and any other tab keeps
     * on-rent entries matching onRentLabel. For example, statuses "Available", "available" and
     * "Idle" on tab 0 pass only the first two. Only the current tab's fragment is fed; the other
     * gets fresh data when it is selected.
     */
    private fun filterVehicles(selectedTab: Int) {
        if (fragmentList.size > 0) {
            if (selectedTab == 0) {
                 val availableVehicles = ArrayList<VehicleDataEntity>()
                for (vehicle in vehicleList) {
                    if (vehicle.travelStatus.equals(availableLabel, true)) {
                        availableVehicles.add(vehicle)
                    }
                }
                (fragmentList[0] as VorAvailableVehicleFragment).setVehicleData(availableVehicles)
            } else {
                val onRentVehicles = ArrayList<VehicleDataEntityOnRent>()

                for (vehicle in vehicleListOnRent) {
                    if (vehicle.travelStatus.equals(onRentLabel, true)) {
                        onRentVehicles.add(vehicle)
                    }
                }
                (fragmentList[1] as VorOnRentFragment).setData(onRentVehicles)
            }
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so they can
     * touch views directly.
     */
    private fun loadVehicleData() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getLiveVehicleOnRent(preferences.userId, "Open", "2323", "Overview", preferences.projectId.toString(), 0.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<VorDashboardAndVehicleModel>>(this) {
                    override fun onComplete() {
                        super.onComplete()
                        // Re-select the requested tab once the pager has been laid out
                        findViewById<ViewPager>(ViewIds.vorViewPager).post {
                            findViewById<CustomTabLayout>(ViewIds.vorTabLayout).getTabAt(statusType)?.select()
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Same re-selection as onComplete, so the requested tab is restored even
                        // when the request fails.
                        findViewById<ViewPager>(ViewIds.vorViewPager).post {
                            findViewById<CustomTabLayout>(ViewIds.vorTabLayout).getTabAt(statusType)?.select()
                        }
                    }

                    override fun onData(apiResponse: ApiResponse<VorDashboardAndVehicleModel>) {
                        try {
                            // Both lists are cleared first, so a null body or a failed non-null
                            // assertion leaves empty lists instead of stale ones.
                            vehicleList = arrayListOf()
                            vehicleListOnRent = arrayListOf()

                            val data = apiResponse.data ?: return
                            vehicleList = data.vehicleData!!
                            vehicleListOnRent = data.vehicleDataOnRent!!
                            // Filters by the pager's live position, which can differ from
                            // statusType until the posted re-select runs.
                            val selectedTab = findViewById<ViewPager>(ViewIds.vorViewPager).currentItem
                            filterVehicles(selectedTab)

                            findViewById<CustomTabLayout>(ViewIds.vorTabLayout).getTabAt(0)?.apply {
                                // The count comes from the server's status block, not from the
                                // size of the filtered list.
                                text =  getString(R.string.available) + " [" + data.status?.available +"]"
                            }
                            findViewById<CustomTabLayout>(ViewIds.vorTabLayout).getTabAt(1)?.apply {
                                text =  getString(R.string.on_rent) + " [" + data.status?.rent +"]"
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            showShortToast(getString(R.string.no_internet))
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Keeps statusType in step so later loads re-select the tab the user is viewing.
     */
    override fun onPageSelected(position: Int) {
        statusType = position
        updateSearchAdapter(position)
        filterVehicles(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vor_vehicle)
        var availableString = getString(R.string.available)
        availableString += "-0"
        var onRentString = getString(R.string.on_rent)
        onRentString += "-0"

        vehicleList = arrayListOf()
        vehicleListOnRent = arrayListOf()

        setupToolbar()
        setBarTitle(getString(R.string.vehicle))
        val toolbar = findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (intent.extras != null) {
            // Falls back to tab 0 when the extra is absent.
            statusType = intent.getIntExtra("vorStatusType", 0)
        }

        setupViewPager(findViewById(ViewIds.vorViewPager))
        findViewById<ViewPager>(ViewIds.vorViewPager).apply {
            // With only two pages, a limit of 1 keeps both fragments alive, so both casts find
            // created fragments.
            offscreenPageLimit = 1
            addOnPageChangeListener(this@VorVehicleActivity)
        }
        findViewById<CustomTabLayout>(ViewIds.vorTabLayout).apply {
            setupWithViewPager(this@VorVehicleActivity.findViewById(ViewIds.vorViewPager))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)

        // Assumes the inflated search item uses MySearchView as its action view.
        searchView = menu!!.findItem(R.id.menu_search).actionView as MySearchView
        updateSearchAdapter(findViewById<ViewPager>(ViewIds.vorViewPager).currentItem)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the menu reattaches the search adapter, then data is fetched again on every
        // resume.
        invalidateOptionsMenu()
        loadVehicleData()
    }

    /**
     * Inner so it adds to and reads the activity's fragmentList; titles is a parallel list indexed
     * the same way.
     */
    inner class VehiclePagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val titles = ArrayList<String>()

        override fun getItem(position: Int): Fragment =
            fragmentList[position]

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        /**
         * Appends to both lists together so a page's fragment and title share one index.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titles.add(title)
        }

    }

}
