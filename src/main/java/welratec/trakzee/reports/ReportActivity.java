/*
 * Hosts one report or tool screen at a time, chosen by a screen id string taken from the launching
 * intent. onCreate copies the intent extras into fields and then calls loadScreen, which builds
 * the matching fragment, keeps it as currentFragment and swaps it into the container under the
 * given tag. A violation intent, whether it arrives in onCreate or in onNewIntent, opens the
 * parking screen with the object ids instead. Alongside this, observeObjects watches the stored
 * parked objects, mirrors them into preferences, and starts or stops ParkingService. The most
 * recently created instance is kept in a static field, which getInstance and the companion both
 * read.
 */
package welratec.trakzee.reports;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.ForegroundBackgroundListener;
import welratec.trakzee.main.PrivacyPolicyFragment;
import welratec.trakzee.main.expense.ExpenseOverviewFragment;
import welratec.trakzee.main.parkingmode.ParkingModeFragment;
import welratec.trakzee.main.parkingmode.ParkingService;
import welratec.trakzee.reports.addalert.AddAlertFragment;
import welratec.trakzee.reports.addannouncement.AnnouncementFragment;
import welratec.trakzee.reports.addgeofence.GeofenceSummaryFragment;
import welratec.trakzee.reports.addobject.AddObjectFragment;
import welratec.trakzee.reports.addpoi.PoiListFragment;
import welratec.trakzee.reports.adas.AdasSummaryFragment;
import welratec.trakzee.reports.acmisused.AcMisusedFragment;
import welratec.trakzee.reports.ac.AcSummaryFragment;
import welratec.trakzee.reports.alert.AlertReportFragment;
import welratec.trakzee.reports.alternatorvoltage.AlternatorVoltageFragment;
import welratec.trakzee.reports.analogdata.AnalogDataSummaryFragment;
import welratec.trakzee.reports.consumption.ConsumptionSummaryFragment;
import welratec.trakzee.reports.credit.CreditReportFragment;
import welratec.trakzee.reports.debit.DebitReportFragment;
import welratec.trakzee.reports.digitalport.DigitalPortReportFragment;
import welratec.trakzee.reports.driveralert.DriverAlertFragment;
import welratec.trakzee.reports.ecodriving.EcoDrivingReportFragment;
import welratec.trakzee.reports.enginetemperature.EngineTemperatureFragment;
import welratec.trakzee.reports.eventwisefuelusage.EventWiseFuelUsageFragment;
import welratec.trakzee.reports.fuelevent.FuelEventSummaryFragment;
import welratec.trakzee.reports.fuelfilldrain.FuelFillDrainFragment;
import welratec.trakzee.reports.fuelstatus.FuelStatusReportFragment;
import welratec.trakzee.reports.fuelusage.FuelUsageFragment;
import welratec.trakzee.reports.geofence.GeofenceReportFragment;
import welratec.trakzee.reports.rfid.RfidReportFragment;
import welratec.trakzee.reports.idle.IdleReportFragment;
import welratec.trakzee.reports.ignition.IgnitionSummaryFragment;
import welratec.trakzee.reports.inactive.InactiveSummaryFragment;
import welratec.trakzee.reports.maintenance.MaintenanceReport;
import welratec.trakzee.reports.objectstatus.ObjectStatusFragment;
import welratec.trakzee.reports.poisummary.PoiSummaryFragment;
import welratec.trakzee.reports.ragscore.RagScoreReportFragment;
import welratec.trakzee.reports.reminderstatus.ReminderStatusFragment;
import welratec.trakzee.reports.schedulecommand.ScheduleCommandFragment;
import welratec.trakzee.reports.smsemail.SMSEmailSummaryFragment;
import welratec.trakzee.reports.speedvsdistance.SpeedVsDistanceFragment;
import welratec.trakzee.reports.stoppage.StoppageSummaryFragment;
import welratec.trakzee.reports.systemlog.SystemLogFragment;
import welratec.trakzee.reports.temperature.TemperatureReportFragment;
import welratec.trakzee.reports.tirestatus.TireStatusReport;
import welratec.trakzee.reports.tireevent.TireEventSummaryFragment;
import welratec.trakzee.reports.travelsummary.TravelSummaryFragment;
import welratec.trakzee.reports.tripsummary.TripSummaryFragment;
import welratec.trakzee.reports.vehicletireallocation.VehicleTireAllocationFragment;
import welratec.trakzee.roomdatabase.parking.ParkingObjectDetail;
import welratec.trakzee.util.FragmentHistory;
import welratec.trakzee.vor.reports.rentstatus.RentStatusFragment;
import welratec.trakzee.vor.reports.rentsummary.RentSummaryFragment;
import welratec.trakzee.vor.reports.alrivio.AlriVioFragment;
import welratec.trakzee.widget.BaseFragment;
import welratec.trakzee.widget.GeofenceActivity;

import app.dashboard.DashboardFragment;
import app.rentoverview.ui.RentOverviewFragment;
import app.viewmodel.LoadingViewModel;

public final class ReportActivity extends GeofenceActivity {

    /**
     * Static holder whose getActivity returns the same instance as getInstance; it is built once
     * through the marker constructor.
     */
    public static final Companion companion = new Companion(null);
    /**
     * onCreate sets this to the most recently created activity, and this class never clears it, so
     * it is null until the first onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    private static ReportActivity instance;
    /**
     * The fragment last built by loadScreen; onBackPressed checks it to decide whether to dismiss
     * a dialog instead of going back.
     */
    private BaseFragment currentFragment;
    /**
     * Read from the isFromDashboard extra in onCreate before loadScreen runs, then forwarded to
     * the alert report and object status screens.
     */
    private boolean fromDashboard;
    /**
     * The tag passed to the last loadScreen call, stored even when it is empty; setScreenTag can
     * overwrite it.
     */
    private String screenTag = "";
    /**
     * Taken from the tabPosition extra, with 0 as the default; only the object status screen
     * receives it.
     */
    private int tabPosition;

    /**
     * Called on every non-empty emission of the parked objects list, so it can run again while the
     * service is already running.
     */
    private final void startParkingService() {
        // startForegroundService exists only from API 26, so it is used from that level on; older
        // releases fall back to a plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(this, ParkingService.class);
            startForegroundService(intent);
            return;
        }
        startService(new Intent(this, ParkingService.class));
    }

    /**
     * Called only when the parked list turns empty or null while the enabled flag is set.
     */
    private final void stopParkingService() {
        stopService(new Intent(this, ParkingService.class));
    }

    // Picks the fragment for the given screen id and shows it under the given tag.
    private final void loadScreen(String screenId, String screenTag, Bundle args) {
        // Every case creates a new fragment, so loading the same id again never reuses the earlier
        // instance. The match is an exact String comparison: for example, "1200" opens
        // PoiListFragment, while "1201" is not listed and falls to the default.
        BaseFragment currentFragment;
        switch (screenId) {
            case "1200":
                currentFragment = new PoiListFragment();
                this.currentFragment = currentFragment;
                break;
            case "1206":
                currentFragment = new GeofenceSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1217":
                currentFragment = new StoppageSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1228":
                currentFragment = new TravelSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1244":
                currentFragment = new SMSEmailSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1246":
                currentFragment = new IdleReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "1259":
                currentFragment = new SpeedVsDistanceFragment();
                this.currentFragment = currentFragment;
                break;
            case "1285":
                currentFragment = new DigitalPortReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "1288":
                currentFragment = new SystemLogFragment();
                this.currentFragment = currentFragment;
                break;
            case "1328":
                currentFragment = new InactiveSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1361":
                currentFragment = new AcMisusedFragment();
                this.currentFragment = currentFragment;
                break;
            case "1374":
                currentFragment = new TripSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1397":
                currentFragment = new AnalogDataSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1427":
                currentFragment = new IgnitionSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1429":
                currentFragment = new AcSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "1443":
                currentFragment = new FuelStatusReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "1611":
                currentFragment = new TemperatureReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "1760":
                currentFragment = new TireStatusReport();
                this.currentFragment = currentFragment;
                break;
            case "1785":
                currentFragment = new RfidReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "1970":
                currentFragment = new FuelUsageFragment();
                this.currentFragment = currentFragment;
                break;
            case "2041":
                currentFragment = new ExpenseOverviewFragment();
                this.currentFragment = currentFragment;
                break;
            case "2055":
                currentFragment = new ReminderStatusFragment();
                this.currentFragment = currentFragment;
                break;
            case "2205":
                currentFragment = new RagScoreReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "2253":
                currentFragment = new AddObjectFragment();
                this.currentFragment = currentFragment;
                break;
            case "2258":
                currentFragment = new AddAlertFragment();
                this.currentFragment = currentFragment;
                break;
            case "2316":
                currentFragment = new PoiSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "2317":
                currentFragment = new GeofenceReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "2326":
                // The alert report reads isFromDashboard from the field, so fromDashboard must
                // already be set before this call, as onCreate does.
                Bundle bundle = new Bundle();
                this.currentFragment = new AlertReportFragment();
                bundle.putBoolean("isFromDashboard", this.fromDashboard);
                BaseFragment baseFragment = this.currentFragment;
                if (baseFragment != null) {
                    baseFragment.setArguments(bundle);
                    break;
                }
                break;
            case "2329":
                currentFragment = new DriverAlertFragment();
                this.currentFragment = currentFragment;
                break;
            case "2347":
                // Object status receives both values; for example, extras of tabPosition 2 and
                // isFromDashboard true arrive in its arguments as 2 and true.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tabPosition", this.tabPosition);
                bundle2.putBoolean("isFromDashboard", this.fromDashboard);
                BaseFragment objectStatusFragment = new ObjectStatusFragment();
                this.currentFragment = objectStatusFragment;
                if (objectStatusFragment != null) {
                    objectStatusFragment.setArguments(bundle2);
                    break;
                }
                break;
            case "2450":
                currentFragment = new DebitReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "2459":
                currentFragment = new CreditReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "2576":
                currentFragment = new EventWiseFuelUsageFragment();
                this.currentFragment = currentFragment;
                break;
            case "2671":
                currentFragment = new TireEventSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "2678":
                currentFragment = new EngineTemperatureFragment();
                this.currentFragment = currentFragment;
                break;
            case "2680":
                currentFragment = new AlternatorVoltageFragment();
                this.currentFragment = currentFragment;
                break;
            case "2703":
                currentFragment = new ConsumptionSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "2737":
                currentFragment = new RentOverviewFragment();
                this.currentFragment = currentFragment;
                break;
            case "2738":
                currentFragment = new RentSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "2741":
                currentFragment = new AlriVioFragment();
                this.currentFragment = currentFragment;
                break;
            case "2743":
                currentFragment = new RentStatusFragment();
                this.currentFragment = currentFragment;
                break;
            case "2745":
                currentFragment = new ScheduleCommandFragment();
                this.currentFragment = currentFragment;
                break;
            case "2811":
                currentFragment = new EcoDrivingReportFragment();
                this.currentFragment = currentFragment;
                break;
            case "2831":
                currentFragment = new AdasSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            case "2903":
                currentFragment = new FuelFillDrainFragment();
                this.currentFragment = currentFragment;
                break;
            case "2910":
                currentFragment = new AnnouncementFragment();
                this.currentFragment = currentFragment;
                break;
            case "2927":
                currentFragment = new VehicleTireAllocationFragment();
                this.currentFragment = currentFragment;
                break;
            case "9999":
                currentFragment = new PrivacyPolicyFragment();
                this.currentFragment = currentFragment;
                break;
            case "001110":
                currentFragment = new MaintenanceReport();
                this.currentFragment = currentFragment;
                break;
            case "008800":
                // Parking mode is the only screen that receives the caller's args. onCreate and
                // onNewIntent pass a bundle holding violationObjectId, and when args is null the
                // fragment gets no arguments.
                ParkingModeFragment parkingModeFragment = new ParkingModeFragment();
                this.currentFragment = parkingModeFragment;
                if (!(args == null || parkingModeFragment == null)) {
                    parkingModeFragment.setArguments(args);
                }
                break;
            case "1447":
                currentFragment = new FuelEventSummaryFragment();
                this.currentFragment = currentFragment;
                break;
            // Any id not listed above opens DashboardFragment.
            default:
                currentFragment = new DashboardFragment();
                this.currentFragment = currentFragment;
                break;
        }
        // The tag is recorded before the check below, so getScreenTag reports it even when nothing
        // gets swapped in.
        this.screenTag = screenTag;
        // The swap happens only for a non-empty tag, compared ignoring case. With an empty tag,
        // the fragment is still built and kept in currentFragment but is never attached to
        // R.id.container.
        if (this.currentFragment != null && !StringsKt.equals(screenTag, "", true)) {
            FragmentHistory.Transactions transactions = FragmentHistory.transactions;
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BaseFragment currentFragment2 = this.currentFragment;
            transactions.swapFragment(supportFragmentManager, currentFragment2, R.id.container, screenTag, false);
        }
    }

    /**
     * When the current screen is SystemLogFragment and its alert dialog is showing, back only
     * dismisses that dialog and the activity stays open. In every other case the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog;
        BaseFragment baseFragment = this.currentFragment;
        if (baseFragment instanceof SystemLogFragment) {
            SystemLogFragment systemLogFragment = (SystemLogFragment) baseFragment;
            if (systemLogFragment != null) {
                dialog = systemLogFragment.getAlertDialog();
            } else {
                dialog = null;
            }
            if (dialog.isShowing()) {
                Dialog alertDialog = systemLogFragment.getAlertDialog();
                alertDialog.dismiss();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Sets up the layout and the shared helpers, then picks the first screen from the intent and
     * registers the parking observer and the loading observer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Published before any screen loads, so getInstance already returns this activity while
        // loadScreen runs.
        instance = this;
        getLifecycle().addObserver(new ForegroundBackgroundListener(this));
        // Resets the app helper and only then initialises it with this activity; this happens each
        // time an instance is created.
        getAppHelper().reset();
        getAppHelper().init(this);
        // Without an intent no screen is loaded, but the observers below are still registered.
        if (getIntent() != null) {
            String stringExtra = getIntent().getStringExtra("screenId");
            String stringExtra2 = getIntent().getStringExtra("screenTag");
            // Both fields are read before loadScreen because the alert report and object status
            // cases copy them into fragment arguments.
            this.tabPosition = getIntent().getIntExtra("tabPosition", 0);
            this.fromDashboard = getIntent().getBooleanExtra("isFromDashboard", false);
            // A violation launch ignores screenId and screenTag and opens parking mode under
            // parkingTag. For example, a violationObjectId extra of {3, 7} reaches
            // ParkingModeFragment as the violationObjectId entry in its arguments.
            if (getIntent().getBooleanExtra("isFromViolation", false)) {
                int[] intArrayExtra = getIntent().getIntArrayExtra("violationObjectId");
                Bundle bundle = new Bundle();
                bundle.putIntArray("violationObjectId", intArrayExtra);
                loadScreen("008800", "parkingTag", bundle);
            } else {
                loadScreen(stringExtra, stringExtra2, null);
            }
        }
        // Registered after the first screen is chosen, and tied to this activity's lifecycle.
        observeObjects();
        // The LoadingViewModel is scoped to this activity; a true value closes the activity, and a
        // false value does nothing.
        new ViewModelProvider(this).get(LoadingViewModel.class).getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                if (loading) {
                    ReportActivity.this.finish();
                }
            }
        });
    }

    /**
     * Handles a new intent delivered to an existing instance. Only a violation intent reloads the
     * screen; other extras are ignored and the current screen stays.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("isFromViolation", false)) {
            int[] intArrayExtra = intent.getIntArrayExtra("violationObjectId");
            Bundle bundle = new Bundle();
            bundle.putIntArray("violationObjectId", intArrayExtra);
            loadScreen("008800", "parkingTag", bundle);
        }
    }

    // Keeps the stored parked objects in sync and starts or stops the parking service accordingly.
    private final void observeObjects() {
        // LiveData from the parking DAO, observed with this activity as its owner, so the
        // callbacks stop once the activity is destroyed.
        getDatabase().parkingDao().observeAll().observe(this, new Observer<List<ParkingObjectDetail>>() {
            @Override
            public final void onChanged(List<ParkingObjectDetail> list) {
                // For a non-empty list, the id list and the JSON snapshot are rebuilt from
                // scratch. For example, two rows with object ids 5 and 9 give the ids ["5", "9"]
                // and a JSON array of two objects, each holding object_id, lat and lon as strings
                // plus imei_no.
                if (list != null && !list.isEmpty()) {
                    ArrayList<String> objectIds = new ArrayList<>();
                    JSONArray array = new JSONArray();
                    // A JSONException is only printed; the entries added before it remain, and the
                    // partial id list and array are still saved below.
                    try {
                        for (ParkingObjectDetail detail : list) {
                            objectIds.add(String.valueOf(detail.getObjectId()));
                            JSONObject object = new JSONObject();
                            object.put("object_id", String.valueOf(detail.getObjectId()));
                            object.put("lat", String.valueOf(detail.getLat()));
                            object.put("lon", String.valueOf(detail.getLon()));
                            object.put("imei_no", detail.getImeiNo());
                            array.put(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The ids are saved first, then the JSON, then the enabled flag is set, and
                    // only after that does the service start, so the preferences already hold the
                    // current objects when the start is requested.
                    ReportActivity.this.getPreferences().setParkingObjectIds(objectIds);
                    AppPreferences preferences = ReportActivity.this.getPreferences();
                    String json = array.toString();
                    preferences.setParkingObjectData(json);
                    ReportActivity.this.getPreferences().setParkingModeEnabled(true);
                    ReportActivity.this.startParkingService();
                } else if (ReportActivity.this.getPreferences().isParkingModeEnabled()) {
                    // Clears the list returned by the preferences, blanks the JSON, stops the
                    // service and clears the flag last.
                    ReportActivity.this.getPreferences().getParkingObjectIds().clear();
                    ReportActivity.this.getPreferences().setParkingObjectData("");
                    ReportActivity.this.stopParkingService();
                    ReportActivity.this.getPreferences().setParkingModeEnabled(false);
                }
            }
        });
    }

    /**
     * Returns the last instance that ran onCreate, or null if none has run yet.
     */
    public static ReportActivity getInstance() {
        return instance;
    }

    public final String getScreenTag() {
        return this.screenTag;
    }

    /**
     * Only changes the stored tag; no fragment is swapped.
     */
    public final void setScreenTag(String screenTag) {
        this.screenTag = screenTag;
    }

    /**
     * Static accessor holder; getActivity reads the same field as getInstance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ReportActivity getActivity() {
            return ReportActivity.instance;
        }

        /**
         * Takes a marker argument it never uses and delegates to the private constructor; the
         * static companion field is built through this constructor with null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
