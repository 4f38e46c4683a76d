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
    private r.z.c.d<? super PortSpecificationItem, ? super Integer, ? super Boolean, r.s_2> onItemCheckChanged;
    private r.z.c.c<? super PortSpecificationItem, ? super Integer, r.s_2> onItemClick;

    @Override
    public void bindView(View itemView,
            final PortSpecificationItem item,
            final int position) {
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort))
                .setText(item.getPropertyName());
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort))
                .setEnabled(r.e0.f.c(item.getPropertyCategory(), "Digital", true));
        ((AppCompatTextView) itemView.findViewById(ViewIds.tvPortName))
                .setText(item.getSelectedPortAllocationDataEntity() != null ?
                         (item.getSelectedPortAllocationDataEntity()
                                 .getPortName()
                                 .length() == 0 ^ true ?
                          item.getSelectedPortAllocationDataEntity()
                                  .getPortName() :
                          getContext().getString(R.string.select)) :
                         getContext().getString(R.string.select));
        ((CustomCheckBox) itemView.findViewById(ViewIds.cbPort)).setOnCheckedChangeListener(
                new PortCheckListener(this, item, itemView, position));
        CheckBox checkBox = (CustomCheckBox) itemView.findViewById(ViewIds.cbPort);
        checkBox.setChecked(item.isClickable());
        ((AppCompatTextView) itemView.findViewById(ViewIds.tvPortName))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        r.z.c.c<PortSpecificationItem, Integer, r.s_2> listener = PortAdapter.this.getOnItemClick();
                        if (listener != null) {
                            listener.a(item, position);
                        }
                    }
                });
    }

    public final void setOnItemCheckChanged(r.z.c.d<? super PortSpecificationItem, ? super Integer, ? super Boolean, r.s_2> onItemCheckChanged) {
        this.onItemCheckChanged = onItemCheckChanged;
    }

    public final void setOnItemClick(r.z.c.c<? super PortSpecificationItem, ? super Integer, r.s_2> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_sensor_item;
    }

    public final r.z.c.d<PortSpecificationItem, Integer, Boolean, r.s_2> getOnItemCheckChanged() {
        return (r.z.c.d<PortSpecificationItem, Integer, Boolean, r.s_2>) this.onItemCheckChanged;
    }

    public final r.z.c.c<PortSpecificationItem, Integer, r.s_2> getOnItemClick() {
        return (r.z.c.c<PortSpecificationItem, Integer, r.s_2>) this.onItemClick;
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
