// Full-screen multi-selection dialog (check list + search + "apply"); also serves the MultiSelectDialog2 callers.
package welratec.trakzee.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;

import app.adapter.SpinnerMultiSelectAdapter;
import app.core.listener.CheckSelectListener;
import app.ids.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.SpinnerItem;

/**
 * Non-cancelable full-screen dialog holding a checkable, searchable list. selectedIds keeps the
 * last applied selection. Back and the navigation button restore it to the adapter, so unapplied
 * checks are discarded. Apply rebuilds selectedIds from the adapter and reports it with the
 * display text to the CheckSelectListener.
 */
public final class MultiSelectionDialog2 extends AppCompatDialog {
    private final Context context;
    private final boolean includeAll;
    private SpinnerMultiSelectAdapter adapter;
    private CheckSelectListener integration;
    /**
     * Comma-separated ids from the last apply or the last setItems/setSelectedId call; never null.
     */
    private String selectedIds = "";

    public MultiSelectionDialog2(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    /** Kotlin default-argument form (mask 4 = includeAll defaulted), as Java callers write it. */
    public MultiSelectionDialog2(Context context, int themeResId, boolean includeAll, int mask,
                                 DefaultConstructorMarker marker) {
        // Bit 4 in mask means includeAll was left to its default, true; mask 4 with false gives
        // true, while mask 0 with false gives false.
        this(context, themeResId, (mask & 4) != 0 || includeAll);
    }

    public MultiSelectionDialog2(Context context, int themeResId, boolean includeAll) {
        super(context, themeResId);
        this.context = context;
        this.includeAll = includeAll;
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.lay_dialog_multi_selection, null);
        setContentView(view);

        CustomToolbar toolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        // Restores the last applied ids to the adapter before closing, dropping any checks made
        // since.
        toolbar.setNavigationOnClickListener(v -> {
            adapter.setSelectedIds(selectedIds);
            dismiss();
        });
        toolbar.inflateMenu(R.menu.menu_filter_apply);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            // The isShowing check ignores an apply tap once the dialog is gone.
            if (menuItem.getItemId() == R.id.menu_apply && isShowing()) {
                // includeAll is passed to the adapter when it builds the id string.
                selectedIds = adapter.buildSelectedIds(this.includeAll);
                adapter.setSelectedIdsOrAll(selectedIds);
                if (integration != null) {
                    integration.onCheckSelected(selectedIds, getDisplayText());
                }
                dismiss();
            }
            // Returns false in every case.
            return false;
        });

        adapter = new SpinnerMultiSelectAdapter(context);
        BaseRecyclerView rvData = (BaseRecyclerView) findViewById(ViewIds.rvData);
        rvData.setAdapter(adapter);
        rvData.setLayoutManager(new LinearLayoutManager(context));
        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                findViewById(ViewIds.searchDataDialog).clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
        // Search text is matched against the strings produced by SpinnerTextFormatter.
        adapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new MultiSelectDialog.SpinnerTextFormatter()});
    }

    /**
     * When the adapter has no Filter, typing in the search box does nothing.
     */
    private void filter(String text) {
        Filter filter = adapter.getFilter();
        if (filter != null) {
            filter.filter(text);
        }
    }

    public SpinnerMultiSelectAdapter getAdapter() {
        return adapter;
    }

    public void setIntegration(CheckSelectListener integration) {
        this.integration = integration;
    }

    public void applyToolbarTitle(String title) {
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(title);
    }

    public void setItems(ArrayList<SpinnerItem> items, String checkId) {
        // A null id list becomes "", which setSelectedIdsOrAll receives as is.
        selectedIds = checkId == null ? "" : checkId;
        adapter.setItems(items, selectedIds);
        adapter.setSelectedIdsOrAll(selectedIds);
    }

    /** Puts the items in and checks the given comma-separated ids. */
    public void setSelectedIds(ArrayList<SpinnerItem> items, String checkIds) {
        // Uses setItems, then applies the same selection to the adapter again.
        setItems(items, checkIds);
        adapter.setSelectedIdsOrAll(selectedIds);
    }

    public void setSelectedId(String checkId) {
        selectedIds = checkId == null ? "" : checkId;
        adapter.setSelectedIdsOrAll(selectedIds);
    }

    /** The checked ids, comma-separated, without the "All" entry (id "0"). */
    public String getSelectedIds() {
        // Drops the "All" id; for example, checked ids 0, 3 and 7 give "3,7".
        StringBuilder sb = new StringBuilder();
        for (String id : adapter.getCheckedIds()) {
            if (!"0".equals(id)) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    /** The checked texts, comma-separated, without "All". */
    public String getSelectedCsv() {
        ArrayList<String> ids = adapter.getCheckedIds();
        ArrayList<String> texts = adapter.getCheckedTexts();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            // Pairs each text with the id at the same index, so ids "0","3" with texts "All","Car"
            // give "Car".
            if (i < ids.size() && "0".equals(ids.get(i))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(texts.get(i));
        }
        return sb.toString();
    }

    /** "All", "a,b" or "a  +n" for the checked items. */
    public String getDisplayText() {
        ArrayList<String> ids = adapter.getCheckedIds();
        ArrayList<String> texts = adapter.getCheckedTexts();
        // A checked "0" id outranks any other checks and gives the localized "All".
        if (ids.contains("0")) {
            return context.getString(R.string.all);
        }
        if (texts.isEmpty()) {
            return "";
        }
        // Two texts A and B give "A,B"; three texts A, B and C give "A  +2".
        if (texts.size() <= 2) {
            return String.join(",", texts);
        }
        return texts.get(0) + "  +" + (texts.size() - 1);
    }

    public void hideSearch() {
        findViewById(ViewIds.searchDataDialog).setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // Clears the query so the next opening shows the full list, and hides the keyboard before
        // closing.
        MySearchViewWhite search = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
        search.setQuery("", false);
        search.clearFocus();
        AppUtils.Companion.hideKeyboard(context, findViewById(ViewIds.rvData));
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the navigation button: it restores the applied ids, then closes.
        adapter.setSelectedIds(selectedIds);
        dismiss();
    }
}
