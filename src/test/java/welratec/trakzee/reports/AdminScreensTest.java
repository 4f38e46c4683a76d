/*
 * These tests cover the geofence, POI and alert-rule admin screens. Each test stubs a summary
 * list, a detail record, any lookup lists and a save method on the fleet server, then opens
 * ReportActivity by screen id and tag. It checks the first table item and taps its row. It then
 * checks the extras of the started edit intent and launches the editor with them. The editor loads
 * the detail record, and the test changes one field and saves from the menu. The assertions read
 * the save request's form parameters: the changed field must appear next to ids and types carried
 * unchanged from the detail response.
 */
package welratec.trakzee.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.widget.EditText;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.componentes.ReportDetailEditText;
import com.welratec.report.detail.componentes.ReportDetailTextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import welratec.trakzee.extra.MapProvider;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.AddAlertOverViewItem;
import welratec.trakzee.models.GeofenceSummaryItem;
import welratec.trakzee.models.POIItem;
import welratec.trakzee.reports.addalert.AddAlertActivity;
import welratec.trakzee.reports.addgeofence.AddGeofenceActivity;
import welratec.trakzee.reports.addpoi.AddPOIActivity;

// Admin screens of the settings drawer: each list shows the server's items and its add/edit screen
// saves the form with the right fields.
public class AdminScreensTest extends AdminScreenCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone-sized map (the circle fits the camera with 150 px padding)
    public void geofenceListOpensTheEditorWhichSavesTheCircle() {
        fleet.signIn();
        fleet.server().put("getGeofenceSummaryData", ok("[{\"geofence_id\":7,\"name\":\"Depot\","
                + "\"description\":\"Main yard\",\"geofence_type_id\":1,\"geofence_category\":\"Office\"}]"));
        fleet.server().put("getGeofenceRecord", ok("{\"geofence_id\":\"7\",\"geofence_name\":\"Depot\","
                + "\"description\":\"Main yard\",\"company_id\":\"1\",\"geofence_type\":1,\"region\":\"0.5\","
                + "\"geofence_point\":[{\"latitude\":18.52,\"longitude\":73.85}]}"));
        fleet.server().put("addNewGeofenceData", ok("[]"));
        // The opened list comes from getGeofenceSummaryData; the editor later loads the full
        // record through getGeofenceRecord.
        ReportActivity report = open("1206", "GeoFenceTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        assertEquals("Depot", ((GeofenceSummaryItem) tableAdapter(report).getItem(0)).getName());
        tap(tableRows(report), 0);

        Intent edit = started(report);
        assertEquals(AddGeofenceActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEditMode", false));
        // The whole summary item is passed as a serialized extra, with isEditMode set to true.
        assertEquals(7, ((GeofenceSummaryItem) edit.getSerializableExtra("geofenceItem")).getGeofenceId());
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_OSM); // Google maps need Play services
        AddGeofenceActivity editor = launch(AddGeofenceActivity.class, edit);
        ReportDetailEditText name = editor.findViewById(R.id.rdEtGeofenceName);
        assertEquals("Depot", name.getValueText());
        name.setValueText("Depot North");
        // The save is recorded with "Update" as its mode, because the editor was opened in edit
        // mode.
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        Map<String, String> sent = fleet.server().last("addNewGeofenceData").params;
        assertEquals("Depot North", sent.get("GeofenceName"));
        // The id, type, region and company come back as strings exactly as the getGeofenceRecord
        // stub gave them, for example "0.5" for the region.
        assertEquals("7", sent.get("GeofenceID"));
        assertEquals("Update", sent.get("Mode"));
        assertEquals("1", sent.get("GeofenceType"));
        assertEquals("0.5", sent.get("Region"));
        assertEquals("1", sent.get("CompanyId"));
        // The point list is sent as one parameter that must contain the stored latitude, 18.52.
        assertTrue(sent.get("GeofencePoint"), sent.get("GeofencePoint").contains("18.52"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // A successful save both sets RESULT_OK and finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a phone does
    public void poiListOpensTheEditorWhichSavesThePlace() {
        fleet.signIn();
        fleet.server().put("getPOISummary", ok("[{\"poi_id\":\"11\",\"place_name\":\"Fuel stop\","
                + "\"poi_type\":\"Fuel\",\"poi_type_id\":\"2\",\"lat\":\"18.5\",\"lng\":\"73.8\"}]"));
        fleet.server().put("getPOIData", ok("{\"poi_id\":\"11\",\"place_name\":\"Fuel stop\",\"poi_type_id\":\"2\","
                + "\"company_id\":\"1\",\"description\":\"Diesel\",\"latitude\":\"18.5\",\"longitude\":\"73.8\"}"));
        fleet.server().put("getCompanyRights", ok("[{\"company_id\":\"1\",\"company_name\":\"Demo Logistics\"}]"));
        fleet.server().put("getPOISummaryFilterData", ok("[{\"poi_type_id\":2,\"poi_type\":\"Fuel\"}]"));
        fleet.server().put("addPOIData", ok("[]"));
        // Besides the POI data, the editor's company and POI-type lookups are stubbed, and the
        // save must send the single entry of each.
        ReportActivity report = open("1200", "AddPoiTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        assertEquals("Fuel stop", ((POIItem) tableAdapter(report).getItem(0)).getPlaceName());
        tap(tableRows(report), 0);

        Intent edit = started(report);
        assertEquals(AddPOIActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("11", edit.getStringExtra("poiNumber"));
        // The editor learns which record to load from poiNumber, and that it is editing from
        // poiDataIU set to "update".
        assertEquals("update", edit.getStringExtra("poiDataIU"));
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        AddPOIActivity editor = launch(AddPOIActivity.class, edit);
        ReportDetailEditText place = editor.findViewById(R.id.rdEtPlaceName);
        assertEquals("Fuel stop", place.getValueText());
        place.setValueText("Fuel stop 2");
        // the place search is offered with Google's map (the editor's map stays OSM's: Google's does not run here)
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
        editor.findViewById(R.id.ivSearch).performClick();
        // The provider is switched back right after the click, before the search result reaches
        // the editor, so the map stays OSM's.
        VTSApplication.getInstance().setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        Intent search = started(editor);
        // The editor's started intent is launched as AutocompleteActivity to act out the place
        // search.
        AutocompleteActivity places = launch(AutocompleteActivity.class, search);
        Address found = new Address(Locale.ENGLISH);
        found.setLatitude(18.56);
        found.setLongitude(73.91);
        // The activity's geocoder field is reached reflectively and set to answer with this single
        // address at 18.56, 73.91.
        shadowOf((Geocoder) ReflectionHelpers.getField(places, "geocoder")).setFromLocation(List.of(found));
        // The first child of the content root is the form: its first child is the query field and
        // its second is the button that finishes the search.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Hadapsar");
        form.getChildAt(1).performClick();
        // Hands the search activity's result code and intent back to the editor as the result of
        // its search request.
        shadowOf(editor).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The marker field is read reflectively to check that the new pin's image has a real size.
        Drawable pin = ((org.osmdroid.views.overlay.Marker) ReflectionHelpers.getField(editor, "marker")).getIcon();
        assertTrue(pin.getIntrinsicWidth() > 0); // the place's marker image decodes
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        Map<String, String> sent = fleet.server().last("addPOIData").params;
        assertEquals("Fuel stop 2", sent.get("PlaceName"));
        assertEquals("11", sent.get("PoiId"));
        assertEquals("update", sent.get("Mode"));
        // Both Mode "update" and Action "Update" are sent, in those exact cases.
        assertEquals("Update", sent.get("Action"));
        assertEquals("2", sent.get("PoiTypeId"));
        assertEquals("1", sent.get("CompanyId"));
        assertEquals("18.56", sent.get("Latitude")); // the searched place
        assertEquals("73.91", sent.get("Longitude"));
        // This editor's success toast comes from a string resource, not from the server's "Saved"
        // message.
        assertEquals(editor.getString(R.string.poi_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void alertRuleListOpensTheEditorWhichSavesTheRule() {
        fleet.signIn();
        fleet.server().put("getAddAlertDataOverview", ok("[{\"alert_id\":\"21\",\"alert_name\":\"Overspeed\","
                + "\"alert_type\":\"Speed\",\"sms\":\"Yes\",\"email\":\"No\",\"notification\":\"Yes\"}]"));
        fleet.server().put("getEditAlertData", ok("{\"specification_name\":\"Overspeed\",\"company_id\":\"1\","
                + "\"branch_id\":\"0\",\"vehicle_id\":\"101\",\"vehicle_no\":\"MH12 AB 1234\","
                + "\"alarm_category_id\":\"3\",\"max_limit\":\"80\",\"action\":\"sms,notification\"}"));
        fleet.server().put("getCompany", ok("[{\"company_id\":\"1\",\"company_name\":\"Demo Logistics\"}]"));
        fleet.server().put("getVehicleData", ok("[{\"vehicle_id\":\"101\",\"vehicle_no\":\"MH12 AB 1234\"}]"));
        fleet.server().put("getAlertFilterData", ok("[{\"alarm_category_id\":3,\"alarm\":\"Overspeed\"}]"));
        fleet.server().put("getAddAlertData", ok("[]"));
        // The rule list is stubbed through getAddAlertDataOverview; the save goes to
        // getAddAlertData, which is stubbed to return an empty list.
        ReportActivity report = open("2258", "AddAlertTag");

        assertEquals(1, tableAdapter(report).getItemCount());
        // alertName is read as a field of the item, not through a getter.
        assertEquals("Overspeed", ((AddAlertOverViewItem) tableAdapter(report).getItem(0)).alertName);
        tap(tableRows(report), 0);

        Intent edit = started(report);
        assertEquals(AddAlertActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("21", edit.getStringExtra("alertId"));
        // The rule id travels as the string "21", and isEditMode must be true for the editor to
        // load getEditAlertData.
        assertTrue(edit.getBooleanExtra("isEditMode", false));
        AddAlertActivity editor = launch(AddAlertActivity.class, edit);
        ReportDetailTextView objects = editor.findViewById(R.id.rdTvObject);
        assertEquals("Object", objects.getLabelText());
        assertEquals("MH12 AB 1234", objects.getValueText()); // the rule's vehicle, ticked in the object list
        EditText name = editor.findViewById(R.id.etAlertName);
        assertEquals("Overspeed", name.getText().toString());
        name.setText("Overspeed 90");
        ((EditText) editor.findViewById(R.id.etMaxLimit)).setText("90");
        shadowOf(editor).clickMenuItem(R.id.menu_save);

        // The editor's save goes to getAddAlertData, so that method's last request is the saved
        // form.
        Map<String, String> sent = fleet.server().last("getAddAlertData").params;
        assertEquals("update", sent.get("Mode"));
        assertEquals("21", sent.get("AlarmSpecificationId"));
        assertEquals("Overspeed 90", sent.get("SpecificationName"));
        assertEquals("90", sent.get("MaxLimit"));
        assertEquals("1", sent.get("CompanyId"));
        // The vehicle, alarm category and action list are sent back exactly as the
        // getEditAlertData stub gave them.
        assertEquals("101", sent.get("VehicleId"));
        assertEquals("3", sent.get("AlarmCategoryId"));
        assertEquals("sms,notification", sent.get("AlertAction"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Unlike the geofence test, this test does not check whether the editor finishes, only
        // that it reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
