/*
 * Robolectric tests of the playback screen on a phone-sized configuration, counting osmdroid
 * overlays on the map. openPlayback answers the replay request with two trips and three stops. It
 * then starts playback with only the vehicle id, speed unit and type, so the period falls back to
 * the defaults. The tests check the request, the drawn route and markers, a trip tap that narrows
 * the route, and the stoppage filter that drops one stop.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import com.trackindia.trackworld.R;

import org.junit.Rule;
import org.junit.Test;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import welratec.trakzee.extra.DateHelper;

// A phone-sized screen: the route is fitted into the map with 100 px padding.
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PlaybackTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Base time; every time in the answer is an offset from it in milliseconds.
     */
    private static final long T0 = 1_765_440_000_000L;

    // Signs in, answers the trip list (Pune - Lonavala with three path points and an alert, Lonavala - Mumbai with two;
    // stops at Pune from T0 until the first trip 3 min later, at Lonavala from T0+20 min until the second trip 5 min
    // later, and at Mumbai), opens playback the way the single vehicle's "playback" option does.
    private PlaybackActivity openPlayback() {
        // Lonavala's stop equals trip one's last path point, while trip two's path starts
        // elsewhere and the alert lies between path points.
        fleet.server().put("getReplay", "{\"RESULT\":\"1\",\"DATA\":{\"trips\":[{\"start_date\":\"11-12-2026\","
                + "\"start_time\":\"08:00\",\"start_location\":\"Pune\",\"end_time\":\"09:00\",\"end_location\":\"Lonavala\","
                + "\"total_distance\":150.5,\"total_duration\":\"01:00\",\"avg_speed\":60,\"no_of_alert\":1,"
                + "\"driver_info\":\"Ravi\",\"start_millis\":" + (T0 + 180_000) + ",\"alerts\":[{\"alert_date\":" + (T0 + 240_000)
                + ",\"lat\":18.55,\"lon\":73.82}],\"path\":[{\"lat\":18.52,\"lon\":73.85},{\"lat\":18.60,\"lon\":73.80},"
                + "{\"lat\":18.70,\"lon\":73.70}]},{\"start_location\":\"Lonavala\",\"end_location\":\"Mumbai\",\"start_millis\":"
                + (T0 + 1_500_000) + ",\"path\":[{\"lat\":18.75,\"lon\":73.40},{\"lat\":19.07,\"lon\":72.87}]}],"
                + "\"stoppages\":[{\"arrival_millis\":" + T0 + ",\"lat\":18.52,\"lon\":73.85},{\"arrival_millis\":" + (T0 + 1_200_000)
                + ",\"lat\":18.70,\"lon\":73.70},{\"arrival_millis\":" + (T0 + 3_000_000) + ",\"lat\":19.07,\"lon\":72.87}],"
                + "\"inactives\":[]}}");
        fleet.signIn();
        // No from or to extras, so the activity falls back to its default period.
        PlaybackActivity playback = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class).putExtra("vehicleId", 101)
                        .putExtra("speedUnit", "km/h").putExtra("vehicleType", "truck")).setup().get();
        // Lets the answer reach the main thread and be drawn.
        ShadowLooper.idleMainLooper();
        return playback;
    }

    /**
     * Counts map overlays of the given class; here the map view is an osmdroid MapView.
     */
    private static int count(PlaybackActivity playback, Class<? extends Overlay> type) {
        int n = 0;
        for (Overlay overlay : ((MapView) playback.getMapProviderView()).getOverlays()) {
            if (type.isInstance(overlay)) n++;
        }
        return n;
    }

    @Test
    public void asksForTheVehiclesDayAndDrawsItsRouteTripsAndEvents() {
        PlaybackActivity playback = openPlayback();
        long from = DateHelper.INSTANCE.getStartOfToday().getTimeInMillis();
        Map<String, String> replay = fleet.server().last("getReplay").params;
        assertEquals("101", replay.get("vehicle_id"));
        // The defaults give the start and end of today as the requested period.
        assertEquals(String.valueOf(from), replay.get("from_date_time"));
        assertEquals(String.valueOf(DateHelper.INSTANCE.getEndOfToday().getTimeInMillis()), replay.get("to_date_time"));
        assertTrue(((TextView) playback.findViewById(R.id.tvPlaybackDate)).getText().toString()
                .startsWith(DateHelper.INSTANCE.formatDate("dd-MM-yyyy", new java.util.Date(from)) + " 00:00 - "));

        assertEquals(1, count(playback, Polyline.class));
        assertEquals(5, ((Polyline) first(playback, Polyline.class)).getActualPoints().size()); // both trips' paths
        assertEquals(1 + 3 + 1, count(playback, Marker.class)); // the vehicle, three stops, the alert
        // The vehicle marker sits at Mumbai, the last point of trip two, so the Lonavala stop is
        // alone here.
        assertEquals(1, markersAt(playback, 18.70, 73.70)); // the Lonavala stop, where it names
        assertEquals(1, markersAt(playback, 18.55, 73.82)); // the alert, between path points

        RecyclerView trips = playback.findViewById(R.id.rvPlaybackTrip);
        trips.measure(0, 0);
        // Wide enough for both horizontal trip rows to be laid out.
        trips.layout(0, 0, 2000, 400);
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals("Pune", ((TextView) trips.getChildAt(0).findViewById(R.id.tvTripStartLocation)).getText().toString());
        // Trips are sorted by start time, so row 1 is Lonavala - Mumbai.
        trips.getChildAt(1).findViewById(R.id.layPlaybackTrip).performClick();
        assertEquals("Lonavala - Mumbai", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Polyline) first(playback, Polyline.class)).getActualPoints().size()); // that trip's route
    }

    private static int markersAt(PlaybackActivity playback, double lat, double lon) {
        int n = 0;
        for (Overlay overlay : ((MapView) playback.getMapProviderView()).getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition().getLatitude() == lat
                    && ((Marker) overlay).getPosition().getLongitude() == lon) n++;
        }
        return n;
    }

    // Stoppage filter ">= 5 min" (menu): the stop left for the next trip after 3 minutes is hidden, the others stay.
    @Test
    public void stoppageFilterHidesShortStops() {
        PlaybackActivity playback = openPlayback();
        shadowOf(playback).clickMenuItem(R.id.menu_stoppage_filter);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rvStoppage);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        // Row 1 should select 5 minutes: the Pune stop ends after 180000 ms, below 300000, and is
        // hidden; Lonavala's 300000 ms meets the bound and stays.
        options.getChildAt(1).findViewById(R.id.layStoppagePanel).performClick(); // ">= 5 min"
        assertEquals(1, count(playback, Polyline.class));
        // The vehicle marker, two stops and the alert.
        assertEquals(1 + 2 + 1, count(playback, Marker.class));
    }

    /**
     * First overlay of the given class, or null when there is none.
     */
    private static Overlay first(PlaybackActivity playback, Class<? extends Overlay> type) {
        for (Overlay overlay : ((MapView) playback.getMapProviderView()).getOverlays()) {
            if (type.isInstance(overlay)) return overlay;
        }
        return null;
    }

    /**
     * Gives the Robolectric shadow of the activity, used here for clickMenuItem.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(PlaybackActivity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
