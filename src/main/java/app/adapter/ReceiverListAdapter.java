/*
 * Lists receiver names as plain text rows, one string per row.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ReceiverListAdapter extends FilterableRecyclerAdapter<String> {

  @Override
  public void bindItem(View itemView, final String item, int position) {
    ((AppCompatTextView) itemView.findViewById(ViewIds.tvScheduleName)).setText(item);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.lay_receiver_list;
  }

  /**
   * Replaces the items through setItems only. Unlike ObdParameterAdapter.updateItems it sends no
   * notify of its own, so any redraw depends on setItems.
   */
  public final void updateItems(ArrayList<String> alData) {
    setItems(alData);
  }

}
