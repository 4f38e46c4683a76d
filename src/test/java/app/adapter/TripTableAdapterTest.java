/*
 * Checks the trip table adapter on a real FixTableLayout. Trips parsed from JSON with Gson are
 * added, then the rows are sorted by one column and filtered by start location. The filter
 * publishes its result off the test thread, so the test idles the main looper in a bounded loop
 * until the row count changes before it asserts.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.AppTestCase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.Comparator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import welratec.trakzee.models.TripListItem;

public class TripTableAdapterTest extends AppTestCase {

    /**
     * The two trips have distances 12.5 and 3.0, in descending order, and different start
     * locations, so both the sort and the filter change the first row.
     */
    private static final String TRIPS = "["
            + "{\"travel_distance\": 12.5, \"travel_duration\": \"00:40\", \"start_time\": \"09:00\", \"start_location\": \"Pune\"},"
            + "{\"travel_distance\": 3.0, \"travel_duration\": \"00:10\", \"start_time\": \"11:00\", \"start_location\": \"Hadapsar\"}]";

    @Test
    public void fillsTheTableWithTheTripsSortsByAColumnAndFiltersRows() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FixTableLayout table = new FixTableLayout(activity, null);
        ArrayList<ColumnHeader> titles = TripListItem.TripData.Companion.getTitleItems(activity);
        // The adapter starts with no rows; every row here comes from the addData call below.
        TripTableAdapter adapter = new TripTableAdapter(table, titles, new ArrayList<>(), "");
        ArrayList<TripListItem.TripData> trips = new Gson().fromJson(TRIPS,
                new TypeToken<ArrayList<TripListItem.TripData>>() { }.getType());

        adapter.addData(trips); // as the report screens fill it

        assertEquals(activity.getString(R.string.master_no), titles.get(0).getTitle());
        assertEquals(2, adapter.getItemCount());
        // Cell 1 of a row carries the travel distance and cell 4 the start location, as these
        // asserts read them.
        assertEquals("12.5", adapter.getItems().get(0).getTableRowData().get(1).getValue());
        assertEquals("Pune", adapter.getItems().get(0).getTableRowData().get(4).getValue());

        // Sorting ascending by distance puts 3.0 before 12.5, so the Hadapsar trip moves to the
        // first row.
        adapter.sortColumn(1, Comparator.comparingDouble(TripListItem.TripData::getTravelDistance));
        assertEquals("3.0", adapter.getItems().get(0).getTableRowData().get(1).getValue());

        adapter.addFilters(TripListItem.TripData::getStartLocation);
        // The mixed-case query still matches "Pune", so the match ignores case, and "Hadapsar"
        // drops out.
        adapter.getFilter().filter("pUNE"); // on Android's filter thread, published on the main looper
        // The loop runs at most 1000 rounds of 20 ms, about 20 seconds, before the assert reports
        // the count.
        for (int i = 0; i < 1000 && adapter.getItemCount() != 1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, adapter.getItemCount());
        assertEquals("Pune", adapter.getItems().get(0).getTableRowData().get(4).getValue());
    }
}
