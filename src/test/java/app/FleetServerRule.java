package app;

import app.network.ProjectApiClient;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import android.widget.EditText;

import app.ids.ViewIds;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.FleetServer;
import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.LoginActivity;

// Runs the app against the fleet-server stand-in (one per test JVM, answers reset per test): the base URL
// preference points at it, and Rx work runs on the test's thread so each screen's call has finished when
// the click that started it returns.
public class FleetServerRule extends ExternalResource {
    /**
     * Static, so one server serves every test in the JVM; it is made by the first before() and
     * reset at the start of each test.
     */
    private static FleetServer server;

    public FleetServer server() {
        return server;
    }

    // Signs in as the stand-in's demo user through the app's login screen, then opens the main screen and waits
    // for the company/branch/vehicle lists it loads (through coroutines: an OkHttp thread, then the main looper).
    public BottomNavigationActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(ViewIds.ed_user_name)).setText("demo");
        ((EditText) login.findViewById(ViewIds.ed_password)).setText("demo123");
        // The trampoline schedulers set in before() make the login call finish before performClick
        // returns.
        login.findViewById(ViewIds.btn_login_connect).performClick();
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        // Waits up to 1000 × 20 ms, about 20 s, for three vehicles in the map. The sleep gives the
        // OkHttp thread time to answer. When time runs out the activity is returned anyway, and
        // the test's own asserts report the failure.
        for (int i = 0; i < 1000 && VTSApplication.getInstance().getVehicleMap().size() < 3; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of returning a half-loaded screen.
                throw new AssertionError(e);
            }
        }
        return main;
    }

    @Override
    protected void before() {
        if (server == null) {
            try {
                // The data path is relative to the directory the tests run from.
                server = new FleetServer(Paths.get("../stubs/server/data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.reset();
        // Trampoline runs subscribeOn(io) and observeOn(main) work inline on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Cleared before the base URL is written, and again in after(), so no client from an
        // earlier test carries over.
        ProjectApiClient.Companion.clear();
        new AppPreferences(RuntimeEnvironment.getApplication()).setBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        // reset() drops every handler, including the computation scheduler some tests install, so
        // later tests get the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ProjectApiClient.Companion.clear();
    }
}
