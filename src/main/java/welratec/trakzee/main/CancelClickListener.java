/*
 * Stateless shared dialog-button listener that only dismisses the clicked dialog.
 * DashboardWidgetEditActivity uses it as the Cancel button of its discard prompt.
 */
package welratec.trakzee.main;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.dismiss();
    }
}
