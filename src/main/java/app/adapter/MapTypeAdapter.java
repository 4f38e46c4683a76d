/*
 * Lists map types as radio buttons, checking the one whose bean is flagged as the default map. Any
 * check change is forwarded to the item-click listener along with the row's position and bean. The
 * separator view is hidden on the last displayed row.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import welratec.trakzee.models.MapTypeBean;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class MapTypeAdapter extends FilterableRecyclerAdapter<MapTypeBean> {
  @Override
  public void bindItem(final View itemView, final MapTypeBean item, final int position) {
    ((CustomRadioButton) itemView.findViewById(ViewIds.rbName)).setText(item.getMapName());
    ((CustomRadioButton) itemView.findViewById(ViewIds.rbName)).setOnCheckedChangeListener(null);
    ((CustomRadioButton) itemView.findViewById(ViewIds.rbName)).setChecked(item.isDefaultMap());
    ((CustomRadioButton) itemView.findViewById(ViewIds.rbName))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((CustomRadioButton) itemView.findViewById(ViewIds.rbName)).setChecked(isChecked);
            // The listener is read when the change happens and is called on uncheck as well as
            // check. The adapter itself does not update isDefaultMap, so after a rebind the
            // checked state comes from the bean again.
            Function2<Integer, MapTypeBean, Unit> listener = getItemClickListener();
            if (listener != null) {
              listener.invoke(position, item);
            }
          }
        });
    // The last row is the one at the displayed size minus one, so with 3 items the divider is
    // hidden at position 2. INVISIBLE keeps the row's layout space.
    if (position == getDisplayItems().size() - 1) {
      itemView.findViewById(ViewIds.viewMapType).setVisibility(View.INVISIBLE);
    } else {
      itemView.findViewById(ViewIds.viewMapType).setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.item_map_provider;
  }
}
