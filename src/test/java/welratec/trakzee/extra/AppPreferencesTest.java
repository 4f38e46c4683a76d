/*
 * Checks that AppPreferences keeps its values beyond one instance: a second instance built on the
 * same application context reads what the first one saved. The logout reset is checked to end the
 * login and blank the user name, while it keeps the user id, the activation key and the base URL.
 */
package welratec.trakzee.extra;

import app.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

public class AppPreferencesTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverConfigAndLoginSessionOutliveTheInstance() {
        AppPreferences first = new AppPreferences(context);
        // A fresh store has neither an activation key nor a session, so the asserts after the
        // saves show what the saves changed.
        assertFalse(first.hasActivationKey());
        assertFalse(first.isLoggedIn());
        first.saveServerConfig("KEY-1", "SRV", "127.0.0.1", "fcm", "http://127.0.0.1:8080/");
        first.saveLoginSession(42, "demo", "secret", "Asia/Kolkata", "dd-MM-yyyy", 3, "Support", "s@x", "123", 0);

        // This is a new instance, so the values must come from storage and not from the first
        // instance's fields.
        AppPreferences second = new AppPreferences(context);
        assertTrue(second.hasActivationKey());
        assertEquals("KEY-1", second.getActivationKey());
        assertEquals("http://127.0.0.1:8080/", second.getBaseUrl());
        assertTrue(second.isLoggedIn());
        assertEquals(42, second.getUserId());
        assertEquals("demo", second.getUserName());
    }

    @Test
    public void logoutResetKeepsServerAndUserButEndsTheSession() {
        AppPreferences preferences = new AppPreferences(context);
        preferences.saveServerConfig("KEY-2", "SRV", "127.0.0.1", "fcm", "http://127.0.0.1:9090/");
        preferences.saveLoginSession(7, "demo", "secret", "UTC", "dd-MM-yyyy", 1, "", "", "", 0);

        preferences.resetPreservingSession();

        // Reading through another new instance shows that the reset was stored, not only applied
        // in memory.
        AppPreferences after = new AppPreferences(context);
        assertFalse(after.isLoggedIn());
        assertEquals("", after.getUserName());
        assertEquals(7, after.getUserId());
        assertEquals("KEY-2", after.getActivationKey());
        assertEquals("http://127.0.0.1:9090/", after.getBaseUrl());
    }
}
