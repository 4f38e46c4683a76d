/*
 * These tests cover the maintenance, object and parking-mode admin screens and the background
 * parking service. Each test signs in and stubs server methods by name with ok(...) payloads on
 * the fleet rule's server. It opens ReportActivity with a screen id and tag, then drives row taps,
 * menu items or switches. It checks what the server last recorded for the save method, along with
 * the toast and the result code. The parking tests replace the computation scheduler with a
 * TestScheduler, so timed polling runs only when the test moves that clock.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.MapProvider;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.main.parkingmode.ParkingService;
import welratec.trakzee.main.parkingmode.ParkingViolationActivity;
import welratec.trakzee.models.MaintenanceDetailItem;
import welratec.trakzee.reports.addobject.AddObjectDetailOverView;
import welratec.trakzee.reports.maintenance.MaintenanceDetailActivity;

// Admin screens of the settings drawer, third part.
public class AdminScreens3Test extends AdminScreenCase {

    @Test
    public void maintenanceListOpensTheFormWhichPutsAVehicleInMaintenance() {
        fleet.signIn();
        fleet.server().put("getMaintenanceData", ok("[{\"company_id\":1,\"company_name\":\"Demo Logistics\",\"branch_id\":2,"
                + "\"vehicle_id\":102,\"vehicle_name\":\"MH12 CD 5678\",\"maintenance_id\":8,\"maintenance_for\":\"Service\","
                + "\"is_vehicle_in_maintenance\":true,\"remarks\":\"Oil\",\"maintenance_for_id\":3,"
                + "\"maintenance_date_millis\":1765000000000,\"estimated_recovery_date_millis\":1765500000000}]"));
        fleet.server().put("getCompanyRights", ok("[{\"company_id\":\"1\",\"company_name\":\"Demo Logistics\"}]"));
        fleet.server().put("getBranch", ok("[{\"branch_id\":\"2\",\"branch_name\":\"Pune\"}]"));
        fleet.server().put("getVehicleByMaintenance", ok("[{\"vehicle_id\":\"101\",\"vehicle_no\":\"MH12 AB 1234\"}]"));
        fleet.server().put("getMaintenanceMode", ok("[{\"mode_id\":3,\"mode_name\":\"Service\"}]"));
        fleet.server().put("addEditMaintenance", ok("{}"));
        // The list stub holds one record, maintenance 8 for vehicle 102, which the edit half of
        // the test opens.
        ReportActivity report = open("001110", "maintenanceDetailTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        shadowOf(report).clickMenuItem(R.id.menu_maintenance_add);

        Intent add = started(report);
        assertEquals(MaintenanceDetailActivity.class.getName(), add.getComponent().getClassName());
        // The default of true in the lookup means this fails if the extra is missing; the add
        // intent must carry it set to false.
        assertFalse(add.getBooleanExtra("addMaintenance", true));
        MaintenanceDetailActivity form = launch(MaintenanceDetailActivity.class, add);
        ((ReportDetailEditText) form.findViewById(ViewIds.rdEtRemark)).setValueText("Brake pads");
        shadowOf(form).clickMenuItem(R.id.menu_save);

        // The body is JSON text. contains checks ignore field order and any other fields.
        String sent = fleet.server().last("addEditMaintenance").body;
        // Company 1, branch 2, vehicle "101" and maintenance_for 3 each match the single entry of
        // the stubbed lookup lists the form was filled from.
        assertTrue(sent, sent.contains("\"company_id\":1") && sent.contains("\"branch_id\":2"));
        assertTrue(sent, sent.contains("\"vehicle_id\":\"101\"") && sent.contains("\"maintenance_for\":3"));
        // The add save sends mode 0, while the edit save further down sends mode 2.
        assertTrue(sent, sent.contains("\"remark\":\"Brake pads\"") && sent.contains("\"mode\":0"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The row is tapped after the add form has closed; the list still holds the stubbed
        // record.
        tap(tableRows(report), 0); // a row opens its record for editing
        Intent edit = started(report);
        // The whole record travels as a serialized MaintenanceDetailItem, not just its id.
        assertEquals(8, ((MaintenanceDetailItem) edit.getSerializableExtra("maintenanceDetail")).getMaintenanceId());
        MaintenanceDetailActivity editor = launch(MaintenanceDetailActivity.class, edit);
        assertEquals("Maintenance date", ((ReportDetailTextView) editor.findViewById(ViewIds.rdMaintenanceDate)).getLabelText());
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        sent = fleet.server().last("addEditMaintenance").body;
        // The edit save carries the tapped record's own values: its maintenance id, its date in
        // millis and vehicle "102". Vehicle 102 is not in the stubbed vehicle list.
        assertTrue(sent, sent.contains("\"maintenance_id\":8") && sent.contains("\"mode\":2"));
        assertTrue(sent, sent.contains("\"maintenance_date\":1765000000000") && sent.contains("\"vehicle_id\":\"102\""));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void objectListOpensTheEditorWhichSavesTheObject() {
        fleet.signIn();
        fleet.server().put("getObjectOverview", ok("[{\"vehicle_id\":\"101\",\"object_name\":\"MH12 AB 1234\","
                + "\"imei_no\":\"356000\",\"sim_no\":\"9800000001\",\"gps_device_type\":\"GT06\"}]"));
        // The detail stub gives vehicle_id and imei_no as numbers, unlike the list stub, and the
        // save is checked for the numeric forms.
        fleet.server().put("getObjectDetail", ok("{\"vehicle_id\":101,\"admin_id\":1,\"reseller_id\":1,\"company_id\":1,"
                + "\"branch_id\":2,\"name\":\"MH12 AB 1234\",\"device_model_id\":9,\"device_model\":\"GT06\","
                + "\"imei_no\":356000,\"sim_number\":\"9800000001\"}"));
        fleet.server().put("addEditObjectDetail", ok("[]"));
        ReportActivity report = open("2253", "addObjectTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        // The tap passes only the vehicle id, as the string "101"; the editor loads the rest
        // through getObjectDetail.
        tap(tableRows(report), 0);

        Intent edit = started(report);
        assertEquals(AddObjectDetailOverView.class.getName(), edit.getComponent().getClassName());
        assertEquals("101", edit.getStringExtra("vehicle_id"));
        AddObjectDetailOverView editor = launch(AddObjectDetailOverView.class, edit);
        ReportDetailEditText name = editor.findViewById(ViewIds.rdEtName);
        assertEquals("MH12 AB 1234", name.getValueText());
        name.setValueText("MH12 AB 9999");
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        // This save sends its JSON in a "Data" form parameter, not as the request body.
        String data = fleet.server().last("addEditObjectDetail").params.get("Data");
        assertTrue(data, data.contains("\"vehicle_id\":101") && data.contains("\"name\":\"MH12 AB 9999\""));
        // The fields loaded from the detail, such as imei_no and company_id, are sent back
        // unchanged alongside the new name.
        assertTrue(data, data.contains("\"imei_no\":356000") && data.contains("\"company_id\":1"));
        assertEquals(editor.getString(R.string.object_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void parkingModeListsPolledVehiclesAndParksOne() {
        TestScheduler clock = new TestScheduler(); // drives the 30 s polling
        // Replaces the trampoline set by the shared @Before handler, so every computation
        // scheduler in this test is the manual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        fleet.signIn();
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        fleet.server().put("getParkingMapObjectData", ok("[{\"object_id\":101,\"object_number\":\"MH12 AB 1234\","
                + "\"lat\":18.52,\"lon\":73.85,\"is_parking\":false,\"imei_no\":\"356000\"}]"));
        fleet.server().put("setParking", ok("{}"));
        ReportActivity report = open("008800", "parkingTag");
        // triggerActions runs only work already due at the clock's current time, such as the first
        // poll, without moving the clock.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();

        // Measuring and laying out the list makes the RecyclerView create its row views, so the
        // rows can be counted and read.
        RecyclerView vehicles = laidOut(report.findViewById(ViewIds.rvObject));
        assertEquals(1, vehicles.getChildCount());
        assertEquals("MH12 AB 1234", ((TextView) vehicles.getChildAt(0).findViewById(R.id.tvVehicleNumber)).getText().toString());
        long polls = fleet.server().requests().stream().filter(r -> r.method.equals("getParkingMapObjectData")).count();
        // Advancing exactly 30 seconds must add exactly one more poll to the count taken just
        // before.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        assertEquals(polls + 1, fleet.server().requests().stream().filter(r -> r.method.equals("getParkingMapObjectData")).count());
        // Turning on the row's switch parks that vehicle. The setParking request and the service
        // start then happen asynchronously, hence the wait.
        vehicles.getChildAt(0).findViewById(R.id.swParking).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedService() != null); // ReportActivity sees it and starts the service

        String sent = fleet.server().last("setParking").body;
        // The request carries parking_mode 1 and the latitude from the polled data, 18.52.
        assertTrue(sent, sent.contains("\"parking_mode\":1") && sent.contains("\"lat\":18.52"));
        assertTrue(sent, sent.contains("101"));
        assertEquals(ParkingService.class.getName(), shadowOf(report).getNextStartedService().getComponent().getClassName());
        // The parked id is also stored in preferences, where the parking service reads it in the
        // next test.
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).getParkingObjectIds().contains("101"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void parkingServiceFindsAViolationWhileTheParkingScreenIsOpenAndRaisesTheAlarm() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        fleet.signIn();
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        fleet.server().put("getParkingMapObjectData", ok("[]"));
        fleet.server().put("getParkingViolationObjectData", ok("[{\"object_id\":101,\"object_number\":\"MH12 AB 1234\"}]"));
        fleet.server().put("setParking", ok("{}"));
        open("008800", "parkingTag");
        clock.triggerActions();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Seeds preferences with one parked vehicle and its stored position, as the parking screen
        // would leave them.
        prefs.setParkingObjectIds(new ArrayList<>(Collections.singletonList("101")));
        prefs.setParkingObjectData("[{\"object_id\":\"101\",\"lat\":\"18.52\",\"lon\":\"73.85\",\"imei_no\":\"356000\"}]");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each getNextStartedActivity call removes one intent, so the loop ends once the queue is
        // empty.
        while (app.getNextStartedActivity() != null) {
            continue; // forget the screens opened so far
        }

        // A null handler restores RxJava's default io scheduler, which uses real background
        // threads.
        RxJavaPlugins.setIoSchedulerHandler(null); // the service writes the database, which Room forbids on the main thread
        Robolectric.buildService(ParkingService.class).create();
        // The clock is ticked on every iteration because the polling subscription appears only
        // once the io thread has run. Actions scheduled after a tick wait for the next one.
        waitFor(() -> { // the polling subscribes on an io thread: tick until its first request went out
            clock.triggerActions();
            return fleet.server().last("getParkingViolationObjectData") != null;
        });
        waitFor(() -> app.peekNextStartedActivity() != null);
        // From here on, io work runs on the test thread again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        Intent alarm = app.getNextStartedActivity();
        assertEquals(ParkingViolationActivity.class.getName(), alarm.getComponent().getClassName());
        // The violation request carries the imei 356000 taken from the stored object data.
        assertTrue(fleet.server().last("getParkingViolationObjectData").params.get("Data").contains("356000"));
        ParkingViolationActivity screen = launch(ParkingViolationActivity.class, alarm);
        RecyclerView moved = laidOut(screen.findViewById(ViewIds.rvViolationObject));
        assertEquals(1, moved.getChildCount());
        assertEquals("MH12 AB 1234", ((TextView) moved.getChildAt(0).findViewById(ViewIds.tvObjectNo)).getText().toString());
        // Exit must send a setParking request naming 101, empty the stored parked ids and finish
        // the screen.
        screen.findViewById(ViewIds.btnExit).performClick();

        assertTrue(fleet.server().last("setParking").body, fleet.server().last("setParking").body.contains("101"));
        assertTrue(prefs.getParkingObjectIds().isEmpty());
        assertTrue(screen.isFinishing());
    }
}
