/*
 * Follows a report's schedules screen by screen in one test: the trip summary report's schedule
 * menu item starts the schedule list, the list asks for the schedules of its screen and shows them
 * in a RecyclerView, and the list's add item starts the editor in create mode. Each captured
 * intent is the one the next activity is built with, so the extras checked are exactly what that
 * screen receives.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;

import com.trackindia.trackworld.R;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

import welratec.trakzee.reports.schedule.AddScheduleActivity;
import welratec.trakzee.reports.schedule.ScheduleReportDetailActivity;

// A report's schedule menu: the report's scheduled copies, and the editor that creates one.
public class ScheduleReportTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    @Test
    public void aReportsScheduleMenuListsItsSchedulesAndOpensTheEditor() {
        ReportActivity trips = ReportsPart1Test.open(fleet, "1374", "TripSummaryTag");
        shadowOf(trips).clickMenuItem(R.id.menu_schedule);
        Intent schedules = shadowOf(trips).getNextStartedActivity();
        assertEquals(ScheduleReportDetailActivity.class.getName(), schedules.getComponent().getClassName());
        assertEquals("1374", schedules.getStringExtra("screenId"));

        // Registered before the list is built, because the request is made during setup, as the
        // next assertion shows.
        fleet.server().put("getScheduleReport", "{\"RESULT\":\"1\",\"DATA\":[{\"personal_report_id\":3,\"schedule_id\":9,"
                + "\"report_name\":\"Daily trips\"}]}");
        ScheduleReportDetailActivity list = Robolectric.buildActivity(ScheduleReportDetailActivity.class, schedules).setup().get();
        assertEquals("1374", fleet.server().last("getScheduleReport").params.get("screen_id"));
        RecyclerView rows = list.findViewById(R.id.rvScheduleReport);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals("Daily trips", ((TextView) rows.getChildAt(0).findViewById(R.id.tvScheduleName)).getText().toString());

        shadowOf(list).clickMenuItem(R.id.menu_add);
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddScheduleActivity.class.getName(), add.getComponent().getClassName());
        // The default is true, so a missing extra fails this check instead of passing as false.
        assertFalse(add.getBooleanExtra("isEditMode", true));
        AddScheduleActivity editor = Robolectric.buildActivity(AddScheduleActivity.class, add).setup().get();
        assertEquals(editor.getString(R.string.create_schedule), editor.getSupportActionBar().getTitle().toString());
    }
}
