/*
 * A single shared click listener that finishes the current report activity, if one exists.
 */
package welratec.trakzee.reports.fuelevent

import android.view.View
import welratec.trakzee.reports.ReportActivity

class ReportCloseListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ReportActivity.getInstance()?.finish()
    }

    companion object {
        val instance = ReportCloseListener()
    }
}
