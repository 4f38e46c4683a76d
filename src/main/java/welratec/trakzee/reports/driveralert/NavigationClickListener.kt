/*
 * Finishes the current ReportActivity instance when clicked, and does nothing if getInstance
 * returns null.
 */
package welratec.trakzee.reports.driveralert

import android.view.View
import welratec.trakzee.reports.ReportActivity

object NavigationClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = ReportActivity.getInstance()
        if (activity != null) {
            activity.finish()
        }
    }

}
