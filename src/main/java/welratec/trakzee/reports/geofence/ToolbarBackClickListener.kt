/*
 * A single shared click listener that finishes the current ReportActivity, if one exists, when the
 * toolbar's navigation button is tapped.
 */
package welratec.trakzee.reports.geofence

import android.view.View
import welratec.trakzee.reports.ReportActivity

class ToolbarBackClickListener private constructor() : View.OnClickListener {
    companion object {
        val instance = ToolbarBackClickListener()
    }

    override fun onClick(v: View?) {
        ReportActivity.getInstance()?.finish()
    }
}
