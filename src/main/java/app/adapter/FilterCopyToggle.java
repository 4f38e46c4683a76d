/*
 * Acts as a one-argument Kotlin function that flips the radio button inside the row view it was
 * built with. The view passed to invoke is not used for this.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FilterCopyToggle extends Lambda implements Function1 {
  final View itemView;

  FilterCopyToggle(View itemView) {
    // Declares an arity of 1 to Kotlin's Lambda base class, matching Function1.
    super(1);
    this.itemView = itemView;
  }

  public final void toggle(View it) {
    AppCompatRadioButton button = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
    // Both lookups return the same button, and the new state is the opposite of its current one.
    boolean checked = !((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).isChecked();
    button.setChecked(checked);
  }

  @Override
  public Object invoke(Object view) {
    toggle((View) view);
    return Unit.INSTANCE;
  }
}
