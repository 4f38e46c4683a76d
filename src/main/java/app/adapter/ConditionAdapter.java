/*
 * Binds each condition item to a row that shows its condition text and two icons, delete and edit,
 * whose taps pass the row position and the item to two-argument callbacks set by the caller. Each
 * callback lives in a field written by its setter and read only when a tap happens, so it can be
 * set or swapped after rows are bound. A null field turns that tap into a no-op.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.AddConditionItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ConditionAdapter extends FilterableRecyclerAdapter<AddConditionItem> {
    /**
     * Null until setDeleteClickListener is called, and while null, delete taps do nothing. The
     * wildcard type lets callers pass a function that accepts supertypes of Integer and
     * AddConditionItem.
     */
    private Function2<? super Integer, ? super AddConditionItem, Unit> deleteClickListener;
    private Function2<? super Integer, ? super AddConditionItem, Unit> editClickListener;

    @Override
    public int getLayoutResId() {
        int layoutResourceId = R.layout.item_condition;
        return layoutResourceId;
    }

    @Override
    public void bindItem(View itemView, AddConditionItem item, int position) {
        // Both arguments must be non-null; these checks throw before any view is touched.
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        AppCompatTextView appCompatTextView = (AppCompatTextView) itemView.findViewById(ViewIds.tvConditionName);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tvConditionName");
        appCompatTextView.setText(item.getCondition());
        ((AppCompatImageView) itemView.findViewById(ViewIds.ivDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Read through the getter at tap time, not captured at bind time, so a listener
                // replaced later is the one that runs.
                Function2<Integer, AddConditionItem, Unit> function2 = ConditionAdapter.this.getDeleteClickListener();
                if (function2 != null) {
                    // position is the value bindItem received when this row was last bound; the
                    // Unit result is discarded.
                    Unit unit = function2.invoke(position, item);
                }
            }
        });
        ((AppCompatImageView) itemView.findViewById(ViewIds.ivEdit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function2<Integer, AddConditionItem, Unit> function2 = ConditionAdapter.this.getEditClickListener();
                if (function2 != null) {
                    Unit unit = function2.invoke(position, item);
                }
            }
        });
    }

    public final void setDeleteClickListener(Function2<? super Integer, ? super AddConditionItem, Unit> function2) {
        this.deleteClickListener = function2;
    }

    public final void setEditClickListener(Function2<? super Integer, ? super AddConditionItem, Unit> function2) {
        this.editClickListener = function2;
    }

    public final Function2<Integer, AddConditionItem, Unit> getDeleteClickListener() {
        return (Function2<Integer, AddConditionItem, Unit>) this.deleteClickListener;
    }

    public final Function2<Integer, AddConditionItem, Unit> getEditClickListener() {
        return (Function2<Integer, AddConditionItem, Unit>) this.editClickListener;
    }
}
