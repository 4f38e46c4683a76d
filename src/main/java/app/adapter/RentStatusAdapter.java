/*
 * Lists rent statuses from the rent_status string array as single-choice radio rows and preselects
 * the array's first entry in the constructor. The selection is a plain string compared with each
 * entry ignoring case, both when binding and when findSelectedItem and indexOfSelected map it back
 * to the list's spelling and position. Both of those fall back to the first entry when nothing
 * matches. A check change on a row, made directly or through RentRowToggle, stores that row's text
 * and redraws all rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.ids.ViewIds;
import app.util.ViewClickBinder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class RentStatusAdapter extends FilterableRecyclerAdapter<String> {
    private final Context context;
    private String lastClicked;
    /**
     * Empty only until the constructor finishes. After that it holds the first resource entry, or
     * whatever select or a check change stored.
     */
    private String selected;

    public final void select(String sSelected) {
        Intrinsics.checkParameterIsNotNull(sSelected, "sSelected");
        this.selected = sSelected;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        int layoutResourceId = R.layout.lay_filter_radio;
        return layoutResourceId;
    }

    /**
     * Linear scan, ignoring case, that returns the list's own spelling; with selected "paid" and
     * an entry "Paid", it returns "Paid". With no match it returns entry 0, and an empty list
     * makes get(0) throw.
     */
    public final String findSelectedItem() {
        int j = getAllItems().size();
        int i = 0;
        while (true) {
            if (i >= j) {
                Object object = getAllItems().get(0);
                Intrinsics.checkExpressionValueIsNotNull(object, "getCopyAll()[0]");
                return (String) object;
            }
            String string = selected;
            if (StringsKt.equals(string, (String) getAllItems().get(i), true)) {
                Object object = getAllItems().get(i);
                Intrinsics.checkExpressionValueIsNotNull(object, "getCopyAll()[i]");
                return (String) object;
            }
            i++;
        }
    }

    /**
     * Returns 0 both for a match at position 0 and for no match, so callers cannot tell these
     * apart.
     */
    public final int indexOfSelected() {
        int size = this.getAllItems().size();
        for (int i = 0; i < size; ++i) {
            String string = selected;
            if (!StringsKt.equals(string, (String) this.getAllItems().get(i), true)) continue;
            return i;
        }
        return 0;
    }

    @Override
    public void bindItem(View itemView, String item, int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        AppCompatTextView appCompatTextView = (AppCompatTextView) itemView.findViewById(ViewIds.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tv_name");
        appCompatTextView.setText(item);
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener((RadioButton.OnCheckedChangeListener) null);
        AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main);
        Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "itemView.rb_main");
        appCompatRadioButton.setChecked(StringsKt.equals(selected, item, true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main)).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                RentStatusAdapter.this.lastClicked = "";
                // Stored on both check and uncheck, since the flag is ignored.
                RentStatusAdapter.this.selected = item;
                RentStatusAdapter.this.notifyDataSetChanged();
            }
        });
        // Touches view_all only in the row whose text equals the all string, ignoring case. The
        // inner test repeats the outer one, so n becomes 0 (View.VISIBLE) rather than 4
        // (View.INVISIBLE).
        if (StringsKt.equals(item, context.getString(R.string.all), true)) {
            View view = itemView.findViewById(ViewIds.view_all);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.view_all");
            boolean z = StringsKt.equals(item, context.getString(R.string.all), true);
            int n = 4;
            if (z) {
                n = 0;
            }
            view.setVisibility(n);
        }
        ViewClickBinder.bind(itemView, new RentRowToggle(itemView));
    }

    public RentStatusAdapter(Context mContext) {
        super();
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.selected = "";
        this.context = mContext;
        String[] stringArray = this.context.getResources().getStringArray(R.array.rent_status);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "mContext.resources.getSt\u2026rray(R.array.rent_status)");

        ArrayList<String> arrayList = new ArrayList<>();
        // Copies the whole array into a new list before handing it to setItems.
        Collections.addAll(arrayList, (String[]) Arrays.copyOf(stringArray, stringArray.length));
        this.setItems(arrayList);

        // An empty rent_status array would make get(0) throw here.
        Object object = arrayList.get(0);
        Intrinsics.checkExpressionValueIsNotNull(object, "arrayList[0]");
        this.selected = (String) object;
    }
}
