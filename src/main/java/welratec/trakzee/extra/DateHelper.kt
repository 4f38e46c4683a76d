// Date formatting for screens and server requests, and the preset date ranges of the date filter.
package welratec.trakzee.extra

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {

    /** Date-time format of the server's from/to parameters. */
    private const val SERVER_DATE_TIME = "dd-MM-yyyy HH:mm:ss"

    /**
     * A null date gives "" and a null pattern uses the server format. Locale.ENGLISH keeps digits
     * and month names Latin in any app language.
     */
    fun formatDate(pattern: String?, date: Date?): String {
        if (date == null) return ""
        return SimpleDateFormat(pattern ?: SERVER_DATE_TIME, Locale.ENGLISH).format(date)
    }

    fun formatDate(pattern: String?, millis: Long): String = formatDate(pattern, Date(millis))

    /**
     * A null millis gives "".
     */
    fun formatMillis(pattern: String?, millis: Long?): String =
        if (millis == null) "" else formatDate(pattern, Date(millis))

    /** A calendar in the server's "dd-MM-yyyy HH:mm:ss" form. */
    fun formatCalendar(calendar: Calendar): String = formatDate(SERVER_DATE_TIME, calendar.time)

    /** Today 00:00:00.000. */
    fun getStartOfToday(): Calendar = startOfDay(Calendar.getInstance())

    /** Today 23:59:59.000. */
    fun getEndOfToday(): Calendar = endOfDay(Calendar.getInstance())

    /**
     * [from, to] of the entry at [position] of R.array.date_range_array:
     * 0 Custom (today), 1 Today, 2 Yesterday, 3 This Week, 4 Last Week, 5 Last 7 Days, 6 This Month, 7 Last Month.
     */
    fun getDateRange(position: Int): Array<Calendar> {
        // Fresh calendars on each call. Positions 0, 1 and any value outside 2..7 keep today's
        // range.
        val from = getStartOfToday()
        val to = getEndOfToday()
        when (position) {
            2 -> {
                from.add(Calendar.DAY_OF_MONTH, -1)
                to.add(Calendar.DAY_OF_MONTH, -1)
            }
            // The week start follows the locale's firstDayOfWeek.
            3 -> from.set(Calendar.DAY_OF_WEEK, from.firstDayOfWeek)
            4 -> {
                // This week's first day minus one week. to is that day plus 6, ending at 23:59:59.
                from.set(Calendar.DAY_OF_WEEK, from.firstDayOfWeek)
                from.add(Calendar.WEEK_OF_YEAR, -1)
                to.timeInMillis = from.timeInMillis
                to.add(Calendar.DAY_OF_MONTH, 6)
                endOfDay(to)
            }
            // Minus 6 days, so the 7 days include today.
            5 -> from.add(Calendar.DAY_OF_MONTH, -6)
            6 -> from.set(Calendar.DAY_OF_MONTH, 1)
            7 -> {
                // The day is set to 1 before going back a month, so the 31st cannot roll into the
                // wrong month.
                from.set(Calendar.DAY_OF_MONTH, 1)
                from.add(Calendar.MONTH, -1)
                to.timeInMillis = from.timeInMillis
                // The actual last day of that month: 28, 29, 30 or 31.
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH))
                endOfDay(to)
            }
        }
        return arrayOf(from, to)
    }

    /** Schedule-report list (R.array.date_range_array_schedule_report): date_range_array without "Custom". */
    fun getDateRangeAlt(position: Int): Array<Calendar> = getDateRange(position + 1)

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun endOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 0)
    }
}
