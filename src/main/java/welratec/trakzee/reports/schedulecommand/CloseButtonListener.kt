package welratec.trakzee.reports.schedulecommand

import android.view.View
import welratec.trakzee.reports.ReportActivity

// Closes the hosting report activity, if there is one.
internal val closeButtonListener = View.OnClickListener {
    // Null when no report activity is current, and then the click does nothing.
    ReportActivity.companion.activity?.finish()
}
