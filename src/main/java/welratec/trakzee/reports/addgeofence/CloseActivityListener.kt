/*
 * Closes the activity held in ReportActivity's companion, when one is set, on any click; one
 * shared instance is reused as a listener.
 */
package welratec.trakzee.reports.addgeofence

import android.view.View
import welratec.trakzee.reports.ReportActivity

class CloseActivityListener : View.OnClickListener {
    override fun onClick(v: View) {
        ReportActivity.companion.activity?.finish()
    }

    companion object {
        val instance = CloseActivityListener()
    }
}
