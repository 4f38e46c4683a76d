/*
 * Binds one system-log error entry per row: the title text view shows the entry's error message
 * and is hidden when the message is empty.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import welratec.trakzee.models.SystemLogReportItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class SystemLogErrorAdapter extends FilterableRecyclerAdapter<SystemLogReportItem.ErrorStatus> {

    @Override
    public int getLayoutResId() {
        return R.layout.lay_system_log_error_list;
    }

    @Override
    public void bindItem(View itemView, SystemLogReportItem.ErrorStatus item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        String errorMsg = item.getErrorMsg();

        // Visibility is set in both branches because row views are reused and may still carry the
        // previous entry's state.
        if (StringsKt.equals(errorMsg, "", true)) {
            TextView tvSystemLogStatusCodeTitle = (TextView) itemView.findViewById(ViewIds.tvSystemLogStatusCodeTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvSystemLogStatusCodeTitle, "itemView.tvSystemLogStatusCodeTitle");
            tvSystemLogStatusCodeTitle.setVisibility(View.GONE);
        } else {
            TextView tvSystemLogStatusCodeTitle = (TextView) itemView.findViewById(ViewIds.tvSystemLogStatusCodeTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvSystemLogStatusCodeTitle, "itemView.tvSystemLogStatusCodeTitle");
            tvSystemLogStatusCodeTitle.setVisibility(View.VISIBLE);
            TextView tvSystemLogStatusCodeTitle1 = (TextView) itemView.findViewById(ViewIds.tvSystemLogStatusCodeTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvSystemLogStatusCodeTitle1, "itemView.tvSystemLogStatusCodeTitle");
            tvSystemLogStatusCodeTitle1.setText(errorMsg);
        }

    }
}
