/*
 * Shows a full-screen filter dialog where the user picks an announcement priority from a radio
 * list and reports the choice as a keyword. The constructor fills a FilterRadioAdapter from a
 * string array and wires the radio group, the toolbar and a hidden search view. queryText holds
 * the last committed choice. The apply menu item commits the current selection and notifies the
 * PriorityListener. Navigation and back restore queryText into the adapter. show re-selects
 * queryText and dismiss clears the search state, so each opening starts from the committed value.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.detail.widget.CustomTextView;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.ids.ViewIds;
import app.adapter.FilterRadioAdapter;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.NetworkUtils;

public final class FilterDialog extends AppCompatDialog implements RadioGroup.OnCheckedChangeListener,
        TextWatcher,
        CompoundButton.OnCheckedChangeListener {

    private Context hostContext;
    private PriorityListener integrationListener;
    private FilterRadioAdapter adapter;
    /**
     * Label of the last committed priority; the restore paths select this label again in the
     * adapter, throwing away any choice that was not applied.
     */
    private String queryText;

    /**
     * Receives one of "all", "high", "medium" or "low", chosen by the selected row's index in
     * applyPriorityFilter.
     */
    public interface PriorityListener {
        void onPriorityChanged(String str);
    }

    private final class FilterResultListener implements Filter.FilterListener {
        /**
         * Shows tv_no_data when the filter matches nothing (0 is View.VISIBLE) and hides it
         * otherwise (8 is View.GONE).
         */
        public void onFilterComplete(int count) {
            CustomTextView customTextView;
            int visibility;
            if (count == 0) {
                customTextView = (CustomTextView) findViewById(ViewIds.tv_no_data);
                visibility = 0;
            } else {
                customTextView = (CustomTextView) findViewById(ViewIds.tv_no_data);
                visibility = 8;
            }
            customTextView.setVisibility(visibility);
        }
    }

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {

        public SearchQueryListener() {
        }

        /**
         * Filters the list only while the status radio button is checked; returning true marks the
         * query change as handled either way.
         */
        public boolean onQueryTextChange(String query) {
            RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
            if (radioGroup.getCheckedRadioButtonId() == R.id.rbStatus) {
                FilterableRecyclerAdapter filterableAdapter = adapter;
                if (filterableAdapter != null) {
                    Filter filter = filterableAdapter.getFilter();
                    if (filter != null) {
                        filter.filter(query, new FilterResultListener());
                    }
                }
            }
            return true;
        }

        /**
         * Submitting only hides the keyboard, because filtering already runs on every text change.
         */
        public boolean onQueryTextSubmit(String query) {
            AppUtils.Companion.hideKeyboard(hostContext, (SearchView) findViewById(ViewIds.searchView));
            return true;
        }
    }

    public FilterDialog(Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.hostContext = mContext;
        queryText = "";
        // Because the dialog is not cancelable, it closes only through the toolbar, the apply item
        // or onBackPressed, and each of those paths sets the adapter's selection first.
        setCancelable(false);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.filter_fragment_add_geofence, null);
        setContentView(v);
        RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.rgGrpFilter);
        radioGroup.setOnCheckedChangeListener(this);
        adapter = new FilterRadioAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        baseRecyclerView.setLayoutManager(linearLayoutManager);
        baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
        baseRecyclerView.setAdapter(adapter);
        // The order of this array fixes the row indices that applyPriorityFilter maps to keywords,
        // so reordering it changes which keyword is sent.
        String[] statuses = mContext.getResources().getStringArray(R.array.announcement_priority_type);
        FilterableRecyclerAdapter filterableAdapter = adapter;
        if (filterableAdapter != null) {
            filterableAdapter.setItems(new ArrayList(kotlin.collections.CollectionsKt.listOf((Object[]) (String[]) Arrays.copyOf(statuses, statuses.length))));
        }
        FilterRadioAdapter radioAdapter = adapter;
        // The adapter must report a selected item right after setItems; if it reports null, the
        // constructor throws NullPointerException.
        String selectedItem = radioAdapter != null ? radioAdapter.findSelectedItem() : null;
        if (selectedItem == null) {
            throw new NullPointerException();
        }
        // Seeds queryText with the initial selection so that cancelling before any apply restores
        // that row.
        queryText = selectedItem;
        EditText searchText = (EditText) ((SearchView) findViewById(ViewIds.searchView)).findViewById(androidx.appcompat.R.id.search_src_text);
        Resources resources = mContext.getResources();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this sets a 17dp left padding in pixels; at
        // density 3.0 that is 51px.
        searchText.setPadding((int) TypedValue.applyDimension(1, 17.0f, resources.getDisplayMetrics()), 0, 0, 0);
        ((SearchView) findViewById(ViewIds.searchView)).setOnQueryTextListener(new SearchQueryListener());
        SearchView searchView = (SearchView) findViewById(ViewIds.searchView);
        searchView.setVisibility(View.GONE);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setTitle(mContext.getString(R.string.filter));
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public final boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_apply) {

                    FilterDialog.this.applyPriorityFilter();
                }
                // Returning false leaves the menu click unconsumed even after the filter has been
                // applied.
                return false;
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Navigation acts as cancel: it restores the committed selection and closes.
                FilterDialog.this.applyQueryFilter();
            }
        });
        // Only the status option stays visible. Checking it fires this dialog's radio group
        // listener, which attaches the adapter and selects queryText, so queryText must already be
        // set at this point.
        CustomRadioButton customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbCompany);
        customRadioButton.setVisibility(View.GONE);
        customRadioButton = (CustomRadioButton) findViewById(ViewIds.rbBranch);
        customRadioButton.setVisibility(View.GONE);
        CustomRadioButton customRadioButton2 = (CustomRadioButton) findViewById(ViewIds.rbStatus);
        customRadioButton2.setChecked(true);
    }


    /**
     * Commits the adapter's current selection. When the network is available, it sends the
     * matching keyword, hides the keyboard and closes the dialog. Offline, it shows a toast and
     * leaves the dialog open.
     */
    private final void applyPriorityFilter() {
        FilterRadioAdapter radioAdapter = adapter;
        String selectedItem = radioAdapter != null ? radioAdapter.findSelectedItem() : null;
        if (selectedItem == null) {
            throw new NullPointerException();
        }
        // queryText is stored before the network check, so a selection applied while offline
        // becomes the one later restored.
        queryText = selectedItem;
        if (NetworkUtils.INSTANCE.isNetworkAvailable(getContext())) {
            if (integrationListener != null) {
                radioAdapter = adapter;
                // Maps the selected index to a keyword: 0 gives "all", 1 "high", 2 "medium", 3
                // "low". For example, index 2 sends "medium". A null index or one outside 0..3
                // sends nothing, but the dialog still closes.
                Integer spPos = radioAdapter != null ? radioAdapter.indexOfSelected() : null;
                if (spPos != null && 0 == spPos.intValue()) {
                    PriorityListener priorityListener = integrationListener;
                    if (priorityListener != null) {
                        priorityListener.onPriorityChanged("all");
                    }
                } else {
                    if (spPos != null) {
                        if (1 == spPos.intValue()) {
                            PriorityListener priorityListener2 = integrationListener;
                            if (priorityListener2 != null) {
                                priorityListener2.onPriorityChanged("high");
                            }
                        }
                    }
                    if (spPos != null) {
                        if (2 == spPos.intValue()) {
                            PriorityListener priorityListener3 = integrationListener;
                            if (priorityListener3 != null) {
                                priorityListener3.onPriorityChanged("medium");
                            }
                        }
                    }
                    if (spPos != null && 3 == spPos.intValue()) {
                        PriorityListener priorityListener4 = integrationListener;
                        if (priorityListener4 != null) {
                            priorityListener4.onPriorityChanged("low");
                        }
                    }
                }

            }

            AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
            if (isShowing()) {
                dismiss();

            }
        } else {
            // The listener is not called here and the dialog stays open, so the user can retry.
            Toast.makeText(getContext(), getContext().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public final void setIntegrationListener(PriorityListener integration) {
        this.integrationListener = integration;
    }


    /**
     * Restores the selection to queryText, dropping any unapplied change, then hides the keyboard
     * and closes.
     */
    private final void applyQueryFilter() {
        FilterRadioAdapter radioAdapter = adapter;
        if (radioAdapter != null) {
            radioAdapter.select(queryText);
        }

        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Makes the adapter show the committed label again without closing anything.
     */
    private final void refreshFilter() {
        FilterRadioAdapter radioAdapter = adapter;
        if (radioAdapter != null) {
            radioAdapter.select(queryText);
        }
    }

    /**
     * After the window is closed, it empties the search query without submitting it, removes focus
     * and hides the keyboard, so the next show starts with no query.
     */
    public void dismiss() {
        super.dismiss();
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
    }

    public void show() {
        super.show();
        // Runs after the window is shown so the list reflects the committed choice every time the
        // dialog opens.
        refreshFilter();
    }

    /**
     * On every radio change it resets the search state and the empty-data label. It also
     * reattaches the adapter when status is selected and re-selects the committed label.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        ((SearchView) findViewById(ViewIds.searchView)).setQuery("", false);
        ((SearchView) findViewById(ViewIds.searchView)).clearFocus();
        AppUtils.Companion.hideKeyboard(getContext(), (SearchView) findViewById(ViewIds.searchView));
        CustomTextView customTextView = (CustomTextView) findViewById(ViewIds.tv_no_data);
        // INVISIBLE hides the label but keeps its space in the layout, unlike the GONE used by the
        // filter callback.
        customTextView.setVisibility(View.INVISIBLE);
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbStatus) {
            BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.recyclerFilter);
            baseRecyclerView.setAdapter(adapter);
        }
        refreshFilter();
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.getId();
    }

    /**
     * Back behaves like navigation: applyQueryFilter reverts the selection to queryText before
     * dismiss cleans up the search view.
     */
    public void onBackPressed() {
        super.onBackPressed();
        applyQueryFilter();
        dismiss();
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence query, int i, int i2, int i3) {
    }
}
