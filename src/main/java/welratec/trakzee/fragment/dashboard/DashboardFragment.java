/*
 * Builds a user-arranged dashboard out of prebuilt widget views and keeps them fed from one view
 * model. A widget arrangement saved as JSON in the app prefs is parsed, sorted by each item's
 * index and filtered to items that are both checked and allowed, and each survivor is routed by
 * category and widget id to one widget field that gets added to the dashboard panel. A widget that
 * already holds data is rebound at once; otherwise a load is requested from the view model and a
 * progress state is shown. Results come back through observers that bind Success data into the
 * same fields or show a generic error. The view model and all widget fields must exist before
 * widgets are loaded, pull-to-refresh recreates widgets at most every 30 seconds, and returning
 * from the edit screen can rebuild the panel.
 */
package welratec.trakzee.fragment.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids.ViewIds;
import app.base.Resource2;
import app.viewmodel.DashboardViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.main.DashboardWidgetEditActivity;
import welratec.trakzee.models.DashboardFleetUsageBean;
import welratec.trakzee.models.DashboardStatusBean;
import welratec.trakzee.models.DistanceClassificationBean;
import welratec.trakzee.models.ObjectModeBean;
import welratec.trakzee.models.WidgetArrangementItem;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.reports.ReportActivity;
import welratec.trakzee.widget.BaseFragment;
import welratec.trakzee.widget.dashboard.AverageDrivingTimeView;
import welratec.trakzee.widget.dashboard.DashboardChartWidget;
import welratec.trakzee.widget.dashboard.DashboardStatusWidget;
import welratec.trakzee.widget.dashboard.DistanceClassificationWidget;
import welratec.trakzee.widget.dashboard.DriverBehaviourWidget;
import welratec.trakzee.widget.dashboard.FaultyDeviceWidget;
import welratec.trakzee.widget.dashboard.FleetFuelView;
import welratec.trakzee.widget.dashboard.FleetIdleWidget;
import welratec.trakzee.widget.dashboard.FleetUsageWidget;
import welratec.trakzee.widget.dashboard.HorizontalBarChartWidget;
import welratec.trakzee.widget.dashboard.JobInformationWidget;
import welratec.trakzee.widget.dashboard.MoreAlertsWidget;
import welratec.trakzee.widget.dashboard.ObjectModeChartWidget;
import welratec.trakzee.widget.dashboard.ObjectModeWidget;
import welratec.trakzee.widget.dashboard.PieChartWidget;
import welratec.trakzee.widget.dashboard.SubWidgetContainer;
import welratec.trakzee.widget.dashboard.SubWidgetView;
import welratec.trakzee.widget.dashboard.UsageWidget;
import welratec.trakzee.widget.dashboard.feedback.DashboardFeedback;

/**
 * Widget views live in fields rather than in the layout, so the same instance is what addWidget
 * puts on the panel and what the observers later update; replacing a field in createWidgets
 * redirects both paths to the new instance.
 */
public final class DashboardFragment extends BaseFragment {
    private static final Companion Companion = new Companion(null);

    /**
     * Obtained in initViews before any load or observe call; addWidget and observeViewModel both
     * dereference it without a null check, so neither may run before it is set.
     */
    private DashboardViewModel mDashboardViewModel;
    /**
     * Each widget field from here down is assigned in createWidgets and read at callback time by
     * the observers, because the anonymous observers reach it through the enclosing fragment
     * instead of capturing a copy.
     */
    private DashboardStatusWidget statusDashboardWidget;
    private FleetUsageWidget fleetUsageDashboardWidget;
    private FleetIdleWidget fleetIdleDashboardWidget;
    /**
     * Shared target for the twelve alert streams: every alert observer and every alert sub-widget
     * rebind in addWidget calls setData on this one view, with the bean for whichever alert
     * arrived.
     */
    private SubWidgetView alertDashboardWidget;
    /**
     * Shared target for the maintenance and renewal reminder streams; addWidget hands it the
     * ordered list of visible sub-widget ids before any reminder data is bound.
     */
    private SubWidgetContainer reminderDashboardWidget;
    private JobInformationWidget jobInformationWidget;
    private FleetFuelView fleetFuelWidget;
    private DistanceClassificationWidget distanceClassificationWidget;
    private ObjectModeWidget objectModeWidget;
    /**
     * Two separate MoreAlertsWidget instances: the vehicle one is always bound with the
     * one-argument bindWidget, and the driver one always with the extra true flag, both from
     * addWidget and from the observers.
     */
    private MoreAlertsWidget moreVehicleAlertWidget;
    private MoreAlertsWidget moreDriverAlertWidget;
    private AverageDrivingTimeView averageDriveTimeWidget;
    private DriverBehaviourWidget driverBehaviourWidget;
    /**
     * Three chart widgets of one class that differ only in the color and background drawable
     * passed on each bindData; addWidget and the observers pass the same pair so cached and
     * freshly loaded data look alike.
     */
    private ObjectModeChartWidget smsLogWidget;
    private ObjectModeChartWidget emailLogWidget;
    private ObjectModeChartWidget violationLogWidget;
    private DashboardChartWidget dataFrequencyWidget;
    /**
     * Usage widgets are bound with a resource argument: web versus mobile and application usage
     * get string-array resources, while the schedule report widget is always passed 0.
     */
    private UsageWidget webMobileUsageWidget;
    /**
     * Both bar-chart widgets use showChart, the device-versus-project one with an extra false flag
     * on both the cached and the observed path.
     */
    private HorizontalBarChartWidget inactiveDevicesWidgets;
    private HorizontalBarChartWidget deviceVsProjectWidgets;
    private PieChartWidget objectTypeWidget;
    private FaultyDeviceWidget faultyDeviceWidget;
    private PieChartWidget modelWiseDeviceWidget;
    private UsageWidget applicationUsageWidget;
    private UsageWidget scheduleReportStatusWidget;
    private ObjectModeChartWidget fleetWorkLoadWidget;
    /**
     * Wall-clock time of the last widget recreation during a swipe refresh. It starts at 0, so the
     * first refresh always passes the 30-second test: any current time in milliseconds minus 0 is
     * far above 30000.
     */
    private long lastRefreshTime;

    /**
     * Lazily created map from view id to the View found for it, filled by findCachedViewById and
     * emptied by releaseViews so lookups after a new view hierarchy don't return views from the
     * old one.
     */
    private HashMap viewCache;
    @Override
    public void releaseViews() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids ViewIds.toolbar, ViewIds.swipeRefresh and
        // ViewIds.dashboardPanel of the types they are cast to here, or the casts and calls on
        // them fail.
        return R.layout.fragment_dashboard_customize;
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        String string = getMyContext().getString(R.string.DASHBOARD);
        // The toolbar is found through findCachedViewById, which returns null when the fragment
        // has no view yet, so this step needs the view to exist when initViews is called.
        CustomToolbar customToolbar = (CustomToolbar) findCachedViewById(ViewIds.toolbar);
        setupToolbar(string, customToolbar);

        // ViewModelProvider scoped to this fragment returns the same DashboardViewModel instance
        // for later requests from this fragment, so data loaded before a recreation of the view
        // can still be held by it.
        ViewModel viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        this.mDashboardViewModel = (DashboardViewModel) viewModel;

        createWidgets();

        // Passed true because loadWidgets does nothing at all when its flag is false; the panel is
        // then filled only if an arrangement JSON has been stored.
        loadWidgets(true);

        // Registered after the first loads were requested; LiveData delivers its latest value to
        // an observer once its owner is active, so a result that lands before this call is still
        // bound.
        observeViewModel();

        ((SwipeRefreshLayout) findCachedViewById(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Widgets are recreated at most once every 30 seconds
                if (System.currentTimeMillis() - lastRefreshTime > (30 * 1000)) {
                    // Replacing the fields hands the panel fresh widget instances. Example:
                    // refreshes at 0 s and 10 s after a recreation at time T: at T+10000 ms the
                    // difference 10000 is not above 30000, so the old instances are kept and just
                    // re-added by loadWidgets.
                    createWidgets();
                    // Recorded only when widgets were actually recreated, so the 30-second window
                    // counts from the last recreation, not from the last swipe.
                    lastRefreshTime = System.currentTimeMillis();
                }
                // Runs on every swipe: it clears the panel and re-adds visible widgets, and a
                // widget whose getWidgetData returns null triggers a fresh view model load.
                loadWidgets(true);

                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedViewById(ViewIds.swipeRefresh);
                // The spinner is hidden as soon as the panel is rebuilt; widgets that requested a
                // load show their own progress state until their observer binds data.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Builds one new instance for each widget field using the fragment context and no attribute
     * set. The views are created whether or not the saved arrangement will show them, so every
     * field is non-null once this has run.
     */
    private final void createWidgets() {
        statusDashboardWidget = new DashboardStatusWidget(getMyContext(), null);
        fleetUsageDashboardWidget = new FleetUsageWidget(getMyContext(), null);
        fleetIdleDashboardWidget = new FleetIdleWidget(getMyContext(),null, 2, null);
        alertDashboardWidget = new SubWidgetView(getMyContext(),null, 2, null);
        reminderDashboardWidget = new SubWidgetContainer(getMyContext(),null, 2, null);
        jobInformationWidget = new JobInformationWidget(getMyContext(),null, 2, null);
        fleetFuelWidget = new FleetFuelView(getMyContext(),null, 2, null);
        distanceClassificationWidget = new DistanceClassificationWidget(getMyContext(), null);
        objectModeWidget = new ObjectModeWidget(getMyContext(), null);
        moreVehicleAlertWidget = new MoreAlertsWidget(getMyContext(), null);
        moreDriverAlertWidget = new MoreAlertsWidget(getMyContext(), null);
        averageDriveTimeWidget = new AverageDrivingTimeView(getMyContext(),null, 2, null);
        driverBehaviourWidget = new DriverBehaviourWidget(getMyContext(), null);
        smsLogWidget = new ObjectModeChartWidget(getMyContext(), null);
        emailLogWidget = new ObjectModeChartWidget(getMyContext(), null);
        violationLogWidget = new ObjectModeChartWidget(getMyContext(), null);
        dataFrequencyWidget = new DashboardChartWidget(getMyContext(), null);
        webMobileUsageWidget = new UsageWidget(getMyContext(),null, 2, null);
        inactiveDevicesWidgets = new HorizontalBarChartWidget(getMyContext(), null);
        deviceVsProjectWidgets = new HorizontalBarChartWidget(getMyContext(), null);
        objectTypeWidget = new PieChartWidget(getMyContext(), null);
        faultyDeviceWidget = new FaultyDeviceWidget(getMyContext(), null);
        modelWiseDeviceWidget = new PieChartWidget(getMyContext(), null);
        applicationUsageWidget = new UsageWidget(getMyContext(),null, 2, null);
        scheduleReportStatusWidget = new UsageWidget(getMyContext(),null, 2, null);
        fleetWorkLoadWidget = new ObjectModeChartWidget(getMyContext(), null);
    }

    private final void loadWidgets(boolean isReloadWidget) {
        // Acts only when the caller asks for a reload and an arrangement JSON has been stored;
        // otherwise the panel is left exactly as it is. Example: a stored string "[]" has length
        // 2, so the panel is cleared, the parsed list is empty, and the panel stays empty.
        if (isReloadWidget && getAppPrefs().getDashboardWidgetArrangementJson().length() > 0) {
            ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).removeAllViews();

            // The anonymous TypeToken subclass carries the full ArrayList of WidgetArrangementItem
            // type to Gson, so the list elements are built as WidgetArrangementItem objects.
            Object aclListObj = new Gson().fromJson(getAppPrefs().getDashboardWidgetArrangementJson(), new TypeToken<ArrayList<WidgetArrangementItem>>() {
            }.getType());
            ArrayList<WidgetArrangementItem> widgetArrangementList = (ArrayList<WidgetArrangementItem>) aclListObj;
            // Sorts the parsed list in place by ascending index; lists of zero or one item need no
            // sort. Integer.compare avoids the overflow a subtraction could hit. Example: indexes
            // 3, 1, 2 come out as 1, 2, 3, and equal indexes keep their JSON order because the
            // sort is stable.
            if (widgetArrangementList.size() > 1) {
                CollectionsKt.sortWith(widgetArrangementList, new Comparator<WidgetArrangementItem>() {
                    @Override
                    public int compare(WidgetArrangementItem first, WidgetArrangementItem second) {
                        return Integer.compare(first.getIndex(), second.getIndex());
                    }
                });
            }
            // A widget is shown only if it is both allowed (isRights) and switched on (isCheck).
            // Example: items with rights and check of (true, true), (true, false), (false, true)
            // leave only the first.
            ArrayList<WidgetArrangementItem> visibleWidgets = new ArrayList<WidgetArrangementItem>();
            for (WidgetArrangementItem widgetArrangementItem : widgetArrangementList) {
                if (widgetArrangementItem.isRights() && widgetArrangementItem.isCheck()) {
                    visibleWidgets.add(widgetArrangementItem);
                }
            }
            // Widgets are added in sorted order, so the panel's top-to-bottom order follows the
            // stored indexes.
            for (WidgetArrangementItem widgetArrangementItem : visibleWidgets) {
                addWidget(widgetArrangementItem);
            }
        }
    }

    /**
     * Routes one arrangement item to its widget. Categories 1 and 4 pick a single widget by widget
     * id, category 2 fills the reminder container and category 3 the alert container from the
     * item's sub-widgets. An unmatched category or widget id adds nothing to the panel.
     */
    private final void addWidget(final WidgetArrangementItem widget) {
        switch (widget.getCategoryId()) {
            case 1:
                switch (widget.getWidgetId()) {
                    // Fleet status. The pattern used for each single widget: add the view, rebind
                    // the data the widget already holds, or else ask the view model to load and
                    // show progress until the fleet status observer binds the result.
                    case 1:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(statusDashboardWidget);
                        DashboardStatusBean value = statusDashboardWidget.getWidgetData();
                        // A non-null value means this instance already received data, for example
                        // after a reload without recreation, so no new request is made.
                        if (value != null) {
                            statusDashboardWidget.setData(value);
                        } else {
                            mDashboardViewModel.loadFleetStatus();
                            statusDashboardWidget.showProgress();
                        }
                        statusDashboardWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });

                        // A tap on a status entry opens the report screen with that position as
                        // the tab to show.
                        statusDashboardWidget.setOnStatusClick(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer pos) {
                                openReport(pos);
                                return Unit.INSTANCE;
                            }

                            // Resets the stored sub action to an empty string before starting
                            // ReportActivity with the tab position, a flag marking the dashboard
                            // as source, and fixed screen id and tag extras.
                            private final void openReport(int status) {
                                getAppPrefs().setSubAction("");
                                startActivity(new Intent(getMyContext(), ReportActivity.class)
                                        .putExtra("tabPosition", status)
                                        .putExtra("isFromDashboard", true)
                                        .putExtra("screenId", "2347")
                                        .putExtra("screenTag", "ObjectStatusTag"));
                            }
                        });
                        return;
                    case 2:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(fleetUsageDashboardWidget);
                        DashboardFleetUsageBean fleetUsages = fleetUsageDashboardWidget.getWidgetData();
                        if (fleetUsages != null) {
                            fleetUsageDashboardWidget.setData(fleetUsages);
                        } else {
                            // The usage request covers today, from DateHelper's start to its end
                            // of today; the same pair of bounds is passed by every date-ranged
                            // load in this method.
                            mDashboardViewModel.loadFleetUsages(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            fleetUsageDashboardWidget.showProgress();
                        }
                        fleetUsageDashboardWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 3:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(fleetIdleDashboardWidget);
                        WidgetBean fleet = fleetIdleDashboardWidget.getWidgetData();
                        if (fleet != null) {
                            fleetIdleDashboardWidget.setData(fleet);
                        } else {
                            mDashboardViewModel.loadIdle(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            fleetIdleDashboardWidget.showProgress();
                        }
                        fleetIdleDashboardWidget.setOnRetryClick(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer widgetId) {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 4:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(jobInformationWidget);
                        WidgetBean job = jobInformationWidget.getWidgetData();
                        if (job != null) {
                            jobInformationWidget.setData(job);
                        } else {
                            mDashboardViewModel.loadJob();
                            jobInformationWidget.showProgress();
                        }
                        jobInformationWidget.setOnRetryClick(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer widgetId) {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 13:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(fleetFuelWidget);
                        WidgetBean fuel = fleetFuelWidget.getWidgetData();
                        if (fuel != null) {
                            fleetFuelWidget.setData(fuel);
                        } else {
                            mDashboardViewModel.loadFuel(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            fleetFuelWidget.showProgress();
                        }
                        fleetFuelWidget.setOnRetryClick(new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer widgetId) {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 15:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(fleetWorkLoadWidget);
                        ObjectModeBean fleetWorkLoad = fleetWorkLoadWidget.getWidgetData();
                        if (fleetWorkLoad != null) {
                            fleetWorkLoadWidget.bindData(fleetWorkLoad, R.color.colorWorkLoad, R.drawable.bg_fleet_work_load,true);
                        } else {
                            mDashboardViewModel.loadFleetWorkLoad(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            fleetWorkLoadWidget.showProgress();
                        }
                        fleetWorkLoadWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 16:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(distanceClassificationWidget);
                        DistanceClassificationBean distanceClassification = distanceClassificationWidget.getWidgetData();
                        if (distanceClassification != null) {
                            distanceClassificationWidget.setData(distanceClassification);
                        } else {
                            mDashboardViewModel.loadDistanceClassification(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            distanceClassificationWidget.showProgress();
                        }
                        distanceClassificationWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 17:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(moreDriverAlertWidget);
                        WidgetBean moreDriverAlert = moreDriverAlertWidget.getWidgetData();
                        if (moreDriverAlert != null) {
                            moreDriverAlertWidget.bindWidget(moreDriverAlert, true);
                        } else {
                            mDashboardViewModel.loadMoreDriverAlert(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            moreDriverAlertWidget.showProgress();
                        }
                        moreDriverAlertWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 18:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(moreVehicleAlertWidget);
                        WidgetBean moreVehicleAlert = moreVehicleAlertWidget.getWidgetData();
                        if (moreVehicleAlert != null) {
                            moreVehicleAlertWidget.bindWidget(moreVehicleAlert);
                        } else {
                            mDashboardViewModel.loadMoreVehicleAlert(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            moreVehicleAlertWidget.showProgress();
                        }
                        moreVehicleAlertWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 19:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(objectModeWidget);
                        ObjectModeBean objectMode = objectModeWidget.getWidgetData();
                        if (objectMode != null) {
                            objectModeWidget.setData(objectMode);
                        } else {
                            mDashboardViewModel.loadObjectMode();
                            objectModeWidget.showProgress();
                        }
                        objectModeWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 20:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(averageDriveTimeWidget);
                        WidgetBean averageDrivingTime = averageDriveTimeWidget.getWidgetData();
                        if (averageDrivingTime != null) {
                            averageDriveTimeWidget.setData(averageDrivingTime);
                        } else {
                            mDashboardViewModel.loadAverageDrivingTime(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            averageDriveTimeWidget.showProgress();
                        }
                        objectModeWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 27:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(modelWiseDeviceWidget);
                        ObjectModeBean modelWiseDevice = modelWiseDeviceWidget.getWidgetData();
                        if (modelWiseDevice != null) {
                            modelWiseDeviceWidget.setData(modelWiseDevice);
                        } else {
                            mDashboardViewModel.loadModelWiseDevice(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            modelWiseDeviceWidget.showUsageProgress();
                        }
                        modelWiseDeviceWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 28:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(driverBehaviourWidget);
                        WidgetBean driverBehaviour = driverBehaviourWidget.getWidgetData();
                        if (driverBehaviour != null) {
                            driverBehaviourWidget.setData(driverBehaviour);
                        } else {
                            mDashboardViewModel.loadDriverBehavior(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            driverBehaviourWidget.showProgress();
                        }
                        driverBehaviourWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 29:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(objectTypeWidget);
                        ObjectModeBean objectType = objectTypeWidget.getWidgetData();
                        if (objectType != null) {
                            objectTypeWidget.setData(objectType);
                        } else {
                            mDashboardViewModel.loadObjectType(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            objectTypeWidget.showUsageProgress();
                        }
                        objectTypeWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 37:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(webMobileUsageWidget);
                        ObjectModeBean webMobileUsage = webMobileUsageWidget.getWidgetData();
                        if (webMobileUsage != null) {
                            webMobileUsageWidget.bindData(webMobileUsage, R.array.arrayWebMobile);
                        } else {
                            mDashboardViewModel.loadWebVsMobileUsers(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            webMobileUsageWidget.showUsageProgress();
                        }
                        webMobileUsageWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 38:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(applicationUsageWidget);
                        ObjectModeBean applicationUsage = applicationUsageWidget.getWidgetData();
                        if (applicationUsage != null) {
                            applicationUsageWidget.bindData(applicationUsage, R.array.arrayApplicationStatus);
                        } else {
                            mDashboardViewModel.loadApplicationUsage(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            applicationUsageWidget.showUsageProgress();
                        }
                        applicationUsageWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    case 39:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(deviceVsProjectWidgets);
                        ObjectModeBean devicesVsProject = deviceVsProjectWidgets.getWidgetData();
                        if (devicesVsProject != null) {
                            deviceVsProjectWidgets.showChart(devicesVsProject, false);
                        } else {
                            mDashboardViewModel.loadDevicesVsProject(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            deviceVsProjectWidgets.showProgress();
                        }
                        deviceVsProjectWidgets.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    default:
                        return;
                }
            // Reminder container. The item's sub-widget list is sorted in place by index; it comes
            // from the freshly parsed JSON, so the sort does not touch the stored string.
            case 2: {
                ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(reminderDashboardWidget);
                List<WidgetArrangementItem> subList = widget.getSubWidget();
                if (subList.size() > 1) {
                    CollectionsKt.sortWith(subList, new Comparator<WidgetArrangementItem>() {
                        @Override
                        public int compare(WidgetArrangementItem first, WidgetArrangementItem second) {
                            return Integer.compare(first.getIndex(), second.getIndex());
                        }
                    });
                }
                ArrayList<WidgetArrangementItem> visibleSubWidgets = new ArrayList<WidgetArrangementItem>();
                for (WidgetArrangementItem widgetArrangementItem : widget.getSubWidget()) {
                    if (widgetArrangementItem.isCheck() && widgetArrangementItem.isRights()) {
                        visibleSubWidgets.add(widgetArrangementItem);
                    }
                }
                // Ordered ids of the checked and allowed sub-widgets. Example: sub-widgets (id 12,
                // index 2) and (id 11, index 1), both visible, give the list 11, 12.
                ArrayList<Integer> list = new ArrayList<Integer>();
                for (WidgetArrangementItem widgetArrangementItem : visibleSubWidgets) {
                    list.add(widgetArrangementItem.getWidgetId());
                }
                // The container receives its visible id list before any reminder data is bound
                // into it.
                reminderDashboardWidget.updateSubWidgets(list);

                for (WidgetArrangementItem widgetArrangementItem : widget.getSubWidget()) {
                    switch (widgetArrangementItem.getWidgetId()) {
                        case 11:
                            // getHtWidgetData is a per-id lookup on the container; a bean found
                            // for id 11 is rebound, otherwise the maintenance reminder is
                            // requested and later arrives through its observer. No progress call
                            // is made on this path.
                            WidgetBean fleetMaintenance = reminderDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (fleetMaintenance != null) {
                                reminderDashboardWidget.setData(fleetMaintenance);
                            } else {
                                mDashboardViewModel.loadFleetMaintenanceReminder();
                            }
                            break;
                        case 12:
                            // Same lookup for id 12, falling back to a renewal reminder request.
                            WidgetBean fleetRenewal = reminderDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (fleetRenewal != null) {
                                reminderDashboardWidget.setData(fleetRenewal);
                            } else {
                                mDashboardViewModel.loadFleetRenewalReminder();
                            }
                            break;
                    }
                    reminderDashboardWidget.setOnRetryClick(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer widgetId) {
                            return Unit.INSTANCE;
                        }
                    });
                }
                return;
            }
            // Alert container. Sorting, filtering and id collection follow the reminder case, but
            // the ids go to setSubWidgetIds and data is bound only for visible sub-widgets.
            case 3: {
                ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(alertDashboardWidget);
                List<WidgetArrangementItem> subList = widget.getSubWidget();
                if (subList.size() > 1) {
                    CollectionsKt.sortWith(subList, new Comparator<WidgetArrangementItem>() {
                        @Override
                        public int compare(WidgetArrangementItem first, WidgetArrangementItem second) {
                            return Integer.compare(first.getIndex(), second.getIndex());
                        }
                    });
                }
                ArrayList<WidgetArrangementItem> visibleSubWidgets = new ArrayList<WidgetArrangementItem>();
                for (WidgetArrangementItem widgetArrangementItem : widget.getSubWidget()) {
                    if (widgetArrangementItem.isCheck() && widgetArrangementItem.isRights()) {
                        visibleSubWidgets.add(widgetArrangementItem);
                    }
                }
                ArrayList<Integer> list = new ArrayList<Integer>();
                for (WidgetArrangementItem widgetArrangementItem : visibleSubWidgets) {
                    list.add(widgetArrangementItem.getWidgetId());
                }
                alertDashboardWidget.setSubWidgetIds(list);

                // Each visible alert id either rebinds the bean the container already holds for it
                // or requests that alert for today; an id with no case below is shown in the id
                // list but gets no data request. Example: visible ids 5 and 99 give one over-speed
                // lookup or load and nothing for 99.
                for (WidgetArrangementItem widgetArrangementItem : visibleSubWidgets) {
                    switch (widgetArrangementItem.getWidgetId()) {
                        case 5:
                            WidgetBean overSpeed = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (overSpeed != null) {
                                alertDashboardWidget.setData(overSpeed);
                            } else {
                                mDashboardViewModel.loadOverSpeed(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 6:
                            WidgetBean zoneOverStayViolation = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (zoneOverStayViolation != null) {
                                alertDashboardWidget.setData(zoneOverStayViolation);
                            } else {
                                mDashboardViewModel.loadZoneOverStayViolation(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 7:
                            WidgetBean acMissUsed = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (acMissUsed != null) {
                                alertDashboardWidget.setData(acMissUsed);
                            } else {
                                mDashboardViewModel.loadAcMissUsed(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 8:
                            WidgetBean stayAwayZone = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (stayAwayZone != null) {
                                alertDashboardWidget.setData(stayAwayZone);
                            } else {
                                mDashboardViewModel.loadStayAwayZone(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 9:
                            WidgetBean stayInZone = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (stayInZone != null) {
                                alertDashboardWidget.setData(stayInZone);
                            } else {
                                mDashboardViewModel.loadStayInZone(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 10:
                            WidgetBean temperature = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (temperature != null) {
                                alertDashboardWidget.setData(temperature);
                            } else {
                                mDashboardViewModel.loadTemperature(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 21:
                            WidgetBean nightDriving = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (nightDriving != null) {
                                alertDashboardWidget.setData(nightDriving);
                            } else {
                                mDashboardViewModel.loadNightDriving(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 22:
                            WidgetBean nonStopDriving = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (nonStopDriving != null) {
                                alertDashboardWidget.setData(nonStopDriving);
                            } else {
                                mDashboardViewModel.loadNonStopDriving(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 23:
                            WidgetBean poiOverStay = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (poiOverStay != null) {
                                alertDashboardWidget.setData(poiOverStay);
                            } else {
                                mDashboardViewModel.loadPoiOverStay(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 24:
                            WidgetBean seatBelt = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (seatBelt != null) {
                                alertDashboardWidget.setData(seatBelt);
                            } else {
                                mDashboardViewModel.loadSeatBelt(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 25:
                            WidgetBean sos = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (sos != null) {
                                alertDashboardWidget.setData(sos);
                            } else {
                                mDashboardViewModel.loadSos(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                        case 26:
                            WidgetBean zoneOverSpeed = alertDashboardWidget.getHtWidgetData().get(widgetArrangementItem.getWidgetId());
                            if (zoneOverSpeed != null) {
                                alertDashboardWidget.setData(zoneOverSpeed);
                            } else {
                                mDashboardViewModel.loadZoneOverSpeed(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            }
                            break;
                    }
                }

                alertDashboardWidget.setOnRetryClick(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer widgetId) {
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            case 4:
                // Device and log widgets, ids 30 to 36; each case breaks out of the inner switch
                // and then returns, which ends the method just like the returns of category 1.
                switch (widget.getWidgetId()) {
                    case 30:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(inactiveDevicesWidgets);
                        ObjectModeBean inActiveDevice = inactiveDevicesWidgets.getWidgetData();
                        if (inActiveDevice != null) {
                            inactiveDevicesWidgets.showChart(inActiveDevice);
                        } else {
                            mDashboardViewModel.loadInactiveDevice(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            inactiveDevicesWidgets.showProgress();
                        }
                        inactiveDevicesWidgets.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 31:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(faultyDeviceWidget);
                        ObjectModeBean faultyDevice = faultyDeviceWidget.getWidgetData();
                        if (faultyDevice != null) {
                            faultyDeviceWidget.setData(faultyDevice);
                        } else {
                            mDashboardViewModel.loadFaultyDevice(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            faultyDeviceWidget.showProgress();
                        }
                        faultyDeviceWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 32:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(smsLogWidget);
                        ObjectModeBean smsLog = smsLogWidget.getWidgetData();
                        if (smsLog != null) {
                            smsLogWidget.bindData(smsLog, R.color.colorSmsLog, R.drawable.bg_sms_log);
                        } else {
                            mDashboardViewModel.loadSmsLog(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            smsLogWidget.showProgress();
                        }
                        smsLogWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 33:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(emailLogWidget);
                        ObjectModeBean emailLog = emailLogWidget.getWidgetData();
                        if (emailLog != null) {
                            emailLogWidget.bindData(emailLog, R.color.colorEmailLog, R.drawable.bg_email_log);
                        } else {
                            mDashboardViewModel.loadEmailLog(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            emailLogWidget.showProgress();
                        }
                        emailLogWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 34:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(violationLogWidget);
                        ObjectModeBean violationLog = violationLogWidget.getWidgetData();
                        if (violationLog != null) {
                            violationLogWidget.bindData(violationLog, R.color.colorViolationLog, R.drawable.bg_violation_log);
                        } else {
                            mDashboardViewModel.loadViolationLog(DateHelper.INSTANCE.getStartOfToday(), DateHelper.INSTANCE.getEndOfToday());
                            violationLogWidget.showProgress();
                        }
                        violationLogWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 35:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(scheduleReportStatusWidget);
                        ObjectModeBean scheduleReportStatus = scheduleReportStatusWidget.getWidgetData();
                        if (scheduleReportStatus != null) {
                            scheduleReportStatusWidget.bindData(scheduleReportStatus, 0);
                        } else {
                            mDashboardViewModel.loadScheduleReportStatus();
                            scheduleReportStatusWidget.showUsageProgress();
                        }
                        scheduleReportStatusWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                    case 36:
                        ((LinearLayout) findCachedViewById(ViewIds.dashboardPanel)).addView(dataFrequencyWidget);
                        ObjectModeBean dataFrequency = dataFrequencyWidget.getWidgetData();
                        if (dataFrequency != null) {
                            dataFrequencyWidget.setData(dataFrequency);
                        } else {
                            mDashboardViewModel.loadDataFrequency();
                            dataFrequencyWidget.showProgress();
                        }
                        dataFrequencyWidget.setOnRetryClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return Unit.INSTANCE;
                            }
                        });
                        break;
                }
                return;
        }
    }

    /**
     * Registers one observer for each view model stream with this fragment as lifecycle owner.
     * Each handler binds the data of a Resource2.Success into the matching widget field and calls
     * showGenericError on a Resource2.Error; any other Resource2 value is ignored.
     */
    private final void observeViewModel() {
        // The field is read when a result arrives, not when the observer is registered, so after
        // createWidgets replaces the widget the new instance receives the data.
        mDashboardViewModel.getFleetStatus().observe(this, new Observer<Resource2<DashboardStatusBean>>() {
            @Override
            public final void onChanged(Resource2<DashboardStatusBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    statusDashboardWidget.setData(((Resource2.Success<DashboardStatusBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getFleetUsages().observe(this, new Observer<Resource2<DashboardFleetUsageBean>>() {
            @Override
            public final void onChanged(Resource2<DashboardFleetUsageBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    fleetUsageDashboardWidget.setData(((Resource2.Success<DashboardFleetUsageBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getIdle().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    fleetIdleDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getJob().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    jobInformationWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Over-speed alerts go into the shared alert container; the other alert streams below do
        // the same, so that view receives beans from twelve sources.
        mDashboardViewModel.getOverSpeed().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getZoneOverStayViolation().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getAcMissUsed().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getStayAwayZone().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getStayInZone().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getTemperature().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Maintenance reminders go into the shared reminder container, as do renewal reminders
        // below.
        mDashboardViewModel.getFleetMaintenanceReminder().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    reminderDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getFleetRenewalReminder().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    reminderDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getFuel().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    fleetFuelWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getDistanceClassification().observe(this, new Observer<Resource2<DistanceClassificationBean>>() {
            @Override
            public final void onChanged(Resource2<DistanceClassificationBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    distanceClassificationWidget.setData(((Resource2.Success<DistanceClassificationBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getObjectMode().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    objectModeWidget.setData(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Vehicle alerts use one-argument bindWidget, matching the cached rebind in addWidget.
        mDashboardViewModel.getMoreVehicleAlert().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    moreVehicleAlertWidget.bindWidget(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Driver alerts pass true, matching the cached rebind in addWidget.
        mDashboardViewModel.getMoreDriverAlert().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    moreDriverAlertWidget.bindWidget(((Resource2.Success<WidgetBean>) responseData).getData(),true);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getNightDriving().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getNonStopDriving().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getPoiOverStay().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getSeatBelt().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getSos().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getZoneOverSpeed().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    alertDashboardWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Average driving time is bound with setData, matching the cached path.
        mDashboardViewModel.getAverageDrivingTime().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    averageDriveTimeWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getDriverBehavior().observe(this, new Observer<Resource2<WidgetBean>>() {
            @Override
            public final void onChanged(Resource2<WidgetBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    driverBehaviourWidget.setData(((Resource2.Success<WidgetBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // The three log charts repeat the color and drawable pairs used by their cached rebinds,
        // so either path draws the same style.
        mDashboardViewModel.getSmsLog().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    smsLogWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.color.colorSmsLog, R.drawable.bg_sms_log);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getEmailLog().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    emailLogWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.color.colorEmailLog, R.drawable.bg_email_log);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getViolationLog().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    violationLogWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.color.colorViolationLog, R.drawable.bg_violation_log);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getDataFrequency().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    dataFrequencyWidget.setData(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Usage widgets need the same string-array resource as their cached rebind, or the labels
        // would differ between paths.
        mDashboardViewModel.getWebVsMobileUsers().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    webMobileUsageWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.array.arrayWebMobile);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getInactiveDevice().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    inactiveDevicesWidgets.showChart(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Devices versus project keeps the false flag on showChart, matching the cached path.
        mDashboardViewModel.getDevicesVsProject().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    deviceVsProjectWidgets.showChart(((Resource2.Success<ObjectModeBean>) responseData).getData(), false);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getObjectType().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    objectTypeWidget.setData(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getFaultyDevice().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    faultyDeviceWidget.setData(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getModelWiseDevice().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    modelWiseDeviceWidget.setData(((Resource2.Success<ObjectModeBean>) responseData).getData());
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Schedule report status is rebound with 0 as its resource, as in addWidget.
        mDashboardViewModel.getScheduleReportStatus().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    scheduleReportStatusWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), 0);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        mDashboardViewModel.getApplicationUsage().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    applicationUsageWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.array.arrayApplicationStatus);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
        // Fleet work load repeats the color, drawable and true flag from addWidget.
        mDashboardViewModel.getFleetWorkLoad().observe(this, new Observer<Resource2<ObjectModeBean>>() {
            @Override
            public final void onChanged(Resource2<ObjectModeBean> responseData) {
                if (responseData instanceof Resource2.Success) {
                    fleetWorkLoadWidget.bindData(((Resource2.Success<ObjectModeBean>) responseData).getData(), R.color.colorWorkLoad, R.drawable.bg_fleet_work_load,true);
                } else if (responseData instanceof Resource2.Error) {
                    showGenericError();
                }
            }
        });
    }

    /**
     * Returns the view for an id, looking it up in the current view hierarchy only on a cache
     * miss. Returns null while the fragment has no view, without storing anything. Example: the
     * first call for swipeRefresh runs findViewById and stores the result, and later calls are
     * served from the map until releaseViews clears it.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result from findViewById is stored too, but the next call treats it as a miss
            // and looks it up again.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == -1) {
            loadWidgets(data != null ? data.getBooleanExtra("isReloadWidget", false) : false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflates the dashboard menu holding the edit and feedback items handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_dashbord, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_edit) {
            if (itemId == R.id.menu_feedback) {
                startActivity(new Intent(getMyContext(), DashboardFeedback.class));
            }
        } else {
            startActivityForResult(new Intent(getMyContext(), DashboardWidgetEditActivity.class), 1000);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
