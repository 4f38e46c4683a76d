package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.main.AlertTodayActivity;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.reports.ReportActivity;
import welratec.trakzee.reports.dashboardsreport.vehicleactivity.VehicleTodayActivity;

public class DashboardTest extends AppTestCase {
    @Rule public final FleetServerRule fleet = new FleetServerRule();

    /**
     * The answer has 5 objects in total, 2 running and 1 idle, 7 alerts, and one alarm type with
     * category 12; these are the values the asserts read back.
     */
    private static final String DASHBOARD = "{\"RESULT\":\"1\",\"DATA\":{"
            + "\"object_status\":{\"total\":5,\"running\":2,\"idle\":1,\"stop\":0,\"inactive\":1,\"nodata\":1},"
            + "\"activity\":{\"running_percentage\":40.0,\"idle_percentage\":20.0,\"stop_percentage\":30.0,\"inactive_percentage\":10.0,"
            + "\"running_duration\":\"04:00\",\"idle_duration\":\"02:00\",\"stop_duration\":\"03:00\",\"inactive_duration\":\"01:00\"},"
            + "\"expense\":{\"fuel\":60.0,\"service\":30.0,\"renewal\":10.0,\"total_expense\":100.0},"
            + "\"ALERTS\":7,\"alarm_data\":[{\"count\":3,\"alarm_category_id\":12,\"alert_name\":\"Overspeed\"}],"
            + "\"unread_announcement_count\":0}}";

    private View openDashboard(BottomNavigationActivity[] main) {
        fleet.server().put("getDashBoardData", DASHBOARD);
        main[0] = fleet.signIn();
        ShadowLooper.idleMainLooper();
        // This drains the queue of started activities, so the getNextStartedActivity calls after
        // each click see only what that click started.
        while (shadowOf(main[0]).getNextStartedActivity() != null) {
            // forget the screens the sign-in started
        }
        // The dashboard is the fragment held in the main container.
        return main[0].getSupportFragmentManager().findFragmentById(ViewIds.containerMain).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStatusCountsAndOpensTheirReports() {
        BottomNavigationActivity[] main = new BottomNavigationActivity[1];
        View root = openDashboard(main);

        // The dashboard request carries the dashboard's own screen id.
        assertEquals("2323", fleet.server().last("getDashBoardData").params.get("ScreenId"));
        assertEquals("5", text(root, ViewIds.tvTotal));
        assertEquals("2", text(root, ViewIds.tvRunning));
        assertEquals("1", text(root, ViewIds.tvIdle));
        assertEquals("7", text(root, ViewIds.tvAlerts));

        // The idle tile opens the object-status report on tab index 2, with the flag saying it
        // came from the dashboard.
        root.findViewById(ViewIds.tvIdle).performClick();
        Intent started = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2347", started.getStringExtra("screenId"));
        assertEquals("ObjectStatusTag", started.getStringExtra("screenTag"));
        assertEquals(2, started.getIntExtra("tabPosition", -1));
        assertTrue(started.getBooleanExtra("isFromDashboard", false));
        // Building the report sends its own request, named with a lower-case b, and its status
        // parameter comes from the tile that was clicked.
        Robolectric.buildActivity(ReportActivity.class, started).setup();
        assertEquals("IDLE", fleet.server().last("getDashboardData").params.get("status"));

        // The running view opens today's vehicle activity of type 0 instead of the report.
        root.findViewById(ViewIds.viewRunning).performClick();
        Intent today = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(VehicleTodayActivity.class.getName(), today.getComponent().getClassName());
        assertEquals("Running", today.getStringExtra("toolbarTitle"));
        assertEquals(0, today.getIntExtra("vehicleActivityType", -1));
        Robolectric.buildActivity(VehicleTodayActivity.class, today).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading spinner goes once the server answered
    }

    @Test
    public void opensTheAlertsReportAndTodaysAlertsOfAType() {
        BottomNavigationActivity[] main = new BottomNavigationActivity[1];
        View root = openDashboard(main);

        root.findViewById(ViewIds.ivAlerts).performClick();
        Intent alerts = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals("2326", alerts.getStringExtra("screenId"));
        assertEquals("ALertTag", alerts.getStringExtra("screenTag"));

        RecyclerView types = root.findViewById(ViewIds.rvAlertType);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // needs this step.
        types.measure(0, 0);
        types.layout(0, 0, 480, 800);
        types.getChildAt(0).performClick();
        Intent today = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(AlertTodayActivity.class.getName(), today.getComponent().getClassName());
        // The row's extras come from the alarm entry's alert_name and alarm_category_id.
        assertEquals("Overspeed", today.getStringExtra("alert_type"));
        assertEquals(12, today.getIntExtra("alertCategoryId", -1));
    }
}
