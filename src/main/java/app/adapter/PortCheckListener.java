/*
 * Reacts to a port row's checkbox. It syncs the port name view's enabled state and stores the
 * checked state on the item. On uncheck it also drops the allocated port and schedules a rebind of
 * that row, which brings back the select prompt. Last, it reports to the adapter's
 * onItemCheckChanged callback.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ViewIds;
import welratec.trakzee.models.PortSpecificationItem;

final class PortCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PortAdapter adapter;
    final PortSpecificationItem item;
    final View itemView;
    final int position;

    PortCheckListener(PortAdapter adapter, PortSpecificationItem item, View itemView, int position) {
        this.adapter = adapter;
        this.item = item;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // For a Digital item the port name follows the checkbox; any other category keeps it
        // disabled here.
        if (kotlin.text.StringsKt.equals(this.item.getPropertyCategory(), "Digital", true)) {
            final AppCompatTextView tvPortName = (AppCompatTextView) this.itemView.findViewById(ViewIds.tvPortName);
            tvPortName.setEnabled(isChecked);
        }
        else {
            final AppCompatTextView tvPortName2 = (AppCompatTextView) this.itemView.findViewById(ViewIds.tvPortName);
            tvPortName2.setEnabled(false);
        }
        this.item.setClickable(isChecked);
        if (!isChecked) {
            this.item.setSelectedPortAllocationDataEntity(null);
            // The rebind is posted rather than called directly, so the row is rebound after this
            // callback returns.
            this.itemView.post(new PortRefreshTask(this));
        }
        final kotlin.jvm.functions.Function3<PortSpecificationItem, Integer, Boolean, kotlin.Unit> onItemCheckChanged = this.adapter.getOnItemCheckChanged();
        if (onItemCheckChanged != null) {
            onItemCheckChanged.invoke(this.item, this.position, isChecked);
        }
    }
}
