/*
 * Checks that the PDF and Excel items in a report screen's menu write the loaded fuel status table
 * to a file under the app's folder on external storage, then offer that file for sharing. Each
 * test stores the server's fuel status answer, opens the report through ReportCase.open, clicks
 * one menu item, and reads the written file back with the PDF text extractor or the jxl workbook
 * reader. Storage permissions are granted before every test. An empty answer must give a toast and
 * leave no app folder behind.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.trackindia.trackworld.R;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// PDF and Excel export of a report table, from the report's menu, read back from the written file.
public class ExportTest extends ReportCase {

    /**
     * One-row fuel status answer. The PDF text must show the row's location, port, tank number and
     * capacity next to each other. The workbook must hold the location at column 2 and fuel_level
     * at column 7 of the first data row.
     */
    private static final String FUEL = "["
            + "{\"vehicle_number\":\"MH12 AB 1234\",\"status\":\"running\",\"location\":\"Pune\",\"port\":\"AD1\","
            + "\"tank_number\":1,\"tank_capacity\":60.0,\"last_data_time\":\"10-12-2026 10:00\",\"fuel_level\":42.5,\"approx_fuel\":40.0}]";

    /**
     * The screen under test. openFuelStatus sets it in each test, and export and assertShared then
     * use it.
     */
    private ReportActivity fuelStatus;

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The answer is stored before the screen opens, because open signs in, builds the activity and
     * applies its filter dialog, all at once.
     */
    private void openFuelStatus(String rows) {
        fleet.server().put("getFuelStatusReport", ok(rows));
        fuelStatus = open("1443", "FuelStatusTag");
    }

    /**
     * Robolectric's shadow runs the activity's options-item handling for that id directly, without
     * showing a menu.
     */
    private void export(int menuItem) {
        shadowOf(fuelStatus).clickMenuItem(menuItem);
    }

    // The written file is offered to a sharing app through the manifest's FileProvider.
    private void assertShared(String type) {
        // The started intent carries the share intent under EXTRA_INTENT, the way a chooser does.
        // Reading the wrong extra gives null, and the next line then fails.
        Intent share = shadowOf(fuelStatus).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, share.getType());
        // The content scheme means the stream is a provider URI rather than a plain file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void pdfMenuWritesTheTableToAPdf() throws Exception {
        openFuelStatus(FUEL);
        export(R.id.menu_pdf);

        File pdf = exported(fuelStatus, fuelStatus.getString(R.string.pdf), ".pdf");
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        // Extracted text breaks lines and spaces cells unevenly. Turning each run of whitespace
        // into one space lets a table row match as a single string, such as location, port, tank
        // and capacity.
        String text = new PdfTextExtractor(reader).getTextFromPage(1).replaceAll("\\s+", " ");
        assertTrue(text, text.contains(fuelStatus.getString(R.string.FUEL_STATUS)));
        assertTrue(text, text.contains(fuelStatus.getString(R.string.master_tank_capacity)));
        assertTrue(text, text.contains("MH12 AB 1234"));
        assertTrue(text, text.contains("Pune AD1 1 60.0"));
        assertShared("application/pdf");
    }

    @Test
    public void excelMenuWritesTheTableToAWorkbook() throws Exception {
        openFuelStatus(FUEL);
        export(R.id.menu_excel);

        // jxl's getCell takes the column first, then the row. Row 0 holds the title, row 1 the
        // column headers and row 2 the first vehicle.
        Sheet sheet = Workbook.getWorkbook(exported(fuelStatus, fuelStatus.getString(R.string.excel), ".xls")).getSheet(0);
        assertEquals(fuelStatus.getString(R.string.FUEL_STATUS), sheet.getCell(0, 0).getContents());
        assertEquals(fuelStatus.getString(R.string.master_object), sheet.getCell(0, 1).getContents());
        assertEquals("MH12 AB 1234", sheet.getCell(0, 2).getContents());
        assertEquals("Pune", sheet.getCell(2, 2).getContents());
        assertEquals("42.5", sheet.getCell(7, 2).getContents());
        assertShared("application/vnd.ms-excel");
    }

    @Test
    public void anEmptyTableIsNotExported() {
        openFuelStatus("[]");
        export(R.id.menu_pdf);

        // An empty answer makes the PDF item show this toast instead of writing a file.
        assertEquals(fuelStatus.getString(R.string.no_records_found_to_generate_report), ShadowToast.getTextOfLatestToast());
        // The app's top folder must not exist, which also rules out any pdf or excel subfolder
        // beneath it.
        assertFalse(new File(Environment.getExternalStorageDirectory(), fuelStatus.getString(R.string.app_name)).exists());
    }
}
