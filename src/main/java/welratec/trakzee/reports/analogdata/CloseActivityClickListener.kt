/*
 * Finishes the activity that ReportActivity.getInstance() returns when the view is clicked, and
 * does nothing if it returns null. One shared instance serves every caller.
 */
package welratec.trakzee.reports.analogdata

import android.app.Activity
import android.view.View
import welratec.trakzee.reports.ReportActivity

// Closes the currently open report screen, if any.
class CloseActivityClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity: Activity? = ReportActivity.getInstance()
        activity?.finish()
    }

    /**
     * Holds no state, so one instance can be reused.
     */
    companion object {
        val CLOSE_LISTENER: CloseActivityClickListener = CloseActivityClickListener()
    }
}
