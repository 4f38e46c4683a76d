/*
 * Covers six more report screens with the same stub, open and check steps. The summary endpoint is
 * stubbed, the screen is opened by drawer id and tag, and cells are read by row and column. For
 * reports with a detail screen, the tapped row's Intent and serialized extra are checked, then
 * openDetail shows which key of the row reaches the detail request. That key differs by report: a
 * vehicle id, a driver id, a tire id, or, for debit, the summary's date range.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import welratec.trakzee.models.AcMisusedSummaryItem;
import welratec.trakzee.models.AnalogDataSummaryItem;
import welratec.trakzee.models.DebitSummaryItem;
import welratec.trakzee.models.DriverAlertSummaryModel;
import welratec.trakzee.models.TireEventSummaryItem;
import welratec.trakzee.reports.acmisused.AcMisusedDetailActivity;
import welratec.trakzee.reports.analogdata.AnalogDataDetailActivity;
import welratec.trakzee.reports.debit.DebitDetail;
import welratec.trakzee.reports.driveralert.DriverAlertDetailActivity;
import welratec.trakzee.reports.tireevent.TireEventDetail;

// Reports part 2 (continued): AC misused, analog data, driver alerts, billing and tire events.
public class ReportsPart2bTest extends ReportCase {

    @Test
    public void acMisusedListsTheMisuseAndARowOpensItsDetail() {
        fleet.server().put("getAcMisusedSummaryReport", ok("[{\"vehicle_id\":101,\"object\":\"MH12 AB 1234\","
                + "\"total_duration\":\"03:00\",\"no_of_times\":\"4\",\"driver\":\"Ravi\"}]"));
        ReportActivity activity = open("1361", "AcMisusedReportTag");

        // no_of_times arrives as the JSON string "4" and shows unchanged.
        assertEquals("1361", fleet.server().last("getAcMisusedSummaryReport").params.get("ScreenId"));
        assertEquals("03:00", cell(activity, 0, 1));
        assertEquals("4", cell(activity, 0, 2));

        Intent detail = tapRow(activity, 0);
        assertEquals(AcMisusedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This extra key starts with a capital letter, AcMisusedSummaryData, and keys are matched
        // exactly.
        assertEquals(101, ((AcMisusedSummaryItem) detail.getSerializableExtra("AcMisusedSummaryData")).getVehicleId());
        assertEquals("101", openDetail(detail, "getAcMisusedDetailReport",
                "[{\"no\":1,\"from_time\":\"09:00\",\"duration\":\"01:00\"}]").get("vehicle_id"));
    }

    @Test
    public void analogDataListsEachPortAndARowOpensItsDetail() {
        fleet.server().put("getAnalogDataSummaryReport", ok("[{\"vehicle_id\":102,\"ai_port_id\":3,\"object\":\"MH12 CD 5678\","
                + "\"ai_port_no\":\"AI1\",\"max_val\":\"12.8\",\"min_val\":\"11.9\",\"current_val\":\"12.1\"}]"));
        ReportActivity activity = open("1397", "AnalogDataReportTag");

        assertEquals("AI1", cell(activity, 0, 3));
        assertEquals("12.8", cell(activity, 0, 4));
        assertEquals("12.1", cell(activity, 0, 6));

        Intent detail = tapRow(activity, 0);
        assertEquals(AnalogDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra is checked for the analog port id 3, while the detail request below is keyed
        // by vehicle_id 102, so two different fields of the row are exercised.
        assertEquals(3, ((AnalogDataSummaryItem) detail.getSerializableExtra("AnalogDataSummaryData")).getAiPortId());
        assertEquals("102", openDetail(detail, "getAnalogDataDetailReport",
                "[{\"ap_port_no\":\"AI1\",\"current_val\":\"12.1\",\"speed\":40}]").get("vehicle_id"));
    }

    @Test
    public void driverAlertsCountEachDriversAlertsAndARowOpensItsDetail() {
        fleet.server().put("getDriverAlertReport", ok("[{\"driver_id\":7,\"driver\":\"Ravi\",\"alert_type\":\"Overspeed\","
                + "\"alert_duration\":\"00:12\",\"no_of_alerts\":6}]"));
        ReportActivity activity = open("2329", "DriverAlertReportTag");

        assertEquals("Overspeed", cell(activity, 0, 1));
        assertEquals("6", cell(activity, 0, 3));

        Intent detail = tapRow(activity, 0);
        assertEquals(DriverAlertDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Driver alerts are grouped by driver, so the row passes driver_id 7 and the detail
        // request is keyed by driver_id instead of a vehicle.
        assertEquals(7, ((DriverAlertSummaryModel) detail.getSerializableExtra("DriverAlertSummaryData")).getDriverId());
        assertEquals("7", openDetail(detail, "getDriverAlertDetailReport",
                "[{\"alert_info\":\"Overspeed\",\"alert_time\":\"09:00\",\"location\":\"Pune\"}]").get("driver_id"));
    }

    /**
     * There is no detail screen; credited_amount 500 prints as "500.0", and the payment mode sits
     * in column 7.
     */
    @Test
    public void creditListsThePayments() {
        fleet.server().put("getCreditReport", ok("[{\"credit_date\":\"01-12-2026\",\"credited_amount\":500,"
                + "\"wallet_amount\":1500,\"name\":\"Demo\",\"payment_mode\":\"UPI\"}]"));
        ReportActivity activity = open("2459", "CreditReportTag");

        assertEquals("01-12-2026", cell(activity, 0, 0));
        assertEquals("500.0", cell(activity, 0, 1));
        assertEquals("UPI", cell(activity, 0, 7));
    }

    @Test
    public void debitListsTheChargesAndARowOpensItsDetail() {
        fleet.server().put("getDebitReport", ok("[{\"application_id\":\"9\",\"debit_date\":\"02-12-2026\","
                + "\"opening_balance\":1500,\"debit_amount\":200,\"closing_balance\":1300,\"applications_name\":\"Tracking\"}]"));
        ReportActivity activity = open("2450", "DebitReportTag");

        assertEquals("200.0", cell(activity, 0, 2));
        assertEquals("1300.0", cell(activity, 0, 3));

        Intent detail = tapRow(activity, 0);
        assertEquals(DebitDetail.class.getName(), detail.getComponent().getClassName());
        // application_id is the JSON string "9", and getApplicationId returns it as that string.
        assertEquals("9", ((DebitSummaryItem) detail.getSerializableExtra("DebitSummaryData")).getApplicationId());
        // The detail request is not checked for an id. Instead its FromDate must equal the
        // FromDate the summary request sent, so the date range chosen on the summary carries over
        // to the detail.
        assertEquals(fleet.server().last("getDebitReport").params.get("FromDate"),
                openDetail(detail, "getDebitDetailReport",
                        "[{\"application_name\":\"Tracking\",\"debit_amount\":200}]").get("FromDate"));
    }

    @Test
    public void tireEventsCountEachTiresEventsAndARowOpensItsDetail() {
        fleet.server().put("getTireEventSummary", ok("[{\"tire_id\":31,\"serial_no\":\"T-100\",\"tire_brand\":\"MRF\","
                + "\"total_events\":2,\"last_event_date\":\"05-12-2026\"}]"));
        ReportActivity activity = open("2671", "TireEventReportTag");

        assertEquals("T-100", cell(activity, 0, 0));
        assertEquals("2", cell(activity, 0, 2));

        Intent detail = tapRow(activity, 0);
        assertEquals(TireEventDetail.class.getName(), detail.getComponent().getClassName());
        // tire_id 31 is an int in the extra and becomes the string "31" under TireId in the detail
        // request.
        assertEquals(31, ((TireEventSummaryItem) detail.getSerializableExtra("tireEventData")).getTireId());
        assertEquals("31", openDetail(detail, "getTireEventDetail",
                "[{\"event\":\"Fitted\",\"event_by\":\"Ravi\",\"description\":\"New\",\"event_date\":\"05-12-2026\","
                + "\"vehicle_no\":\"MH12 AB 1234\",\"mileage\":\"1200\"}]").get("TireId"));
    }
}
