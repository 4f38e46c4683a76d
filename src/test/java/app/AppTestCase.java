package app;

import com.google.firebase.FirebaseApp;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.roomdatabase.AppDatabase;

// Base of the Robolectric tests: the manifest's VTSApplication starts for each test, and a process starts it once,
// so Firebase's default app (made in VTSApplication.onCreate), the app's process-wide preferences and database, and
// FileProvider's paths (kept for the previous test's application and folders) are forgotten after each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void forgetProcessState() throws ReflectiveOperationException {
        // Cleared first, so the next VTSApplication.onCreate can create the default app again
        // instead of failing on an existing one.
        FirebaseApp.clearInstancesForTest();
        forget(AppPreferences.class, "instance", null);
        forget(AppDatabase.class, "instance", null);
        // An empty map rather than null, since the field is itself the cache FileProvider reads
        // and writes.
        forget(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Only static fields: set(null, ...) writes the class's own value.
     */
    private static void forget(Class<?> owner, String field, Object fresh) throws ReflectiveOperationException {
        Field kept = owner.getDeclaredField(field);
        kept.setAccessible(true);
        kept.set(null, fresh);
    }
}
