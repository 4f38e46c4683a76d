/*
 * Checks the main screen that fleet.signIn() opens after a login against the test fleet server:
 * which fragment and tab are shown, which rows the report and settings drawers offer, logout, and
 * change password. Several tests first edit the stock doLogin answer to change SCREENINFO or
 * STARTUPSCREEN, or to add restrict_change_password. Those answers must be put before signIn,
 * because the login reads them. Drawer rows are laid out with firstRow before they are clicked,
 * and the screens they start are read from Robolectric's shadow queue.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.dashboard.DashboardFragment;
import app.dashboard.LiveTrackingFragment;
import app.ids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.trackindia.trackworld.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.reports.ReportActivity;

public class MainScreenTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * The relative path resolves only when tests run from the module directory. The edits below
     * match exact text in this file, such as one space after each colon. A replace that finds no
     * match leaves the answer unchanged, so the test fails on its asserts rather than at the edit.
     */
    private static String login() throws IOException {
        return new String(Files.readAllBytes(Paths.get("../stubs/server/data/doLogin.json")), StandardCharsets.UTF_8);
    }

    private static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The drawer is laid out in a 480x2000 box so that child 0, the first row, exists before it is
     * clicked.
     */
    private static View firstRow(BottomNavigationActivity main, int drawerId) {
        RecyclerView drawer = main.findViewById(drawerId);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 480, 2000);
        return drawer.getChildAt(0);
    }

    @Test
    public void showsTheDashboardTabAndOpensADrawerReportInReportActivity() {
        BottomNavigationActivity main = fleet.signIn();

        // With the stock login the dashboard fragment fills the main container, and signing in has
        // already requested the filter data.
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.containerMain) instanceof DashboardFragment);
        assertNotNull(fleet.server().last("getTrakZeeFilterData"));
        firstRow(main, ViewIds.rvReportDrawer).performClick();

        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The started report carries a screen id taken from the rights saved at login.
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).getScreenRights()
                .contains(report.getStringExtra("screenId")));
    }

    @Test
    public void theDrawersOfferOnlyTheScreensTheAccountMayOpen() throws Exception {
        // The regex replaces the whole SCREENINFO array with the single id 1374. Because [^\]]*
        // stops at the first closing bracket, the array must not contain nested arrays.
        fleet.server().put("doLogin", login().replaceFirst("\"SCREENINFO\": \\[[^\\]]*\\]", "\"SCREENINFO\": [\"1374\"]"));

        BottomNavigationActivity main = fleet.signIn();

        RecyclerView reports = main.findViewById(ViewIds.rvReportDrawer);
        // One allowed screen gives exactly one report row, and clicking that row passes its id on.
        assertEquals(1, reports.getAdapter().getItemCount());
        firstRow(main, ViewIds.rvReportDrawer).performClick();
        assertEquals("1374", shadowOf(main).getNextStartedActivity().getStringExtra("screenId"));
        RecyclerView settings = main.findViewById(ViewIds.rvSettingDrawer);
        assertEquals(1, settings.getAdapter().getItemCount()); // the privacy policy only
        assertEquals(View.GONE, main.findViewById(ViewIds.view_change_password).getVisibility()); // not offered by this login
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        // The project id must be saved before signIn, because the dashboard-rights request sends
        // it alongside user id 7 from the login answer.
        preferences().setSelectedProjectId(41); // the project the login picks
        BottomNavigationActivity main = fleet.signIn();
        Map<String, String> afterLogin = fleet.server().last("getUserDashboardWidgetRights").params; // the query's ids
        assertEquals("7", afterLogin.get("UserId"));
        assertEquals("41", afterLogin.get("ProjectId"));

        main.findViewById(ViewIds.view_logout).performClick();

        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Logout clears the logged-in flag and finishes the main screen, as well as starting
        // login.
        assertFalse(preferences().isLoggedIn());
        assertTrue(main.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) login.findViewById(ViewIds.ed_password)).setText("demo123");
        login.findViewById(ViewIds.btn_login_connect).performClick();
        assertEquals("37", fleet.server().last("doLogin").params.get("ProjectId")); // the ended session's project is gone
    }

    @Test
    public void theLoginsStartUpScreenIsTheFirstTab() throws Exception {
        // Every computation scheduler becomes a TestScheduler that no test advances, so timed work
        // queued on it never runs here.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler()); // live tracking's timed poll waits
        // With STARTUPSCREEN 2032 the live-tracking fragment is shown and tab position 1 is
        // selected, instead of the dashboard at position 0.
        fleet.server().put("doLogin", login().replace("\"STARTUPSCREEN\": \"2323\"", "\"STARTUPSCREEN\": \"2032\""));

        BottomNavigationActivity main = fleet.signIn();

        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.containerMain) instanceof LiveTrackingFragment);
        assertEquals(1, ((TabLayout) main.findViewById(ViewIds.bottomTabLayout)).getSelectedTabPosition());
    }

    @Test
    public void changePasswordSendsTheOldAndNewPasswordAndShowsTheServersMessage() throws Exception {
        // Inserts restrict_change_password true just before the PORTINFO key; with it the
        // change-password entry is visible.
        fleet.server().put("doLogin", login().replace("\"PORTINFO\"", "\"restrict_change_password\": true, \"PORTINFO\""));
        fleet.server().put("changePassword", "{\"RESULT\":\"SUCCESS\",\"MSG\":\"Password changed\",\"DATA\":{\"user_id\":7}}");
        BottomNavigationActivity main = fleet.signIn();
        View entry = main.findViewById(ViewIds.view_change_password);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.tvOldPassword)).setText("demo123");
        // Only the old password is filled, so validation shows a toast and no changePassword
        // request is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fleet.server().last("changePassword")); // an empty new password is not sent
        assertEquals(main.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());

        // Each click opens a new dialog, so the latest one is fetched again before its fields are
        // filled.
        entry.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.tvOldPassword)).setText("demo123");
        ((EditText) dialog.findViewById(ViewIds.tv_new_password)).setText("demo456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // user_id 7 and user_name demo come from the login; the two passwords come from the dialog
        // fields. The toast then shows the server's MSG.
        Map<String, String> sent = fleet.server().last("changePassword").params;
        assertEquals("7", sent.get("user_id"));
        assertEquals("demo", sent.get("user_name"));
        assertEquals("demo123", sent.get("old_password"));
        assertEquals("demo456", sent.get("new_password"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
    }
}
