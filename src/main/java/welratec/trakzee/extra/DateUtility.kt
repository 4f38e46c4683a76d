// The vehicle-on-rent dashboard's name for DateHelper's formatting and preset ranges.
package welratec.trakzee.extra

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

object DateUtility {
    /**
     * Same rules as DateHelper: a null date gives "" and a null pattern uses the server format.
     */
    fun formatDate(pattern: String?, date: Date?): String = DateHelper.formatDate(pattern, date)

    /** [from, to] of the preset at [position] of R.array.date_range_array (see DateHelper.getDateRange). */
    fun getDateRangeCalendar(position: Int): ArrayList<Calendar> = arrayListOf(*DateHelper.getDateRange(position))
}
