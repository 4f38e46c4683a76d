package welratec.trakzee.vor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.CellData;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.reports.ReportActivity;
import welratec.trakzee.vor.reports.alrivio.AlriVioDetailActivity;
import welratec.trakzee.vor.reports.rentstatus.RentStatusDetailMapActivity;
import welratec.trakzee.vor.reports.rentsummary.RentDetailActivity;
import welratec.trakzee.widget.FilterDialog2;
import welratec.trakzee.widget.FilterDialog3;

// Vehicle-on-rent reports, opened by their screen ids in ReportActivity (the partner drawer that lists them is not
// built: VTSApplication compares the fixed flavour "fleetapp" with "partner").
public class VorTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    private static String ok(String data) {
        return "{\"RESULT\":\"1\",\"MSG\":\"\",\"DATA\":" + data + "}";
    }

    // Signs in, opens the screen and applies its filter dialog: companies are the account's, branches and vehicle
    // models load when their tabs are opened.
    private ReportActivity open(String screenId, String tag) {
        fleet.signIn();
        fleet.server().put("getBranch", ok("[{\"branch_id\":\"11\",\"branch_name\":\"Pune\"}]"));
        fleet.server().put("getVehicleModel", ok("{\"vehicle_model_data\":[{\"vehicle_model_id\":4,\"vehicle_model_name\":\"Sedan\"}]}"));
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra("screenId", screenId).putExtra("screenTag", tag)).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog filter = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof FilterDialog3 || shown instanceof FilterDialog2) filter = shown;
        }
        filter.findViewById(R.id.rbBranch).performClick();
        View model = filter.findViewById(R.id.rbVehicleModel);
        if (model != null) model.performClick();
        androidx.appcompat.widget.Toolbar toolbar = filter.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_apply, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static TableAdapter<?> table(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.fixTableLayout).findViewById(R.id.recyclerView);
        return (TableAdapter<?>) rows.getAdapter();
    }

    private static String cell(Activity activity, int row, int column) {
        return ((CellData) table(activity).getItem(row).getTableRowData().get(column)).getValue();
    }

    // Lays a table part out, then taps a row's first cell the way a finger does
    private static Intent tapRow(Activity activity, int row) {
        View child = laidOut(activity, R.id.leftViews).getChildAt(row);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            ((View) child.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, child.getLeft() + 5, child.getTop() + 5, 0));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static RecyclerView laidOut(Activity activity, int part) {
        RecyclerView list = activity.findViewById(R.id.fixTableLayout).findViewById(part);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 800);
        return list;
    }

    @Test
    public void rentOverviewListsTheReceiptsOfTheChosenCompanies() {
        fleet.server().put("getVehicleOnRentOverViewReport", ok("{\"rent_overview_summary\":[{\"company_name\":\"Demo Logistics\","
                + "\"invoice_no\":5001,\"vehicle\":\"MH12 AB 1234\",\"total_payment\":4500}]}"));
        ReportActivity activity = open("2737", "rentOverviewTag");

        assertEquals("1", fleet.server().last("getVehicleOnRentOverViewReport").params.get("company_id"));
        assertEquals("Filter", fleet.server().last("getVehicleOnRentOverViewReport").params.get("Action"));
        assertEquals(1, table(activity).getItemCount());
        assertEquals("5001", cell(activity, 0, 1));
    }

    @Test
    public void rentSummaryListsTheRentedVehiclesAndARowOpensItsRents() throws Exception {
        fleet.server().put("getVehicleOnRentSummaryReport", ok("{\"rent_summary\":[{\"company_id\":1,"
                + "\"vehicle_id\":101,\"vehicle\":\"MH12 AB 1234\",\"no_of_time_rented\":3}]}"));
        ReportActivity activity = open("2738", "rentTag");

        assertEquals("11", fleet.server().last("getVehicleOnRentSummaryReport").params.get("branch_id"));
        assertEquals("4", fleet.server().last("getVehicleOnRentSummaryReport").params.get("vehicle_model_id"));
        assertEquals(1, table(activity).getItemCount());
        assertEquals("3", cell(activity, 0, 4));

        Intent detail = tapRow(activity, 0);
        assertEquals(RentDetailActivity.class.getName(), detail.getComponent().getClassName());
        fleet.server().put("getVehicleOnRentDetailReport", ok("{\"rent_detail\":[{\"invoice_no\":5001,\"distance\":120.5}]}"));
        RentDetailActivity rents = Robolectric.buildActivity(RentDetailActivity.class, detail).setup().get();
        assertEquals("101", fleet.server().last("getVehicleOnRentDetailReport").params.get("vehicle_id"));
        assertEquals("1", fleet.server().last("getVehicleOnRentDetailReport").params.get("company_id"));
        assertEquals(1, table(rents).getItemCount());
        assertEquals("5001", cell(rents, 0, 0));
    }

    @Test
    public void utilizationListsTheModelsAndARowOpensItsDetail() {
        fleet.server().put("getVehicleOnRentAlriVioSummaryReport", ok("{\"vehicle_utilization_summary\":[{\"company_id\":1,"
                + "\"branch_id\":11,\"vehicle_model_id\":4,\"vehicle_model\":\"Sedan\",\"no_of_time_rent\":5}]}"));
        ReportActivity activity = open("2741", "alriVioTag");

        assertEquals(1, table(activity).getItemCount());
        assertEquals("Sedan", cell(activity, 0, 2));
        Intent detail = tapRow(activity, 0);
        assertEquals(AlriVioDetailActivity.class.getName(), detail.getComponent().getClassName());
        fleet.server().put("getVehicleOnRentAlriVioDetailReport", ok("{}"));
        Robolectric.buildActivity(AlriVioDetailActivity.class, detail).setup();
        assertEquals("4", fleet.server().last("getVehicleOnRentAlriVioDetailReport").params.get("vehicle_model_id"));
    }

    @Test
    public void rentStatusListsTheVehiclesAndARowOpensItOnTheMap() {
        fleet.server().put("getVehicleOnRentVehicleStatusReport", ok("{\"rent_status_summary\":[{\"vehicle\":\"MH12 AB 1234\","
                + "\"location\":\"Hadapsar, Pune\",\"current_latitude\":18.5,\"current_longitude\":73.8}]}"));
        ReportActivity activity = open("2743", "rentStatusTag");

        assertEquals("All", fleet.server().last("getVehicleOnRentVehicleStatusReport").params.get("rent_status"));
        assertEquals(1, table(activity).getItemCount());
        // a row's map pin (column 14) opens it on the map
        ((android.view.ViewGroup) laidOut(activity, R.id.recyclerView).getChildAt(0)).getChildAt(14).findViewById(android.R.id.icon).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentStatusDetailMapActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Hadapsar, Pune", ((app.alrivio.VehicleStatus) detail.getSerializableExtra("dataItem")).getLocation());
    }
}
