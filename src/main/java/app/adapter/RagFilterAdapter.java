/*
 * Shows RAG score filters as a single-choice radio list tied to one selected value, compared
 * ignoring case. Rows arrive through updateItems. bindItem checks the row that matches the
 * selection and wires its radio so that any check change stores that row's value and rebinds every
 * row, leaving only that row checked. RagItemClickHandler lets a tap on the row flip the radio and
 * reach the same listener.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import app.util.ViewClickBinder;

import java.util.ArrayList;

import welratec.trakzee.models.RagScoreItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class RagFilterAdapter extends FilterableRecyclerAdapter<RagScoreItem> {
    private String selectedValue = "All";

    /**
     * Static setter used by the row listener. Unlike setSelectedValue it does not rebind, because
     * the listener notifies right after calling it.
     */
    public static final void assignSelectedValue(RagFilterAdapter adapter, String selectedValue) {
        adapter.selectedValue = selectedValue;
    }

    public final void updateItems(ArrayList<RagScoreItem> ragScoreItems) {
        this.setItems(ragScoreItems);
        this.notifyDataSetChanged();
    }

    public final void setSelectedValue(String sSelected) {
        selectedValue = sSelected;
        notifyDataSetChanged();
    }

    public final void setOnChildCheckChangeListener(RagFilterAdapter.OnChildCheckChangeListener onChildCheckChange) {
    }

    @Override
    public void bindItem(final View itemView, final RagScoreItem item, int position) {
        final AppCompatTextView tvName = (AppCompatTextView) itemView.findViewById(ViewIds.tv_name);
        tvName.setText(item.getFilterTitle());
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        RadioButton rbMain = (RadioButton)itemView.findViewById(ViewIds.rb_main);
        rbMain.setChecked(kotlin.text.StringsKt.equals(selectedValue, item.getFilterValue(), true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Runs on uncheck too: tapping the checked row stores the same value again, and
                // the rebind checks it again.
                assignSelectedValue(RagFilterAdapter.this, item.getFilterValue());
                RagFilterAdapter.this.notifyDataSetChanged();
            }
        });
        ViewClickBinder.bind(itemView, new RagItemClickHandler(itemView));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_filter_radio;
    }

    public final String getSelectedValue() {
        return selectedValue;
    }

    public final void resetFilter() {
        getFilter().filter("");
    }

    public interface OnChildCheckChangeListener {
    }
}
