/*
 * Closes the whole report screen when attached as a click listener, as the toolbar navigation in
 * the summary fragment does.
 */
package welratec.trakzee.reports.acmisused

import android.view.View
import welratec.trakzee.reports.ReportActivity

object CloseReportClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when no ReportActivity instance is available.
        ReportActivity.getInstance()?.finish()
    }
}
