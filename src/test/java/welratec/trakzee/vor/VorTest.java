/*
 * Checks the vehicle-on-rent screens under the partner flavour: the main screen's rent counts, the
 * vehicle tabs, and the rent reports opened in ReportActivity. The class-level setup records the
 * previous flavour property and session value, and the teardown puts them back, so other test
 * classes are unaffected. The open helper signs in, starts a report, and applies its filter
 * dialog. It then clears the started-activity queue, so tapRow returns only the intent that the
 * tap itself starts. The table, cell, tap and laidOut helpers read cells and tap rows through real
 * touch events after forcing a layout.
 */
package welratec.trakzee.vor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.FleetServerRule;

import com.google.android.material.tabs.TabLayout;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.CellData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.extra.AppConfig;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.reports.ReportActivity;
import welratec.trakzee.vor.activity.InvoiceActivity;
import welratec.trakzee.vor.activity.PlaceOrderActivity;
import welratec.trakzee.vor.activity.VorVehicleActivity;
import welratec.trakzee.vor.reports.alrivio.AlriVioDetailActivity;
import welratec.trakzee.vor.reports.rentstatus.RentStatusDetailMapActivity;
import welratec.trakzee.vor.reports.rentsummary.RentDetailActivity;
import welratec.trakzee.widget.FilterDialog2;
import welratec.trakzee.widget.FilterDialog3;

// Vehicle on rent, in the partner flavour (set for this class's run, then put back with the project session it
// sets): the main screen's dashboard and vehicle tabs, and the reports opened by their screen ids in ReportActivity.
public class VorTest extends AppTestCase {
    @Rule
    public final FleetServerRule fleet = new FleetServerRule();

    /**
     * Holds the flavour property as it was before this class ran, or null if it was not set.
     */
    private static String flavour;
    private static int session;

    @BeforeClass
    public static void partnerFlavour() {
        // System.setProperty returns the previous value, so one call both switches the flavour and
        // records what to restore.
        flavour = System.setProperty("trakzee.flavor", "partner");
        // The session value is read after the flavour changes and is written back once all tests
        // are done.
        session = AppConfig.getSessionValue();
    }

    @AfterClass
    public static void previousFlavour() {
        // Restores an unset property with clearProperty, because System.setProperty throws on a
        // null value.
        if (flavour == null) System.clearProperty("trakzee.flavor"); else System.setProperty("trakzee.flavor", flavour);
        AppConfig.setSessionValue(session);
    }

    /**
     * Wraps data in the success envelope, with RESULT "1", an empty MSG and the data under DATA;
     * the failing charge reply below uses RESULT "0" instead.
     */
    private static String ok(String data) {
        return "{\"RESULT\":\"1\",\"MSG\":\"\",\"DATA\":" + data + "}";
    }

    // Signs in, opens the screen and applies its filter dialog: companies are the account's, branches and vehicle
    // models load when their tabs are opened.
    private ReportActivity open(String screenId, String tag) {
        // Signs in first so the report requests carry an account.
        fleet.signIn();
        // These replies must be registered before the filter's branch and vehicle model tabs are
        // clicked, because the tabs load them when opened.
        fleet.server().put("getBranch", ok("[{\"branch_id\":\"11\",\"branch_name\":\"Pune\"}]"));
        fleet.server().put("getVehicleModel", ok("{\"vehicle_model_data\":[{\"vehicle_model_id\":4,\"vehicle_model_name\":\"Sedan\"}]}"));
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                        .putExtra("screenId", screenId).putExtra("screenTag", tag)).setup().get();
        // Runs the posted work so the filter dialog is shown before the loop looks for it.
        ShadowLooper.idleMainLooper();
        Dialog filter = null;
        // Reports use either filter dialog class, so whichever was shown last is taken.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof FilterDialog3 || shown instanceof FilterDialog2) filter = shown;
        }
        // Clicking the branch tab loads the branch, id "11"; a later test finds that id in the
        // summary request.
        filter.findViewById(R.id.rbBranch).performClick();
        View model = filter.findViewById(R.id.rbVehicleModel);
        // Some report filters lack a vehicle model tab, so the click is skipped when the view is
        // absent.
        if (model != null) model.performClick();
        androidx.appcompat.widget.Toolbar toolbar = filter.findViewById(R.id.toolbar);
        // Applying goes through the toolbar's menu action, as a tap on the apply item would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_apply, 0);
        ShadowLooper.idleMainLooper();
        // Drops anything started while opening, so the next getNextStartedActivity returns only an
        // activity that the test's own tap starts.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static TableAdapter<?> table(Activity activity) {
        // Rows are read from the adapter of the scrolling body inside fixTableLayout; the adapter
        // holds every row even when no views exist for it.
        RecyclerView rows = activity.findViewById(R.id.fixTableLayout).findViewById(R.id.recyclerView);
        return (TableAdapter<?>) rows.getAdapter();
    }

    private static String cell(Activity activity, int row, int column) {
        // Each row's data is a list of cells in column order, so column indexes match the
        // on-screen columns.
        return ((CellData) table(activity).getItem(row).getTableRowData().get(column)).getValue();
    }

    // Lays a table part out, then taps a row's first cell the way a finger does
    private static Intent tapRow(Activity activity, int row) {
        // Taps the leftViews part, the fixed first column, after forcing a layout; returns the
        // intent the tap started, or null if nothing was started.
        tap(laidOut(activity.findViewById(R.id.fixTableLayout), R.id.leftViews), row);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(RecyclerView list, int row) {
        // getChildAt counts only views laid out on screen, so row indexes are valid only for rows
        // inside the 800-pixel height.
        View child = list.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time make a tap rather than a long press.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touches 5 pixels inside the child's top-left corner; for row 1 at a top of, say, 60,
            // the touch lands at y 65, inside that row.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, child.getLeft() + 5, child.getTop() + 5, 0));
        }
    }

    private static RecyclerView laidOut(View table, int part) {
        RecyclerView list = table.findViewById(part);
        // The list has no child views until it is measured and laid out, so the size is fixed
        // exactly at 4000 by 800.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The 4000-pixel width is wide enough to lay out far columns, such as the map pin in
        // column 14 of the rent status table.
        list.layout(0, 0, 4000, 800);
        return list;
    }

    // Signed in, the dashboard shows the rent counts; Available opens the vehicle tabs, where two ticked vehicles are
    // ordered, and an on-rent vehicle's invoice is written as a PDF and saved.
    @Test
    public void partnerDashboardOrdersTheTickedVehiclesAndInvoicesARentedOne() throws Exception {
        BottomNavigationActivity main = fleet.signIn();
        // The drawer and the two counts are not registered in this test, so they come from the
        // replies already in place after signing in.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rvReportDrawer)).getAdapter().getItemCount());
        assertEquals("2", ((TextView) main.findViewById(R.id.tvVorAvailable)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tvVorOnRent)).getText().toString());

        main.findViewById(R.id.viewAvailable).performClick();
        // the stand-in answers before the pager has added its tabs here, so the list is loaded again on coming back
        VorVehicleActivity vehicles = Robolectric.buildActivity(VorVehicleActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().pause().resume().get();
        // The parent of the place-order button is the Available tab's page, which holds its own
        // checkbox list.
        View available = (View) vehicles.findViewById(R.id.btnPlaceOrder).getParent();
        // Each tap lays the list out again before touching it, so a row ticked earlier does not
        // leave the layout stale.
        tap(laidOut(available, R.id.rvCheckbox), 0);
        tap(laidOut(available, R.id.rvCheckbox), 1);
        available.findViewById(R.id.btnPlaceOrder).performClick();
        // the rent duration is priced after a pause in typing (on this thread here)
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        PlaceOrderActivity order = Robolectric.buildActivity(PlaceOrderActivity.class, shadowOf(vehicles).getNextStartedActivity()).setup().get();
        // This failing reply answers the pricing that setting the duration triggers, so the save
        // must price again to get a charge.
        fleet.server().put("getChargesOfRent", "{\"RESULT\":\"0\",\"MSG\":\"Try again\"}"); // the first pricing fails
        ((ReportDetailEditText) order.findViewById(R.id.rdEtRentDuration)).setValueText("2");
        // The second pricing gets this reply, and its CHARGE_INCL_TAX of 4500 is the charge that
        // the save sends.
        fleet.server().put("getChargesOfRent", ok("{\"CHARGE_INCL_TAX\":4500,\"INVOICE_DATA\":{\"CHARGES\":4000,\"TAX\":500,"
                + "\"PAYABLE_AMOUNT\":3500},\"MODEL_TERIFF_PLAN_DATA\":[{\"model_name\":\"SUV\",\"vehicle_count\":1,"
                + "\"teriff_plan_type_all\":true,\"teriff_plan\":[{\"all_vehicle_calculated_charges\":4000,\"tax\":12.5}]}]}"));
        // Checks that the name field's label is the app's name string before it is filled.
        assertEquals(order.getString(R.string.name), ((ReportDetailEditText) order.findViewById(R.id.rdEtName)).getLabelText());
        ((ReportDetailEditText) order.findViewById(R.id.rdEtName)).setValueText("Asha");
        ((ReportDetailEditText) order.findViewById(R.id.rdEtEmail)).setValueText("asha@example.com");
        ((ReportDetailEditText) order.findViewById(R.id.rdEtContactNumber)).setValueText("9876543210");
        // The save can only send once the earlier pricing has failed and the new one has
        // succeeded.
        shadowOf(order).clickMenuItem(R.id.menu_save); // prices again, then sends the new charge
        String sent = fleet.server().last("saveRentInvoice").body;
        // The body is multipart: splitting after the charges part's name and cutting at the next
        // "--" leaves that part's headers and value.
        String charges = sent.split("name=\"charges\"")[1].split("--")[0]; // the part's headers, then its value
        // The value follows the header block's blank line, so it ends with a newline followed by
        // 4500.0; the 4500 of the reply is sent as a decimal.
        assertTrue(charges, charges.trim().endsWith("\n4500.0"));
        // Both ticked vehicles, 101 and 102, are sent as one comma-separated value, in either
        // order.
        assertTrue(sent.contains("102,101") || sent.contains("101,102"));

        ((TabLayout) vehicles.findViewById(R.id.vorTabLayout)).getTabAt(1).select();
        // The On Rent tab's page is found through the parent of its invoice button.
        View onRent = (View) vehicles.findViewById(R.id.btnGenerateInvoice).getParent();
        tap(laidOut(onRent, R.id.rvCheckbox), 0);
        onRent.findViewById(R.id.btnGenerateInvoice).performClick();
        // Registered after the click but before the invoice screen is built, because that screen
        // requests the bill as it starts.
        fleet.server().put("getInvoiceBillData", ok("{\"invoice_number\":5001,\"name\":\"Asha\",\"email\":\"asha@example.com\","
                + "\"contact_no\":\"9876543210\",\"address\":\"Pune\",\"initial_rent_duration\":\"2 Days\",\"duration\":\"2 Days\","
                + "\"travel_duration\":\"5 h\",\"travel_distance\":\"120 km\",\"rent_time\":\"01-06-2024 10:00:00 AM\","
                + "\"return_time\":\"03-06-2024 10:00:00 AM\",\"type\":\"day\",\"vehicle_id\":\"103\",\"vehicle_name\":\"MH12 EF 9012\"}"));
        // Grants storage access so the invoice PDF can be written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(vehicles).getNextStartedActivity()).setup().get();
        // The request carries 103, the id of the on-rent vehicle that was ticked.
        assertEquals("103", fleet.server().last("getInvoiceBillData").params.get("out_side_geofence_vehicle_id"));
        // saving asks first, the vehicle being outside its geofence
        shadowOf(invoice).clickMenuItem(R.id.menu_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the PDF is written and its upload is sent before the file is
        // read.
        ShadowLooper.idleMainLooper();

        // The file name is "Invoice" followed by the invoice number, 5001, at the root of external
        // storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Invoice5001.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        // Reads back page 1 of the PDF to show that the invoice number was written into it.
        assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains("Receipt #5001"));
        reader.close();
        // The upload that follows names the same file.
        assertTrue(fleet.server().last("saveEditRentInvoice").body.contains("Invoice5001.pdf"));
    }

    @Test
    public void rentOverviewListsTheReceiptsOfTheChosenCompanies() {
        fleet.server().put("getVehicleOnRentOverViewReport", ok("{\"rent_overview_summary\":[{\"company_name\":\"Demo Logistics\","
                + "\"invoice_no\":5001,\"vehicle\":\"MH12 AB 1234\",\"total_payment\":4500}]}"));
        ReportActivity activity = open("2737", "rentOverviewTag");

        // With the filter applied, the overview is requested for company "1" with the action
        // Filter.
        assertEquals("1", fleet.server().last("getVehicleOnRentOverViewReport").params.get("company_id"));
        assertEquals("Filter", fleet.server().last("getVehicleOnRentOverViewReport").params.get("Action"));
        assertEquals(1, table(activity).getItemCount());
        // Column 1 shows invoice_no, the number 5001, as "5001".
        assertEquals("5001", cell(activity, 0, 1));

        boolean[] searched = new boolean[1];
        // Filtering runs off the main thread and posts its result back, so the flag is set only
        // once the main looper has run that result.
        table(activity).getFilter().filter("demo", count -> searched[0] = true); // the search box's filter, by company
        // Idles the main looper and sleeps 10 ms, up to 500 times, which allows about five seconds
        // for the search to finish.
        for (int i = 0; i < 500 && !searched[0]; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // "demo" keeps the only row, whose company name begins with the same letters in another
        // case.
        assertEquals(1, table(activity).getItemCount());
    }

    @Test
    public void aRentedVehicleWithoutItsRentDurationStillShowsOnTheOnRentTab() {
        // The vehicle record has no rent duration field, only its number, model, company, status
        // and invoice.
        fleet.server().put("LiveTrackingOnVehicleOnRent", ok("{\"status\":{\"Available\":0,\"Rent\":1},\"vehicle_data\":[{\"VEHICLEID\":103,"
                + "\"VEHICLENO\":\"MH12 EF 9012\",\"MODEL_NAME\":\"SUV\",\"COMPANYID\":1,\"TRAVEL_STATUS\":\"Rent\",\"INVOICE_NO\":5001}]}"));
        BottomNavigationActivity main = fleet.signIn();
        // Clicking On Rent opens the same vehicle screen, which is then built from the intent that
        // click started.
        main.findViewById(R.id.viewOnRent).performClick();
        VorVehicleActivity vehicles = Robolectric.buildActivity(VorVehicleActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().pause().resume().get();
        ((TabLayout) vehicles.findViewById(R.id.vorTabLayout)).getTabAt(1).select();
        View onRent = (View) vehicles.findViewById(R.id.btnGenerateInvoice).getParent();
        // The On Rent page's own table is read here, not the report table inside fixTableLayout.
        TableAdapter<?> rows = (TableAdapter<?>) ((RecyclerView) onRent.findViewById(R.id.recyclerView)).getAdapter();

        assertEquals(1, rows.getItemCount());
        assertEquals("MH12 EF 9012", ((CellData) rows.getItem(0).getTableRowData().get(0)).getValue());
        // The missing duration leaves column 2 as an empty cell, and the row is still listed.
        assertEquals("", ((CellData) rows.getItem(0).getTableRowData().get(2)).getValue());
    }

    @Test
    public void rentSummaryListsTheRentedVehiclesAndARowOpensItsRents() throws Exception {
        fleet.server().put("getVehicleOnRentSummaryReport", ok("{\"rent_summary\":[{\"company_id\":1,"
                + "\"vehicle_id\":101,\"vehicle\":\"MH12 AB 1234\",\"no_of_time_rented\":3}]}"));
        ReportActivity activity = open("2738", "rentTag");

        // The branch id "11" and vehicle model id "4" come from the replies that open registered
        // when it clicked the filter's branch and model tabs.
        assertEquals("11", fleet.server().last("getVehicleOnRentSummaryReport").params.get("branch_id"));
        assertEquals("4", fleet.server().last("getVehicleOnRentSummaryReport").params.get("vehicle_model_id"));
        assertEquals(1, table(activity).getItemCount());
        // Column 4 shows no_of_time_rented, the number 3, as "3".
        assertEquals("3", cell(activity, 0, 4));

        // The tap returns the started intent without building it, so the detail reply can be
        // registered before that screen starts.
        Intent detail = tapRow(activity, 0);
        assertEquals(RentDetailActivity.class.getName(), detail.getComponent().getClassName());
        fleet.server().put("getVehicleOnRentDetailReport", ok("{\"rent_detail\":[{\"invoice_no\":5001,\"distance\":120.5}]}"));
        RentDetailActivity rents = Robolectric.buildActivity(RentDetailActivity.class, detail).setup().get();
        // The detail request is keyed by the tapped row's vehicle_id 101 and company_id 1.
        assertEquals("101", fleet.server().last("getVehicleOnRentDetailReport").params.get("vehicle_id"));
        assertEquals("1", fleet.server().last("getVehicleOnRentDetailReport").params.get("company_id"));
        assertEquals(1, table(rents).getItemCount());
        // Column 0 of the rent detail row is the invoice number.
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
        // An empty object is enough here, because the test checks only the request that the detail
        // screen sends.
        fleet.server().put("getVehicleOnRentAlriVioDetailReport", ok("{}"));
        Robolectric.buildActivity(AlriVioDetailActivity.class, detail).setup();
        // The row's vehicle_model_id of 4 is sent as "4".
        assertEquals("4", fleet.server().last("getVehicleOnRentAlriVioDetailReport").params.get("vehicle_model_id"));
    }

    @Test
    public void rentStatusListsTheVehiclesAndARowOpensItOnTheMap() {
        fleet.server().put("getVehicleOnRentVehicleStatusReport", ok("{\"rent_status_summary\":[{\"vehicle\":\"MH12 AB 1234\","
                + "\"location\":\"Hadapsar, Pune\",\"current_latitude\":18.5,\"current_longitude\":73.8}]}"));
        ReportActivity activity = open("2743", "rentStatusTag");

        // With nothing else chosen, the status report is requested for rent status "All".
        assertEquals("All", fleet.server().last("getVehicleOnRentVehicleStatusReport").params.get("rent_status"));
        assertEquals(1, table(activity).getItemCount());
        // a row's map pin (column 14) opens it on the map
        ((android.view.ViewGroup) laidOut(activity.findViewById(R.id.fixTableLayout), R.id.recyclerView).getChildAt(0)).getChildAt(14).findViewById(android.R.id.icon).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentStatusDetailMapActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent carries the tapped row as a serializable extra, and its location
        // matches the reply's.
        assertEquals("Hadapsar, Pune", ((app.alrivio.VehicleStatus) detail.getSerializableExtra("dataItem")).getLocation());
    }
}
