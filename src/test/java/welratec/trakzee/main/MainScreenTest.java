package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.dashboard.DashboardFragment;
import app.ids.ViewIds;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.reports.ReportActivity;

public class MainScreenTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    private static View firstRow(BottomNavigationActivity main, int drawerId) {
        RecyclerView drawer = main.findViewById(drawerId);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 480, 2000);
        return drawer.getChildAt(0);
    }

    @Test
    public void showsTheDashboardTabAndOpensADrawerReportInReportActivity() {
        BottomNavigationActivity main = fleet.signIn();

        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.containerMain) instanceof DashboardFragment);
        assertNotNull(fleet.server().last("getTrakZeeFilterData"));
        firstRow(main, ViewIds.rvReportDrawer).performClick();

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).getScreenRights()
                .contains(report.getStringExtra("screenId")));
    }

    @Test
    public void theDrawersOfferOnlyTheScreensTheAccountMayOpen() throws Exception {
        String login = new String(Files.readAllBytes(Paths.get("../stubs/server/data/doLogin.json")), StandardCharsets.UTF_8);
        fleet.server().put("doLogin", login.replaceFirst("\"SCREENINFO\": \\[[^\\]]*\\]", "\"SCREENINFO\": [\"1374\"]"));

        BottomNavigationActivity main = fleet.signIn();

        RecyclerView reports = main.findViewById(ViewIds.rvReportDrawer);
        assertEquals(1, reports.getAdapter().getItemCount());
        firstRow(main, ViewIds.rvReportDrawer).performClick();
        assertEquals("1374", shadowOf(main).getNextStartedActivity().getStringExtra("screenId"));
        RecyclerView settings = main.findViewById(ViewIds.rvSettingDrawer);
        assertEquals(1, settings.getAdapter().getItemCount()); // the privacy policy only
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        BottomNavigationActivity main = fleet.signIn();

        main.findViewById(ViewIds.view_logout).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertTrue(main.isFinishing());
    }
}
