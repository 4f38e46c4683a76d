/*
 * Checks the idle, inactive, temperature, digital port, POI, geofence, speed against distance,
 * RFID, reminder, RAG score and system log reports, each opened by its screen id and tag with the
 * server rule answering its summary call. Each test registers a canned reply, opens the screen,
 * and reads cells back by row and column. Where a report has a detail view, the test registers the
 * detail reply before tapping a row. It then checks both the ids the detail request carried and
 * what the detail screen shows. The last test reopens each branch filter with Back and checks that
 * the applied company survives.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static welratec.trakzee.reports.ReportCase.cell;
import static welratec.trakzee.reports.ReportCase.table;
import static welratec.trakzee.reports.ReportCase.tapRow;
import static welratec.trakzee.reports.ReportsPart1Test.ok;
import static welratec.trakzee.reports.ReportsPart1Test.open;
import static welratec.trakzee.reports.ReportsPart1Test.start;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.AppTestCase;
import app.FleetServerRule;

import com.trackindia.trackworld.R;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

// Reports part 1 (continued): idle, inactive, temperature and the lower-priority reports, with ReportsPart1Test's helpers.
public class ReportsPart1MoreTest extends AppTestCase {
    /**
     * Starts the server for each test; the helpers take this rule to sign in and to answer
     * requests.
     */
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    @Test
    public void idleReportListsTheVehiclesAndARowOpensItsIdlePeriods() throws Exception {
        // Registers the summary reply before the screen opens, because opening it applies the
        // filter and requests the summary straight away.
        fleet.server().put("getIdleSummary", ok("[{\"VEHICLE_ID\":101,\"VEHICLE_NO\":\"MH12 AB 1234\",\"TOTAL_NO_OF_IDLE\":\"3\","
                + "\"TOTAL_IDLE_TIME\":\"00:45\",\"MAX_IDLE_TIME\":\"00:30\",\"distance\":12.0}]"));
        ReportActivity activity = open(fleet, "1246", "IdleTag");

        // One vehicle in the reply gives one row; column 1 holds the idle count and column 2 the
        // total idle time, both copied as given.
        assertEquals(1, table(activity).getItemCount());
        assertEquals("3", cell(activity, 0, 1));
        assertEquals("00:45", cell(activity, 0, 2));

        // The detail reply must be in place before the tap, because the detail screen requests it
        // as it starts.
        fleet.server().put("getIdleDetailSummary", ok("[{\"startdate\":\"11-12-2026\",\"starttime\":\"09:00\",\"enddate\":\"11-12-2026\","
                + "\"endtime\":\"09:30\",\"duration\":\"00:30\",\"location\":\"Pune\"}]"));
        Activity detail = start(tapRow(activity, 0));
        // The tapped row's VEHICLE_ID of 101 goes out as the string "101" in the detail request.
        assertEquals("101", fleet.server().last("getIdleDetailSummary").params.get("vehicleId"));
        assertEquals(1, table(detail).getItemCount());
        // The first detail column reads 1 for the only row, and no field of the reply holds that
        // value, so the screen fills it rather than copying it.
        assertEquals("1", cell(detail, 0, 0));
    }

    @Test
    public void inactiveReportListsTheVehiclesAndARowOpensItsInactivePeriods() throws Exception {
        fleet.server().put("getInactiveSummary", ok("[{\"VEHICLE_ID\":102,\"VEHICLE_NO\":\"MH12 CD 5678\",\"TOTAL_NO_OF_INACTIVE\":2,"
                + "\"TOTAL_INACTIVE_TIME\":\"05:00\",\"MAX_INACTIVE_TIME\":\"04:00\",\"driver\":\"Amit\"}]"));
        ReportActivity activity = open(fleet, "1328", "InactiveTag");

        assertEquals(1, table(activity).getItemCount());
        // TOTAL_NO_OF_INACTIVE arrives as the number 2 and is shown as the text "2"; column 3
        // holds the longest inactive time, not the total of 05:00.
        assertEquals("2", cell(activity, 0, 1));
        assertEquals("04:00", cell(activity, 0, 3));

        fleet.server().put("getInactiveDetailData", ok("[{\"INACTIVE_DURATION\":\"04:00\",\"START_DATE\":\"11-12-2026\","
                + "\"START_TIME\":\"01:00\",\"END_DATE\":\"11-12-2026\",\"END_TIME\":\"05:00\",\"LOCATION\":\"Pune\"}]"));
        Activity detail = start(tapRow(activity, 0));
        // The detail request is keyed by the tapped row's vehicle id, 102.
        assertEquals("102", fleet.server().last("getInactiveDetailData").params.get("vehicleId"));
        assertEquals(1, table(detail).getItemCount());
        // Column 1 reads 04:00, which is INACTIVE_DURATION and not the END_TIME of 05:00.
        assertEquals("04:00", cell(detail, 0, 1));
    }

    @Test
    public void temperatureReportListsTheSensorsAndARowOpensItsDays() throws Exception {
        fleet.server().put("getMobileTemperatureSummary", ok("[{\"object_id\":\"101\",\"object_name\":\"MH12 AB 1234\",\"port_id\":3,"
                + "\"avg_temp\":4.5,\"min_temp\":2.0,\"max_temp\":7.5,\"temperature_unit\":\"C\",\"distance\":10.0,"
                + "\"distance_unit\":\"km\",\"start_location\":\"Pune\"}]"));
        ReportActivity activity = open(fleet, "1611", "TemperatureTag");

        assertEquals(1, table(activity).getItemCount());
        // Each temperature cell joins the number and temperature_unit with no space: avg_temp 4.5
        // and "C" read "4.5C", and max_temp 7.5 in column 3 reads "7.5C".
        assertEquals("4.5C", cell(activity, 0, 1));
        assertEquals("7.5C", cell(activity, 0, 3));

        fleet.server().put("getMobileTemperatureDetail", ok("[{\"date\":\"11-12-2026\",\"avg_temp\":4.5,\"min_temp\":2.0,"
                + "\"max_temp\":7.5,\"temperature_unit\":\"C\",\"distance\":10.0,\"distance_unit\":\"km\","
                + "\"start_location\":\"Pune\",\"end_location\":\"Hadapsar\"}]"));
        Activity detail = start(tapRow(activity, 0));
        // The detail is keyed by both object and port, so object_id "101" and port_id 3 are sent
        // as ObjectId "101" and PortId "3".
        assertEquals("101", fleet.server().last("getMobileTemperatureDetail").params.get("ObjectId"));
        assertEquals("3", fleet.server().last("getMobileTemperatureDetail").params.get("PortId"));
        assertEquals(1, table(detail).getItemCount());
        // One dated entry in the detail reply gives one row whose first cell is its date.
        assertEquals("11-12-2026", cell(detail, 0, 0));
    }

    @Test
    public void digitalPortReportListsEachPortAndARowOpensItsEvents() throws Exception {
        fleet.server().put("getDigitalPortSummary", ok("[{\"VEHICLE_ID\":101,\"VEHICLE_NO\":\"MH12 AB 1234\",\"PORTS\":["
                + "{\"PORT\":\"Door\",\"PORT_NO\":\"2\",\"OPEN_DURATION\":\"00:20\",\"NO_OF_OPEN\":3,\"CLOSE_DURATION\":\"08:00\",\"NO_OF_CLOSE\":3},"
                + "{\"PORT\":\"AC\",\"PORT_NO\":\"3\",\"OPEN_DURATION\":\"02:00\",\"NO_OF_OPEN\":1,\"CLOSE_DURATION\":\"06:00\",\"NO_OF_CLOSE\":1}]}]"));
        ReportActivity activity = open(fleet, "1285", "DigitalPortTag");

        // Rows are one per port, not one per vehicle, so one vehicle with two PORTS entries gives
        // two rows.
        assertEquals(2, table(activity).getItemCount());
        // Row 1 repeats the vehicle number beside the second port's name.
        assertEquals("MH12 AB 1234", cell(activity, 1, 0));
        assertEquals("AC", cell(activity, 1, 1));
        // The 3 in row 0, column 3 matches the Door port's open count, and its close count as
        // well.
        assertEquals("3", cell(activity, 0, 3));

        fleet.server().put("getDigitalPortDetail", ok("[{\"DATE\":\"11-12-2026\",\"EVENTS\":[{\"DURATION\":\"00:05\",\"ON_TIME\":\"09:00\","
                + "\"ON_LOCATION\":\"Pune\",\"OFF_TIME\":\"09:05\",\"OFF_LOCATION\":\"Pune\"}]}]"));
        Activity detail = start(tapRow(activity, 0));
        // Row 0 is the Door port, so its PORT_NO of "2" is sent as PropertyId together with
        // vehicle_id "101".
        assertEquals("101", fleet.server().last("getDigitalPortDetail").params.get("vehicle_id"));
        assertEquals("2", fleet.server().last("getDigitalPortDetail").params.get("PropertyId"));
        assertEquals(1, table(detail).getItemCount());
        // One date holding one event gives one detail row; column 3 is the event's OFF_TIME.
        assertEquals("09:05", cell(detail, 0, 3));
    }

    @Test
    public void poiSummaryListsTheVisitsAndARowOpensTheVisitTimes() throws Exception {
        fleet.server().put("getTrakzeePOISummaryData", ok("[{\"vehicle_id\":102,\"vehicle_number\":\"MH12 CD 5678\",\"visited\":\"2\","
                + "\"poi_id\":7,\"poi_name\":\"Depot\",\"poi_type\":\"Warehouse\",\"driver_name\":\"Amit\"}]"));
        ReportActivity activity = open(fleet, "2316", "PoiTag");

        assertEquals(1, table(activity).getItemCount());
        // Column 1 holds the visit count "2" and column 2 holds the POI name.
        assertEquals("2", cell(activity, 0, 1));
        assertEquals("Depot", cell(activity, 0, 2));

        fleet.server().put("getTrakzeePOIDetailSummaryData", ok("[{\"arrival_time\":\"09:00\",\"departure_time\":\"09:40\",\"duration\":\"00:40\"}]"));
        Activity detail = start(tapRow(activity, 0));
        // The visit detail needs both the vehicle and the POI, so the numbers 102 and 7 are sent
        // as the strings "102" and "7".
        assertEquals("102", fleet.server().last("getTrakzeePOIDetailSummaryData").params.get("VehicleId"));
        assertEquals("7", fleet.server().last("getTrakzeePOIDetailSummaryData").params.get("PoiId"));
        assertEquals(1, table(detail).getItemCount());
        // Column 3 of the detail row is the visit duration.
        assertEquals("00:40", cell(detail, 0, 3));
    }

    @Test
    public void geofenceReportListsTheVisitsAndARowOpensTheVisitTimes() throws Exception {
        fleet.server().put("getTrakzeeGeofenceSummaryData", ok("[{\"vehicle_id\":101,\"vehicle_no\":\"MH12 AB 1234\",\"total_visit\":4,"
                + "\"geofence_id\":12,\"geofence_name\":\"Plant\",\"geofence_type\":\"Circle\",\"driver_name\":\"Ravi\"}]"));
        ReportActivity activity = open(fleet, "2317", "GeofenceReportTag");

        assertEquals(1, table(activity).getItemCount());
        // total_visit arrives as the number 4 and is shown as "4".
        assertEquals("4", cell(activity, 0, 1));
        assertEquals("Plant", cell(activity, 0, 2));

        fleet.server().put("getTrakzeeGeofenceDetailSummaryData", ok("[{\"arrival_time\":\"08:00\",\"departure_time\":\"10:00\","
                + "\"duration\":\"02:00\",\"arrival_location\":\"Gate 1\",\"depart_location\":\"Gate 2\"}]"));
        Activity detail = start(tapRow(activity, 0));
        assertEquals("101", fleet.server().last("getTrakzeeGeofenceDetailSummaryData").params.get("VehicleId"));
        // Like the POI detail, this request pairs vehicle_id 101 with geofence_id 12.
        assertEquals("12", fleet.server().last("getTrakzeeGeofenceDetailSummaryData").params.get("GeofenceId"));
        assertEquals(1, table(detail).getItemCount());
        // Column 1 of the detail row is the arrival time.
        assertEquals("08:00", cell(detail, 0, 1));
    }

    /**
     * Speed against distance has no detail view, so the test checks only the summary cells.
     */
    @Test
    public void speedVsDistanceListsTheDistancePerSpeedBand() {
        fleet.server().put("getSpeedvsDistanceReport", ok("[{\"vehicle_number\":\"MH12 AB 1234\",\"driver_name\":\"Ravi\","
                + "\"total_distance\":50.0,\"speed_0_20\":5.0,\"speed_21_40\":20.0,\"speed_41_60\":25.0}]"));
        ReportActivity activity = open(fleet, "1259", "SpeedVsDistanceTag");

        assertEquals(1, table(activity).getItemCount());
        // Column 2 shows total_distance 50.0; column 4 reads 20.0, the speed_21_40 value, and not
        // the 5.0 or 25.0 beside it.
        assertEquals("50.0", cell(activity, 0, 2));
        assertEquals("20.0", cell(activity, 0, 4));
    }

    @Test
    public void rfidReportListsTheTagReads() {
        fleet.server().put("getRfidDataReport", ok("[{\"vehicle_id\":\"101\",\"vehicle_number\":\"MH12 AB 1234\",\"rfid_tag\":\"A1B2\","
                + "\"allocated_to\":\"Ravi\",\"time\":\"11-12-2026 08:00\",\"location\":\"Pune\",\"Step_in_Out\":\"IN\"}]"));
        ReportActivity activity = open(fleet, "1785", "RFIDTag");

        assertEquals(1, table(activity).getItemCount());
        assertEquals("A1B2", cell(activity, 0, 1));
        // Column 5 is the step in/out flag, after the tag in column 1.
        assertEquals("IN", cell(activity, 0, 5));
    }

    @Test
    public void reminderStatusListsTheDueMaintenance() {
        fleet.server().put("getReminderStatusReport", ok("[{\"vehicle_number\":\"MH12 AB 1234\",\"mnt_type\":\"Oil change\","
                + "\"status_name\":\"Due\",\"description\":\"5000 km\",\"last_mnt_mileage\":1200.5,\"rmn_days\":\"3\"}]"));
        ReportActivity activity = open(fleet, "2055", "ReminderStatusTag");

        assertEquals(1, table(activity).getItemCount());
        assertEquals("Oil change", cell(activity, 0, 1));
        assertEquals("Due", cell(activity, 0, 2));
    }

    @Test
    public void ragScoreListsTheDriversScores() {
        fleet.server().put("getRagScoreReport", ok("[{\"driver_name\":\"Ravi\",\"total_score\":82.5,\"distance\":120.0,"
                + "\"driving_time\":\"04:00\",\"harsh_accel_o\":2,\"over_speeding_time\":\"00:05\",\"overspeed\":1}]"));
        ReportActivity activity = open(fleet, "2205", "RagScoreTag");

        assertEquals(1, table(activity).getItemCount());
        assertEquals("Ravi", cell(activity, 0, 0));
        // total_score 82.5 shows as "82.5", and column 4 shows harsh_accel_o, the number 2, as
        // "2".
        assertEquals("82.5", cell(activity, 0, 1));
        assertEquals("2", cell(activity, 0, 4));
    }

    @Test
    public void systemLogListsTheDeviceMessagesAndARowShowsItsErrors() {
        fleet.server().put("getSystemLogSummaryData", ok("[{\"VEHICLE_ID\":\"101\",\"VEHICLE_NO\":\"MH12 AB 1234\","
                + "\"DATA_ACTUAL_DATE\":\"11-12-2026\",\"DATA_ACTUAL_TIME\":\"09:00\",\"DATA_RECEIVED_DATE\":\"11-12-2026\","
                + "\"DATA_RECEIVED_TIME\":\"09:01\",\"DATA_STRING\":\"$GPRMC,0901\",\"ERROR_STATUS\":[{\"ERROR_ID\":\"3\",\"ERROR_MSG\":\"GPS fix lost\"}]},"
                + "{\"VEHICLE_ID\":\"102\",\"VEHICLE_NO\":\"MH12 CD 5678\",\"DATA_ACTUAL_DATE\":\"11-12-2026\",\"DATA_ACTUAL_TIME\":\"09:02\","
                + "\"DATA_RECEIVED_DATE\":\"11-12-2026\",\"DATA_RECEIVED_TIME\":\"09:02\",\"DATA_STRING\":\"$GPRMC,0902\",\"ERROR_STATUS\":[]}]"));
        ReportActivity activity = open(fleet, "1288", "SystemLogTag");

        // Two records give two rows, one with an error list and one with an empty list.
        assertEquals(2, table(activity).getItemCount());
        // Column 1 shows the ERROR_ID of the record's error, "3"; with an empty ERROR_STATUS list
        // the cell is empty rather than missing.
        assertEquals("3", cell(activity, 0, 1));
        assertEquals("", cell(activity, 1, 1)); // a record without errors
        // Column 3 joins the received date and time with a space; it reads 09:01, the received
        // time, not the actual time of 09:00.
        assertEquals("11-12-2026 09:01", cell(activity, 0, 3));

        // A system log row opens a dialog instead of an activity, so the tap's returned intent is
        // ignored and the latest shown dialog is read instead.
        tapRow(activity, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("$GPRMC,0901", ((TextView) detail.findViewById(R.id.tvDataString)).getText().toString());
        // The dialog shows the raw DATA_STRING and the error code of the tapped record.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tvSystemErrorCode)).getText().toString());
    }

    // Back on a filter that was applied brings back the applied company: the idle (FilterDialog), system log and
    // alert reports' filters, each kept the branch ids in its place.
    @Test
    public void aFilterLeftByBackKeepsTheAppliedCompany() {
        // The alert report's filter loads its categories from this call, so the reply is
        // registered once before the loop reaches the alert screen.
        fleet.server().put("getAlertFilterData", ok("[{\"alarm_category_id\":1,\"alarm\":\"Overspeed\"}]"));
        // Each pair is a screen id and tag; the screen id also serves as the assertion message, so
        // a failure names the screen.
        for (String[] screen : new String[][]{{"1246", "IdleTag"}, {"1288", "SystemLogTag"}, {"2326", "AlertTag"}}) {
            open(fleet, screen[0], screen[1]);
            BranchVehicleFilterDialog filter = null;
            // The loop keeps the last matching dialog, which is the filter of the screen just
            // opened.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof BranchVehicleFilterDialog) filter = (BranchVehicleFilterDialog) shown;
            }
            // Opening the screen already applied the filter, so the dialog starts hidden.
            assertFalse(screen[0], filter.isShowing()); // applied
            filter.show();
            filter.onBackPressed();
            // Lets the work posted by onBackPressed run before the selector is read.
            ShadowLooper.idleMainLooper();
            // After Back, the company selector still reads "1", the company that was applied.
            assertEquals(screen[0], "1", filter.getCompanySelector().getSelectedValueString());
        }
    }
}
