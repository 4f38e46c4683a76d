/*
 * Dialog button handler that dismisses the AlertDialog currently held in the shared reference, or
 * does nothing when it holds null.
 */
package welratec.trakzee.vor.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.atomic.AtomicReference

internal class DismissDialogListener(private val dialogRef: AtomicReference<AlertDialog?>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialogRef.get()?.dismiss()
    }
}
