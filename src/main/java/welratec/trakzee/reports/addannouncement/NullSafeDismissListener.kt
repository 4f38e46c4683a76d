/*
 * Closes the dialog on any button click, and does nothing if the dialog is null.
 */
package welratec.trakzee.reports.addannouncement

import android.content.DialogInterface

internal object NullSafeDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) { di?.dismiss() }
}
