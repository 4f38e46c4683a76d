/*
 * Checks the date range picker screen and the DateHelper and AppUtils date rules behind it, with
 * every expected instant built by day relative to the current clock so the checks hold on any
 * date. The first test starts the screen with a chosen position, taps a range row and reads the
 * result intent; the second asks DateHelper directly for last week and last month.
 */
package welratec.trakzee.widget.filter.datefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestCase;
import app.ids.ViewIds;

import com.welratec.report.detail.widget.CustomToolbar;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;

// The date filter every report opens (a GeofenceActivity), and the DateHelper/AppUtils date rules it rests on.
public class ReportDateDialogFilterTest extends AppTestCase {

    /**
     * Today moved by the given days, then set to the given time; day(-1, 23, 59, 59) is yesterday
     * at 23:59:59.000.
     */
    private static Calendar day(int daysFromToday, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Without this the current milliseconds would stay in, and no value would equal the one
        // the screen returns.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Test
    public void tappingARangeReturnsItsDaysToTheReport() {
        ReportDateDialogFilter screen = Robolectric.buildActivity(ReportDateDialogFilter.class,
                new Intent().putExtra("datePosition", 1)).setup().get();
        assertTrue(screen.findViewById(ViewIds.toolbar) instanceof CustomToolbar);
        RecyclerView ranges = screen.findViewById(ViewIds.rvDateRange);
        // Measuring and laying out makes the list create its rows, which getChildAt reads below.
        ranges.measure(0, 0);
        ranges.layout(0, 0, 480, 2000);
        assertEquals(8, ranges.getAdapter().getItemCount());

        // Row 2 is yesterday, as the from and to values below show.
        ranges.getChildAt(2).findViewById(ViewIds.layDateRangePanel).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("datePosition", -1));
        assertEquals(day(-1, 0, 0, 0).getTimeInMillis(), result.getLongExtra("from", 0));
        assertEquals(day(-1, 23, 59, 59).getTimeInMillis(), result.getLongExtra("to", 0));
        assertEquals("Yesterday", AppUtils.Companion.getDateRangeText(screen, 2, day(-1, 0, 0, 0), day(-1, 23, 59, 59)));
        // Position 0 gives the two ends in "dd-MM-yyyy HH:mm", joined by " - ".
        assertEquals(DateHelper.INSTANCE.formatDate("dd-MM-yyyy HH:mm", day(-3, 8, 0, 0).getTime()) + " - "
                        + DateHelper.INSTANCE.formatDate("dd-MM-yyyy HH:mm", day(-1, 18, 30, 0).getTime()),
                AppUtils.Companion.getDateRangeText(screen, 0, day(-3, 8, 0, 0), day(-1, 18, 30, 0)));
    }

    @Test
    public void lastWeekAndLastMonthCoverWholeDays() {
        Calendar[] lastWeek = DateHelper.INSTANCE.getDateRange(4);
        // The range starts on the calendar's first day of the week, which depends on the locale.
        assertEquals(lastWeek[0].getFirstDayOfWeek(), lastWeek[0].get(Calendar.DAY_OF_WEEK));
        // From 00:00:00 on the first day to 23:59:59 on the seventh: 604,800,000 ms minus 1,000.
        assertEquals(7L * 24 * 3600 * 1000 - 1000, lastWeek[1].getTimeInMillis() - lastWeek[0].getTimeInMillis());

        Calendar[] lastMonth = DateHelper.INSTANCE.getDateRange(7);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        assertEquals(1, lastMonth[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(previous.get(Calendar.MONTH), lastMonth[0].get(Calendar.MONTH));
        // getActualMaximum gives that month's length, 28 to 31, so the range ends on the last day
        // of the previous month.
        assertEquals(previous.getActualMaximum(Calendar.DAY_OF_MONTH), lastMonth[1].get(Calendar.DAY_OF_MONTH));
        assertEquals(previous.get(Calendar.MONTH), lastMonth[1].get(Calendar.MONTH));
        assertEquals(23, lastMonth[1].get(Calendar.HOUR_OF_DAY));
    }
}
