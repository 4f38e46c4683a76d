package app;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.roomdatabase.AppDatabase;

// Base of the Robolectric tests: the manifest's VTSApplication starts for each test, and a process starts it once,
// so Firebase's default app (made in VTSApplication.onCreate) and the app's process-wide preferences and database
// (kept for the previous test's application) are forgotten after each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        FirebaseApp.clearInstancesForTest();
        forget(AppPreferences.class);
        forget(AppDatabase.class);
    }

    private static void forget(Class<?> singletonOwner) throws ReflectiveOperationException {
        Field instance = singletonOwner.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
