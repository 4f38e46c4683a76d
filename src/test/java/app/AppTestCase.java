package app;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Base of the Robolectric tests: the manifest's VTSApplication starts for each test, and a process starts it once,
// so Firebase's default app (made in VTSApplication.onCreate) is forgotten after each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void forgetFirebaseApp() {
        FirebaseApp.clearInstancesForTest();
    }
}
