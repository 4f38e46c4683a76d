package welratec.trakzee.reports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;
import app.ids.ViewIds;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// Shared steps of the admin-screen tests: open a settings-drawer screen in ReportActivity, tap a list row,
// follow the intent the screen started.
abstract class AdminScreenCase extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    // Some screens subscribe on the computation scheduler: run that on the test thread too (the rule resets it).
    @Before
    public void computationOnTestThread() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /**
     * Wraps data in the server's success envelope: ok("[]") gives
     * {"RESULT":"SUCCESS","MSG":"Saved","DATA":[]}. "Saved" is the text the toast assertions
     * expect.
     */
    static String ok(String data) {
        return "{\"RESULT\":\"SUCCESS\",\"MSG\":\"Saved\",\"DATA\":" + data + "}";
    }

    ReportActivity open(String screenId, String screenTag) {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra("screenId", screenId).putExtra("screenTag", screenTag)).setup().get();
        // Lets the first load's results reach the views before the caller asserts on them.
        ShadowLooper.idleMainLooper();
        return report;
    }

    // The report table: its left column (the rows a finger taps) and its adapter.
    static RecyclerView tableRows(Activity activity) {
        FixTableLayout table = activity.findViewById(ViewIds.fixTableLayout);
        return table.findViewById(app.resources.ViewIds.leftViews);
    }

    static TableAdapter<?> tableAdapter(Activity activity) {
        FixTableLayout table = activity.findViewById(ViewIds.fixTableLayout);
        // The adapter sits on the table's main list, not on the left column. The cast fails if
        // that list holds another adapter type.
        return (TableAdapter<?>) ((RecyclerView) table.findViewById(app.resources.ViewIds.recyclerView)).getAdapter();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Without a window there is no layout pass. Measuring and laying out at 1080x1920 creates
        // the row children, and without it getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // Taps a row the way a finger does (the report table listens for touches on its left column).
    static void tap(RecyclerView list, int row) {
        View child = laidOut(list).getChildAt(row);
        // Five pixels inside the row's top-left corner, so the touch lands on that row.
        float x = child.getLeft() + 5f, y = child.getTop() + 5f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Releasing 50 ms after the press reads as a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    // Waits for work finishing on the main looper after a background call (coroutine view models).
    static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds of 20 ms, about 20 s. After that it returns without failing, and the
        // callers' assertions report the result.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20); // real time (SystemClock.sleep only moves Robolectric's clock)
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, so work posted during the final round is delivered.
        ShadowLooper.idleMainLooper();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
