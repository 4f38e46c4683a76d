/*
 * Tests the rest of this report group with the same stub, open and cell checks, and goes further
 * for two reports. For fuel events it also checks the detail table, that a detail row opens the
 * map screen, and that the detail screen's PDF export holds both stubbed events. For ADAS it
 * builds the detail, map and image viewer screens in turn, passing each started Intent to the
 * next, then checks what the viewer is told and what it shows. Two pairs share endpoints: engine
 * temperature and alternator voltage use one summary and one detail endpoint, and event-wise fuel
 * usage calls its summary endpoint for the detail as well.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ids.ViewIds;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.trackindia.trackworld.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.models.ADASSummaryModel;
import welratec.trakzee.models.AlternatorVoltageSummaryModel;
import welratec.trakzee.models.EngineTempretureSummaryModel;
import welratec.trakzee.models.EventWiseFuelUsageSummaryModel;
import welratec.trakzee.models.FuelEventSummaryItem;
import welratec.trakzee.models.FuelFillDrainSummaryItem;
import welratec.trakzee.reports.adas.ADASDetailActivity;
import welratec.trakzee.reports.adas.ADASDetailMapActivity;
import welratec.trakzee.reports.adas.ADASImageVideoActivity;
import welratec.trakzee.reports.fuelevent.FuelEventMapActivity;

// Reports part 2 (continued): fuel events and usage by event, OBD engine temperature and alternator voltage,
// fuel consumption, fuel fill/drain and the vehicle-tire allocation.
public class ReportsPart2cTest extends ReportCase {

    @Test
    public void fuelEventsListEachTankAndARowOpensItsDetail() throws Exception {
        fleet.server().put("getFuelEventSummaryReport", ok("[{\"vehicle_id\":101,\"object\":\"MH12 AB 1234\",\"tank_no\":1,"
                + "\"starting_fuel\":40,\"ending_fuel\":55,\"refill\":\"20\",\"pilfrage\":\"5\"}]"));
        ReportActivity activity = open("1447", "FuelEventReportTag");

        // starting_fuel 40 is numeric and shows as "40.0", while refill is the string "20" and
        // shows unchanged.
        assertEquals("40.0", cell(activity, 0, 3));
        assertEquals("20", cell(activity, 0, 5));

        Intent detail = tapRow(activity, 0);
        assertEquals(101, ((FuelEventSummaryItem) detail.getSerializableExtra("fuelEventSummaryData")).getVehicleId());
        // The two detail rows give the table a refill with a difference of 20 and a drain with a
        // difference of -5, each with its own coordinates.
        assertEquals("101", openDetail(detail, "getFuelEventDetailReport", "[{\"action\":\"Refill\",\"location\":\"Howrah\","
                + "\"lat\":22.59,\"lng\":88.31,\"difference\":20},{\"action\":\"Drain\",\"location\":\"Salt Lake\","
                + "\"lat\":22.58,\"lng\":88.41,\"difference\":-5}]").get("vehicle_id"));
        assertEquals("Refill", cell(detailActivity, 0, 0));
        // Row 1 is the drain, and its column 9 joins lat and lng with a comma and a space.
        assertEquals("22.58, 88.41", cell(detailActivity, 1, 9));
        assertEquals(FuelEventMapActivity.class.getName(), tapRow(detailActivity, 0).getComponent().getClassName());

        // the PDF export holds both events, each with its map cell
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permissions are granted just before this click so that the export does not stop
        // at a permission request.
        shadowOf(detailActivity).clickMenuItem(R.id.menu_pdf);
        // Running the tasks posted to the main looper lets the export finish before the test looks
        // for the file.
        ShadowLooper.idleMainLooper();
        File pdf = exported(detailActivity, detailActivity.getString(R.string.pdf), ".pdf");
        // Runs of whitespace are collapsed to single spaces, so cell padding and line breaks in
        // the extracted page text do not affect the match.
        String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1).replaceAll("\\s+", " ");
        // The expected run is the refill row. Fields missing from the stub print as 0 or 0.0, the
        // difference 20 prints as "20.0", and the row ends with its map cell. The failure message
        // is the whole page text.
        assertTrue(text, text.contains("Howrah 0 0 0 0.0 0.0 20.0 22.59, 88.31") && text.contains("Salt Lake"));
    }

    @Test
    public void eventWiseFuelUsageListsRefillsAndARowOpensItsDetail() {
        fleet.server().put("getEventWiseFuelUsageSummaryReport", ok("[{\"vehicle_id\":102,\"object\":\"MH12 CD 5678\","
                + "\"start_fuel\":30,\"refill_volume\":25,\"fuel_usage\":18}]"));
        ReportActivity activity = open("2576", "EventWiseFuelUsageReportTag");

        assertEquals("25.0", cell(activity, 0, 2));
        assertEquals("18.0", cell(activity, 0, 5));

        Intent detail = tapRow(activity, 0);
        assertEquals(102, ((EventWiseFuelUsageSummaryModel) detail.getSerializableExtra("EventWiseFuelUsage")).getVehicleId());
        // The detail screen calls the same endpoint name as the summary; the map openDetail yields
        // is checked for the row's vehicle_id.
        assertEquals("102", openDetail(detail, "getEventWiseFuelUsageSummaryReport",
                "[{\"event\":\"Refill\",\"event_time\":\"09:00\",\"refill_volume\":\"25\"}]").get("vehicle_id"));
    }

    @Test
    public void engineTemperatureListsTheExtremesAndARowOpensItsDetail() {
        fleet.server().put("getEngineTemperatureSummaryReport", ok("[{\"vehicle_id\":101,\"object\":\"MH12 AB 1234\","
                + "\"max_temperature\":98.5,\"min_temperature\":70,\"no_above_ideal\":2,\"redirect_screen_id\":\"2679\"}]"));
        ReportActivity activity = open("2678", "EngineTemperatureReportTag");

        assertEquals("98.5", cell(activity, 0, 4));
        assertEquals("2", cell(activity, 0, 6));

        Intent detail = tapRow(activity, 0);
        assertEquals(101, ((EngineTempretureSummaryModel) detail.getSerializableExtra("EngineTemperatureData")).getVehicleId());
        // The detail needs only an empty object as its reply to open.
        assertEquals("101", openDetail(detail, "getEngineTemperatureDetailReport", "{}").get("vehicle_id"));
    }

    @Test
    public void alternatorVoltageListsTheExtremesAndARowOpensItsDetail() {
        // This stubs the engine temperature endpoint, because the same summary endpoint serves
        // both reports.
        fleet.server().put("getEngineTemperatureSummaryReport", ok("[{\"vehicle_id\":102,\"object\":\"MH12 CD 5678\","
                + "\"max_voltage\":14.2,\"min_voltage\":12.1,\"no_below_ideal\":1}]"));
        ReportActivity activity = open("2680", "AlternatorVoltageReportTag");

        // The call_from value "battery" in the request is what tells this report apart from engine
        // temperature on the shared endpoint.
        assertEquals("battery", fleet.server().last("getEngineTemperatureSummaryReport").params.get("call_from"));
        assertEquals("MH12 CD 5678", cell(activity, 0, 0));

        Intent detail = tapRow(activity, 0);
        // The extra key is EngineTemperatureDetailData even though the model is the alternator
        // voltage one; the key is matched as written.
        assertEquals(102, ((AlternatorVoltageSummaryModel) detail.getSerializableExtra("EngineTemperatureDetailData")).getVehicleId());
        assertEquals("102", openDetail(detail, "getEngineTemperatureDetailReport", "{}").get("vehicle_id"));
    }

    @Test
    public void fuelConsumptionListsTheMileages() {
        fleet.server().put("getFuelConsumption", ok("[{\"vehicle_id\":101,\"vehicle_number\":\"MH12 AB 1234\",\"distance\":210,"
                + "\"working_duration\":\"05:30\",\"sensor\":21,\"mileage_sensor\":10}]"));
        ReportActivity activity = open("2703", "FuelConsumptionSummaryTag");

        assertEquals("05:30", cell(activity, 0, 2));
        // mileage_sensor 10 prints as "10.0", while working_duration stays as text.
        assertEquals("10.0", cell(activity, 0, 6));
    }

    @Test
    public void fuelFillDrainListsFillsAndARowOpensItsDetail() {
        fleet.server().put("getFillDrain", ok("[{\"vehicle_id\":101,\"vehicle_number\":\"MH12 AB 1234\",\"distance\":80,"
                + "\"fuel_consumed\":9.5,\"fill\":\"30\",\"drain\":\"0\"}]"));
        ReportActivity activity = open("2903", "FuelFillDrainSummaryTag");

        assertEquals("9.5", cell(activity, 0, 4));
        assertEquals("30", cell(activity, 0, 5));

        Intent detail = tapRow(activity, 0);
        assertEquals(101, ((FuelFillDrainSummaryItem) detail.getSerializableExtra("FuelFillDrainSummaryData")).getVehicleId());
        openDetail(detail, "getFillDrainDetail", "[{\"event_type\":\"Fill\",\"date_time\":\"09:00\",\"diff\":20}]");
        // The detail request is checked in its raw body rather than its params for the vehicle id
        // 101, and the body also serves as the failure message.
        assertTrue(fleet.server().last("getFillDrainDetail").body, fleet.server().last("getFillDrainDetail").body.contains("101"));
    }

    @Test
    public void vehicleTireAllocationListsTheAxlesAndTires() {
        fleet.server().put("getObjectTireReport", ok("[{\"vehicle_id\":101,\"vehicle\":\"MH12 AB 1234\",\"total_axles\":3,\"total_tires\":10}]"));
        ReportActivity activity = open("2927", "vehicleTireTag");

        assertEquals("MH12 AB 1234", cell(activity, 0, 0));
        // Only the list content is checked, since this report has no detail step.
        assertEquals(1, table(activity).getItemCount());
    }

    @Test
    public void adasCountsEachDriversEventsAndARowOpensItsDetail() {
        // The filter data and driver data are stubbed along with the summary, so the requests the
        // screen makes for its filters find replies.
        fleet.server().put("getADASEventFilterData", ok("[{\"adas_event_id\":4,\"adas_event\":\"Lane departure\"}]"));
        fleet.server().put("getDriverData", ok("{\"driver_data\":[{\"driver_id\":7,\"driver_name\":\"Ravi\",\"company_id\":1,\"branch_id\":11}]}"));
        fleet.server().put("getADASEventSummary", ok("{\"adas_event_summary\":[{\"company\":\"Demo Logistics\",\"driver\":\"Ravi\","
                + "\"adas_event\":\"Lane departure\",\"total_count\":3,\"pid\":\"55\"}]}"));
        ReportActivity activity = open("2831", "adasReportTag");

        assertEquals("Lane departure", cell(activity, 0, 3));
        assertEquals("3", cell(activity, 0, 4));

        Intent detail = tapRow(activity, 0);
        assertEquals("55", ((ADASSummaryModel.AdasEventSummary) detail.getSerializableExtra("adasSummaryData")).getPId());
        // The detail stub is put before the detail screen is built, since that screen's request is
        // checked straight after setup.
        fleet.server().put("getADASEventDetail", ok("{\"adas_event_detail\":[{\"vehicle_number\":\"MH12 AB 1234\","
                + "\"event_start_time\":\"09:00\",\"event_end_time\":\"09:01\",\"is_image\":true,\"image_path\":\"adas/55.jpg\","
                + "\"lat\":18.52,\"lng\":73.85,\"location\":\"Hadapsar, Pune\"}]}"));
        // The detail screen is built directly from the row's Intent, not through openDetail, so
        // the screen is kept and its row can be tapped.
        Activity events = Robolectric.buildActivity(ADASDetailActivity.class, detail).setup().get();
        assertEquals("55", fleet.server().last("getADASEventDetail").params.get("pid"));

        // The event's screen (its map) offers the event's image, which opens in the image/video viewer.
        Activity event = Robolectric.buildActivity(ADASDetailMapActivity.class, tapRow(events, 0)).setup().get();
        shadowOf(event).clickMenuItem(ViewIds.menu_video);
        Intent viewer = shadowOf(event).getNextStartedActivity();
        // The stubbed event has is_image set to true, and the viewer is asked for an image; the
        // driver name comes from the summary row.
        assertEquals("image", viewer.getStringExtra("imageVideoType"));
        assertEquals("Ravi", viewer.getStringExtra("driverName"));
        Activity image = Robolectric.buildActivity(ADASImageVideoActivity.class, viewer).setup().get();
        // The image layout must be visible, and the action bar title is the vehicle number from
        // the detail reply.
        assertEquals(View.VISIBLE, image.findViewById(R.id.layImage).getVisibility());
        assertEquals("MH12 AB 1234", ((androidx.appcompat.app.AppCompatActivity) image).getSupportActionBar().getTitle().toString());
    }
}
