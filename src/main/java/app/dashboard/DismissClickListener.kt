/*
 * Shared dialog button handler that just dismisses whichever dialog it is attached to, ignoring a
 * null dialog.
 */
package app.dashboard

import android.content.DialogInterface

internal class DismissClickListener : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val instance: DismissClickListener = DismissClickListener()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
