/*
 * These tests cover how push messages handled by FireBaseMessagingReceiver become notifications,
 * and where tapping them leads. Each test signs in through the fleet rule and passes a data map to
 * receive. It then reads the posted notification from Robolectric's shadow NotificationManager and
 * follows the PendingIntent by building the target activity with the saved intent. The alert_type
 * value picks the path. "1" is an announcement that reaches the announcements screen through the
 * main screen. "0" is an alert that opens the main screen unchanged and is muted by the settings
 * switch. "2" is a parking violation carried by a full-screen intent.
 */
package welratec.trakzee.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.main.AnnouncementsActivity;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.parkingmode.ParkingModeFragment;
import welratec.trakzee.main.parkingmode.ParkingViolationActivity;
import welratec.trakzee.reports.ReportActivity;

public class NotificationTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Shared by every helper below: the service, the package manager lookups and the notification
     * manager all come from this one Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes alternating key and value strings. An odd count makes the last key read one slot past
     * the array and throws.
     */
    private void receive(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        // the messaging host delivers to the service declaring its event
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Checks that the manifest routes the messaging event to this receiver, so calling it
        // directly below matches real delivery.
        assertEquals(FireBaseMessagingReceiver.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // create() runs the service's onCreate before the message is handed to it. The test calls
        // onMessageReceived itself instead of going through any delivery queue.
        FireBaseMessagingReceiver receiver = Robolectric.buildService(FireBaseMessagingReceiver.class).create().get();
        receiver.onMessageReceived(new RemoteMessage(data));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Unwraps a PendingIntent into the Intent it would launch, so a tap can be replayed by
     * building that activity.
     */
    private static Intent savedIntent(android.app.PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a phone does
    public void anAnnouncementIsNotifiedAndItsTapOpensTheAnnouncements() {
        // Clears the intents started during sign-in so that later getNextStartedActivity calls see
        // only what the notification flow starts.
        shadowOf(fleet.signIn()).clearNextStartedActivities();
        receive("title", "Announcement", "body", "Depot closed on Sunday", "alert_type", "1");

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Announcement", shadowOf(notification).getContentTitle().toString());
        assertEquals("Depot closed on Sunday", shadowOf(notification).getContentText().toString());
        assertNotNull(notification.getLargeIcon()); // the app's round icon decodes
        // Besides posting, the receiver sends an "announcementData" broadcast, and it is the first
        // broadcast recorded.
        assertEquals("announcementData", shadowOf(app).getBroadcastIntents().get(0).getAction());
        Intent tap = savedIntent(notification.contentIntent);
        assertEquals(BottomNavigationActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("isAnnouncementFromNotification", false));

        // Building the main screen with the tap intent must make it start AnnouncementsActivity in
        // response to the isAnnouncementFromNotification extra.
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, tap).setup().get();
        assertEquals(AnnouncementsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlertOpensTheMainScreenAsItIsAndTheNotificationSwitchSilencesIt() {
        BottomNavigationActivity signedIn = fleet.signIn();
        shadowOf(signedIn).clearNextStartedActivities();
        signedIn.findViewById(ViewIds.switchNotification).performClick(); // the settings drawer's switch: off
        receive("title", "Overspeed", "body", "MH12 AB 1234 at 92 km/h", "alert_type", "0");
        // With the switch off, the receiver posts nothing at all.
        assertEquals(0, shadowOf(notifications()).size());

        // A second click turns the switch back on, so the same message now posts a notification.
        signedIn.findViewById(ViewIds.switchNotification).performClick();
        receive("title", "Overspeed", "body", "MH12 AB 1234 at 92 km/h", "alert_type", "0");
        Intent tap = savedIntent(shadowOf(notifications()).getAllNotifications().get(0).contentIntent);
        assertEquals(BottomNavigationActivity.class.getName(), tap.getComponent().getClassName());
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, tap).setup().get();
        // An ordinary alert carries no extra that sends the main screen elsewhere, so nothing is
        // started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aParkingViolationOpensTheViolationScreenThenTheParkingModeOnTheMainScreen() throws Exception {
        // The manifest must request both POST_NOTIFICATIONS and USE_FULL_SCREEN_INTENT; the
        // platform requires them to post notifications and full-screen intents.
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT)));
        shadowOf(fleet.signIn()).clearNextStartedActivities();
        receive("title", "Parking", "body", "MH12 AB 1234 moved", "alert_type", "2",
                "vehicle_id", "101", "vehicle_no", "MH12 AB 1234");

        // getNotification(0) looks up the notification posted with id 0 and no tag, so the parking
        // notification must use that id.
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("MH12 AB 1234 moved", shadowOf(notification).getContentText().toString());
        // The violation screen is reached through the full-screen intent, not the content intent.
        // The vehicle_id string "101" arrives as the int extra 101.
        Intent violation = savedIntent(notification.fullScreenIntent);
        assertEquals(ParkingViolationActivity.class.getName(), violation.getComponent().getClassName());
        assertEquals(101, violation.getIntExtra("parking_vehicle_id", 0));

        ParkingViolationActivity screen = Robolectric.buildActivity(ParkingViolationActivity.class, violation).setup().get();
        // The second violation reaches the open screen through the main looper, which the idle
        // call drains before the button is clicked.
        receive("title", "Parking", "body", "MH12 CD 5678 moved", "alert_type", "2", // a second one while it is open
                "vehicle_id", "102", "vehicle_no", "MH12 CD 5678");
        ShadowLooper.idleMainLooper();
        screen.findViewById(ViewIds.btnViewOnMap).performClick();
        Intent toMain = shadowOf(screen).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("isFromViolation", false));
        // Both vehicle ids reach the main screen, in the order the messages arrived: 101, then
        // 102.
        assertArrayEquals(new int[] {101, 102}, toMain.getIntArrayExtra("violationObjectId"));

        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, toMain).setup().get();
        // The main screen forwards the violation by starting another activity, which is launched
        // as ReportActivity to find the parking fragment.
        Intent toReport = shadowOf(main).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, toReport).setup().get();
        Fragment parking = report.getSupportFragmentManager().findFragmentByTag("parkingTag");
        assertTrue(parking instanceof ParkingModeFragment);
        // The fragment tagged "parkingTag" receives the same id array as its arguments.
        assertArrayEquals(new int[] {101, 102}, parking.getArguments().getIntArray("violationObjectId"));
    }
}
