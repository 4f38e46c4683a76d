package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.FleetServer;

import welratec.trakzee.main.findnearby.FindNearByActivity;
import welratec.trakzee.main.livecamera.dashcam.DashCamVideoActivity;
import welratec.trakzee.models.LiveTrackingModel;
import welratec.trakzee.models.SingleVehicleOptionItem;
import welratec.trakzee.models.TooltipBean;

public class SingleVehicleTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    // The tapped vehicle's tooltip (status and speed rows) and its options, then the options list laid out.
    private RecyclerView openVehicle() {
        fleet.server().put("getVehicleToolTipDataForMobile", "{\"RESULT\":\"1\",\"DATA\":{\"vehicle_info\":{"
                + "\"vehicle_id\":101,\"vehicle_name\":\"MH12 AB 1234\",\"vehicle_status\":\"RUNNING\",\"imei_no\":861234,"
                + "\"lat\":18.52,\"lng\":73.85,\"angle\":90,\"speed\":42,\"speed_unit\":\"km/h\"},"
                + "\"widget_data\":[{\"mobile_widget_type_id\":1,\"data\":[{\"image\":\"running\",\"label\":[\"Running since\"],"
                + "\"value\":\"00:15\",\"unit\":\"hh:mm\"},{\"label\":[\"Speed\"],\"value\":\"42\",\"unit\":\"km/h\"}]}]}}");
        fleet.server().put("getTooltipOptions", "{\"RESULT\":\"1\",\"DATA\":{\"options\":["
                + "{\"id\":1,\"name\":\"Find Nearby\",\"image\":\"find_nearby\"},{\"id\":2,\"name\":\"Live Video\",\"image\":\"live_video\"}],"
                + "\"video_data\":{\"camera_type_name\":\"DASHCAM\",\"total_channel\":1},\"config_data\":{\"is_immobilize\":true}}}");
        fleet.signIn();
        LiveTrackingModel vehicle = new Gson().fromJson("{\"VEHICLE_ID\":101,\"VEHICLE_NUMBER\":\"MH12 AB 1234\","
                + "\"VEHICLESTATUS\":\"RUNNING\",\"LAT\":18.52,\"LON\":73.85}", LiveTrackingModel.class);
        SingleVehicleActivity single = Robolectric.buildActivity(SingleVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SingleVehicleActivity.class).putExtra("openTooltipModel", vehicle))
                .setup().get();
        RecyclerView options = single.findViewById(ViewIds.rvOptions);
        TextView status = single.findViewById(ViewIds.tvStatusLabel);
        for (int i = 0; i < 1000 && (options.getAdapter().getItemCount() == 0 || status.getText().length() == 0); i++) {
            ShadowLooper.idleMainLooper(); // both answers come through coroutines
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals("Running since", status.getText().toString());
        assertEquals("42 km/h", ((TextView) single.findViewById(ViewIds.tvSpeedValue)).getText().toString());
        assertEquals(101, new Gson().fromJson(fleet.server().last("getTooltipOptions").body, JsonObject.class)
                .get("vehicle_id").getAsInt());
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        return options;
    }

    private static Intent tap(RecyclerView options, int position) {
        options.getChildAt(position).findViewById(ViewIds.root_view).performClick();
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
        assertEquals("DASHCAM", ((SingleVehicleOptionItem) dashCam.getSerializableExtra("toolTipModel")).getVideoData().getCameraTypeName());
    }

    @Test
    public void findNearbyOpensWithTheVehicleAndSearchesAroundIt() {
        Intent nearby = tap(openVehicle(), 0);
        assertEquals(FindNearByActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals(101, ((TooltipBean) nearby.getSerializableExtra("toolTipModel")).getVehicleInfo().getVehicleId());

        Robolectric.buildActivity(FindNearByActivity.class, nearby).setup(); // its map attaches, then it searches
        ShadowLooper.idleMainLooper();
        FleetServer.Request search = fleet.server().last("getFindNearByData");
        assertTrue(search.params + search.body, (search.params + search.body).contains("101"));
    }
}
