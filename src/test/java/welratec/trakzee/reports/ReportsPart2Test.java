/*
 * Drives seven report screens through the ReportCase helpers. Each test stubs the server reply for
 * the summary endpoint, opens the report by drawer id and tag, then checks the request parameters
 * the screen sent and the text of chosen cells by row and column index. Where a report has a
 * detail screen, tapRow on row 0 yields the Intent the row started, and the test checks that
 * Intent's component and its serialized row extra. openDetail then stubs the detail endpoint with
 * the given JSON and yields a map of the detail request's parameters, which shows which key of the
 * row reaches the follow-up call. Every stub is put before the screen is opened.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import welratec.trakzee.models.AcSummaryItem;
import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.models.FuelUsageSummaryItem;
import welratec.trakzee.models.IgnitionSummaryItem;
import welratec.trakzee.models.SMSEmailSummayModel;
import welratec.trakzee.reports.ac.AcDetailActivity;
import welratec.trakzee.reports.ecodriving.EcoDrivingDetailActivity;
import welratec.trakzee.reports.fuelusage.FuelUsageDetail;
import welratec.trakzee.reports.ignition.IgnitionDetailActivity;
import welratec.trakzee.reports.smsemail.SMSEmailDetailActivity;

// Reports part 2: each report opens from its drawer id, asks the server with its screen id, fills its table,
// and a row opens its detail screen with that row.
public class ReportsPart2Test extends ReportCase {

    /**
     * There is no detail screen here. The stubbed row carries no vehicle id, so the expected
     * VehicleId of 101,102 comes from the screen's vehicle selection joined by a comma, not from
     * the reply.
     */
    @Test
    public void fuelStatusListsEachTank() {
        fleet.server().put("getFuelStatusReport", ok("[{\"vehicle_number\":\"MH12 AB 1234\",\"status\":\"running\","
                + "\"location\":\"Pune\",\"port\":\"AD1\",\"tank_number\":2,\"tank_capacity\":60,\"fuel_level\":42.5}]"));
        ReportActivity activity = open("1443", "FuelStatusTag");

        assertEquals("101,102", fleet.server().last("getFuelStatusReport").params.get("VehicleId"));
        assertEquals(1, table(activity).getItemCount());
        assertEquals("Pune", cell(activity, 0, 2));
        // tank_number 2 shows as "2" and fuel_level 42.5 as "42.5", so this screen keeps each
        // number's own text, unlike the fuel usage report below.
        assertEquals("2", cell(activity, 0, 4));
        assertEquals("42.5", cell(activity, 0, 7));
    }

    @Test
    public void ignitionListsOnOffTimesAndARowOpensItsDetail() {
        // vehicle_id 101 is a JSON number, so the extra holds the int 101, while the detail
        // request carries it as the string "101".
        fleet.server().put("getIgnitionDigitalPortSummaryReport", ok("[{\"vehicle_id\":101,\"object\":\"MH12 AB 1234\","
                + "\"on_duration\":\"02:10\",\"on_times\":3,\"off_times\":2,\"driver\":\"Ravi\"}]"));
        ReportActivity activity = open("1427", "IgnitionReportTag");

        // Here the request is checked for ScreenId, which must equal the drawer id the screen was
        // opened with.
        assertEquals("1427", fleet.server().last("getIgnitionDigitalPortSummaryReport").params.get("ScreenId"));
        assertEquals("02:10", cell(activity, 0, 1));
        assertEquals("3", cell(activity, 0, 2));
        assertEquals("Ravi", cell(activity, 0, 7));

        // The component check pins which detail screen class the tapped row leads to.
        Intent detail = tapRow(activity, 0);
        assertEquals(IgnitionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((IgnitionSummaryItem) detail.getSerializableExtra("ignitionSummaryData")).getVehicleId());
        assertEquals("101", openDetail(detail, "getIgnitionDigitalPortDetailReport",
                "[{\"status\":\"ON\",\"start_time\":\"09:00\",\"on_duration\":\"01:00\"}]").get("vehicle_id"));
    }

    @Test
    public void acListsOnOffDurationsAndARowOpensItsDetail() {
        fleet.server().put("getAcDigitalInputSummaryReport", ok("[{\"vehicle_id\":102,\"object\":\"MH12 CD 5678\","
                + "\"on_distance\":\"12.5\",\"on_duration\":\"01:00\",\"on_times\":4}]"));
        ReportActivity activity = open("1429", "AcReportTag");

        assertEquals("MH12 CD 5678", cell(activity, 0, 0));
        assertEquals("12.5", cell(activity, 0, 1));
        assertEquals("4", cell(activity, 0, 3));

        Intent detail = tapRow(activity, 0);
        assertEquals(AcDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, ((AcSummaryItem) detail.getSerializableExtra("acSummaryData")).getVehicleId());
        // The detail endpoint spells AC in capitals while the summary uses Ac, and each stub name
        // has to match the name the screen calls exactly.
        assertEquals("102", openDetail(detail, "getACDigitalInputDetailReport",
                "[{\"status\":\"ON\",\"start_time\":\"09:00\",\"on_duration\":\"00:30\"}]").get("vehicle_id"));
    }

    @Test
    public void smsEmailCountsWhatWasSentAndARowOpensItsDetail() {
        fleet.server().put("getSmsMailSummaryReport", ok("[{\"vehicle_id\":101,\"object\":\"MH12 AB 1234\","
                + "\"sent_sms\":5,\"sent_email\":2,\"object_brand\":\"Tata\"}]"));
        ReportActivity activity = open("1244", "SmsEmailReportTag");

        // This endpoint takes the vehicle list under the lower-case key vehicle_id, while fuel
        // status sends it as VehicleId; the comma-joined value is the same.
        assertEquals("101,102", fleet.server().last("getSmsMailSummaryReport").params.get("vehicle_id"));
        assertEquals("5", cell(activity, 0, 1));
        assertEquals("2", cell(activity, 0, 2));
        assertEquals("Tata", cell(activity, 0, 3));

        Intent detail = tapRow(activity, 0);
        assertEquals(SMSEmailDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row travels under the extra key travelSummaryData, and the key is compared exactly.
        assertEquals(101, ((SMSEmailSummayModel) detail.getSerializableExtra("travelSummaryData")).getVehicleId());
        assertEquals("101", openDetail(detail, "getSmsEmailDetailReport",
                "[{\"alert_type\":\"Overspeed\",\"alert_time\":\"09:00\",\"sms\":true}]").get("vehicle_id"));
    }

    @Test
    public void fuelUsageListsFuelUsedAndARowOpensItsDetail() {
        fleet.server().put("getFuelUsageSummaryReport", ok("[{\"vehicle_id\":\"102\",\"vehicle_number\":\"MH12 CD 5678\","
                + "\"start_fuel\":50,\"ending_fuel\":30,\"fuel_used\":20,\"distance\":180,\"fuel_mileage\":9}]"));
        ReportActivity activity = open("1970", "FuelUsageTag");

        assertEquals("1970", fleet.server().last("getFuelUsageSummaryReport").params.get("ScreenId"));
        // start_fuel 50 is a JSON integer, yet the cell reads "50.0" because the screen prints
        // these amounts as floating point; likewise fuel_used 20 becomes "20.0" and fuel_mileage 9
        // becomes "9.0".
        assertEquals("50.0", cell(activity, 0, 1));
        assertEquals("20.0", cell(activity, 0, 3));
        assertEquals("9.0", cell(activity, 0, 6));

        Intent detail = tapRow(activity, 0);
        assertEquals(FuelUsageDetail.class.getName(), detail.getComponent().getClassName());
        // vehicle_id is a JSON string here, so getVehicleId is compared with "102" rather than an
        // int, and the detail request names the key VehicleId.
        assertEquals("102", ((FuelUsageSummaryItem) detail.getSerializableExtra("FuelUsageSummaryData")).getVehicleId());
        assertEquals("102", openDetail(detail, "getFuelUsageDetailReport",
                "[{\"start_time\":\"09:00\",\"start_fuel\":50,\"fuel_used\":20}]").get("VehicleId"));
    }

    @Test
    public void tireStatusListsTheTiresOfTheChosenCompany() {
        fleet.server().put("getTireStatusData", ok("[{\"serial_no\":\"T-100\",\"tire_brand\":\"MRF\","
                + "\"tire_type\":\"Radial\",\"tire_size\":\"295/80\",\"status\":\"Fitted\"}]"));
        ReportActivity activity = open("1760", "TireStatusReportTag");

        // This report is filtered by company, not by vehicles. The expected CompanyId "1" is not
        // in the reply, so it comes from the screen's company choice.
        assertEquals("1", fleet.server().last("getTireStatusData").params.get("CompanyId"));
        assertEquals("T-100", cell(activity, 0, 0));
        assertEquals("MRF", cell(activity, 0, 1));
        assertEquals("Fitted", cell(activity, 0, 4));
    }

    @Test
    public void ecoDrivingRatesTheDriversAndARowOpensItsDetail() {
        // getDriverData is stubbed next to the summary so that the screen's driver-list request
        // finds a reply. Both replies wrap their rows in a named array instead of a bare list.
        fleet.server().put("getDriverData", ok("{\"driver_data\":[{\"driver_id\":7,\"driver_name\":\"Ravi\","
                + "\"company_id\":1,\"branch_id\":11}]}"));
        fleet.server().put("getEcoDrivingSummary", ok("{\"eco_driving_summary\":[{\"driver\":\"Ravi\",\"pid\":\"7\","
                + "\"rating\":4,\"no_of_speeding\":3,\"total_violation\":5,\"distance\":120.5}]}"));
        ReportActivity activity = open("2811", "ecoDrivingSummaryTag");

        assertEquals("Ravi", cell(activity, 0, 0));
        assertEquals("3", cell(activity, 0, 2));
        assertEquals("5", cell(activity, 0, 5));

        Intent detail = tapRow(activity, 0);
        assertEquals(EcoDrivingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Ravi", ((EcoDrivingSummaryItem.EcoDrivingSummary) detail.getSerializableExtra("ecoDrivingSummary")).getDriverName());
        // The detail is keyed by pid "7", taken from the summary row, and an empty object is
        // enough of a reply for the detail to open.
        assertEquals("7", openDetail(detail, "getEcoDrivingDetail", "{}").get("pid"));
    }
}
