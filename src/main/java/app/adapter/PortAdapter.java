/*
 * Binds port specification rows, each with a checkbox for the property and a text that shows the
 * allocated port name or a select prompt. Each bind attaches a new PortCheckListener, which
 * updates the item and reports to onItemCheckChanged. A tap on the port name reports to
 * onItemClick with the item and its bound position. Both callbacks are optional and are skipped
 * when null.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import welratec.trakzee.models.PortSpecificationItem;
import welratec.trakzee.widget.CustomCheckBox;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class PortAdapter extends FilterableRecyclerAdapter<PortSpecificationItem> {
    /**
     * Called after PortCheckListener has updated the item, with the item, its bound position and
     * the new checked state.
     */
    private kotlin.jvm.functions.Function3<? super PortSpecificationItem, ? super Integer, ? super Boolean, kotlin.Unit> onItemCheckChanged;
    private kotlin.jvm.functions.Function2<? super PortSpecificationItem, ? super Integer, kotlin.Unit> onItemClick;

    /**
     * The port name text is the allocated entity's name when an entity exists and its name is not
     * empty; otherwise it is the select string. Only a "Digital" category, ignoring case, gets an
     * enabled checkbox. The port name view is enabled for any other category, or for a Digital
     * item that is already checked. Example: a "digital" item with isClickable false shows an
     * enabled, unchecked box and a disabled port name.
     */
    @Override
    public void bindItem(View itemView,
            final PortSpecificationItem item,
            final int position) {
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort))
                .setText(item.getPropertyName());
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort))
                .setEnabled(kotlin.text.StringsKt.equals(item.getPropertyCategory(), "Digital", true));
        ((AppCompatTextView) itemView.findViewById(ViewIds.tvPortName))
                .setText(item.getSelectedPortAllocationDataEntity() != null ?
                         (item.getSelectedPortAllocationDataEntity()
                                 .getPortName()
                                 .length() == 0 ^ true ?
                          item.getSelectedPortAllocationDataEntity()
                                  .getPortName() :
                          getViewContext().getString(R.string.select)) :
                         getViewContext().getString(R.string.select));
        CheckBox checkBox = (CustomCheckBox) itemView.findViewById(ViewIds.cbPort);
        // Clearing the listener first keeps setChecked from firing the listener left by this row's
        // previous item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isClickable());
        ((AppCompatTextView) itemView.findViewById(ViewIds.tvPortName))
                .setEnabled(!kotlin.text.StringsKt.equals(item.getPropertyCategory(), "Digital", true) || item.isClickable());
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort)).setOnCheckedChangeListener(
                new PortCheckListener(this, item, itemView, position));
        ((AppCompatTextView) itemView.findViewById(ViewIds.tvPortName))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The callback is read at tap time, so one set after binding still takes
                        // effect; the position is the one captured when the row was bound.
                        kotlin.jvm.functions.Function2<PortSpecificationItem, Integer, kotlin.Unit> listener = PortAdapter.this.getOnItemClick();
                        if (listener != null) {
                            listener.invoke(item, position);
                        }
                    }
                });
    }

    public final void setOnItemCheckChanged(kotlin.jvm.functions.Function3<? super PortSpecificationItem, ? super Integer, ? super Boolean, kotlin.Unit> onItemCheckChanged) {
        this.onItemCheckChanged = onItemCheckChanged;
    }

    public final void setOnItemClick(kotlin.jvm.functions.Function2<? super PortSpecificationItem, ? super Integer, kotlin.Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_sensor_item;
    }

    public final kotlin.jvm.functions.Function3<PortSpecificationItem, Integer, Boolean, kotlin.Unit> getOnItemCheckChanged() {
        return (kotlin.jvm.functions.Function3<PortSpecificationItem, Integer, Boolean, kotlin.Unit>) this.onItemCheckChanged;
    }

    public final kotlin.jvm.functions.Function2<PortSpecificationItem, Integer, kotlin.Unit> getOnItemClick() {
        return (kotlin.jvm.functions.Function2<PortSpecificationItem, Integer, kotlin.Unit>) this.onItemClick;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
