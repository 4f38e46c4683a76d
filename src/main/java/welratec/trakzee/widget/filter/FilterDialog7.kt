// Company/branch/vehicle + error-status filter used by the system-log report: the system-log filter dialog (SystemLogFilterDialog) under the name its caller uses.
package welratec.trakzee.widget.filter

import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.dialog.SystemLogFilterDialog

/**
 * A thin wrapper: every call is passed to SystemLogFilterDialog.
 */
class FilterDialog7(context: GeofenceActivity, listener: SelectionListener) {

    /** Told the applied company, branch and vehicle ids and the chosen status index. */
    interface SelectionListener : SystemLogFilterDialog.SelectionListener

    /**
     * The listener is accepted as is, since SelectionListener extends the dialog's own listener
     * type.
     */
    private val dialog = SystemLogFilterDialog(context, listener)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
