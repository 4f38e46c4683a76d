package welratec.trakzee.reports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.CellData;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.widget.branchfilter.dialog.BranchVehicleFilterDialog;

// Shared steps of the report tests (part 2, export): open a report from its drawer id, read its table, tap a row.
public abstract class ReportCase extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Wraps data in the server's success envelope: RESULT "1", an empty MSG, and the data under
     * DATA.
     */
    static String ok(String data) {
        return "{\"RESULT\":\"1\",\"MSG\":\"\",\"DATA\":" + data + "}";
    }

    // Signs in, opens the report screen and applies the filter dialog it asks for first (all vehicles selected).
    ReportActivity open(String screenId, String tag) {
        fleet.signIn();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra("screenId", screenId).putExtra("screenTag", tag)).setup().get();
        // Runs queued main-thread work so the filter dialog is showing before it is looked for.
        ShadowLooper.idleMainLooper();
        // Loops over a copy, so dialogs shown or dismissed while applying do not disturb the
        // iteration.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof BranchVehicleFilterDialog && dialog.isShowing()) {
                androidx.appcompat.widget.Toolbar toolbar = dialog.findViewById(R.id.toolbar);
                // Applies the filter through the dialog toolbar's apply item, as a user's tap
                // does.
                toolbar.getMenu().performIdentifierAction(R.id.menu_apply, 0);
            }
        }
        // Runs the work that applying queued, so the report's answer is in the table on return.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static TableAdapter<?> table(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.fixTableLayout).findViewById(R.id.recyclerView);
        return (TableAdapter<?>) rows.getAdapter();
    }

    static String cell(Activity activity, int row, int column) {
        // Columns count from the row's first cell, and each cell is read as its CellData value.
        return ((CellData) table(activity).getItem(row).getTableRowData().get(column)).getValue();
    }

    // The file a report's export menu wrote into the app's folder of that kind (pdf, excel).
    static File exported(Activity activity, String folder, String extension) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + File.separator + folder);
        // listFiles returns null when the folder is missing; the assertion below then reports the
        // folder's path.
        File[] files = dir.listFiles((d, name) -> name.endsWith(extension));
        assertTrue("no " + extension + " in " + dir, files != null && files.length > 0);
        // Takes the first match. listFiles has no set order, so each test should leave only one
        // such file.
        return files[0];
    }

    // Taps a row's first (fixed) cell the way a finger does, then returns the activity that started.
    static Intent tapRow(Activity activity, int row) {
        RecyclerView left = activity.findViewById(R.id.fixTableLayout).findViewById(R.id.leftViews);
        // An exact 400 x 800 layout gives the rows positions; before it, the child views have none
        // to aim at.
        left.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        left.layout(0, 0, 400, 800);
        View child = left.getChildAt(row);
        // Aims 5 px inside the row's top-left corner, e.g. (5, 5) for row 0 at the top.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart read as a tap, not a drag or a long
        // press.
        left.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Returns null when the tap opened no activity, as happens with a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    Activity detailActivity; // the detail screen openDetail opened

    // Opens the detail screen a row tap started, with the server answering its request with data; returns that request.
    Map<String, String> openDetail(Intent detail, String method, String data) {
        fleet.server().put(method, ok(data));
        // the answer reaches the screen after its onCreate, as on a phone; then its rows are drawn
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        detailActivity = Robolectric.buildActivity(activityClass(detail), detail).setup().get();
        ShadowLooper.idleMainLooper();
        // Returns the parameters of the latest request for method.
        return fleet.server().last(method).params;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the class named by the intent's component. A name that is not on the class
            // path fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
