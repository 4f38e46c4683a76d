/*
 * Click handler that finishes the activity returned by ReportActivity's companion, doing nothing
 * when that returns null.
 */
package welratec.trakzee.vor.reports.rentstatus

import android.view.View
import welratec.trakzee.reports.ReportActivity

object CloseActivityListener : View.OnClickListener {
    override fun onClick(v: View) {
        ReportActivity.companion.getActivity()?.finish()
    }
}
