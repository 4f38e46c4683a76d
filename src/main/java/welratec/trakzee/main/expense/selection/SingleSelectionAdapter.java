/*
 * Lists DefaultItem entries as rows with a radio button and keeps one selected id. Binding checks
 * the row whose id equals selectedId and records its name. A click stores that item's id and name,
 * rebinds every row with notifyDataSetChanged so only the matching row stays checked, and reports
 * the new id to the registered listener. setItems and updateSelection change the selection from
 * outside and refresh the list the same way.
 */
package welratec.trakzee.main.expense.selection;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import app.util.ViewClickBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.DefaultItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class SingleSelectionAdapter extends FilterableRecyclerAdapter<DefaultItem> {

    private int selectedId;
    private SingleSelectionAdapter.OnItemClickListener listener;

    /**
     * Starts empty and is filled only when a row with the selected id is bound or clicked, so it
     * can lag behind updateSelection until the rows are rebound.
     */
    private String selectedName="";


    /**
     * Static accessors let the click handler created in bindItem read the listener and update the
     * selection fields.
     */
    public static final OnItemClickListener getListener(SingleSelectionAdapter adapter) {
        return adapter.listener;
    }

    public static final void setSelectedId(SingleSelectionAdapter adapter, int selectedId) {
        adapter.selectedId = selectedId;
    }

    public static final void setSelectedName(SingleSelectionAdapter adapter, String selectedName) {
        adapter.selectedName = selectedName;
    }

    @Override
    public void bindItem(final View itemView, final DefaultItem item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        AppCompatTextView tvName = (AppCompatTextView)itemView.findViewById(ViewIds.tvName);
        Intrinsics.checkExpressionValueIsNotNull(tvName, "itemView.tvName");
        tvName.setText(item.getName());
        // Both branches set the radio state explicitly, so a recycled row view does not keep a
        // check from an earlier item.
        if (this.selectedId == item.getId()) {
            AppCompatRadioButton radioButton = (AppCompatRadioButton)itemView.findViewById(ViewIds.radioButton);
            Intrinsics.checkExpressionValueIsNotNull(radioButton, "itemView.radioButton");
            radioButton.setChecked(true);
            this.selectedName = item.getName();
        } else {
            AppCompatRadioButton radioButton = (AppCompatRadioButton)itemView.findViewById(ViewIds.radioButton);
            Intrinsics.checkExpressionValueIsNotNull(radioButton, "itemView.radioButton");
            radioButton.setChecked(false);
        }

        ViewClickBinder.bind(itemView, new Function1() {
            @Override
            public Object invoke(Object p1) {
                this.handleClick((View)p1);
                return Unit.INSTANCE;
            }
            public final void handleClick(View view) {
                Intrinsics.checkParameterIsNotNull(view, "it");
                // Id and name are stored before notifyDataSetChanged, so the rebind that follows
                // checks this row and unchecks the rest.
                SingleSelectionAdapter.setSelectedId(SingleSelectionAdapter.this, item.getId());
                SingleSelectionAdapter.setSelectedName(SingleSelectionAdapter.this, item.getName());
                SingleSelectionAdapter.this.notifyDataSetChanged();
                if (SingleSelectionAdapter.getListener(SingleSelectionAdapter.this) != null) {
                    // The listener receives the selected item's id, not its adapter position,
                    // despite the parameter name.
                    OnItemClickListener clickListener = SingleSelectionAdapter.getListener(SingleSelectionAdapter.this);
                    if (clickListener != null)
                        clickListener.onItemClick(SingleSelectionAdapter.this.getSelectedId());
                }

            }
        });
    }

    /**
     * Replaces the items first and then the selection, followed by a full refresh so the matching
     * row is checked.
     */
    public final void setItems(ArrayList<DefaultItem> alBranch, int selectedId) {
        Intrinsics.checkParameterIsNotNull(alBranch, "alBranch");
        this.setItems(alBranch);
        this.selectedId = selectedId;
        this.notifyDataSetChanged();
    }


    public final void setOnItemClickListener(SingleSelectionAdapter.OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.listener = onItemClickListener;
    }

    public final void updateSelection(int id) {
        this.selectedId = id;
        this.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_single_selection_dialog_item;
    }

    public final int getSelectedId() {
        return selectedId;
    }

    public final String getSelectedName() {
        return selectedName;
    }

    /**
     * Implemented by callers to learn the id picked by a click; updateSelection and setItems do
     * not notify it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
