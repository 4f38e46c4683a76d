/*
 * Single-choice list of vehicle tracking statuses read from a string-array resource. Each row has
 * a radio button, a coloured status dot and an optional vehicle count. The selected status is kept
 * in selectedStatus and matched ignoring case. A pick made by checking the radio button or tapping
 * the row updates the selection, refreshes the list and reports the row position to the optional
 * listener. Colours come from getStatusColor, which maps localised status strings to colour
 * resources.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.ids.ViewIds;
import app.util.ViewClickBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import welratec.trakzee.models.LiveTrackingItems;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class TrackingStatusFilterAdapter extends FilterableRecyclerAdapter<String> {

    private final Context context;

    /**
     * Matched against items ignoring case; starts as the first resource item.
     */
    private String selectedStatus;

    /**
     * Supplies per-status vehicle counts, indexed by row position; while it is null the count view
     * is left untouched.
     */
    private LiveTrackingItems trackingItems;

    private TrackingStatusFilterAdapter.OnStatusSelectedListener selectionListener;

    /**
     * The resource array must not be empty, since element 0 becomes the default selection.
     */
    public TrackingStatusFilterAdapter(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
        selectedStatus = "";
        String[] strings = mContext.getResources()
                .getStringArray(R.array.object_status);
        Intrinsics.checkExpressionValueIsNotNull(strings, "mContext.resources.getSt…ay(R.array.object_status)");
        ArrayList<String> arrayList = new ArrayList<>();
        Collections.addAll(arrayList, Arrays.copyOf(strings, strings.length));
        this.setItems(arrayList);
        Object first = arrayList.get(0);
        Intrinsics.checkExpressionValueIsNotNull(first, "arrayList[0]");
        selectedStatus = (String) first;
    }

    @Override
    public void bindItem(View itemView, String item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        AppCompatTextView tv_name = (AppCompatTextView) itemView.findViewById(ViewIds.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(tv_name, "itemView.tv_name");
        tv_name.setText(item);
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(null);
        AppCompatRadioButton rb_main = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
        Intrinsics.checkExpressionValueIsNotNull(rb_main, "itemView.rb_main");
        rb_main.setChecked(StringsKt.equals(selectedStatus, item, true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main))
                .setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, isChecked) -> {
                    // Runs whether the button was checked or unchecked, so tapping the selected
                    // row re-selects it and still notifies the listener.
                    selectedStatus = item;
                    notifyDataSetChanged();
                    if (selectionListener != null) {
                        TrackingStatusFilterAdapter.OnStatusSelectedListener listener = selectionListener;
                        if (listener == null) {
                            Intrinsics.throwNpe();
                        }

                        // Reports the position captured when this row was bound.
                        listener.onStatusSelected(position);
                    }

                });
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_circle);
        // A missing drawable stops binding with an exception rather than leaving the dot without a
        // background.
        if (drawable == null) {
            throw new NullPointerException();
        } else {
            Intrinsics.checkExpressionValueIsNotNull(drawable, "Objects.requireNonNull<Drawable>(mDrawable)");
            // MULTIPLY tints the circle with the status colour; unrecognised statuses get white.
            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, getStatusColor(item)), PorterDuff.Mode.MULTIPLY));
            AppCompatImageView iv_status = (AppCompatImageView) itemView.findViewById(ViewIds.iv_status);
            Intrinsics.checkExpressionValueIsNotNull(iv_status, "itemView.iv_status");
            iv_status.setBackground(drawable);
            ViewClickBinder.bind(itemView, new ToggleCheckAction(itemView));
            View viewById = itemView.findViewById(ViewIds.view_all);
            Intrinsics.checkExpressionValueIsNotNull(viewById, "itemView.view_all");
            // Only the row whose text equals the "all" string shows this view. Other rows use
            // INVISIBLE rather than GONE, so they keep its space.
            viewById.setVisibility(StringsKt.equals(item, context.getString(R.string.all), true) ? View.VISIBLE : View.INVISIBLE);

            if (trackingItems != null) {
                AppCompatTextView tv_count = (AppCompatTextView) itemView.findViewById(ViewIds.tv_count);
                Intrinsics.checkExpressionValueIsNotNull(tv_count, "itemView.tv_count");
                LiveTrackingItems items = trackingItems;
                if (items == null) {
                    Intrinsics.throwNpe();
                }

                // The count array must follow the resource array's order and have at least as many
                // entries as there are rows. The count at index 2 is shown on the third row.
                tv_count.setText(items.getVehicleCountByStatus()[position]);
            }

        }
    }

    /**
     * Sets the selection without calling the listener; a string matching no row leaves every radio
     * button unchecked.
     */
    public final void selectStatus(String sSelected) {
        Intrinsics.checkParameterIsNotNull(sSelected, "sSelected");
        selectedStatus = sSelected;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_filter_radio_tracking_status;
    }

    public final int getStatusColor(String status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        // Compares ignoring case against each localised status name in the order running, stop,
        // idle, inactive, nodata, returning that status's colour resource. For example "STOP"
        // gives R.color.stop, while "All" matches none and gives R.color.white.
        return !StringsKt.equals(status, context.getString(R.string.running), true) ? (!StringsKt.equals(status, context.getString(R.string.stop), true) ? (!StringsKt.equals(status, context.getString(R.string.idle), true) ? (!StringsKt.equals(status, context.getString(R.string.inactive), true) ? (!StringsKt.equals(status, context.getString(R.string.nodata), true) ? R.color.white : R.color.nodata) : R.color.inactive) : R.color.idle) : R.color.stop) : R.color.running;
    }

    /**
     * Interface to listen to events
     */
    public interface OnStatusSelectedListener {
        void onStatusSelected(int position);
    }

    /**
     * Row click action that flips the captured row's radio button; the change then runs the
     * checked-change listener set in bindItem.
     */
    final class ToggleCheckAction extends Lambda implements Function1 {
        final View itemView;

        ToggleCheckAction(View itemView) {
            super(1);
            this.itemView = itemView;
        }

        @Override
        public Object invoke(Object view) {
            toggleCheck((View) view);
            return Unit.INSTANCE;
        }

        public final void toggleCheck(View it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            AppCompatRadioButton rb_main = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
            Intrinsics.checkExpressionValueIsNotNull(rb_main, "itemView.rb_main");
            AppCompatRadioButton rb_main2 = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
            Intrinsics.checkExpressionValueIsNotNull(rb_main2, "itemView.rb_main");
            rb_main.setChecked(!rb_main2.isChecked());
        }
    }

    /**
     * Returns the stored item matching selectedStatus ignoring case, or the first item when none
     * matches. An empty list makes that fallback fail.
     */
    public final String getSelectedItem() {
        int size = this.getAllItems().size();

        Object selected;
        String expression;
        int i = 0;

        while (true) {
            if (i >= size) {
                selected = this.getAllItems().get(0);
                expression = "getCopyAll()[0]";
                break;
            }

            if (StringsKt.equals(selectedStatus, this.getAllItems().get(i), true)) {
                selected = this.getAllItems().get(i);
                expression = "getCopyAll()[i]";
                break;
            }

            ++i;
        }

        Intrinsics.checkExpressionValueIsNotNull(selected, expression);
        return (String) selected;
    }

    /**
     * Returns the first matching position, or 0 when nothing matches, so 0 alone does not prove
     * the first row is selected.
     */
    public final int getSelectedIndex() {
        int size = this.getAllItems().size();

        for (int i = 0; i < size; ++i) {
            if (StringsKt.equals(selectedStatus, this.getAllItems().get(i), true)) {
                return i;
            }
        }

        return 0;
    }

}
