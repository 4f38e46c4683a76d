/*
 * Opens the temperature tooltip screen for a tooltip row. When the captured data list has entries,
 * it starts TooltipTemperatureActivity with the tooltip data under the "dataItem" extra; otherwise
 * it shows a short toast saying no data is available. The list is only checked for its size, while
 * the data sent is the separate tooltip object.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import welratec.trakzee.main.TooltipTemperatureActivity;
import welratec.trakzee.models.WidgetTooltipData;

final class TooltipOpenClickListener implements View.OnClickListener {
    /**
     * Raw list, used only to decide whether there is anything to show.
     */
    final ArrayList dataList;

    final TooltipAdapter.NextLevelViewHolder holder;

    final WidgetTooltipData tooltipData;

    TooltipOpenClickListener(ArrayList dataList, TooltipAdapter.NextLevelViewHolder holder, WidgetTooltipData tooltipData) {
        this.dataList = dataList;
        this.holder = holder;
        this.tooltipData = tooltipData;
    }

    public final void onClick(View view) {

        if (this.dataList.size() > 0) {
            Intent intent = new Intent(this.holder.adapter.getContext(), TooltipTemperatureActivity.class);
            // The receiving activity has to read this same "dataItem" key to get the tooltip data.
            intent.putExtra("dataItem", this.tooltipData);
            this.holder.adapter.getContext().startActivity(intent);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.holder.adapter.getContext(), this.holder.adapter.getContext().getString(R.string.no_data_available), 0).show();
        }
    }
}
