/*
 * Shows a list of strings where each row has a close icon, and a tap on that icon passes the row's
 * position to a remove listener supplied from outside. removeAt takes the entry out of both the
 * displayed list and the full list, then asks the RecyclerView to rebind the rows that moved up.
 * getCheckedItems returns a copy of the full list, and replaceItems rebuilds that list from
 * scratch.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ActionListAdapter extends FilterableRecyclerAdapter<String> {
  @Override
  public void bindItem(final View itemView, String item, final int position) {
    ((AppCompatTextView) itemView.findViewById(ViewIds.tvTitle)).setText(item);
    ((AppCompatImageView) itemView.findViewById(ViewIds.ivClose)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still receives the tap. With no listener, the tap only detaches the
        // handler.
        Function1<Integer, Unit> listener = getRemoveListener();
        if (listener != null) {
          listener.invoke(position);
        }
        ((AppCompatImageView) itemView.findViewById(ViewIds.ivClose)).setOnClickListener(null);
      }
    });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.lay_add_action;
  }

  private Function1<? super Integer, Unit> removeListener;

  @SuppressWarnings("unchecked")
  public final Function1<Integer, Unit> getRemoveListener() {
    // The cast only narrows the wildcard, because a function that accepts any supertype of Integer
    // can be called with an Integer.
    return (Function1<Integer, Unit>) removeListener;
  }

  public final void setRemoveListener(Function1<? super Integer, Unit> listener) {
    this.removeListener = listener;
  }

  /**
   * Return true if item is present
   */
  public final boolean containsItem(String data) {
    return getDisplayItems().contains(data);
  }

  /**
   * Remove item at specific position
   */
  public final void removeAt(int position) {
    // The entry is removed by index from the displayed list and then by value from the full list.
    // If strings repeat, the first equal entry in the full list is the one removed. An
    // out-of-range position throws IndexOutOfBoundsException.
    String removed = getDisplayItems().remove(position);
    getAllItems().remove(removed);
    notifyItemRemoved(position);
    // Rebinds every row from position to the end so their close handlers capture the shifted
    // positions. For example, after index 1 of 4 is removed, 3 remain and rows 1 and 2 are
    // rebound.
    notifyItemRangeChanged(position, getItemCount() - position);
  }

  /** Every entry the user added and kept: the dialog's selection. */
  public final ArrayList<String> getCheckedItems() {
    // Returns a new list, so callers can change it without touching the adapter's contents.
    return new ArrayList<>(getAllItems());
  }

  public final void replaceItems(ArrayList<String> data) {
    clearItems();
    for (String datum : data) {
      addItem(datum);
    }
    // Notifies once after all adds, so the whole list redraws a single time.
    notifyDataSetChanged();
  }
}
