/*
 * On a toolbar back tap, finishes the current ReportActivity instance, if one exists.
 */
package welratec.trakzee.reports.idle

import android.view.View
import welratec.trakzee.reports.ReportActivity

internal object ToolbarBackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ReportActivity.getInstance()?.finish()
    }
}
