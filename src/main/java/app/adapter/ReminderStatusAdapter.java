/*
 * Shows reminder statuses as single-choice radio rows and keeps the choice as one string,
 * selectedStatus, which is matched case-insensitively against each item's status value when a row
 * is bound. A check change on any row, made directly or through the whole-row ReminderRowToggle,
 * stores that row's value and redraws every row, which unchecks the previous choice. select sets
 * the choice from outside, and updateItems swaps the list without touching the choice.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.util.ViewClickBinder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import welratec.trakzee.models.ReminderStatusItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ReminderStatusAdapter extends FilterableRecyclerAdapter<ReminderStatusItem> {

    /**
     * Starts as "All". If no item's status value equals it, ignoring case, no row is checked.
     */
    private String selectedStatus = "All";

    @Override
    public int getLayoutResId() {
        int layoutResourceId = R.layout.lay_filter_radio;
        return layoutResourceId;
    }

    public final String getSelectedStatus() {
        String selectedStatus = this.selectedStatus;
        return selectedStatus;
    }

    @Override
    public void bindItem(View itemView, ReminderStatusItem item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        AppCompatTextView appCompatTextView = (AppCompatTextView) itemView.findViewById(ViewIds.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tv_name");
        appCompatTextView.setText(item.getStatusTitle());
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener((RadioButton.OnCheckedChangeListener) null);
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
        Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "itemView.rb_main");
        appCompatRadioButton.setChecked(StringsKt.equals(this.selectedStatus, item.getStatusValue(), true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                // The checked flag is ignored, so even unchecking a checked row stores its value
                // again; after the redraw that row is checked again.
                ReminderStatusAdapter.this.selectedStatus = item.getStatusValue();
                ReminderStatusAdapter.this.notifyDataSetChanged();
            }
        });
        ViewClickBinder.bind(itemView, new ReminderRowToggle(itemView));
    }

    public final void select(String sSelected) {
        Intrinsics.checkParameterIsNotNull(sSelected, "sSelected");
        this.selectedStatus = sSelected;
        notifyDataSetChanged();
    }

    public final void setOnChildCheckChangeListener(OnChildCheckChangeListener onChildCheckChange) {
        Intrinsics.checkParameterIsNotNull(onChildCheckChange, "onChildCheckChange");
    }

    public final void clearFilter() {
        this.getFilter().filter("");
    }

    /**
     * The current selectedStatus is kept, so the matching row stays checked if the new list has
     * one.
     */
    public final void updateItems(ArrayList<ReminderStatusItem> reminderStatusItems) {
        Intrinsics.checkParameterIsNotNull(reminderStatusItems, "reminderStatusItems");
        setItems(reminderStatusItems);
        notifyDataSetChanged();
    }

    public static interface OnChildCheckChangeListener {
    }
}
