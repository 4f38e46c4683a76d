/*
 * Closes the registered report activity, if there is one, when any attached view is clicked.
 */
package welratec.trakzee.reports.fuelfilldrain

import android.view.View
import welratec.trakzee.reports.ReportActivity

object BackNavigationListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = ReportActivity.getInstance()
        activity?.finish()
    }
}
