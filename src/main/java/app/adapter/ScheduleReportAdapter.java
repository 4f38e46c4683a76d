/*
 * Lists ScheduleReportDetailItem entries by name in a FilterableRecyclerAdapter. bindItem writes
 * each item's report name into its row. setReportItems passes a new list to the base adapter's
 * setItems, and getLayoutResId names the row layout to inflate. The adapter keeps no state of its
 * own.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.ScheduleReportDetailItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ScheduleReportAdapter extends FilterableRecyclerAdapter<ScheduleReportDetailItem> {

    @Override
    public void bindItem(@NotNull View itemView, @NotNull ScheduleReportDetailItem item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");

        TextView textView = (TextView) itemView.findViewById(ViewIds.tvScheduleName);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "itemView.tvScheduleName");
        textView.setText(item.getReportName());
    }

    /**
     * Throws on a null list, then hands the list straight to setItems without copying or filtering
     * it.
     */
    public final void setReportItems(@NotNull ArrayList<ScheduleReportDetailItem> alData) {
        Intrinsics.checkParameterIsNotNull(alData, "alData");
        setItems(alData);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_schedule_report_detail_item;
    }
}
