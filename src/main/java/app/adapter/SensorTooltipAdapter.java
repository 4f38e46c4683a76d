/*
 * Shows a sensor's ports as rows in a tooltip list. Each row gets a port icon tinted from the
 * port's value, a label coloured by that value, and label text from AppUtils.getLabel.
 * setSensorItems replaces the whole list and refreshes it. Each view holder reads its item from
 * the adapter's current list by adapter position at bind time, not from the position passed to
 * onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.SensorData;
import welratec.trakzee.widget.TooltipLabelTextView;

public final class SensorTooltipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Backing list; setSensorItems stores the caller's list as is, without copying, and starts out
     * empty so getItemCount returns 0 before the first set.
     */
    private ArrayList<SensorData> sensorItems;

    public SensorTooltipAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sensorItems = new ArrayList<>();
    }

    // 0 = stopped, 1 = running, anything else = no data
    private final int statusColor(Context context, int value) {
        int colorRes;
        // Only 0 and 1 reach the branch below; for example, a value of 2 or -1 returns the no-data
        // colour at once.
        if (!(value == 0 || value == 1)) {
            return ContextCompat.getColor(context, R.color.nodata);
        }
        if (value == 0) {
            colorRes = R.color.stop;
        } else {
            colorRes = R.color.running;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Static bridge that lets the inner view holder call the private colour helper.
     */
    public static final int statusColorOf(SensorTooltipAdapter adapter, Context context, int value) {
        return adapter.statusColor(context, value);
    }

    /**
     * Stores the given list and redraws all rows.
     */
    public final void setSensorItems(@NotNull ArrayList<SensorData> alSensorData) {
        Intrinsics.checkNotNullParameter(alSensorData, "alSensorData");
        this.sensorItems = alSensorData;
        notifyDataSetChanged();
    }

    @NotNull
    public final ArrayList<SensorData> getSensorItems() {
        return this.sensorItems;
    }

    public int getItemCount() {
        return this.sensorItems.size();
    }

    /**
     * Every holder is a SensorViewHolder, because onCreateViewHolder builds only that type; the
     * position argument is ignored in favour of getAdapterPosition.
     */
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((SensorViewHolder) holder).bind();
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot false lets RecyclerView attach the row itself while still taking the
        // parent's layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.lay_tooltip_port_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026port_item, parent, false)");
        return new SensorViewHolder(view);
    }

    public final class SensorViewHolder extends RecyclerView.ViewHolder {

        public SensorViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Must run while the holder is bound to a position, because getAdapterPosition returns -1
         * when it is not and the list lookup would then fail.
         */
        public final void bind() {

            Object obj = getSensorItems().get(getAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "alSensorData[adapterPosition]");
            SensorData sensorData = (SensorData) obj;

            AppCompatImageView appCompatImageView = (AppCompatImageView) this.itemView.findViewById(ViewIds.ivPort);
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // The port icon is tinted from the sensor's image and value by an ImageHelper built
            // from this row's context.
            appCompatImageView.setImageDrawable(new ImageHelper(context).getTintedPortDrawable(sensorData.getImage(), sensorData.getValue()));

            TextView textView = (TooltipLabelTextView) this.itemView.findViewById(ViewIds.tvPortName);
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            Context context2 = view2.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
            // The label colour uses the same value as the icon: 0 gives the stop colour, 1 gives
            // the running colour, and anything else gives the no-data colour.
            textView.setTextColor(statusColorOf(SensorTooltipAdapter.this, context2, sensorData.getValue()));
            TextView tvPortName = (TooltipLabelTextView) this.itemView.findViewById(ViewIds.tvPortName);
            Intrinsics.checkNotNullExpressionValue(tvPortName, "itemView.tvPortName");
            AppUtils.Companion appUtils = AppUtils.Companion;
            // The text comes from AppUtils.getLabel, called with a fixed key and the sensor's own
            // label.
            tvPortName.setText(appUtils.getLabel("2032", sensorData.getLabel()));
        }
    }
}
