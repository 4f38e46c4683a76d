// Date-filter title helper used by BaseFragment (kept as an instance for its getUtility()).
package welratec.trakzee.extra

import android.content.Context
import com.trackindia.trackworld.R
import java.util.Calendar

@Suppress("unused")
class Utility(private val context: Context?) {

    companion object {
        /** The preset's name from R.array.date_range_array, or "from - to" for a custom range. */
        fun getDateRangeLabel(context: Context, rangeType: Int, from: Calendar, to: Calendar): String {
            val labels = context.resources.getStringArray(R.array.date_range_array)
            // Index 0 (Custom) and any out-of-range index fall through to the explicit "dd-MM-yyyy
            // HH:mm - dd-MM-yyyy HH:mm" text.
            if (rangeType in 1 until labels.size) return labels[rangeType]
            val pattern = "dd-MM-yyyy HH:mm"
            return DateHelper.formatDate(pattern, from.time) + " - " + DateHelper.formatDate(pattern, to.time)
        }
    }
}
