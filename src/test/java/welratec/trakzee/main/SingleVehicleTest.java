/*
 * Exercises the single-vehicle screen opened for a vehicle from live tracking. It covers the
 * tooltip and option list from the test fleet server, the options that start Find Nearby and the
 * dashcam, the repeated tooltip refresh, and the floating window shown while an option screen is
 * in front. One TestScheduler in a field replaces RxJava's computation scheduler, so the
 * live-tracking interval and the window refresh fire only when a test moves it. Answers arrive
 * through other threads, so waitFor keeps running the main looper until the screen shows them.
 * Every test starts with openVehicle, which installs the scheduler, registers the answers and
 * returns the laid-out option list.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trackindia.trackworld.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubs.server.FleetServer;

import welratec.trakzee.main.findnearby.FindNearByActivity;
import welratec.trakzee.main.livecamera.dashcam.DashCamVideoActivity;
import welratec.trakzee.models.LiveTrackingModel;
import welratec.trakzee.models.SingleVehicleOptionItem;
import welratec.trakzee.models.TooltipBean;

public class SingleVehicleTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * A test advances it 30 s for the next live-tracking tick or 5 s for the window's refresh.
     */
    private final TestScheduler timer = new TestScheduler(); // the live-tracking interval and the floating window's refresh

    // The vehicle's tooltip answer: at a place, with a speed (status and speed rows).
    private static String tooltip(String location, double lat, int speed) {
        // Builds a tooltip answer in which only the place, latitude and speed change. The first
        // widget row gives the status label "Running since", and the second gives the speed value
        // with its unit.
        return "{\"RESULT\":\"1\",\"DATA\":{\"vehicle_info\":{\"vehicle_id\":101,\"vehicle_name\":\"MH12 AB 1234\","
                + "\"vehicle_status\":\"RUNNING\",\"imei_no\":861234,\"lat\":" + lat + ",\"lng\":73.85,\"angle\":90,\"speed\":" + speed
                + ",\"speed_unit\":\"km/h\",\"location\":\"" + location + "\"},\"widget_data\":[{\"mobile_widget_type_id\":1,\"data\":["
                + "{\"image\":\"running\",\"label\":[\"Running since\"],\"value\":\"00:15\",\"unit\":\"hh:mm\"},"
                + "{\"label\":[\"Speed\"],\"value\":\"" + speed + "\",\"unit\":\"km/h\"}]}]}}";
    }

    // The tapped vehicle's tooltip (loaded by the first tick of the live-tracking interval) and its options, then
    // the options list laid out.
    private RecyclerView openVehicle() {
        // Installed before the activity subscribes, so its intervals use this scheduler and not
        // real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        fleet.server().put("getVehicleToolTipDataForMobile", tooltip("Hadapsar, Pune", 18.52, 42));
        // Row 0 is Find Nearby and row 1 is Live Video. The DASHCAM video data is what the Live
        // Video option passes on to the dashcam screen.
        fleet.server().put("getTooltipOptions", "{\"RESULT\":\"1\",\"DATA\":{\"options\":["
                + "{\"id\":1,\"name\":\"Find Nearby\",\"image\":\"find_nearby\"},{\"id\":2,\"name\":\"Live Video\",\"image\":\"live_video\"}],"
                + "\"video_data\":{\"camera_type_name\":\"DASHCAM\",\"total_channel\":1},\"config_data\":{\"is_immobilize\":true}}}");
        fleet.signIn();
        // The tapped vehicle, parsed from the upper-case keys of a live-tracking row.
        LiveTrackingModel vehicle = new Gson().fromJson("{\"VEHICLE_ID\":101,\"VEHICLE_NUMBER\":\"MH12 AB 1234\","
                + "\"VEHICLESTATUS\":\"RUNNING\",\"LAT\":18.52,\"LON\":73.85}", LiveTrackingModel.class);
        SingleVehicleActivity single = Robolectric.buildActivity(SingleVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleVehicleActivity.class).putExtra("openTooltipModel", vehicle))
                .setup().get();
        // triggerActions runs only the tasks due at the current virtual time, here the interval's
        // first tick that loads the tooltip, without moving the clock.
        timer.triggerActions();
        RecyclerView options = single.findViewById(ViewIds.rvOptions);
        TextView status = single.findViewById(ViewIds.tvStatusLabel);
        // Waits for both answers, because the options and the tooltip arrive separately.
        waitFor(() -> options.getAdapter().getItemCount() > 0 && status.getText().length() > 0);
        assertEquals("Running since", status.getText().toString());
        // The speed is shown as its value, a space and its unit: 42 and km/h give "42 km/h".
        assertEquals("42 km/h", ((TextView) single.findViewById(ViewIds.tvSpeedValue)).getText().toString());
        // The options request carries vehicle_id in a JSON body, so the body is parsed instead of
        // reading params.
        assertEquals(101, new Gson().fromJson(fleet.server().last("getTooltipOptions").body, JsonObject.class)
                .get("vehicle_id").getAsInt());
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        return options;
    }

    // Both answers come through coroutines (an OkHttp thread, then the main looper).
    private static void waitFor(BooleanSupplier done) {
        // Waits up to 1000 x 20 ms = 20 s. It returns quietly on timeout, so callers assert
        // afterwards to fail with a message.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception clears, so the interrupt
                // is not lost.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Intent tap(RecyclerView options, int position) {
        options.getChildAt(position).findViewById(ViewIds.root_view).performClick();
        // The option list's context is the single-vehicle activity, which is where the started
        // Intent is recorded.
        return shadowOf((SingleVehicleActivity) options.getContext()).getNextStartedActivity();
    }

    @Test
    public void showsTheTooltipAndOptionsAndLiveVideoOpensTheDashCamWithTheOptions() {
        RecyclerView options = openVehicle();
        assertEquals(2, options.getAdapter().getItemCount());
        assertEquals("Live Video", ((TextView) options.getChildAt(1).findViewById(ViewIds.tv_title)).getText().toString());
        Intent dashCam = tap(options, 1);
        assertEquals(DashCamVideoActivity.class.getName(), dashCam.getComponent().getClassName());
        assertEquals(101, dashCam.getIntExtra("vehicleId", 0));
        assertEquals(861234L, dashCam.getLongExtra("imeiNo", 0));
        // The options travel as a Serializable extra, and the camera type survives that round
        // trip.
        assertEquals("DASHCAM", ((SingleVehicleOptionItem) dashCam.getSerializableExtra("toolTipModel")).getVideoData().getCameraTypeName());
    }

    @Test
    public void findNearbyOpensWithTheVehicleAndSearchesAroundIt() {
        Intent nearby = tap(openVehicle(), 0);
        assertEquals(FindNearByActivity.class.getName(), nearby.getComponent().getClassName());
        // Find Nearby gets the tooltip itself, not the options item, and reads the vehicle id from
        // its vehicle info.
        assertEquals(101, ((TooltipBean) nearby.getSerializableExtra("toolTipModel")).getVehicleInfo().getVehicleId());

        Robolectric.buildActivity(FindNearByActivity.class, nearby).setup(); // its map attaches, then it searches
        ShadowLooper.idleMainLooper();
        FleetServer.Request search = fleet.server().last("getFindNearByData");
        // The vehicle id may be in the params or in the body. The assert message prints both if it
        // is in neither.
        assertTrue(search.params + search.body, (search.params + search.body).contains("101"));
    }

    // While shown, the view asks for its tooltip again on the live-tracking interval and moves its marker; a failed
    // answer shows the app's error message.
    @Test
    public void followsTheVehicleOnTheLiveTrackingIntervalAndShowsAFailedAnswer() {
        SingleVehicleActivity single = (SingleVehicleActivity) openVehicle().getContext();
        fleet.server().put("getVehicleToolTipDataForMobile", tooltip("Kharadi, Pune", 18.55, 55));
        // Thirty virtual seconds bring the next interval tick, which fetches the tooltip again and
        // gets the new Kharadi answer.
        timer.advanceTimeBy(30, TimeUnit.SECONDS);
        TextView address = single.findViewById(ViewIds.tvAddress);
        waitFor(() -> address.getText().toString().contains("Kharadi, Pune"));
        // The address text holds the status, place and speed on separate lines.
        assertTrue(address.getText().toString(), address.getText().toString().contains("RUNNING\nKharadi, Pune\n55 km/h"));
        Marker marker = null;
        // Keeps the last marker in overlay order and checks that it moved to the new latitude
        // 18.55.
        for (Overlay overlay : ((MapView) single.getMapProviderView()).getOverlays()) {
            if (overlay instanceof Marker) marker = (Marker) overlay;
        }
        assertEquals(18.55, marker.getPosition().getLatitude(), 1e-9);

        String error = single.getString(R.string.oops_something_wrong_server);
        // A RESULT of 0 shows the app's generic server-error string, not the server's MSG.
        fleet.server().put("getVehicleToolTipDataForMobile", "{\"RESULT\":\"0\",\"MSG\":\"No data\"}");
        timer.advanceTimeBy(30, TimeUnit.SECONDS);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    // Leaving the view for an option screen shows the vehicle in the floating window, which refreshes it; a tap on
    // the window finishes that screen and brings the view back with the window's tooltip.
    @Test
    public void theFloatingWindowFollowsTheVehicleOverItsScreenAndATapBringsTheViewBack() {
        RecyclerView options = openVehicle();
        SingleVehicleActivity single = (SingleVehicleActivity) options.getContext();
        // Starting Find Nearby sends the single view to the background, which shows the vehicle in
        // the floating window.
        FindNearByActivity nearby = Robolectric.buildActivity(FindNearByActivity.class, tap(options, 0)).setup().get();
        View window = null;
        // The floating window is found among the views added through the WindowManager by its
        // touch view.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(single.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.view_touch) != null) window = view;
        }
        assertEquals("MH12 AB 1234", ((TextView) window.findViewById(R.id.tv_vehicle_no)).getText().toString());
        assertEquals("42 km/h", ((TextView) window.findViewById(R.id.tv_vehicle_speed)).getText().toString());

        fleet.server().put("getVehicleToolTipDataForMobile", tooltip("Kharadi, Pune", 18.55, 55));
        // The 5 s refresh loads the Kharadi answer into the window, so its speed changes from 42
        // to 55 km/h.
        timer.advanceTimeBy(5, TimeUnit.SECONDS); // the window's refresh
        assertEquals("55 km/h", ((TextView) window.findViewById(R.id.tv_vehicle_speed)).getText().toString());

        View touch = window.findViewById(R.id.view_touch);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the window's touch view.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(nearby.isFinishing());
        ShadowLooper.idleMainLooper(); // the window leaves the screen
        assertFalse(window.isAttachedToWindow());
        // The restored view shows the tooltip the window last loaded, at 55 km/h.
        assertTrue(((TextView) single.findViewById(ViewIds.tvAddress)).getText().toString().contains("Kharadi, Pune\n55 km/h"));
    }
}
