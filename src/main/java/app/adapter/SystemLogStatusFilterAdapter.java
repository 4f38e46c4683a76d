/*
 * Single-choice list of status codes read from a string-array resource, each row showing a label
 * and a radio button. The chosen code is kept in selectedCode and compared ignoring case.
 * getSelectedItem and getSelectedIndex resolve it back to a stored item and its position, falling
 * back to the first item. Checking a row's radio button, or tapping the row, selects that row and
 * refreshes the list so only that row stays checked.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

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
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class SystemLogStatusFilterAdapter extends FilterableRecyclerAdapter<String> {

    /**
     * Compared with items ignoring case, so it may differ in case from the stored item it selects.
     */
    private String selectedCode;

    private String pendingStatus;

    public SystemLogStatusFilterAdapter(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        selectedCode = "";
        // The resource array must not be empty: the default selection below reads element 0 and
        // fails on an empty list.
        String[] strings = mContext.getResources()
                .getStringArray(R.array.system_log_status_code);
        Intrinsics.checkExpressionValueIsNotNull(strings, "mContext.resources.getSt…y.system_log_status_code)");
        ArrayList<String> arrayList = new ArrayList<>();

        Collections.addAll(arrayList, Arrays.copyOf(strings, strings.length));
        this.setItems(arrayList);
        Object first = arrayList.get(0);
        Intrinsics.checkExpressionValueIsNotNull(first, "arrayList[0]");
        selectedCode = (String) first;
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

        rb_main.setChecked(StringsKt.equals(selectedCode, item, true));
        ((AppCompatRadioButton) itemView.findViewById(ViewIds.rb_main))
                .setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, isChecked) -> {
                    // The listener ignores isChecked, so unchecking also selects this item.
                    // Tapping an already selected row unchecks it, then the refresh checks it
                    // again.
                    pendingStatus = "";
                    selectedCode = item;
                    notifyDataSetChanged();
                });

        // Makes the whole row act on its radio button by toggling it, which fires the listener
        // above.
        ViewClickBinder.bind(itemView, new ToggleCheckAction(itemView));
    }

    /**
     * Accepts any string; a value matching no item leaves all radio buttons unchecked, while the
     * getters below fall back to the first item.
     */
    public final void selectCode(String sSelected) {
        Intrinsics.checkParameterIsNotNull(sSelected, "sSelected");
        selectedCode = sSelected;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lay_filter_radio;
    }

    /**
     * Row click action that flips the radio button of the row view captured at bind time. The view
     * passed to invoke is only null-checked.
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
     * Linear search ignoring case that returns the stored item, so the case comes from the list,
     * for example selectedCode "all" returns "All". With no match the first item is returned, and
     * an empty list makes that read fail.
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

            if (StringsKt.equals(selectedCode, this.getAllItems().get(i), true)) {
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
     * Same search returning the position. 0 means either the first item matched or nothing
     * matched, including an empty list.
     */
    public final int getSelectedIndex() {
        int size = this.getAllItems().size();

        for (int i = 0; i < size; ++i) {
            if (StringsKt.equals(selectedCode, this.getAllItems().get(i), true)) {
                return i;
            }
        }

        return 0;
    }

}
