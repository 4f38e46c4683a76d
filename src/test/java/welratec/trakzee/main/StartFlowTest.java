/*
 * Robolectric tests of the way into the app: splash, server connection by activation key, login,
 * sign-up by IMEI and registration, each against a stub server. Each step builds the next activity
 * from the intent the previous one started, read through nextStarted. The tests then check what
 * the stub server received and what AppPreferences holds afterwards. Failure paths check for the
 * server's message in a toast and that no next screen or progress dialog remains.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.List;

import app.AppTestCase;
import app.FleetServerRule;
import app.core.BuildConfig;
import app.ids.ViewIds;

import com.welratec.report.detail.componentes.ReportDetailEditText;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.FleetServer;
import welratec.trakzee.extra.AppPreferences;

public class StartFlowTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * A fresh AppPreferences on each call, so each check reads what is stored at that moment.
     */
    private AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The next intent the activity started, or null when there is none.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The start command of the README: the app from its launcher to the main screen, whose texts it prints.
    @Test
    public void startsFromTheLauncherThroughServerConnectAndLoginToTheMainScreen() {
        // With no server saved, the splash screen starts the connect screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ServerConnectActivity connect = Robolectric.buildActivity(ServerConnectActivity.class, nextStarted(splash)).setup().get();
        ((EditText) connect.findViewById(ViewIds.edServerConnect)).setText("DEMO");
        connect.findViewById(ViewIds.btnConnect).performClick();

        // The typed key goes out as the activationkey parameter.
        assertEquals("DEMO", fleet.server().last("getToConnectStatus").params.get("activationkey"));
        // After connecting, the stored base URL is the stub server's.
        assertEquals(fleet.server().baseUrl(), preferences().getBaseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(connect)).setup().get();
        ((EditText) login.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) login.findViewById(ViewIds.ed_password)).setText("demo123");
        login.findViewById(ViewIds.btn_login_connect).performClick();

        assertEquals("demo", fleet.server().last("doLogin").params.get("UserName"));
        assertTrue(preferences().isLoggedIn());
        // 7 is the user id expected from the stub's login answer.
        assertEquals(7, preferences().getUserId());
        assertEquals("", preferences().getPassword()); // the session keeps no password
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, nextStarted(login)).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        // Lists the main screen's visible texts in the test output.
        System.out.println("Main screen: " + texts);
        assertTrue(texts.contains(main.getString(R.string.dashboard)));
        assertTrue(texts.contains(main.getString(R.string.live_tracking)));
    }

    /**
     * Collects the non-empty texts of visible views depth-first. A view that is not VISIBLE hides
     * its whole subtree. A TabLayout adds its tab titles instead of having its children visited,
     * so no tab title is read twice.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                texts.add(String.valueOf(tabs.getTabAt(i).getText()));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof TabLayout)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aConnectedServerStartsAtLogin() {
        // A saved server configuration makes the splash screen skip the connect screen.
        preferences().saveServerConfig("DEMO", "Local", "127.0.0.1", "0", fleet.server().baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aBadPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) activity.findViewById(ViewIds.ed_password)).setText("wrong");
        activity.findViewById(ViewIds.btn_login_connect).performClick();

        // The toast carries the server's message, no session is kept and no screen is started.
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().isLoggedIn());
        assertNull(nextStarted(activity));
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.ed_user_name)).setText("demo");
        activity.findViewById(ViewIds.btn_login_connect).performClick();

        // last returns null for a method that was never called, so no login request went out.
        assertNull(fleet.server().last("doLogin"));
        assertEquals(activity.getString(R.string.please_enter_password),
                ShadowToast.getTextOfLatestToast());
    }

    // A server that cannot be reached is tried again on the fallback servers, which the build points at this machine
    @Test
    public void anUnreachableServerIsTriedAgainOnTheFallbackServers() {
        // Guards the test: retries must reach only local stub servers.
        for (String url : BuildConfig.SERVER_URL_ARRAY) {
            assertTrue(url, url.startsWith("http://127.0.0.1:")); // never the fixed hosts of ServerHosts
        }
        preferences().setBaseUrl("http://127.0.0.1:9/"); // nothing answers there
        List<String> tried = new ArrayList<>();
        // Records every write of baseUrl in order, so the first entry shows which server was tried
        // first.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
            if ("baseUrl".equals(key)) tried.add(prefs.getString(key, ""));
        };
        // SharedPreferences holds listeners only weakly, so the local variable keeps this one
        // alive for the test.
        RuntimeEnvironment.getApplication().getSharedPreferences("spTrack", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(listener);
        ServerConnectActivity connect = Robolectric.buildActivity(ServerConnectActivity.class).setup().get();
        ((EditText) connect.findViewById(ViewIds.edServerConnect)).setText("DEMO");
        connect.findViewById(ViewIds.btnConnect).performClick();

        // The first retry goes to the first fallback URL.
        assertEquals(BuildConfig.SERVER_URL_ARRAY[0], tried.get(0));
    }

    /**
     * Opens login, taps its sign-up button, builds the sign-up screen from the started intent,
     * then types and submits the IMEI.
     */
    private SignUpActivity signUpWithImei(String imei) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(ViewIds.btnSignUp).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, nextStarted(login)).setup().get();
        ((EditText) signUp.findViewById(ViewIds.etIMEINumber)).setText(imei);
        signUp.findViewById(ViewIds.btnSubmit).performClick();
        return signUp;
    }

    @Test
    public void aRejectedImeiShowsTheServersMessageAndNoSpinnerStaysUp() {
        // A FAIL result carrying a message.
        fleet.server().put("checkInventoryIMEIAvailability", "{\"RESULT\":\"FAIL\",\"MSG\":\"IMEI not in inventory\"}");
        signUpWithImei("356938035643809");

        assertEquals("IMEI not in inventory", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registrationChecksItsUntouchedFieldsAndSendsAnEmptyMobileNumber() {
        // A SUCCESS answer that lets sign-up open the registration form.
        fleet.server().put("checkInventoryIMEIAvailability", "{\"RESULT\":\"SUCCESS\",\"DATA\":{\"user_id\":7,"
                + "\"admin_entity_id\":1,\"reseller_entity_id\":1,\"country\":91,\"state\":27,\"zone_name\":\"Asia/Kolkata\","
                + "\"sim_card\":9876543210,\"gps_device_model_id\":9,\"is_kyc_enable\":false}}");
        SignUpActivity signUp = signUpWithImei("356938035643809");
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, nextStarted(signUp)).setup().get();
        // Submitting untouched fields stops at the first check, the object name.
        form.findViewById(ViewIds.btnRegisterUser).performClick();
        assertEquals(form.getString(R.string.object_name_validation_message), ShadowToast.getTextOfLatestToast());

        // Fields and values pair up by index.
        int[] fields = {ViewIds.rdEtObjectName, ViewIds.rdEtName, ViewIds.rdEtUserName, ViewIds.rdEtPassword, ViewIds.rdEtReTypePassword};
        String[] values = {"MH12 EF 9012", "Asha", "asha@example.com", "secret1", "secret1"};
        for (int i = 0; i < fields.length; i++) {
            ((ReportDetailEditText) form.findViewById(fields[i])).setValueText(values[i]);
        }
        form.findViewById(ViewIds.btnRegisterUser).performClick();
        FleetServer.Request sent = fleet.server().last("addInventoryCompanyObject");
        assertEquals("356938035643809", sent.params.get("imei_no"));
        // The mobile field was never filled and is sent as an empty string rather than left out.
        assertEquals("", sent.params.get("mobile"));
    }
}
