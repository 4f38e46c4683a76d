/*
 * Finishes the current ReportActivity when the toolbar navigation is tapped; nothing happens if
 * getInstance returns null.
 */
package welratec.trakzee.reports.alternatorvoltage

import android.view.View
import welratec.trakzee.reports.ReportActivity

object ToolbarBackListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ReportActivity.getInstance()?.finish()
    }

}
