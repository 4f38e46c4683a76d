/*
 * One reusable listener, INSTANCE, that dismisses its dialog on any button click without reading
 * the button index.
 */
package welratec.trakzee.main.expense;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
    }

}
