// Message dialogs: two-button confirm (DialogCallback) and one-button notice (SingleButtonCallback / SingleCallback).
package welratec.trakzee.util

import android.app.AlertDialog
import android.content.Context

/**
 * Stateless helpers that build and show an AlertDialog. Every method returns early, showing
 * nothing, when context is null.
 */
object DialogHelper {

    interface DialogCallback {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    interface SingleButtonCallback {
        fun onPositiveClick()
    }

    /** Single-button callback whose button calls [onConfirm]. */
    interface SingleCallback : SingleButtonCallback {
        fun onConfirm()
        /**
         * The button handler calls onPositiveClick, which forwards to onConfirm, so an implementer
         * writes only onConfirm.
         */
        override fun onPositiveClick() = onConfirm()
    }

    /**
     * Both buttons dismiss the dialog before calling the listener; with a null listener a tap only
     * dismisses.
     */
    fun showConfirmDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveBtnText: String?,
        negativeBtnText: String?,
        isCancelable: Boolean,
        listener: DialogCallback?
    ) {
        // The elvis return leaves the whole function, not just the builder chain, when context is
        // null.
        AlertDialog.Builder(context ?: return)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveBtnText) { dialog, _ ->
                dialog.dismiss()
                listener?.onPositiveClick()
            }
            .setNegativeButton(negativeBtnText) { dialog, _ ->
                dialog.dismiss()
                listener?.onNegativeClick()
            }
            .show()
    }

    /**
     * Fixes isCancelable to false, so back or a touch outside the dialog cannot close it; only a
     * button can.
     */
    fun showConfirmDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveBtnText: String?,
        negativeBtnText: String?,
        listener: DialogCallback?
    ) = showConfirmDialog(context, title, message, positiveBtnText, negativeBtnText, false, listener)

    /**
     * Same behaviour as the full showConfirmDialog, reached under a different name.
     */
    fun showCancelableConfirmDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveBtnText: String?,
        negativeBtnText: String?,
        isCancelable: Boolean,
        listener: DialogCallback?
    ) = showConfirmDialog(context, title, message, positiveBtnText, negativeBtnText, isCancelable, listener)

    fun showSingleButtonDialog(
        context: Context?,
        title: String?,
        message: String?,
        buttonText: String?,
        isCancelable: Boolean,
        listener: SingleButtonCallback?
    ) {
        // A null or empty title is passed as null, so the dialog shows no title area instead of a
        // blank one.
        AlertDialog.Builder(context ?: return)
            .setTitle(if (title.isNullOrEmpty()) null else title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(buttonText) { dialog, _ ->
                dialog.dismiss()
                // Dismisses first; a null listener makes the button only close the dialog.
                listener?.onPositiveClick()
            }
            .show()
    }
}
