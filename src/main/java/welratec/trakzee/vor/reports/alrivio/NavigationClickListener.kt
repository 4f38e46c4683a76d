/*
 * Finishes whichever activity ReportActivity's companion currently returns, doing nothing when it
 * returns null.
 */
package welratec.trakzee.vor.reports.alrivio

import android.view.View
import welratec.trakzee.reports.ReportActivity

object NavigationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ReportActivity.companion.getActivity()?.finish()
    }
}
