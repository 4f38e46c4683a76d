/*
 * Finishes the current ReportActivity instance, if there is one, when the clicked view is tapped.
 */
package welratec.trakzee.main.parkingmode

import android.view.View

import welratec.trakzee.reports.ReportActivity

internal object BackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ReportActivity.companion.activity?.finish()
    }
}
