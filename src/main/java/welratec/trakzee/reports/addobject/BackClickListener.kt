/*
 * Closes the report activity held by ReportActivity's companion, if any.
 */
package welratec.trakzee.reports.addobject

import android.view.View
import welratec.trakzee.reports.ReportActivity

internal object BackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ReportActivity.companion.activity?.finish()
    }
}
