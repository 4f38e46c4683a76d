/*
 * Checks the first group of report screens: trip, travel, stoppage, alert and object status. Each
 * report is opened by its screen id and tag, loads its summary table from the stub server, and a
 * tapped row starts a detail screen. The static helpers ok, open, openWithFilter, applyFilter and
 * start are also used by ReportsPart1MoreTest. open signs in, builds ReportActivity, lets the main
 * looper run, then presses apply on the branch and vehicle filter dialog if that dialog is the
 * latest one shown. One test instead drives the filter dialog and the date picker result by hand,
 * then checks the parameters of the last summary request.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welratec.trakzee.reports.ReportCase.cell;
import static welratec.trakzee.reports.ReportCase.table;
import static welratec.trakzee.reports.ReportCase.tapRow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.CellData;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.FleetServer;

import welratec.trakzee.main.SingleVehicleActivity;
import welratec.trakzee.models.AlertSummaryItem;
import welratec.trakzee.models.LiveTrackingModel;
import welratec.trakzee.models.TripSummaryItem;
import welratec.trakzee.reports.alert.AlertDetailActivity;
import welratec.trakzee.reports.tripsummary.TripDetailActivity;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

// Reports part 1: each report opens from its drawer id, loads its summary table, and a row opens its detail screen.
public class ReportsPart1Test extends AppTestCase {
    /**
     * The stub server answers each method name with the string stored for it and keeps each
     * request for the checks.
     */
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Wraps data in the success envelope the app reads: RESULT "1", an empty MSG and DATA. DATA is
     * inserted unquoted, so it can be an array or an object, as the travel detail answer is.
     */
    static String ok(String data) {
        return "{\"RESULT\":\"1\",\"MSG\":\"\",\"DATA\":" + data + "}";
    }

    // Signs in, opens the report screen and applies the filter dialog it asks for first (all vehicles selected).
    static ReportActivity open(FleetServerRule fleet, String screenId, String tag) {
        // Opening the screen and applying the filter are separate steps, so a test can pick
        // vehicles in the dialog before applying.
        ReportActivity activity = openWithFilter(fleet, screenId, tag);
        applyFilter();
        return activity;
    }

    static ReportActivity openWithFilter(FleetServerRule fleet, String screenId, String tag) {
        // Signing in comes first, before the screen is built. The screen id and tag go in as the
        // screenId and screenTag extras, and setup runs the activity through create, start and
        // resume.
        fleet.signIn();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra("screenId", screenId).putExtra("screenTag", tag)).setup().get();
        // Runs work posted to the main thread during setup, so the filter dialog is shown before
        // the test inspects it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void applyFilter() {
        // Only the most recently shown dialog is checked. If it is not the filter dialog, the
        // looper is still idled so pending work finishes.
        if (ShadowDialog.getLatestDialog() instanceof BranchVehicleFilterDialog) {
            Dialog filter = ShadowDialog.getLatestDialog();
            androidx.appcompat.widget.Toolbar toolbar = filter.findViewById(R.id.toolbar);
            // Fires the toolbar's apply item as if it were tapped, which with no change keeps
            // every vehicle selected.
            toolbar.getMenu().performIdentifierAction(R.id.menu_apply, 0);
        }
        // Lets the request sent on apply be answered and the table be filled before the caller
        // reads it.
        ShadowLooper.idleMainLooper();
    }

    // Opens the detail screen the way the app would after the tap.
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name, and the activity is then
        // built and set up with that same intent. An unknown class name makes Class.forName throw
        // ClassNotFoundException to the test.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()),
                intent).setup().get();
    }

    /**
     * Trip summary: two vehicles, and tapping row 0 opens that vehicle's trips.
     */
    @Test
    public void tripSummaryListsTheVehiclesAndARowOpensItsTrips() throws Exception {
        // The second vehicle's row leaves out several fields, so the table must still be built
        // from a partial record.
        fleet.server().put("getTripSummary", ok("[{\"vehicle_id\":101,\"vehicle_no\":\"MH12 AB 1234\",\"total_trips\":3,"
                + "\"distance\":42.5,\"running_time\":\"01:20\",\"alerts\":2,\"driver\":\"Ravi\",\"sped_unit\":\"km/h\",\"vehicle_type\":\"car\"},"
                + "{\"vehicle_id\":102,\"vehicle_no\":\"MH12 CD 5678\",\"total_trips\":1,\"distance\":5,\"driver\":\"Amit\"}]"));
        ReportActivity activity = open(fleet, "1374", "TripTag");

        assertEquals(2, table(activity).getItemCount());
        assertEquals("MH12 AB 1234", cell(activity, 0, 0));
        // A distance of 42.5 is shown with two decimals, as "42.50".
        assertEquals("42.50", cell(activity, 0, 2));
        // Column 8 holds the driver, even for the second row, whose answer lacks the fields before
        // it.
        assertEquals("Amit", cell(activity, 1, 8));

        Intent detail = tapRow(activity, 0);
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tap puts the tapped row as a serialized TripSummaryItem under tripSummaryData, with
        // the vehicle id 101.
        assertEquals(101, ((TripSummaryItem) detail.getSerializableExtra("tripSummaryData")).getVehicleId());
        // The detail answer is stored before start, because the detail screen requests its trips
        // while being built.
        fleet.server().put("getTripDetail", ok("[]"));
        start(detail);
        // The detail request sends the vehicle id from that extra as the string "101".
        assertEquals("101", fleet.server().last("getTripDetail").params.get("vehicle_id"));
    }

    /**
     * Checks that vehicle choice and then date range end up in the summary request's params.
     */
    @Test
    public void theChosenVehiclesAndDateRangeGoIntoTheReportRequest() {
        fleet.server().put("getTripSummary", ok("[]"));
        ReportActivity activity = openWithFilter(fleet, "1374", "TripTag");
        Dialog filter = ShadowDialog.getLatestDialog();
        // Switches the filter dialog's list to vehicles.
        filter.findViewById(R.id.rbVehicle).performClick();
        RecyclerView vehicles = filter.findViewById(R.id.recyclerFilter);
        // RecyclerView creates child views only on layout, so the list is measured and laid out at
        // a fixed 400 by 800 before getChildAt.
        vehicles.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        vehicles.layout(0, 0, 400, 800);
        vehicles.getChildAt(2).performClick(); // rows: All, MH12 AB 1234, MH12 CD 5678
        applyFilter();
        // Applying the filter sends a new summary request, which carries the chosen vehicle's id.
        assertEquals("101", fleet.server().last("getTripSummary").params.get("vehicleId"));

        // The date filter button starts a picker activity. Its result is delivered by hand with
        // from and to as epoch milliseconds and datePosition 5.
        activity.findViewById(R.id.btnDateFilter).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The range runs from the first day at midnight to the seventh day at one second before
        // midnight, both in the default time zone.
        Calendar from = new GregorianCalendar(2026, Calendar.DECEMBER, 1, 0, 0, 0);
        Calendar to = new GregorianCalendar(2026, Calendar.DECEMBER, 7, 23, 59, 59);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra("from", from.getTimeInMillis()).putExtra("to", to.getTimeInMillis()).putExtra("datePosition", 5));

        // The picker result triggers another summary request, which is read back here.
        FleetServer.Request request = fleet.server().last("getTripSummary");
        // Dates are sent as day-month-year with hours, minutes and seconds, and the seconds are
        // kept at both ends.
        assertEquals("01-12-2026 00:00:00", request.params.get("fromDate"));
        assertEquals("07-12-2026 23:59:59", request.params.get("toDate"));
        // The vehicle chosen earlier stays in the request after the date change, and Action is set
        // to "Filter".
        assertEquals("101", request.params.get("vehicleId"));
        assertEquals("Filter", request.params.get("Action"));
    }

    /**
     * Travel summary: one vehicle, then its per-day rows.
     */
    @Test
    public void travelSummaryListsTheVehiclesAndARowOpensItsDays() throws Exception {
        fleet.server().put("getTravelSummary", ok("[{\"VEHICLE_ID\":102,\"VEHICLE_NUMBER\":\"MH12 CD 5678\",\"RUNNINGDISTANCE\":88.456,"
                + "\"RUNNINGTIME\":\"03:10\",\"IDELTIME\":\"00:20\",\"STOPTIME\":\"05:00\",\"MAXSPEED\":\"72\",\"driver\":\"Amit\"}]"));
        ReportActivity activity = open(fleet, "1228", "TravelTag");

        assertEquals(1, table(activity).getItemCount());
        assertEquals("MH12 CD 5678", cell(activity, 0, 0));
        // A running distance of 88.456 is rounded to two decimals, giving "88.46".
        assertEquals("88.46", cell(activity, 0, 1));
        assertEquals("03:10", cell(activity, 0, 2));

        // The detail answer is an object whose report_data holds two days and whose graph_data
        // holds one point. The detail table follows report_data, giving two rows.
        fleet.server().put("getTravelDetailSummary", ok("{\"report_data\":[{\"DATE\":\"10-12-2026\",\"RUNNINGDISTANCE\":40.5,\"AVGSPEED\":\"30\",\"MAXSPEED\":\"61\"},"
                + "{\"DATE\":\"11-12-2026\",\"RUNNINGDISTANCE\":47.9,\"AVGSPEED\":\"32\",\"MAXSPEED\":\"70\"}],\"graph_data\":[{\"date\":\"10-12\",\"distance\":40.5}]}"));
        Activity detail = start(tapRow(activity, 0));
        assertEquals("102", fleet.server().last("getTravelDetailSummary").params.get("vehicleId"));
        assertEquals(2, table(detail).getItemCount());
        assertEquals("11-12-2026", cell(detail, 1, 0));
    }

    /**
     * Stoppage summary: one vehicle, then its stops.
     */
    @Test
    public void stoppageSummaryListsTheVehiclesAndARowOpensItsStops() throws Exception {
        fleet.server().put("getStopPageSummary", ok("[{\"VEHICLE_ID\":101,\"VEHICLE_NUMBER\":\"MH12 AB 1234\",\"TOTALSTOP\":\"4\","
                + "\"STOPTIME\":\"02:30\",\"max_stop\":\"01:10\",\"MAXSPEED\":\"60\",\"ALERT\":\"1\"}]"));
        ReportActivity activity = open(fleet, "1217", "StoppageTag");

        assertEquals(1, table(activity).getItemCount());
        // Column 1 holds TOTALSTOP and column 3 max_stop.
        assertEquals("4", cell(activity, 0, 1));
        assertEquals("01:10", cell(activity, 0, 3));

        fleet.server().put("getStopPageDetailSummary", ok("[{\"STOPNO\":\"1\",\"PARKING\":\"00:40\",\"LOCATION\":\"Hadapsar\"}]"));
        Activity detail = start(tapRow(activity, 0));
        assertEquals("101", fleet.server().last("getStopPageDetailSummary").params.get("vehicleId"));
        assertEquals(1, table(detail).getItemCount());
        // Column 1 of the detail row holds PARKING.
        assertEquals("00:40", cell(detail, 0, 1));
    }

    /**
     * Alert report: a row opens the alert on the map screen, which is not started here. Only the
     * intent is checked.
     */
    @Test
    public void alertReportListsTheAlertsAndARowOpensItOnTheMap() {
        // The alert filter list is stored alongside the alert data, since this report asks for
        // both.
        fleet.server().put("getAlertFilterData", ok("[{\"alarm_category_id\":5,\"alarm\":\"Overspeed\"}]"));
        fleet.server().put("getAlertDashBoardData", ok("[{\"VEHICLENO\":\"MH12 AB 1234\",\"CONNECTEDENTITY\":\"Ravi\","
                + "\"ALERT\":\"Overspeed 92 km/h\",\"ALERTDATE\":\"11-12-2026 09:15\",\"LOCATION\":\"Pune\",\"LAT\":18.5,"
                + "\"LON\":73.8,\"ALERTID\":\"9\",\"CATEGORY\":\"5\"}]"));
        ReportActivity activity = open(fleet, "2326", "ALertTag");

        assertEquals(1, table(activity).getItemCount());
        // Column 2 holds the alert text and column 3 its date and time, both copied as they
        // arrive.
        assertEquals("Overspeed 92 km/h", cell(activity, 0, 2));
        assertEquals("11-12-2026 09:15", cell(activity, 0, 3));

        Intent detail = tapRow(activity, 0);
        assertEquals(AlertDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row travels as a serialized AlertSummaryItem under alertData, whose alertId
        // comes from ALERTID.
        assertEquals("9", ((AlertSummaryItem) detail.getSerializableExtra("alertData")).alertId);
    }

    /**
     * Object status: two vehicles built from one row template, then a tap opens the live view of
     * row 0.
     */
    @Test
    public void objectStatusListsTheVehiclesAndARowOpensItsLiveView() {
        // The template takes the vehicle id, number, status and speed. All other fields are fixed.
        String row = "{\"VEHICLE_ID\":%d,\"VEHICLE_NUMBER\":\"%s\",\"VEHICLESTATUS\":\"%s\",\"SPEED\":\"%s\",\"IGNITION\":\"ON\","
                + "\"POWER\":\"ON\",\"AC\":\"OFF\",\"GPS\":\"ON\",\"DATA_RECEIVED_TIME\":\"11-12-2026 09:00\","
                + "\"LOCATION\":\"Pune\",\"LAT\":\"18.5\",\"LON\":\"73.8\",\"VEHICLETYPE\":\"car\"}";
        fleet.server().put("getDashboardData", ok("[" + String.format(row, 101, "MH12 AB 1234", "RUNNING", "45 km/h") + ","
                + String.format(row, 102, "MH12 CD 5678", "NODATA", "0 km/h") + "]"));
        ReportActivity activity = open(fleet, "2347", "ObjectStatusTag");

        // With the filter applied, this report asks for status TOTAL.
        assertEquals("TOTAL", fleet.server().last("getDashboardData").params.get("status"));
        assertEquals(2, table(activity).getItemCount());
        assertEquals("45 km/h", cell(activity, 0, 2));
        // The second vehicle has NODATA status and a speed of "0 km/h". Its speed cell shows "--"
        // instead.
        assertEquals("--", cell(activity, 1, 2));

        Intent live = tapRow(activity, 0);
        assertEquals(SingleVehicleActivity.class.getName(), live.getComponent().getClassName());
        // The live view gets the tapped row as a LiveTrackingModel under openTooltipModel,
        // carrying vehicle id 101.
        assertEquals(101, ((LiveTrackingModel) live.getSerializableExtra("openTooltipModel")).getVehicleId());
    }
}
