/*
 * Closes the current ReportActivity, if getInstance returns one, when the view is clicked.
 */
package welratec.trakzee.reports.ac

import android.view.View
import welratec.trakzee.reports.ReportActivity

object BackNavigationListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ReportActivity.getInstance()?.finish()
    }
}
