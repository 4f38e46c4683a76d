// Company/branch/vehicle + tracking-status filter used by the object-status report: the status filter dialog (StatusFilterDialog) under the name its caller uses.
package welratec.trakzee.widget.filter

import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.filter.branch.StatusFilterDialog

/**
 * Every call is passed to StatusFilterDialog, which does all the work.
 */
class FilterDialog5(context: GeofenceActivity, listener: OnSelectionListener) {

    /** Told the applied company, branch and vehicle ids and the index of the chosen tracking status. */
    interface OnSelectionListener : StatusFilterDialog.OnSelectionListener

    /**
     * The caller's listener can go to the dialog unchanged because OnSelectionListener extends the
     * dialog's own listener type.
     */
    private val dialog = StatusFilterDialog(context, listener)

    fun setSelection(selected: String) = dialog.setSelection(selected)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing(): Boolean = dialog.isShowing
}
