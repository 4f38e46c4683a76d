/*
 * Checks the application that Robolectric starts from the manifest. It is the VTSApplication
 * singleton, it builds its report and settings drawer maps keyed by screen id, and it starts with
 * no filter items.
 */
package welratec.trakzee.extra;

import app.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VTSApplicationTest extends AppTestCase {

    @Test
    public void theManifestsApplicationStartsWithItsDrawers() {
        VTSApplication application = (VTSApplication) RuntimeEnvironment.getApplication();
        assertSame(application, VTSApplication.getInstance());
        assertEquals(36, application.getReportsDrawerData().size());
        // Screen 2326 maps to the same alerts tag that the dashboard sends to the report.
        assertEquals("ALertTag", application.getReportsDrawerData().get("2326"));
        assertEquals(9, application.getSettingsDrawerData().size());
        assertEquals("parkingTag", application.getSettingsDrawerData().get("008800"));
        assertTrue(application.getFilterItems().isEmpty());
        assertEquals(37, AppConfig.getSessionValue());
    }
}
