package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import welratec.trakzee.extra.AppPreferences;

public class StartFlowTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    private AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherSendsANewInstallToServerConnectAndAKnownOneToLogin() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ServerConnectActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        preferences().saveServerConfig("DEMO", "Local", "127.0.0.1", "0", fleet.server().baseUrl());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void serverConnectStoresTheServerAndOpensLogin() {
        ServerConnectActivity activity = Robolectric.buildActivity(ServerConnectActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.edServerConnect)).setText("DEMO");
        activity.findViewById(ViewIds.btnConnect).performClick();

        assertEquals("DEMO", fleet.server().last("getToConnectStatus").params.get("activationkey"));
        assertEquals("DEMO", preferences().getActivationKey());
        assertEquals(fleet.server().baseUrl(), preferences().getBaseUrl());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) activity.findViewById(ViewIds.ed_password)).setText("demo123");
        activity.findViewById(ViewIds.btn_login_connect).performClick();

        assertEquals("demo", fleet.server().last("doLogin").params.get("UserName"));
        assertTrue(preferences().isLoggedIn());
        assertEquals(7, preferences().getUserId());
        assertTrue(preferences().getScreenRights().contains("2326"));
        assertEquals(BottomNavigationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aBadPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) activity.findViewById(ViewIds.ed_password)).setText("wrong");
        activity.findViewById(ViewIds.btn_login_connect).performClick();

        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().isLoggedIn());
        assertNull(nextStarted(activity));
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.ed_user_name)).setText("demo");
        activity.findViewById(ViewIds.btn_login_connect).performClick();

        assertNull(fleet.server().last("doLogin"));
        assertEquals(activity.getString(com.trackindia.trackworld.R.string.please_enter_password),
                ShadowToast.getTextOfLatestToast());
    }
}
