/*
 * Shows eco-driving summary filters as a single-choice radio list, where one selected value,
 * compared ignoring case, decides which row's radio is checked. The caller supplies rows through
 * updateItems and may preset the choice with setSelected or setSelectedValue. bindItem draws each
 * row and wires its radio so that any check change stores that row's value and rebinds every row.
 * A tap on a row goes through EcoItemClickHandler, which flips the radio and so reaches the same
 * listener. getSelectedValue returns the choice.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;

import app.ids.ViewIds;
import app.util.ViewClickBinder;

import java.util.ArrayList;

import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class EcoDrivingFilterAdapter extends FilterableRecyclerAdapter<EcoDrivingSummaryItem.EcoDrivingSummary> {
    private final Context context;
    /**
     * Starts as "All"; rows are matched against it ignoring case, so a row whose filter value is
     * "all" is checked at first.
     */
    private String selectedValue = "All";

    public EcoDrivingFilterAdapter(Context mContext) {
        super();
        this.context = mContext;
    }

    public final void setOnChildCheckChangeListener(EcoDrivingFilterAdapter.EcoChildCheckChangeListener onChildCheckChange) {
    }

    public final void updateItems(ArrayList<EcoDrivingSummaryItem.EcoDrivingSummary> ragScoreItems) {
        this.setItems(ragScoreItems);
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setSelected this does not rebind, so radios on screen keep their old state until the
     * next notify; the row listener notifies right after calling it.
     */
    public final void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public final void setSelected(String sSelected) {
        selectedValue = sSelected;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(final View itemView, final EcoDrivingSummaryItem.EcoDrivingSummary item, int position) {
        final AppCompatTextView tvName = (AppCompatTextView) itemView.findViewById(ViewIds.tv_name);
        tvName.setText(item.getFilterTitle());
        TextView nameView;
        // The first row is drawn in black and every later row in the rating colour.
        if (position > 0) {
            nameView = (TextView)itemView.findViewById(ViewIds.tv_name);
            nameView.setTextColor(ContextCompat.getColor(this.context, R.color.colorEcoDrivingRating));
        } else {
            nameView = (TextView)itemView.findViewById(ViewIds.tv_name);
            nameView.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
        }

        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        RadioButton rbMain = (RadioButton)itemView.findViewById(ViewIds.rb_main);
        rbMain.setChecked(kotlin.text.StringsKt.equals(selectedValue, item.getFilterValue(), true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Fires on uncheck as well as check. If the selection is A and the user checks B,
                // B's value is stored and the rebind shows A unchecked. Tapping the already
                // checked B stores B again, and the rebind checks it again.
                EcoDrivingFilterAdapter.this.setSelectedValue(item.getFilterValue());
                EcoDrivingFilterAdapter.this.notifyDataSetChanged();
            }
        });
        ViewClickBinder.bind(itemView, new EcoItemClickHandler(itemView));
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

    public interface EcoChildCheckChangeListener {
    }
}
