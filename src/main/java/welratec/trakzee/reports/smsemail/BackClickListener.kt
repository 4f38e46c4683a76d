/*
 * Closes the current ReportActivity instance, if there is one, when the toolbar navigation button
 * is tapped.
 */
package welratec.trakzee.reports.smsemail

import android.view.View
import welratec.trakzee.reports.ReportActivity

object BackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ReportActivity.getInstance()?.finish()
    }
}
