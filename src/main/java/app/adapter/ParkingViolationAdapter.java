/*
 * Lists parking violation entries in a filterable recycler list, with one row per item that shows
 * only the vehicle number. replaceItems clears the current items and sets a fresh ArrayList copy
 * of the given list, so the caller's own list object is not kept. It then redraws every row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.List;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import welratec.trakzee.models.ParkingDetailItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ParkingViolationAdapter extends FilterableRecyclerAdapter<ParkingDetailItem> {

    @Override
    public int getLayoutResId() {
        // Row layout resource handed to the base adapter.
        return R.layout.lay_parking_violation_object_item;
    }

    @Override
    public void bindItem(@NotNull View itemView, @NotNull ParkingDetailItem item, int position) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvObjectNo = (AppCompatTextView) itemView.findViewById(ViewIds.tvObjectNo);
        Intrinsics.checkNotNullExpressionValue(tvObjectNo, "itemView.tvObjectNo");
        tvObjectNo.setText(item.getVehicleNo());
    }

    public final void replaceItems(@NotNull List<ParkingDetailItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        clearItems();
        // A new ArrayList is built from the argument, so any List implementation is accepted and
        // the adapter holds its own copy.
        setItems(new ArrayList<>(items));
        notifyDataSetChanged();
    }
}
