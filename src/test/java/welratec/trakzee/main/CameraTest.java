/*
 * Drives the vehicle camera screens under Robolectric against the fleet server that
 * FleetServerRule runs: an MDVR chain from channel list to file list to player, and a dashcam live
 * view that reports its status before going full screen. Both tests open their first screen with
 * cameraIntent, so every screen reads the same vehicle id, IMEI, time window and options. Each
 * later screen is built from the Intent the previous one started, read from Robolectric's shadow
 * queue. Renaming an extra key therefore breaks the chain at the step that reads it.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.main.livecamera.dashcam.DashCamLandscapeActivity;
import welratec.trakzee.main.livecamera.dashcam.DashCamVideoActivity;
import welratec.trakzee.main.livecamera.mdvr.LiveVideoLandscapeActivity;
import welratec.trakzee.main.livecamera.mdvr.PlaybackVideoActivity;
import welratec.trakzee.main.livecamera.mdvr.PlaybackVideoChannelListActivity;
import welratec.trakzee.models.ConfigData;
import welratec.trakzee.models.SingleVehicleOptionItem;
import welratec.trakzee.models.VideoData;

public class CameraTest extends AppTestCase {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server;
     * answers are registered with put(name, json) and requests are read back with last(name).
     */
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    // The vehicle's options as getTooltipOptions answers them (video_data of an MDVR with two channels)
    private static SingleVehicleOptionItem options() {
        // The channel list shows one row per channel, so total_channel 2 gives the two rows
        // asserted later. The streaming server becomes the host part of every rtmp URL the screens
        // build.
        VideoData video = new VideoData();
        video.setStreamingServer("stream.example.com:1935");
        video.setStorageServer("store.example.com");
        video.setCameraTypeName("MDVR");
        video.setTotalChannel(2);
        // The options list and ConfigData stay empty; the tests assert only on values that come
        // from the video data.
        return new SingleVehicleOptionItem(new ArrayList<>(), video, new ConfigData());
    }

    private static Intent cameraIntent(Class<?> screen) {
        // Every screen gets vehicle id 101, IMEI 861234 as a long extra, the serialized options
        // and a from/to window 3600 apart.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("vehicleId", 101)
                .putExtra("imeiNo", 861234L).putExtra("toolTipModel", options())
                .putExtra("from", 1700000000L).putExtra("to", 1700003600L);
    }

    private static void clickRow(RecyclerView list, int position, int rowViewId) {
        // A RecyclerView has no child views until it is measured and laid out, and getChildAt
        // would return null. The child index matches the adapter position only while every row
        // fits in the 1000x2000 box without scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).findViewById(rowViewId).performClick();
    }

    @Test
    public void aPlaybackChannelOpensItsFileListAndAFileOpensThePlayerOnItsStream() {
        // setup() runs create, start and resume, so the adapter is filled before it is read.
        PlaybackVideoChannelListActivity channels =
                Robolectric.buildActivity(PlaybackVideoChannelListActivity.class, cameraIntent(PlaybackVideoChannelListActivity.class)).setup().get();
        RecyclerView channelList = channels.findViewById(ViewIds.rvPlaybackChannelList);
        assertEquals(2, channelList.getAdapter().getItemCount());
        clickRow(channelList, 1, com.trackindia.trackworld.R.id.layChannel);
        TextView second = channelList.getChildAt(1).findViewById(com.trackindia.trackworld.R.id.tvChannelName);
        // The channel label is the localized "channel" string plus a zero-padded, 1-based number,
        // so row 1 reads "02".
        assertEquals(channels.getString(com.trackindia.trackworld.R.string.channel) + " 02", second.getText().toString());

        // getNextStartedActivity removes the Intent from the shadow's queue, so a second call
        // would return the next Intent or null.
        Intent toFiles = shadowOf(channels).getNextStartedActivity();
        assertEquals(PlaybackVideoActivity.class.getName(), toFiles.getComponent().getClassName());
        assertEquals("02", toFiles.getStringExtra("channelNumber"));

        // Both answers must be registered before the file screen is built, because its setup sends
        // the requests. The REQUEST_ID 55 from setStreamingStatus is what the later file-list
        // request must echo.
        fleet.server().put("setStreamingStatus", "{\"RESULT\":\"1\",\"DATA\":{\"REQUEST_ID\":55}}");
        fleet.server().put("getVideoHistoryFileList", "{\"RESULT\":\"1\",\"DATA\":{\"FILE_LIST\":[{\"channel_id\":2,"
                + "\"from_time\":1700000100,\"to_time\":1700000400,\"duration\":\"00:05:00\",\"filename\":\"a.mp4\","
                + "\"from_date_time\":\"14-11-2023 22:15\",\"to_date_time\":\"14-11-2023 22:20\"}]}}");
        PlaybackVideoActivity files = Robolectric.buildActivity(PlaybackVideoActivity.class, toFiles).setup().get();
        // Runs the main-looper callbacks that deliver the answers to the list.
        ShadowLooper.idleMainLooper();
        // Listing files sends videotype history_list; playing a file later sends history.
        assertEquals("history_list", fleet.server().last("setStreamingStatus").params.get("videotype"));
        assertEquals("02", fleet.server().last("setStreamingStatus").params.get("channelid"));
        assertEquals("55", fleet.server().last("getVideoHistoryFileList").params.get("request_id"));
        RecyclerView fileList = files.findViewById(ViewIds.rvPlaybackVideoList);
        assertEquals(1, fileList.getAdapter().getItemCount());
        clickRow(fileList, 0, com.trackindia.trackworld.R.id.layPlaybackVideo);

        assertEquals("history", fleet.server().last("setStreamingStatus").params.get("videotype"));
        Intent toPlayer = shadowOf(files).getNextStartedActivity();
        assertEquals(LiveVideoLandscapeActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The player URL joins the streaming server, IMEI 861234, channel 02 and the file's
        // from_time 1700000100.
        assertEquals("rtmp://stream.example.com:1935/live/live_861234_02_00_1700000100", toPlayer.getStringExtra("channelUrl"));
        assertNotNull(Robolectric.buildActivity(LiveVideoLandscapeActivity.class, toPlayer).setup().get());
    }

    @Test
    public void theDashcamAsksTheDeviceFromTheSettingsForItsStatusAndGoesFullScreenOnItsStream() throws InterruptedException {
        String port = fleet.server().baseUrl().replaceAll(".*:(\\d+)/$", "$1");
        new AppPreferences(RuntimeEnvironment.getApplication())
                .saveServerConfig("DEMO", "Local", "127.0.0.1:" + port, "0", fleet.server().baseUrl());
        // A minimal rtmp stat document with an empty server element, registered before the screen
        // starts polling.
        fleet.server().put("stat", "<rtmp><server></server></rtmp>");
        ActivityController<DashCamVideoActivity> live =
                Robolectric.buildActivity(DashCamVideoActivity.class, cameraIntent(DashCamVideoActivity.class)).setup();
        // The stat request comes from a background thread, so the test waits up to 200 x 100 ms =
        // 20 s for it to arrive.
        for (int i = 0; i < 200 && fleet.server().last("stat") == null; i++) Thread.sleep(100);
        assertNotNull(fleet.server().last("stat"));

        live.get().findViewById(ViewIds.btnMaxCam).performClick();
        Intent full = shadowOf(live.get()).getNextStartedActivity();
        // The live screen is taken through pause, stop and destroy before the asserts, so it does
        // not keep running into later tests.
        live.pause().stop().destroy();
        assertEquals(DashCamLandscapeActivity.class.getName(), full.getComponent().getClassName());
        // Full screen gets the streaming server plus the bare IMEI, and its status extra is the
        // IMEI alone.
        assertEquals("rtmp://stream.example.com:1935/live/861234", full.getStringExtra("channelUrl"));
        assertEquals("861234", full.getStringExtra("channelStatusUrl"));
        Robolectric.buildActivity(DashCamLandscapeActivity.class, full).setup().pause().stop().destroy();
    }
}
