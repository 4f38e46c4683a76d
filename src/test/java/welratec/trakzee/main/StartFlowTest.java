package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

    // The start command of the README: the app from its launcher to the main screen, whose texts it prints.
    @Test
    public void startsFromTheLauncherThroughServerConnectAndLoginToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ServerConnectActivity connect = Robolectric.buildActivity(ServerConnectActivity.class, nextStarted(splash)).setup().get();
        ((EditText) connect.findViewById(ViewIds.edServerConnect)).setText("DEMO");
        connect.findViewById(ViewIds.btnConnect).performClick();

        assertEquals("DEMO", fleet.server().last("getToConnectStatus").params.get("activationkey"));
        assertEquals(fleet.server().baseUrl(), preferences().getBaseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(connect)).setup().get();
        ((EditText) login.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) login.findViewById(ViewIds.ed_password)).setText("demo123");
        login.findViewById(ViewIds.btn_login_connect).performClick();

        assertEquals("demo", fleet.server().last("doLogin").params.get("UserName"));
        assertTrue(preferences().isLoggedIn());
        assertEquals(7, preferences().getUserId());
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, nextStarted(login)).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Main screen: " + texts);
        assertTrue(texts.contains(main.getString(R.string.dashboard)));
        assertTrue(texts.contains(main.getString(R.string.live_tracking)));
    }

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
        assertEquals(activity.getString(R.string.please_enter_password),
                ShadowToast.getTextOfLatestToast());
    }
}
