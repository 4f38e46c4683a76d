/*
 * Shows OBD parameters as name and value text pairs, one parameter per row. updateItems swaps in a
 * new list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomTextView;

import java.util.ArrayList;

import app.ids.ViewIds;
import welratec.trakzee.models.ObdParameterData;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ObdParameterAdapter extends FilterableRecyclerAdapter<ObdParameterData> {

  public ObdParameterAdapter(Context mContext) {
    super();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.lay_obd_parameter;
  }

  @Override
  public void bindItem(View itemView, final ObdParameterData item, int position) {
    ((CustomTextView) itemView.findViewById(ViewIds.tvOBDName)).setText(item.getName());
    ((AppCompatTextView) itemView.findViewById(ViewIds.tvOBDValue)).setText(item.getValue());
  }

  /**
   * Notifies after replacing the items, so the whole list redraws once with the new data.
   */
  public final void updateItems(ArrayList<ObdParameterData> arrayList) {
    setItems(arrayList);
    notifyDataSetChanged();
  }
}
