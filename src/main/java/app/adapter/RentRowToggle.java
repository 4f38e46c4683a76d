/*
 * Holds one rent-status row's view and, when invoked as a Function1 with the clicked view, sets
 * that row's rb_main radio button to the opposite of its current state.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Flips the row's radio button when the whole row is clicked.
final class RentRowToggle
        extends Lambda<Unit>
        implements Function1<View, Unit> {
    final View itemView;

    RentRowToggle(View view) {
        super(1);
        this.itemView = view;
    }

    /**
     * Only the stored row is consulted; the argument is used for nothing beyond its null check.
     * The change goes through setChecked, so RentStatusAdapter's check listener runs and updates
     * its selection.
     */
    public final void toggle(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
        Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "itemView.rb_main");
        AppCompatRadioButton appCompatRadioButton1 = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
        Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton1, "itemView.rb_main");
        appCompatRadioButton.setChecked(!appCompatRadioButton1.isChecked());
    }

    @Override
    public Unit invoke(View view) {
        toggle(view);
        return Unit.INSTANCE;
    }
}
