/*
 * Shows a non-cancelable dialog with a searchable checkbox list of SpinnerItem rows, and the
 * adapter holds which rows are checked. The selectedIds field keeps the last committed id string.
 * The apply menu item rebuilds that string from the adapter, pushes it back, passes it and a short
 * label to the CheckSelectListener, and then dismisses. The navigation button and back press
 * instead reset the adapter to the last committed string, so unsaved checks are dropped. Search
 * text goes to the adapter's filter, which matches on each item's spinner text; callers seed the
 * list with setItems or setSelectedId before showing.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import app.adapter.SpinnerMultiSelectAdapter;
import app.core.listener.CheckSelectListener;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.SpinnerItem;

public final class MultiSelectDialog extends androidx.appcompat.app.AppCompatDialog {
    private CheckSelectListener integration;
    private SpinnerMultiSelectAdapter adapter;
    private Context context;
    /**
     * Committed selection that cancel paths restore; starts empty and becomes null if apply runs
     * with no adapter.
     */
    private String selectedIds;

    /**
     * includeAll is captured by the apply handler and passed to buildSelectedIds on every apply.
     */
    public MultiSelectDialog(Context context, int themeResId, boolean includeAll) {
        super(context, themeResId);

        selectedIds = "";
        // Touching outside does not close the dialog, so it only closes through the toolbar
        // handlers or the overridden onBackPressed, each of which either commits or restores the
        // selection.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.lay_dialog_multi_selection, null);
        setContentView(view);

        this.context = context;

        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Navigation acts as cancel: checks made since the last apply are replaced by the
                // committed string.
                if (MultiSelectDialog.this.selectedIds != null) {
                    SpinnerMultiSelectAdapter adapter = MultiSelectDialog.this.getAdapter();
                    if (adapter != null) {
                        adapter.setSelectedIds(MultiSelectDialog.this.selectedIds);
                    }
                }
                MultiSelectDialog.this.dismiss();
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Other menu items fall through, and either way the handler returns false, which
                // reports the click as not consumed.
                if (menuItem.getItemId() == R.id.menu_apply) {
                    // Clicks that arrive after the dialog has already closed do nothing.
                    if (MultiSelectDialog.this.isShowing()) {
                        MultiSelectDialog dialog = MultiSelectDialog.this;
                        String str;
                        SpinnerMultiSelectAdapter adapter = dialog.getAdapter();
                        if (adapter != null) {
                            // The committed string is rebuilt from the current checks and then fed
                            // back through setSelectedIdsOrAll, the same call setSelectedId uses.
                            str = adapter.buildSelectedIds(includeAll);
                        } else {
                            str = null;
                        }
                        dialog.selectedIds = str;
                        SpinnerMultiSelectAdapter adapter2 = MultiSelectDialog.this.getAdapter();
                        if (adapter2 != null) {
                            adapter2.setSelectedIdsOrAll(MultiSelectDialog.this.selectedIds);
                        }
                        if (MultiSelectDialog.this.integration != null) {
                            CheckSelectListener idsSelect = MultiSelectDialog.this.integration;
                            if (idsSelect != null) {
                                String it = MultiSelectDialog.this.selectedIds;
                                if (it == null) {
                                    throw new NullPointerException();
                                }
                                // The listener receives the committed ids together with the label
                                // that getDisplayText builds from the same checked state.
                                idsSelect.onCheckSelected(it, MultiSelectDialog.this.getDisplayText());
                            }
                        }
                        MultiSelectDialog.this.dismiss();
                    }
                }
                return false;
            }
        });

        // The toolbar handlers above read the adapter through getAdapter at click time, so
        // creating it after them is fine.
        adapter = new SpinnerMultiSelectAdapter(context);

        BaseRecyclerView rvData = (BaseRecyclerView) findViewById(ViewIds.rvData);
        rvData.setAdapter(adapter);
        rvData.setLayoutManager(new LinearLayoutManager(context));

        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setOnQueryTextListener(new SearchQueryListener());

        // The adapter is a FilterableRecyclerAdapter, and the registered formatter makes the
        // search filter match on each item's spinner text.
        FilterableRecyclerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.addFilters(new FilterableRecyclerAdapter.TextProvider[]{new SpinnerTextFormatter()});
        }
    }

    /**
     * With more than two entries, only the first is kept plus a count of the rest, e.g. [A, B, C]
     * gives "A  +2". Two or fewer are comma-joined, e.g. [A, B] gives "A,B", and an empty list
     * gives "".
     */
    public final String formatSelection(List<String> list) {
        String savedItems2;
        if (list.size() > 2) {
            String str = list.get(0);
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("  +");
            sb.append(list.size() - 1);
            savedItems2 = sb.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String item = it.next();
                if (stringBuilder.length() > 0) {
                    item = "," + item;
                }
                stringBuilder.append(item);
            }
            savedItems2 = stringBuilder.toString();
        }
        return savedItems2;
    }

    public final SpinnerMultiSelectAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Comma-joins the checked ids, e.g. ["0", "5", "7"] gives "5,7"; the result is empty when
     * there is no adapter or nothing is checked.
     */
    public final String getCheckedIdsText() {
        StringBuilder stringBuilder = new StringBuilder();
        SpinnerMultiSelectAdapter adapter = this.adapter;
        ArrayList<String> checkedIds;
        if (adapter != null) {
            checkedIds = adapter.getCheckedIds();
        } else {
            checkedIds = null;
        }
        if (checkedIds != null) {
            for (String id : checkedIds) {
                // "0" is the "All" entry and is left out of the id list
                if (!"0".equals(id)) {
                    if (stringBuilder.length() > 0) {
                        id = "," + id;
                    }
                    stringBuilder.append(id);
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Produces "All" when id "0" is checked, otherwise the same short form as formatSelection
     * applied to checked texts. The branch is chosen by the number of checked ids, e.g. texts
     * [Car, Bus, Van] give "Car  +2".
     */
    public final String getDisplayText() {
        String displayText;
        SpinnerMultiSelectAdapter adapter = this.adapter;
        ArrayList<String> checkedIds;
        ArrayList<String> texts;
        if (adapter != null) {
            checkedIds = adapter.getCheckedIds();
        } else {
            checkedIds = null;
        }
        List<String> allText = checkedIds;
        if (allText.contains("0")) {
            displayText = "All";
        } else if (allText.size() <= 2) {
            StringBuilder stringBuilder = new StringBuilder();
            ArrayList<String> checkedTexts;
            SpinnerMultiSelectAdapter adapter2 = this.adapter;
            if (adapter2 != null) {
                checkedTexts = adapter2.getCheckedTexts();
            } else {
                checkedTexts = null;
            }
            texts = checkedTexts;
            Iterator<String> it = texts.iterator();
            while (it.hasNext()) {
                String text = it.next();
                if (stringBuilder.length() > 0) {
                    text = "," + text;
                }
                stringBuilder.append(text);
            }
            displayText = stringBuilder.toString();
        } else {
            SpinnerMultiSelectAdapter adapter3 = this.adapter;
            Integer size;
            ArrayList<String> checkedTexts2;
            if (adapter3 != null && (checkedTexts2 = adapter3.getCheckedTexts()) != null) {
                size = checkedTexts2.size();
            } else {
                size = null;
            }
            Integer count = size;
            // The count shown is the number of checked texts beyond the first.
            String countText = String.valueOf(count.intValue() - 1);
            StringBuilder stringBuilder1 = new StringBuilder();
            SpinnerMultiSelectAdapter adapter4 = this.adapter;
            ArrayList<String> checkedTexts3;
            if (adapter4 != null) {
                checkedTexts3 = adapter4.getCheckedTexts();
            } else {
                checkedTexts3 = null;
            }
            texts = checkedTexts3;
            displayText = stringBuilder1.append(texts.get(0)).append("  +").append(countText).toString();
        }
        return displayText;
    }

    /**
     * Only hides the view; any filter already applied stays until dismiss clears the query.
     */
    public final void hideSearch() {
        MySearchViewWhite searchDataDialog = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
        searchDataDialog.setVisibility(View.GONE);
    }

    /**
     * Sets the baseline that cancel paths restore and applies it to the adapter's checks.
     */
    public final void setSelectedId(String checkId) {
        this.selectedIds = checkId;
        SpinnerMultiSelectAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setSelectedIdsOrAll(checkId);
        }
    }

    /**
     * The same string becomes both the restore baseline and the adapter's initial checked state.
     */
    public final void setItems(ArrayList<SpinnerItem> items, String checkId) {
        this.selectedIds = checkId;
        SpinnerMultiSelectAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(items, checkId);
        }
    }

    public final void setIntegration(CheckSelectListener integration) {
        this.integration = integration;
    }

    public final void applyToolbarTitle(String title) {
        CustomToolbar toolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(title);
    }

    @Override
    public void dismiss() {
        // Setting an empty query fires onQueryTextChange with "", which resets the adapter filter
        // for the next show; passing false keeps onQueryTextSubmit from running.
        String str = "";
        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setQuery(str, false);
        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).clearFocus();
        // Hides the soft keyboard using the list view.
        AppUtils.Companion.hideKeyboard(context, (BaseRecyclerView) findViewById(ViewIds.rvData));

        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the restore and dismiss below are what actually
        // close it on back press.
        super.onBackPressed();
        if (this.selectedIds != null) {
            SpinnerMultiSelectAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setSelectedIds(selectedIds);
            }
        }
        dismiss();
    }

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        public SearchQueryListener() {
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering errors are printed and swallowed, and true marks the text change as
            // handled.
            try {
                FilterableRecyclerAdapter adapter = getAdapter();
                if (adapter != null) {
                    Filter filter = adapter.getFilter();
                    if (filter != null) {
                        filter.filter(newText);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            FilterableRecyclerAdapter adapter = getAdapter();
            if (adapter != null) {
                Filter filter = adapter.getFilter();
                if (filter != null) {
                    filter.filter(query);
                }
            }
            ((MySearchViewWhite) MultiSelectDialog.this.findViewById(ViewIds.searchDataDialog)).clearFocus();
            return true;
        }
    }

    /**
     * Supplies the text that the search filter compares against the query for each item.
     */
    public static final class SpinnerTextFormatter implements FilterableRecyclerAdapter.TextProvider<SpinnerItem> {
        @Override
        public String apply(SpinnerItem item) {
            return item.getSpinnerText();
        }
    }
}
