/*
 * Robolectric tests of the live-tracking tab and the single-vehicle screen, run against a stub
 * server whose answers are set per method name before sign-in. openLiveTracking swaps the
 * computation scheduler for a TestScheduler, so the tracking timer fires only when triggerActions
 * is called. It also runs AsyncTasks inline, so markers are placed at once. The tests then read
 * the map clusterer, drive list rows after laying them out by hand, and check what the stub server
 * received and which activity was started.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.SingleVehicleActivity;
import welratec.trakzee.models.LiveTrackingModel;
import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

public class LiveTrackingTest extends AppTestCase {
    @Rule public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Two vehicles, one RUNNING and one STOP, so a status filter on RUNNING leaves exactly one.
     */
    private static final String LIVE = "{\"RESULT\":\"1\",\"DATA\":{\"total\":\"2\",\"running\":\"1\",\"idle\":\"0\","
            + "\"stop\":\"1\",\"inactive\":\"0\",\"nodata\":\"0\",\"vehicle_list\":["
            + "{\"VEHICLE_ID\":101,\"VEHICLE_NUMBER\":\"MH12 AB 1234\",\"VEHICLESTATUS\":\"RUNNING\",\"VEHICLETYPE\":\"Car\","
            + "\"LAT\":18.52,\"LON\":73.85,\"ANGLE\":90,\"inserted_time\":\"11-12-2026 09:00:00\"},"
            + "{\"VEHICLE_ID\":102,\"VEHICLE_NUMBER\":\"MH12 CD 5678\",\"VEHICLESTATUS\":\"STOP\",\"VEHICLETYPE\":\"Truck\","
            + "\"LAT\":18.60,\"LON\":73.90,\"ANGLE\":0,\"inserted_time\":\"11-12-2026 08:00:00\"}]}}";

    // The main screen (with the filter lists it loads: what the tracking filter selects from), then the
    // live-tracking tab shown and its first timed poll done.
    private LiveTrackingFragment openLiveTracking() {
        TestScheduler timer = new TestScheduler();
        // All work on the computation scheduler now goes to this scheduler, whose time moves only
        // when triggerActions runs.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the markers are placed by an AsyncTask
        fleet.server().put("getLiveTrackingData", LIVE);
        fleet.server().put("getGeofenceData", "{\"RESULT\":\"1\",\"DATA\":[]}");
        BottomNavigationActivity main = fleet.signIn();
        ((TabLayout) main.findViewById(ViewIds.bottomTabLayout)).getTabAt(1).select();
        // The first idle lets the tab switch finish, triggerActions then fires the pending timed
        // poll, and the second idle delivers its result on the main thread.
        ShadowLooper.idleMainLooper();
        timer.triggerActions();
        ShadowLooper.idleMainLooper();
        return (LiveTrackingFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.containerMain);
    }

    @Test
    public void marksTheVehiclesFiltersByStatusAndOpensOne() throws Exception {
        LiveTrackingFragment live = openLiveTracking();
        // The poll request carries this ScreenId value.
        assertEquals("2032", fleet.server().last("getLiveTrackingData").params.get("ScreenId"));
        assertEquals(2, live.getOsmClusterer().getItems().size());
        View root = live.requireView();
        assertEquals("2", ((TextView) root.findViewById(ViewIds.tvCount)).getText().toString());

        root.findViewById(ViewIds.btnStatusFilter).performClick();
        RecyclerView statuses = root.findViewById(ViewIds.rvObjectStatusFilter);
        // Measured and laid out by hand, so that the rows exist for getChildAt.
        statuses.measure(0, 0);
        statuses.layout(0, 0, 480, 800);
        statuses.getChildAt(0).performClick(); // RUNNING
        ShadowLooper.idleMainLooper();
        // The header count and the clustered markers both drop to the running vehicle alone.
        assertEquals("1", ((TextView) root.findViewById(ViewIds.tvCount)).getText().toString());
        assertEquals(1, live.getOsmClusterer().getItems().size());

        Marker marker = live.getOsmClusterer().getItems().get(0);
        // Marker offers no getter for its click listener, so the private field is read by
        // reflection and called as a tap would call it.
        Field listener = Marker.class.getDeclaredField("mOnMarkerClickListener");
        listener.setAccessible(true);
        ((Marker.OnMarkerClickListener) listener.get(marker)).onMarkerClick(marker, live.getMapView());
        Intent started = shadowOf(live.requireActivity()).getNextStartedActivity();
        assertEquals(SingleVehicleActivity.class.getName(), started.getComponent().getClassName());
        // The remaining marker is the running vehicle, and its model travels as the
        // openTooltipModel extra.
        assertEquals("MH12 AB 1234", ((LiveTrackingModel) started.getSerializableExtra("openTooltipModel")).getVehicleNumber());
    }

    // Toolbar Filter, Object: the vehicle rows bind (name, check box, status dot coloured by the live status); back
    // after applying keeps the applied company.
    @Test
    public void filterListsTheVehiclesWithTheirStatus() {
        LiveTrackingFragment live = openLiveTracking();
        shadowOf(live.requireActivity()).clickMenuItem(ViewIds.menu_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((RadioButton) filter.findViewById(ViewIds.rbVehicle)).setChecked(true);
        RecyclerView rows = filter.findViewById(ViewIds.recyclerFilter);
        // Waits up to 1000 rounds of 20 ms for the filtered list to hold three rows; row 1 is then
        // the first vehicle.
        for (int i = 0; i < 1000 && rows.getAdapter().getItemCount() < 3; i++) {
            ShadowLooper.idleMainLooper(); // the adapter filters on Filter's own thread
            sleep();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(1);
        assertEquals("MH12 AB 1234", ((TextView) row.findViewById(ViewIds.tv_name)).getText().toString());
        // A background on the status dot shows that it was coloured.
        assertNotNull(row.findViewById(ViewIds.iv_status).getBackground());

        // applied, then left by back: the applied company stays chosen
        ((androidx.appcompat.widget.Toolbar) filter.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(ViewIds.menu_apply, 0);
        // Shown again, so that the back press reaches an open dialog.
        filter.show();
        filter.onBackPressed();
        assertEquals("1", ((BranchVehicleFilterDialog) filter).getCompanySelector().getSelectedValueString());
    }

    @Test
    public void singleVehicleShowsTheTappedVehicleThenItsTooltip() {
        // The tooltip answers RUNNING, while the live list had this vehicle as STOP, so seeing
        // RUNNING proves the text came from this request.
        fleet.server().put("getVehicleToolTipDataForMobile", "{\"RESULT\":\"1\",\"DATA\":{\"vehicle_info\":{"
                + "\"vehicle_id\":102,\"vehicle_name\":\"MH12 CD 5678\",\"vehicle_status\":\"RUNNING\",\"vehicle_type\":\"Truck\","
                + "\"lat\":18.61,\"lng\":73.91,\"angle\":45,\"speed\":42,\"speed_unit\":\"km/h\","
                + "\"data_receive_time\":\"11-12-2026 09:05:00\",\"location\":\"Hadapsar, Pune\"}}}");
        TestScheduler timer = new TestScheduler(); // the view's live-tracking interval
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        fleet.signIn();
        // The second vehicle of LIVE is parsed the way the live list holds it and passed as the
        // extra.
        LiveTrackingModel vehicle = new Gson().fromJson(new Gson().fromJson(LIVE, JsonObject.class).getAsJsonObject("DATA")
                .getAsJsonArray("vehicle_list").get(1), LiveTrackingModel.class);
        SingleVehicleActivity single = Robolectric.buildActivity(SingleVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleVehicleActivity.class).putExtra("openTooltipModel", vehicle))
                .setup().get();
        // Fires the pending interval actions once.
        timer.triggerActions();
        TextView tooltip = single.findViewById(ViewIds.tvAddress);
        // The title is the passed vehicle's number.
        assertEquals("MH12 CD 5678", single.getSupportActionBar().getTitle().toString());
        for (int i = 0; i < 1000 && !tooltip.getText().toString().contains("RUNNING"); i++) {
            ShadowLooper.idleMainLooper(); // the tooltip comes through a coroutine
            sleep();
        }
        // The tooltip joins name, status, location, speed with its unit, and receive time, one per
        // line.
        assertEquals("MH12 CD 5678\nRUNNING\nHadapsar, Pune\n42 km/h\n11-12-2026 09:05:00", tooltip.getText().toString());
        // The request body is JSON carrying the passed vehicle's id.
        assertEquals(102, new Gson().fromJson(fleet.server().last("getVehicleToolTipDataForMobile").body, JsonObject.class)
                .get("vehicle_id").getAsInt());
    }

    /**
     * Short pause between looper rounds; an interrupt is flagged on the thread again instead of
     * being lost.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
