/*
 * Handles a tap on a filter row by flipping the checked state of the radio button in the row view
 * it was built with, ignoring the view passed to invoke, and returns Unit as a one-argument Kotlin
 * function.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import app.ids.ViewIds;

final class EcoItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final View itemView;

    public final void toggleRadio(View it) {
        RadioButton rbMain = (RadioButton)this.itemView.findViewById(ViewIds.rb_main);
        RadioButton rbCurrent = (RadioButton)this.itemView.findViewById(ViewIds.rb_main);
        rbMain.setChecked(rbCurrent.isChecked() ^ true);
    }

    EcoItemClickHandler(View itemView) {
        super(1);
        this.itemView = itemView;
    }

    @Override
    public Object invoke(Object view) {
        toggleRadio((View) view);
        return kotlin.Unit.INSTANCE;
    }
}
