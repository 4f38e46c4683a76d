package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import welratec.trakzee.main.expense.ExpenseDetailActivity;
import welratec.trakzee.models.ExpenseOverViewItem;
import welratec.trakzee.reports.addannouncement.AddAnnouncementActivity;
import welratec.trakzee.reports.schedulecommand.ScheduleCommandDetailActivity;
import welratec.trakzee.reports.schedulecommand.ScheduleCommandHistoryActivity;

// Admin screens of the settings drawer, second part.
public class AdminScreens2Test extends AdminScreenCase {

    // Picks row `row` of the multi-selection dialog the view opens, and applies it.
    private static void pick(ReportDetailTextView view, int row) {
        // The click opens the dialog, so the latest dialog is the one this view just showed.
        view.getValueTextView().performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        laidOut((RecyclerView) dialog.findViewById(ViewIds.rvData)).getChildAt(row).performClick();
        ((Toolbar) dialog.findViewById(ViewIds.toolbar)).getMenu().performIdentifierAction(R.id.menu_apply, 0);
    }

    // Picks row `row` of the single-selection dialog the view opens.
    private static void choose(ReportDetailTextView view, int row) {
        view.getValueTextView().performClick();
        // Single selection needs no apply step: a row click takes it.
        laidOut((RecyclerView) ShadowDialog.getLatestDialog().findViewById(ViewIds.rvData)).getChildAt(row).performClick();
    }

    private ReportActivity openScheduleCommands() {
        fleet.signIn();
        // The one row's schedule_command_id 5 is what the row tap and the history icon must pass
        // on.
        fleet.server().put("getOverviewData", ok("[{\"schedule_command_id\":5,\"company\":\"Demo Logistics\","
                + "\"device\":\"GT06\",\"schedule_for\":\"Now\",\"type\":\"GPRS\",\"command\":\"Reboot\"}]"));
        return open("2745", "addScheduleCommandTag");
    }

    @Test
    public void scheduleCommandAddSendsTheChosenCommand() {
        // Each server method gets a canned reply, one for every list the editor loads.
        fleet.server().put("getCompanyRights", ok("[{\"company_id\":\"1\",\"company_name\":\"Demo Logistics\"}]"));
        fleet.server().put("getRawData", ok("{\"schedule_for\":[{\"value\":\"4358\",\"name\":\"Now\"}],"
                + "\"hours\":[{\"value\":\"0\",\"name\":\"00:00\"}]}"));
        fleet.server().put("getDeviceType", ok("[{\"name\":\"GT06\",\"value\":9}]"));
        fleet.server().put("getDeviceBasedVehicle", ok("[{\"name\":\"MH12 AB 1234\",\"value\":101}]"));
        // Commands come grouped by transport, here "sms", and that key goes back out as the
        // command's type.
        fleet.server().put("getDeviceCommand", ok("{\"sms\":[{\"value\":\"12\",\"name\":\"Reboot\",\"message\":\"RESET#\"}]}"));
        fleet.server().put("saveCommandSchedule", ok("[]"));
        ReportActivity report = openScheduleCommands();

        assertEquals(1, tableAdapter(report).getItemCount());
        tap(tableRows(report), 0);
        Intent edit = started(report);
        assertEquals(ScheduleCommandDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(5, edit.getIntExtra("scheduleCommandId", 0));
        assertTrue(edit.getBooleanExtra("isEditMode", false));
        // The edit intent was already taken at the line above, so the next started activity is the
        // add editor.
        shadowOf(report).clickMenuItem(R.id.menu_add);

        ScheduleCommandDetailActivity editor = launch(ScheduleCommandDetailActivity.class, started(report));
        choose(editor.findViewById(ViewIds.rdTvCommand), 1);
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        Map<String, String> sent = fleet.server().last("saveCommandSchedule").params;
        // Adding sends the action "Insert".
        assertEquals("Insert", sent.get("Action"));
        String data = sent.get("data");
        assertTrue(data, data.contains("\"company_id\":\"1\"") && data.contains("\"device_id\":9"));
        assertTrue(data, data.contains("\"command_id\":12") && data.contains("\"type\":\"sms\"") && data.contains("\"message\":\"RESET#\""));
        // Only the command was picked. The vehicle goes out as the string "0", and schedule_for as
        // the stubbed value turned into a number.
        assertTrue(data, data.contains("\"vehicle_id\":\"0\"") && data.contains("\"schedule_for\":4358"));
        assertEquals(editor.getString(R.string.command_added_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void scheduleCommandEditShowsTheStoredExecutionHour() {
        fleet.server().put("getCompanyRights", ok("[{\"company_id\":\"1\",\"company_name\":\"Demo Logistics\"}]"));
        // Builds 24 hour options, for example {"value":"3","name":"3:00"}. The first one is named
        // "00:00".
        StringBuilder hours = new StringBuilder("{\"value\":\"0\",\"name\":\"00:00\"}"); // the day's hours
        for (int h = 1; h < 24; h++) hours.append(",{\"value\":\"").append(h).append("\",\"name\":\"").append(h).append(":00\"}");
        fleet.server().put("getRawData", ok("{\"schedule_for\":[{\"value\":\"4163\",\"name\":\"Hourly\"}],\"hours\":[" + hours + "]}"));
        fleet.server().put("getData", ok("{\"company_id\":1,\"device_id\":9,\"vehicle_id\":\"101\",\"type\":\"gprs\",\"command_id\":12,"
                + "\"message\":\"RESET#\",\"schedule_for\":4163,\"execution_hour\":\"3\",\"validity\":\"2\"}"));
        ReportActivity report = openScheduleCommands();
        tap(tableRows(report), 0);

        ScheduleCommandDetailActivity editor = launch(ScheduleCommandDetailActivity.class, started(report));
        // The record is fetched by the tapped row's id, sent as a string.
        assertEquals("5", fleet.server().last("getData").params.get("schedule_command_id"));
        ReportDetailTextView hour = editor.findViewById(ViewIds.rdTvExecutionHour);
        assertEquals("Execution hour", hour.getLabelText());
        // The field shows the stored value "3", not the option's name "3:00".
        assertEquals("3", hour.getValueText());
    }

    @Test
    public void scheduleCommandHistoryIconOpensTheHistory() {
        fleet.server().put("getScheduleHistoryData", ok("[{\"vehicle_no\":\"MH12 AB 1234\",\"sent_time\":\"10-12-2026 09:00\","
                + "\"mail_status\":\"Sent\",\"reason\":\"\"}]"));
        ReportActivity report = openScheduleCommands();
        // The history icon sits in the main list, in column 5 of the first row, not in the left
        // column.
        RecyclerView rows = report.findViewById(app.resources.ViewIds.recyclerView);
        ((ViewGroup) laidOut(rows).getChildAt(0)).getChildAt(5).findViewById(android.R.id.icon).performClick();

        Intent history = started(report);
        assertEquals(ScheduleCommandHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(5, history.getIntExtra("scheduleCommandId", 0));
        ScheduleCommandHistoryActivity screen = launch(ScheduleCommandHistoryActivity.class, history);
        assertEquals("5", fleet.server().last("getScheduleHistoryData").params.get("schedule_command_id"));
        assertEquals(1, tableAdapter(screen).getItemCount());
    }

    @Test
    public void announcementListAddsAnAnnouncementForTheChosenReceiver() {
        fleet.signIn();
        fleet.server().put("getAnnouncementOverview", ok("[{\"message\":\"Depot closed\",\"announcement_time\":\"10-12-2026 09:00\","
                + "\"announcement_via\":\"sms\",\"priority\":\"high\",\"receiver_names\":[\"Ops\"]}]"));
        fleet.server().put("getAnnouncementSubLevelData", ok("[{\"id\":\"31\",\"name\":\"Ops team\"}]"));
        fleet.server().put("saveAnnouncement", ok("[]"));
        ReportActivity report = open("2910", "announcementDetailTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        shadowOf(report).clickMenuItem(R.id.menu_add);

        Intent add = started(report);
        assertEquals(AddAnnouncementActivity.class.getName(), add.getComponent().getClassName());
        AddAnnouncementActivity editor = launch(AddAnnouncementActivity.class, add);
        ((ReportDetailEditText) editor.findViewById(ViewIds.rdEtMessage)).setValueText("Gate 2 open");
        pick(editor.findViewById(ViewIds.rdTvSubLevel), 1);
        ((CheckBox) editor.findViewById(ViewIds.rdChkVia).findViewById(0)).setChecked(true);
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        // This screen posts JSON as the request body, while the schedule-command editor sends a
        // "data" form parameter.
        String sent = fleet.server().last("saveAnnouncement").body;
        assertTrue(sent, sent.contains("\"receiver_id\":\"31\""));
        assertTrue(sent, sent.contains("\"message\":\"Gate 2 open\""));
        assertTrue(sent, sent.contains("\"announcement_via\":\"sms\""));
        // The toast repeats the server's MSG.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void expenseListOpensTheEditorWhichUpdatesTheExpense() {
        fleet.signIn();
        fleet.server().put("getUserVehicleExpense", ok("[{\"expense_id\":41,\"vehicle_id\":101,\"vehicle_no\":\"MH12 AB 1234\","
                + "\"company_id\":\"1\",\"branch_id\":0,\"type\":\"fuel\",\"amount\":500.0,\"date\":\"10-12-2026\","
                + "\"odometer\":1200,\"filled_liter\":5.0,\"description\":\"Diesel\"}]"));
        fleet.server().put("addUserVehicleExpense", ok("[]"));
        fleet.server().put("getUserFuelStation", ok("[{\"id\":3,\"name\":\"HP Pune\"}]")); // the editor's lists
        fleet.server().put("getUserMaintenanceType", ok("[{\"id\":5,\"name\":\"Service\"}]"));
        ReportActivity report = open("2041", "addExpenseTag");
        // The list loads off the main thread, so a single idle is not enough.
        waitFor(() -> tableAdapter(report).getItemCount() > 0);

        assertEquals(1, tableAdapter(report).getItemCount());
        tap(tableRows(report), 0);

        Intent edit = started(report);
        assertEquals(ExpenseDetailActivity.class.getName(), edit.getComponent().getClassName());
        // The whole row travels to the editor as a serializable extra.
        assertEquals(41, ((ExpenseOverViewItem) edit.getSerializableExtra("dataItem")).getExpenseId());
        ExpenseDetailActivity editor = launch(ExpenseDetailActivity.class, edit);
        EditText amount = editor.findViewById(R.id.etAmount);
        // The amount 500.0 is shown as "500.0".
        assertEquals("500.0", amount.getText().toString());
        amount.setText("750");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        // Saving finishes the editor only after the background call returns. The request is read
        // after that.
        waitFor(editor::isFinishing);

        String sent = fleet.server().last("addUserVehicleExpense").body;
        // An edit goes out with mode 2.
        assertTrue(sent, sent.contains("\"mode\":2"));
        assertTrue(sent, sent.contains("\"expense_id\":41"));
        assertTrue(sent, sent.contains("\"vehicle_id\":101"));
        // The typed "750" goes out as the number 750.0.
        assertTrue(sent, sent.contains("\"amount\":750.0"));
        assertTrue(sent, sent.contains("\"type\":\"fuel\""));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Counted before the result arrives, so the check below sees exactly one reload.
        int loads = loads("getUserVehicleExpense");
        shadowOf(report).receiveResult(edit, Activity.RESULT_OK, null); // result 2020 reloads the list
        waitFor(() -> loads("getUserVehicleExpense") > loads);
        assertEquals(loads + 1, loads("getUserVehicleExpense"));

        shadowOf(report).clickMenuItem(R.id.menu_add); // a new expense is dated today, in the report date pattern
        ExpenseDetailActivity added = launch(ExpenseDetailActivity.class, started(report));
        // A new expense is dated today in dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()),
                ((TextView) added.findViewById(R.id.tvDate)).getText().toString());
    }

    /**
     * Counts every request to the method so far, including the first load.
     */
    private int loads(String method) {
        return fleet.server().requests().stream().filter(r -> r.method.equals(method)).toArray().length;
    }
}
