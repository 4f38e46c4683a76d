/*
 * Is the Android Application object and holds state shared across screens: filter, maintenance and
 * tire-brand lists, a vehicle map, a cache table, the chosen map provider, report and settings
 * drawer maps, and a list of GeofenceActivity instances. onCreate must run first. It publishes the
 * singleton, creates the activity list and drawer maps, initializes Firebase and registers
 * ActivityCallbacks. The getters for the activity list and drawer maps throw before that point.
 * Reading filter items also flags every company and vehicle in them.
 */
package welratec.trakzee.extra;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import welratec.trakzee.models.FilterItems;
import welratec.trakzee.models.RenameLabelModel;
import welratec.trakzee.models.SpinnerItem;
import welratec.trakzee.models.TireBrandFilterItem;
import welratec.trakzee.models.VehicleData;
import welratec.trakzee.widget.FloatingVehicleWindow;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.branchfilter.model.SelectableItem;

public final class VTSApplication extends Application {

    /**
     * Null until onCreate assigns it.
     */
    public static VTSApplication instance;
    public static final Companion Companion = new Companion(null);

    /**
     * Created once by initLoader and then reused. It stays null until initLoader is called.
     */
    private FloatingVehicleWindow loader;

    private ArrayList<FilterItems> filterItems = new ArrayList<>();
    /**
     * Left null until onCreate. Until then getActivitys and addActivity throw
     * UninitializedPropertyAccessException.
     */
    private ArrayList<GeofenceActivity> activitys;
    private ArrayList<SpinnerItem> maintenanceData = new ArrayList<>();
    private ArrayList<TireBrandFilterItem> tireBrandFilterData = new ArrayList<>();

    private Hashtable<Integer, ArrayList<SelectableItem>> vehicleMap = new Hashtable<>();
    private MapProvider mapProvider = MapProvider.MAP_PROVIDER_GOOGLE;
    private LinkedHashMap<String, String> reportsDrawerData;
    private LinkedHashMap<String, String> settingsDrawerData;
    /**
     * Returned by reference from getCachedData, so every caller shares and mutates the same nested
     * tables.
     */
    private Hashtable<String, Hashtable<String, String>> cachedData = new Hashtable<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the static instance under the Companion's lock and throws instead of returning
         * null.
         */
        public final VTSApplication getInstance() {
            synchronized (this) {
                VTSApplication application = VTSApplication.getInstance();
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                }
                return application;
            }
        }
    }

    public static VTSApplication getInstance() {
        return instance;
    }

    /**
     * Rebuilds both maps from scratch. Each key is a string id and each value a tag. LinkedHashMap
     * keeps insertion order, so the drawers list entries in the order they are put here.
     */
    private void initDrawerData() {
        reportsDrawerData = new LinkedHashMap<>();
        settingsDrawerData = new LinkedHashMap<>();
        // Flavor-specific drawer entries
        if (StringsKt.equals(app.core.BuildConfig.getFLAVOR(), "partner", true)) {
            // Replaces AppConfig's default of 37.
            AppConfig.companion.setSessionValue(47);
            reportsDrawerData.put("1228", "TravelTag");
            reportsDrawerData.put("1217", "StoppageTag");
            reportsDrawerData.put("2737", "rentOverviewTag");
            reportsDrawerData.put("2738", "rentTag");
            reportsDrawerData.put("2741", "alriVioTag");
        } else {
            reportsDrawerData.put("2326", "ALertTag");
            reportsDrawerData.put("1228", "TravelTag");
            reportsDrawerData.put("1374", "TripTag");
            reportsDrawerData.put("1217", "StoppageTag");
            reportsDrawerData.put("1611", "TemperatureTag");
            reportsDrawerData.put("1246", "IdleTag");
            reportsDrawerData.put("1328", "InactiveTag");
            reportsDrawerData.put("1285", "DigitalPortTag");
            reportsDrawerData.put("1288", "SystemLogTag");
            reportsDrawerData.put("2316", "PoiTag");
            reportsDrawerData.put("2317", "GeofenceReportTag");
            reportsDrawerData.put("1259", "SpeedVsDistanceTag");
            reportsDrawerData.put("1785", "RFIDTag");
            reportsDrawerData.put("2055", "ReminderStatusTag");
            reportsDrawerData.put("2205", "RagScoreTag");
            reportsDrawerData.put("1443", "FuelStatusTag");
            reportsDrawerData.put("1970", "FuelUsageTag");
            reportsDrawerData.put("2459", "CreditReportTag");
            reportsDrawerData.put("2450", "DebitReportTag");
            reportsDrawerData.put("2671", "TireEventReportTag");
            reportsDrawerData.put("1760", "TireStatusReportTag");
            reportsDrawerData.put("1427", "IgnitionReportTag");
            reportsDrawerData.put("1429", "AcReportTag");
            reportsDrawerData.put("1361", "AcMisusedReportTag");
            reportsDrawerData.put("1397", "AnalogDataReportTag");
            reportsDrawerData.put("2329", "DriverAlertReportTag");
            reportsDrawerData.put("1244", "SmsEmailReportTag");
            reportsDrawerData.put("1447", "FuelEventReportTag");
            reportsDrawerData.put("2576", "EventWiseFuelUsageReportTag");
            reportsDrawerData.put("2678", "EngineTemperatureReportTag");
            reportsDrawerData.put("2680", "AlternatorVoltageReportTag");
            reportsDrawerData.put("2811", "ecoDrivingSummaryTag");
            reportsDrawerData.put("2831", "adasReportTag");
            reportsDrawerData.put("2927", "vehicleTireTag");
            reportsDrawerData.put("2703", "FuelConsumptionSummaryTag");
            reportsDrawerData.put("2903", "FuelFillDrainSummaryTag");

            settingsDrawerData.put("2253", "addObjectTag");
            settingsDrawerData.put("1206", "GeoFenceTag");
            settingsDrawerData.put("1200", "AddPoiTag");
            settingsDrawerData.put("2258", "AddAlertTag");
            settingsDrawerData.put("2041", "addExpenseTag");
            settingsDrawerData.put("2745", "addScheduleCommandTag");
            // Keys are strings, so leading zeros as in "008800" are kept.
            settingsDrawerData.put("008800", "parkingTag");
            settingsDrawerData.put("001110", "maintenanceDetailTag");
            settingsDrawerData.put("2910", "announcementDetailTag");
        }
    }

    /**
     * Sets the company flag on every filter item and the vehicle flag on each of its vehicles,
     * changing the shared objects in place. An empty list leaves nothing to flag.
     */
    private void markCompanyAndVehicles() {
        Iterator<FilterItems> itemIterator = this.filterItems.iterator();

        while(itemIterator.hasNext()) {
            FilterItems items = itemIterator.next();
            items.setCompany(true);
            Iterator<VehicleData> vehicleIterator = items.getVehicleData().iterator();

            while(vehicleIterator.hasNext()) {
                VehicleData data = vehicleIterator.next();
                data.setVehicle(true);
            }
        }

    }

    public final ArrayList<GeofenceActivity> getActivitys() {
        ArrayList<GeofenceActivity> activityList = activitys;
        if (activityList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activitys");
        }

        return activityList;
    }

    /**
     * Stores the caller's list itself. Later reads through getFilterItems will set flags on its
     * elements.
     */
    public final void setFilterItems(ArrayList<FilterItems> alFilterData) {
        Intrinsics.checkParameterIsNotNull(alFilterData, "alFilterData");
        filterItems = alFilterData;
    }

    public final void setMapProvider(MapProvider mProvider) {
        Intrinsics.checkParameterIsNotNull(mProvider, "mProvider");
        mapProvider = mProvider;
    }

    /**
     * Only the first call builds the window. Later calls keep it, even with a different activity.
     */
    public final void initLoader(GeofenceActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (loader == null) {
            loader = new FloatingVehicleWindow(context);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is already attached when MultiDex
        // loads the extra dex files.
        androidx.multidex.MultiDex.install(this);
    }

    public final ArrayList<SpinnerItem> getMaintenanceData() {
        return maintenanceData;
    }

    /**
     * Collects the labels into a name-to-value table and passes it to BaseReportConstants. For a
     * repeated name the later value wins. Hashtable throws NullPointerException on a null name or
     * value.
     */
    public final void applyLabels(ArrayList<RenameLabelModel> alLabel) {
        Intrinsics.checkParameterIsNotNull(alLabel, "alLabel");
        Hashtable<String, String> hLabels = new Hashtable<>();
        Iterator<RenameLabelModel> labelIterator = alLabel.iterator();

        while(labelIterator.hasNext()) {
            RenameLabelModel label = labelIterator.next();
            hLabels.put(label.getName(), label.getValue());
        }

        app.report.resources.common.config.values.BaseReportConstants.setHtRenameLabels(hLabels);
    }

    /**
     * Duplicates are not checked, so the same activity can be added twice.
     */
    public final void addActivity(GeofenceActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ArrayList<GeofenceActivity> activityList = activitys;
        if (activityList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activitys");
        }

        activityList.add(activity);
    }

    /**
     * Every read repeats the flagging pass over the whole list before returning it.
     */
    public final ArrayList<FilterItems> getFilterItems() {
        this.markCompanyAndVehicles();
        return filterItems;
    }

    public final void setMaintenanceData(ArrayList<SpinnerItem> alMaintenanceData) {
        Intrinsics.checkParameterIsNotNull(alMaintenanceData, "alMaintenanceData");
        maintenanceData = alMaintenanceData;
    }

    public final Hashtable<Integer, ArrayList<SelectableItem>> getVehicleMap() {
        return vehicleMap;
    }

    public final void setTireBrandFilterData(ArrayList<TireBrandFilterItem> alTireBrandFilterData) {
        Intrinsics.checkParameterIsNotNull(alTireBrandFilterData, "alTireBrandFilterData");
        tireBrandFilterData = alTireBrandFilterData;
    }

    public final Hashtable<String, Hashtable<String, String>> getCachedData() {
        return cachedData;
    }

    public final MapProvider getMapProvider() {
        return mapProvider;
    }

    public final FloatingVehicleWindow getLoader() {
        return loader;
    }

    public final LinkedHashMap<String, String> getReportsDrawerData() {
        LinkedHashMap<String, String> drawerData = reportsDrawerData;
        if (drawerData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reportsDrawerData");
        }

        return drawerData;
    }

    public final LinkedHashMap<String, String> getSettingsDrawerData() {
        LinkedHashMap<String, String> drawerData = settingsDrawerData;
        if (drawerData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsDrawerData");
        }

        return drawerData;
    }

    public final ArrayList<TireBrandFilterItem> getTireBrandFilterData() {
        return tireBrandFilterData;
    }

    /**
     * Requires onCreate to have set instance. The preferences' time-zone id becomes the JVM
     * default for all later date formatting. TimeZone.getTimeZone falls back to GMT for an id it
     * does not recognize.
     */
    public final void applyTimeZone() {
        AppPreferences.Companion preferencesCompanion = AppPreferences.Companion;
        VTSApplication application = instance;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }

        TimeZone.setDefault(TimeZone.getTimeZone(preferencesCompanion.getOrCreate(application).getTimeZone()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the steps below so that anything they trigger can already reach the
        // singleton.
        instance = this;
        // Starts each process with an empty filter list, replacing the one from the field
        // initializer.
        this.filterItems = new ArrayList<>();
        // Must exist before activities are created, since ActivityCallbacks appends to it through
        // addActivity.
        this.activitys = new ArrayList<>();
        new WebView(this).destroy();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.initDrawerData();
        // Firebase is initialized with explicit options that carry only an application id, rather
        // than from resources.
        FirebaseOptions.Builder optionsBuilder = new FirebaseOptions.Builder();
        optionsBuilder.setApplicationId("0");
        FirebaseOptions options = optionsBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(options, "FirebaseOptions.Builder(\u2026\n                .build()");
        FirebaseApp.initializeApp(this, options);
        // Registered last, so every shared list and map is already in place when the first
        // activity callback fires.
        this.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }
}
