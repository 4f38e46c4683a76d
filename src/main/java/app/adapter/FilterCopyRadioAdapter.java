/*
 * Shows a single-choice list of strings. selected holds the chosen text and is compared to each
 * item, ignoring case, on every bind. Checking a radio button or tapping the row through
 * FilterCopyToggle stores that item in selected and redraws all rows, so only the rows that match
 * appear checked. indexOfSelected and findSelectedItem search the full list and fall back to its
 * first entry.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import app.util.ViewClickBinder;
import kotlin.text.StringsKt;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class FilterCopyRadioAdapter extends FilterableRecyclerAdapter<String> {

  private String selected = "";

  @Override
  public void bindItem(View itemView, final String item, int position) {
    ((AppCompatTextView) itemView.findViewById(ViewIds.tv_name)).setText(item);
    ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(null);
    ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main))
        .setChecked(StringsKt.equals(selected, item, true));
    ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // This runs on both check and uncheck. Tapping a row that is already checked unchecks
            // it, stores the same item again, and the redraw checks it back.
            selected = item;
            notifyDataSetChanged();
          }
        });

    // A tap anywhere on the row flips the radio button, which fires the listener above.
    ViewClickBinder.bind(itemView, new FilterCopyToggle(itemView));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.lay_filter_radio;
  }

  public final void select(String sSelected) {
    selected = sSelected;
    notifyDataSetChanged();
  }

  /**
   * Returns 0 when nothing matches, which is the same result as a match on the first item.
   */
  public final int indexOfSelected() {
    final int count = getAllItems().size();
    for (int i = 0; i < count; i++) {
      if (StringsKt.equals(selected, getAllItems().get(i), true)) {
        return i;
      }
    }
    return 0;
  }

  public final String findSelectedItem() {
    final int count = getAllItems().size();
    for (int i = 0; i < count; i++) {
      if (StringsKt.equals(selected, getAllItems().get(i), true)) {
        return getAllItems().get(i);
      }
    }
    // With no match this falls back to the first entry, and an empty list throws
    // IndexOutOfBoundsException.
    return getAllItems().get(0);
  }
}
