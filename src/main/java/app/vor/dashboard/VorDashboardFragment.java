/*
 * Shows a dashboard with two vehicle status counters and four graph tabs, all fed by one shared
 * VorDashboardAndVehicleModel that is filled by five network requests run one after another.
 * fetchSummary runs on every resume and on swipe refresh. It sets the counters and replaces
 * dashboardItems. Each later request copies its list into that model and then starts the next
 * request, and errors are turned into empty responses so the chain keeps going. When the last
 * request completes, the selected graph page is redrawn through pageChangeListener. Views are
 * found through a per-id cache that is cleared whenever the view hierarchy is destroyed.
 */
package app.vor.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import app.base.BasePresenter;
import app.network.ApiResponse;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import welratec.trakzee.extra.DateUtility;
import welratec.trakzee.models.VorDashboardAndVehicleModel;
import welratec.trakzee.models.VorInvoiceModel;
import welratec.trakzee.models.VorLocationWiseModel;
import welratec.trakzee.models.VorRentDataModel;
import welratec.trakzee.models.VorAlriVioModel;
import welratec.trakzee.vor.activity.VorVehicleActivity;
import welratec.trakzee.widget.BaseFragment;
import welratec.trakzee.widget.CustomViewPager;
import welratec.trakzee.widget.TabFragmentAdapter;

public final class VorDashboardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared target of every request. It starts as an empty model in setupViews, is replaced by
     * the summary response, and the later requests fill its lists in place; the graph pages read
     * it.
     */
    private VorDashboardAndVehicleModel dashboardItems;
    private String[] tabTitleGraph;
    private TabFragmentAdapter<VorDashboardGraphFragment> adViewPagerGraph;
    /**
     * Last position given to onPageSelected; the end of the request chain redraws this page.
     */
    private int pageIndex;
    /**
     * Maps a view id to its found view; created lazily and emptied by releaseViews.
     */
    private HashMap viewCache;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setupViews();

    }

    /**
     * Returns the cached view for an id, or finds it in the fragment's root view and caches it.
     * Returns null whenever getView() is null, which is the case before the view is created and
     * after it is destroyed.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void releaseViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master_dashboard_vor;

    }


    @Override
    public void onClick(View view) {


        // A click on viewOnRent sends status 1; viewAvailable, or any other view, sends 0. The
        // value reaches VorVehicleActivity as the vorStatusType extra.
        int status = 0;
        if (view != null && view.getId() == R.id.viewAvailable) {
            status = 0;
        } else if (view != null && view.getId() == R.id.viewOnRent) {
            status = 1;
        }

        // When hasPermission() is false no activity starts and requestPermission() is called
        // instead.
        if (hasPermission()) {
            startActivity(new Intent(getContext(), VorVehicleActivity.class).putExtra("vorStatusType", status));
        } else {
            requestPermission();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so dashboardItems, pageIndex and the
        // adapter fields survive while the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache must be emptied here: a retained fragment, and with it viewCache, outlives its
        // views, so stale entries would point into the destroyed hierarchy.
        releaseViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the whole request chain every time the fragment resumes.
        fetchSummary();
    }

    /**
     * Third request after the summary: loads invoices for the selected date range into
     * dashboardItems and then starts fetchRent.
     */
    private void fetchInvoices() {
        if (hasPermission()) {
            // Both calendars are formatted as dd-MM-yyyy HH:mm:ss. Because onErrorReturn turns a
            // failure into an empty response, doOnComplete still fires and the chain moves on to
            // fetchRent even after an error.
            getApiService()
                    .getInvoiceData(
                            getAppPrefs().getUserId(),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getFromCalendar().getTime()),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getToCalendar().getTime()))

                    .onErrorReturn(InvoiceErrorFallback.INSTANCE)
                    .flatMap(new io.reactivex.functions.Function() {
                        // The list is cleared and refilled only when the response reports success
                        // and carries non-null data; otherwise the previous contents stay. The
                        // response itself is passed on unchanged.
                        public final io.reactivex.Observable apply(ApiResponse<ArrayList<VorInvoiceModel>> it) {
                            if (it.isSuccess()) {
                                ArrayList<VorInvoiceModel> invoiceData = it.getData();
                                if (invoiceData != null) {
                                    dashboardItems.getAlInvoiceData().clear();
                                    dashboardItems.getAlInvoiceData().addAll(invoiceData);
                                }

                            }
                            return io.reactivex.Observable.just(it);
                        }

                        @Override
                        public Object apply(Object response) {
                            return apply((ApiResponse<ArrayList<VorInvoiceModel>>) response);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override

                        public final void run() {
                            fetchRent();
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

        } else {
            // Without permission the chain stops here, so none of the requests that would follow
            // are made.
            showMessage(getString(R.string.no_internet));
        }

    }

    /**
     * First request after the summary. Its list alone decides, in onPageSelected, whether any tab
     * shows a graph or the no-data view; on completion it starts fetchAlriVio.
     */
    private void fetchLocationWise() {
        if (hasPermission()) {
            getApiService()
                    .getLocationWiseChart(
                            getAppPrefs().getUserId(),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getFromCalendar().getTime()),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getToCalendar().getTime()))

                    .onErrorReturn(LocationErrorFallback.INSTANCE)
                    .flatMap(new io.reactivex.functions.Function() {
                        public final io.reactivex.Observable apply(ApiResponse<ArrayList<VorLocationWiseModel>> it) {
                            if (it.isSuccess()) {
                                ArrayList<VorLocationWiseModel> locationData = it.getData();
                                if (locationData != null) {
                                    dashboardItems.getAlLocationWiseData().clear();
                                    dashboardItems.getAlLocationWiseData().addAll(locationData);
                                }

                            }
                            return io.reactivex.Observable.just(it);
                        }

                        @Override
                        public Object apply(Object response) {
                            return apply((ApiResponse<ArrayList<VorLocationWiseModel>>) response);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override

                        public final void run() {
                            fetchAlriVio();
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } else {
            showMessage(getString(R.string.no_internet));
        }
    }

    /**
     * Fourth and final request; it fills the rent list of dashboardItems the same way the other
     * requests fill theirs.
     */
    private void fetchRent() {
        if (hasPermission()) {

            getApiService()
                    .getRentData(
                            getAppPrefs().getUserId(),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getFromCalendar().getTime()),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getToCalendar().getTime()))

                    .onErrorReturn(RentErrorFallback.INSTANCE)
                    .flatMap(new io.reactivex.functions.Function() {
                        public final io.reactivex.Observable apply(ApiResponse<ArrayList<VorRentDataModel>> it) {
                            if (it.isSuccess()) {
                                ArrayList<VorRentDataModel> rentData = it.getData();
                                if (rentData != null) {
                                    dashboardItems.getAlRentData().clear();
                                    dashboardItems.getAlRentData().addAll(rentData);
                                }

                            }
                            return io.reactivex.Observable.just(it);
                        }

                        @Override
                        public Object apply(Object response) {
                            return apply((ApiResponse<ArrayList<VorRentDataModel>>) response);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override

                        public final void run() {
                            hideLoading();
                            // Last request of the chain: refresh the graph of the current page
                            View graphView = findCachedView(ViewIds.viewPagerGraph);
                            // getView() can be null if the view was destroyed while the chain was
                            // running; the redraw is then skipped.
                            if (graphView == null) {
                                return;
                            }
                            // These requests have no observeOn, so this callback can run on the io
                            // thread; post queues the redraw onto the view's UI thread.
                            graphView.post(new Runnable() {
                                @Override
                                public final void run() {
                                    // Selecting the stored pageIndex again redraws that page with
                                    // the newly filled lists, without the user switching tabs.
                                    pageChangeListener.onPageSelected(pageIndex);

                                }
                            });
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

        } else {
            showMessage(getString(R.string.no_internet));
        }
    }

    /**
     * Second request after the summary: fills the AlriVio list of dashboardItems and then starts
     * fetchInvoices.
     */
    private void fetchAlriVio() {
        if (hasPermission()) {
            getApiService()
                    .getAlriVio(
                            getAppPrefs().getUserId(),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getFromCalendar().getTime()),
                            DateUtility.INSTANCE.formatDate("dd-MM-yyyy HH:mm:ss", getToCalendar().getTime()))

                    .onErrorReturn(UtilizationErrorFallback.INSTANCE)
                    .flatMap(new io.reactivex.functions.Function() {
                        public final io.reactivex.Observable apply(ApiResponse<ArrayList<VorAlriVioModel>> it) {
                            if (it.isSuccess()) {
                                ArrayList<VorAlriVioModel> utilizationData = it.getData();
                                if (utilizationData != null) {
                                    dashboardItems.getAlAlriVioData().clear();
                                    dashboardItems.getAlAlriVioData().addAll(utilizationData);
                                }

                            }
                            return io.reactivex.Observable.just(it);
                        }

                        @Override
                        public Object apply(Object response) {
                            return apply((ApiResponse<ArrayList<VorAlriVioModel>>) response);
                        }
                    })
                    .doOnComplete(new io.reactivex.functions.Action() {
                        @Override

                        public final void run() {
                            fetchInvoices();

                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

        } else {
            showMessage(getString(R.string.no_internet));
        }

    }

    // Loads the status counts, then chains location, utilization, invoice and rent requests
    private void fetchSummary() {
        // Without permission none of the five requests run; only the no_internet message is shown.
        if (hasPermission()) {
            reloadData();
            // Unlike the later requests, this one observes on the main thread, so onData can set
            // the counter TextViews directly.
            getApiService()
                    .getLiveVehicleOnRent(
                            getAppPrefs().getUserId(),
                            "Open",
                            "2323",
                            "Overview",
                            getAppPrefs().getCompanyRights(),
                            String.valueOf(0))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BasePresenter<ApiResponse<VorDashboardAndVehicleModel>>(this) {


                        // The chain continues from both onComplete and onError, so the graph data
                        // still loads when the summary call fails.
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            fetchLocationWise();
                        }

                        @Override
                        public void onError(Throwable t) {

                            super.onError(t);
                            fetchLocationWise();
                        }

                        @Override
                        public void onData(ApiResponse<VorDashboardAndVehicleModel> response) {

                            try {
                                // If the data or status is missing, available is null and
                                // String.valueOf(Object) shows the text "null"; the rent counter
                                // below works the same way.
                                TextView tvVorAvailable = (TextView) findCachedView(ViewIds.tvVorAvailable);
                                VorDashboardAndVehicleModel availableData = response.getData();
                                VorDashboardAndVehicleModel.StatusEntity availableStatus = availableData != null ? availableData.getStatus() : null;
                                Integer available = availableStatus != null ? availableStatus.getAvailable() : null;
                                tvVorAvailable.setText(String.valueOf(available));
                                TextView tvVorOnRent = (TextView) findCachedView(ViewIds.tvVorOnRent);
                                VorDashboardAndVehicleModel rentData = response.getData();
                                VorDashboardAndVehicleModel.StatusEntity rentStatus = rentData != null ? rentData.getStatus() : null;
                                Integer rent = rentStatus != null ? rentStatus.getRent() : null;
                                tvVorOnRent.setText(String.valueOf(rent));
                                VorDashboardAndVehicleModel model = response.getData();
                                // dashboardItems is replaced only by a non-null model; the later
                                // requests then fill that new model's lists.
                                if (model != null) {
                                    dashboardItems = model;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    });
        } else {
            showMessage(getString(R.string.no_internet));
        }

    }

    public final void setupViews() {
        // The default range comes from the first two entries returned by getDateRangeCalendar(7);
        // every request formats these two calendars.
        setFromCalendar(DateUtility.INSTANCE.getDateRangeCalendar(7).get(0));
        setToCalendar(DateUtility.INSTANCE.getDateRangeCalendar(7).get(1));
        ((CustomToolbar) findCachedView(ViewIds.toolbar)).setTitle(getString(R.string.DASHBOARD));

        ((SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {

                // setRefreshing(false) runs right after the chain starts, so the swipe spinner
                // disappears before the requests finish.
                fetchSummary();

                ((SwipeRefreshLayout) findCachedView(ViewIds.swipeRefresh)).setRefreshing(false);
            }


        });
        // An empty model lets onPageSelected read the lists before any response arrives.
        dashboardItems = new VorDashboardAndVehicleModel();

        // Tab order matters: a page's position picks its title here and is passed to showGraph as
        // well.
        tabTitleGraph = new String[]{getMyContext().getString(R.string.location_wise_invoice),
                getMyContext().getString(R.string.vehicle_utilization),
                getMyContext().getString(R.string.invoice), getMyContext().getString(R.string.rent)};
        FragmentManager childFragmentManager = getChildFragmentManager();
        adViewPagerGraph = new TabFragmentAdapter<>(childFragmentManager, tabTitleGraph, VorDashboardGraphFragment.class);

        CustomViewPager viewPagerGraph = (CustomViewPager) findCachedView(ViewIds.viewPagerGraph);
        viewPagerGraph.setAdapter(adViewPagerGraph);
        // With four tabs, a limit of 4 keeps the fragment of every page created while it is
        // off-screen.
        viewPagerGraph.setOffscreenPageLimit(4);
        // pageChangeListener is set by a field initializer, so it already exists when it is
        // registered here.
        viewPagerGraph.addOnPageChangeListener(pageChangeListener);
        findCachedView(ViewIds.viewAvailable).setOnClickListener(this);
        findCachedView(ViewIds.viewOnRent).setOnClickListener(this);

    }

    /**
     * Only onPageSelected does any work; the end of the rent request also calls it directly to
     * redraw the current page.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            pageIndex = position;

            // The location-wise list alone chooses between graph and no-data for every tab. For
            // example, with an empty location list and a filled rent list, the rent tab still
            // shows no data.
            if (dashboardItems.getAlLocationWiseData().size() > 0) {
                ((VorDashboardGraphFragment) adViewPagerGraph.getRegisteredFragment(position)).showGraph(tabTitleGraph[position], dashboardItems, position);
            } else {
                ((VorDashboardGraphFragment) adViewPagerGraph.getRegisteredFragment(position)).showNoData();
            }


        }
    };
}
