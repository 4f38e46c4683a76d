/*
 * Robolectric tests of the widget dashboard. With rights for two widgets and no saved arrangement,
 * sign-in shows both widgets filled from their data answers, and the edit menu opens an editor
 * that lists the same two. A second test opens a widget's drill-down table and checks that it
 * survives recreation. Widget data arrives off the main thread, so the first test polls the looper
 * until both widgets hold data.
 */
package welratec.trakzee.fragment.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.google.gson.Gson;
import com.trackindia.trackworld.R;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.DashboardWidgetEditActivity;
import welratec.trakzee.models.Table;
import welratec.trakzee.widget.dashboard.DashboardStatusWidget;
import welratec.trakzee.widget.dashboard.ObjectModeWidget;

public class WidgetDashboardTest extends AppTestCase {
    @Rule public final FleetServerRule fleet = new FleetServerRule();

    // rights for Fleet Status (1) and Object Mode (19), no saved arrangement (config_json empty: the default one)
    private static final String RIGHTS = "{\"RESULT\":\"1\",\"DATA\":{\"config_json\":[],\"widget_rights\":[{\"category_id\":1,"
            + "\"category_name\":\"Fleet\",\"widget\":[{\"widget_id\":1,\"widget_name\":\"Fleet Status\"},"
            + "{\"widget_id\":19,\"widget_name\":\"Object Mode\"}]}]}}";
    /**
     * Pie data with 2 of 3 objects running; the test checks those two counts.
     */
    private static final String STATUS = "{\"RESULT\":\"1\",\"DATA\":{\"widget_header\":\"Fleet Status\",\"widget_type\":\"pie\","
            + "\"chart_data\":{\"total_vehicle\":3,\"total_label\":\"Total\",\"running_vehicle_count\":2,\"running_label\":\"Running\","
            + "\"running_vehicle_percentage\":66.67,\"idle_vehicle_count\":1,\"idle_label\":\"Idle\",\"idle_vehicle_percentage\":33.33}}}";
    /**
     * Two modes with 4 and 1 objects; the widget's Go to go value should read 4.
     */
    private static final String MODE = "{\"RESULT\":\"1\",\"DATA\":{\"widget_header\":\"Object Mode\",\"widget_id\":19,\"note\":\"\","
            + "\"chart_data\":{\"y1_label\":\"Objects\",\"x_label\":\"Mode\",\"x_unit\":\"\",\"y1_unit\":\"\",\"y2_label\":\"\",\"y2_unit\":\"\","
            + "\"dual_y_axis\":false,\"sub_data_flag\":false,\"y1_time_flag\":false,\"y2_time_flag\":false,"
            + "\"chart_value\":[{\"x\":\"Go to go\",\"y1\":4},{\"x\":\"On job\",\"y1\":1}]}}}";

    /**
     * Text of a TextView under root; any other view type makes the cast fail.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetRightsShowTheWidgetDashboardAndItsEditor() throws InterruptedException {
        fleet.server().put("getUserDashboardWidgetRights", RIGHTS);
        fleet.server().put("getFleetStatusWidgetData", STATUS);
        fleet.server().put("getObjectModeWidgetData", MODE);
        BottomNavigationActivity main = fleet.signIn();
        // The rights request is sent with a user_id field in its body.
        assertTrue(fleet.server().last("getUserDashboardWidgetRights").body.contains("\"user_id\""));

        View root = main.getSupportFragmentManager().findFragmentById(ViewIds.containerMain).requireView();
        LinearLayout panel = root.findViewById(ViewIds.dashboardPanel);
        // Widgets appear in the order of the rights: Fleet Status first, Object Mode second.
        DashboardStatusWidget status = (DashboardStatusWidget) panel.getChildAt(0);
        ObjectModeWidget mode = (ObjectModeWidget) panel.getChildAt(1);
        // Waits up to 1000 rounds of 20 ms until both widgets have data.
        for (int i = 0; i < 1000 && (status.getWidgetData() == null || mode.getWidgetData() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One widget per granted right, none more.
        assertEquals(2, panel.getChildCount());
        assertEquals("Fleet Status", text(status, ViewIds.tvTitle));
        assertEquals("2", text(status, ViewIds.tvRunningValue));
        assertEquals("3", text(status, ViewIds.tvTotalObjectValue));
        assertEquals("Object Mode", text(mode, ViewIds.tvTitle));
        assertEquals("4", text(mode, ViewIds.tvValueGotoGo));

        // Empties the queue of started activities, so the next one is the editor started by
        // menu_edit.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // forget the screens the sign-in started
        }
        shadowOf(main).clickMenuItem(R.id.menu_edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardWidgetEditActivity.class.getName(), edit.getComponent().getClassName());

        DashboardWidgetEditActivity editor = Robolectric.buildActivity(DashboardWidgetEditActivity.class, edit).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView widgets = editor.findViewById(ViewIds.rvWidgetData);
        // The editor lists the same two granted widgets.
        assertEquals(2, widgets.getAdapter().getItemCount());
    }

    // A widget's drill-down table keeps its rows and title when the screen turns.
    @Test
    public void aDashboardTableKeepsItsRowsWhenTheScreenTurns() {
        BottomNavigationActivity main = fleet.signIn();
        // A one-row table whose main_header becomes the screen title.
        Table table = new Gson().fromJson("{\"column_header\":[\"Object\",\"Mode\"],\"main_header\":\"Go to go\","
                + "\"table_data\":[[{\"value\":\"MH12 AB 1234\"},{\"value\":\"Go to go\"}]]}", Table.class);
        AppUtils.Companion.openTable(main, table, "4");
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Skips intents queued by sign-in until the table screen's intent comes up.
        while (!opened.getComponent().getClassName().equals(DashboardTableActivity.class.getName())) {
            opened = shadowOf(main).getNextStartedActivity(); // past the screens the sign-in started
        }
        ActivityController<DashboardTableActivity> screen = Robolectric.buildActivity(DashboardTableActivity.class, opened).setup();
        // Recreates the activity as a configuration change would; the assertions below read the
        // new instance.
        screen.recreate();
        RecyclerView rows = screen.get().findViewById(R.id.fixTableLayout).findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Go to go", String.valueOf(screen.get().getSupportActionBar().getTitle()));
    }
}
