/*
 * Shared single instance that closes the dialog whenever a button is clicked, ignoring which
 * button it was.
 */
package welratec.trakzee.main.expense;

import android.content.DialogInterface;

final class DismissButtonListener implements DialogInterface.OnClickListener {

    public static final DismissButtonListener INSTANCE = new DismissButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
