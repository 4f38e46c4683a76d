/*
 * Binds one HistoryBean into a command history row. bindItem fills the date, user and result text,
 * then sets an engine icon and a source icon. getLayoutResId tells the base
 * FilterableRecyclerAdapter which layout to inflate. The context passed to the constructor is the
 * only state and supplies every string and drawable. Status, command and remark are all compared
 * without regard to case, and any value that matches nothing falls to a default branch.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.HistoryBean;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

/**
 * Renders the command history rows with time, user and result text, plus icons for the
 * engine command and the command source.
 */
    public final class HistoryAdapter extends FilterableRecyclerAdapter<HistoryBean> {

    /**
     * Resource source for every label and icon in a row, held for the whole life of the adapter.
     */
    private final Context context;

    public HistoryAdapter(@NotNull Context mContext) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
    }

    @Override
    public void bindItem(@NotNull View itemView, @NotNull HistoryBean item, int position) {
        String it;
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        TextView tvDateTime = (TextView) itemView.findViewById(ViewIds.tvDateTime);
        Intrinsics.checkExpressionValueIsNotNull((Object) tvDateTime, "itemView.tvDateTime");
        tvDateTime.setText(item.getTime());
        TextView tvActionBy = (TextView) itemView.findViewById(ViewIds.tvActionBy);
        Intrinsics.checkExpressionValueIsNotNull((Object) tvActionBy, "itemView.tvActionBy");
        // The text is the localized "by" string, then " : ", then the user name, built fresh on
        // each bind.
        tvActionBy.setText(context.getResources().getString(R.string.by) + " : " + item.getUserName());
        // StringsKt.equals with ignoreCase true treats "SUCCESS", "success" and "Success" the
        // same. A null status equals neither word and falls to the last branch.
        if (StringsKt.equals(item.getStatus(), "SUCCESS", true)) {
            it = context.getResources().getString(R.string.success);
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "mContext.resources.getString(R.string.success)");
        } else if (StringsKt.equals(item.getStatus(), "FAIL", true)) {
            it = context.getResources().getString(R.string.fail);
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "mContext.resources.getString(R.string.fail)");
        } else {
            it = context.getResources().getString(R.string.send);
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "mContext.resources.getString(R.string.send)");
        }
        TextView tvStatus = (TextView) itemView.findViewById(ViewIds.tvStatus);
        Intrinsics.checkExpressionValueIsNotNull((Object) tvStatus, "itemView.tvStatus");
        tvStatus.setText(context.getResources().getString(R.string.result) + " : " + it);
        // A command of "on" in any case shows the lock drawable. Every other command, null
        // included, shows the unlock drawable. A null theme makes ResourcesCompat load each
        // drawable without theme attributes.
        if (StringsKt.equals(item.getCommand(), "on", true)) {
            ((AppCompatImageView) itemView.findViewById(ViewIds.ivEngineStatus)).setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_lock, null));
        } else {
            ((AppCompatImageView) itemView.findViewById(ViewIds.ivEngineStatus)).setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_unlock, null));
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) itemView.findViewById(ViewIds.imgFrom);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView, "itemView.imgFrom");
        // The icon is made visible before the branches run, because the last branch hides it.
        // Otherwise a view hidden for one item would stay hidden when it is bound again for
        // another item.
        appCompatImageView.setVisibility(View.VISIBLE);
        // The remark tells where the command was sent from: mobile app or web
        if (StringsKt.equals(item.getRemark(), "M", true)
                || StringsKt.equals(item.getRemark(), "From Mobile App", true)) {
            ((AppCompatImageView) itemView.findViewById(ViewIds.imgFrom)).setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.mobile_phone, null));
        } else if (StringsKt.equals(item.getRemark(), "W", true)) {
            ((AppCompatImageView) itemView.findViewById(ViewIds.imgFrom)).setImageDrawable(
                    androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.web, null));
        } else {
            // An unknown or null remark makes the icon INVISIBLE rather than GONE, so the row
            // keeps the space the icon would take.
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) itemView.findViewById(ViewIds.imgFrom);
            Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView2, "itemView.imgFrom");
            appCompatImageView2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return com.trackindia.trackworld.R.layout.lay_history;
    }
}
