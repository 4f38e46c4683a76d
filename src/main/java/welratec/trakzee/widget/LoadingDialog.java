/*
 * Shows a dialog where the user builds a list of either mobile numbers or email addresses, chosen
 * by mobileMode, and then applies a selection from it. The add button checks the search field's
 * text for emptiness, duplicates and format before appending it to the adapter, and tapping a row
 * removes it. The apply menu item copies the adapter's checked items into selectedItems and passes
 * them, with a short summary, to the OnMultiCheckListener. Back and toolbar navigation instead
 * reset the adapter to the last applied selection. Call setMobileMode before show, because show
 * sets the hint and input type from it; the add button reads the flag on each click.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ids.ViewIds;
import app.adapter.ActionListAdapter;
import app.base.listener.OnMultiCheckListener;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomToolbar;
import com.welratec.report.overview.widget.BaseRecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import welratec.trakzee.extra.AppUtils;

import java.util.ArrayList;

/**
 * A non-cancelable dialog whose adapter, selectedItems and mode flag are shared by the button,
 * toolbar and row listeners set up in the constructor.
 */
public final class LoadingDialog extends AppCompatDialog {
    /**
     * Kept for the hint strings in show and for hiding the keyboard in dismiss.
     */
    private Context context;
    /**
     * True means the field takes mobile numbers; false means email addresses.
     */
    private boolean mobileMode;
    /**
     * Last applied selection; it is created once, refilled in place on apply, and used to roll the
     * adapter back when the user leaves without applying.
     */
    private ArrayList<String> selectedItems;
    /**
     * Created near the end of the constructor, after the listeners are registered; they only read
     * it when the user acts later.
     */
    private ActionListAdapter adapter;
    /**
     * Optional receiver for applied selections; apply skips the notification when it is null.
     */
    private OnMultiCheckListener integration;

    // More than two items are shown as the first one plus a count of the rest
    public final String formatSelectedItems(ArrayList<String> arrayList) {
        // Traced cases: an empty list gives an empty string, [a] gives "a", [a, b] gives "a,b",
        // and [a, b, c] gives "a +2".
        Intrinsics.checkNotNullParameter(arrayList, "checkItemList");
        if (arrayList.size() > 2) {
            return arrayList.get(0) + " +" + (arrayList.size() - 1);
        } else {
            // Adds a comma before every item except the first, so no separator leads or trails.
            StringBuilder sb = new StringBuilder();
            for (String next : arrayList) {
                if (sb.length() > 0) {
                    next = "," + next;
                }
                sb.append(next);
            }
            String sb2 = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(sb2, "savedItems.toString()");
            return sb2;
        }
    }

    /**
     * Looks the toolbar up on each call, so it only works after the constructor has set the
     * content view.
     */
    public final void setToolbarTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        CustomToolbar customToolbar = (CustomToolbar) findViewById(ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(customToolbar, "toolbar");
        customToolbar.setTitle(str);
    }

    public final void setCallback(OnMultiCheckListener onEmailSelectedListener) {
        Intrinsics.checkNotNullParameter(onEmailSelectedListener, "integration");
        this.integration = onEmailSelectedListener;
    }

    /**
     * Only the next show call uses this for the hint and input type; the add button reads it on
     * each click.
     */
    public final void setMobileMode(boolean z) {
        this.mobileMode = z;
    }

    /**
     * Clears the query without submitting, drops focus and hides the keyboard, anchored on the add
     * button, so nothing carries over to the next show. Back, navigation and apply all close the
     * dialog through here.
     */
    public void dismiss() {
        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setQuery("", false);
        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).clearFocus();
        AppUtils.Companion.hideKeyboard(this.context, (AppCompatButton) findViewById(ViewIds.btnAdd));
        super.dismiss();
    }

    public final ActionListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the live list, not a copy; apply clears and refills this same object.
     */
    public final ArrayList<String> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Drops unapplied additions and removals by restoring the adapter to the last applied
     * selection before closing.
     */
    public void onBackPressed() {
        ActionListAdapter actionListAdapter = this.adapter;
        if (actionListAdapter != null) {
            // On the first back press selectedItems is still empty, so this clears the adapter.
            actionListAdapter.replaceItems(this.selectedItems);
        }
        dismiss();
        super.onBackPressed();
    }

    public void show() {
        super.show();
        // Only the hint text and input type depend on the mode; both branches reset the list
        // position to the top afterward.
        if (this.mobileMode) {
            MySearchViewWhite mySearchViewWhite = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
            Intrinsics.checkExpressionValueIsNotNull(mySearchViewWhite, "searchDataDialog");
            Context context2 = this.context;
            if (context2 != null) {
                mySearchViewWhite.setQueryHint(context2.getString(R.string.mobile_number));
                MySearchViewWhite mySearchViewWhite2 = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
                Intrinsics.checkExpressionValueIsNotNull(mySearchViewWhite2, "searchDataDialog");
                mySearchViewWhite2.setInputType(2);
            } else {
                // The context is set in the constructor, so this path is reached only if that
                // field is cleared later.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MySearchViewWhite mySearchViewWhite3 = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
            Intrinsics.checkExpressionValueIsNotNull(mySearchViewWhite3, "searchDataDialog");
            Context context3 = this.context;
            if (context3 != null) {
                mySearchViewWhite3.setQueryHint(context3.getString(R.string.email));
                MySearchViewWhite mySearchViewWhite4 = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
                Intrinsics.checkExpressionValueIsNotNull(mySearchViewWhite4, "searchDataDialog");
                mySearchViewWhite4.setInputType(32);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        ((BaseRecyclerView) findViewById(ViewIds.rvData)).smoothScrollToPosition(0);
    }

    /**
     * Builds the view, sets up the add, navigation and apply handlers, then creates the adapter
     * and attaches it to the list with a vertical linear layout.
     */
    public LoadingDialog(final Context context2, int i) {
        super(context2, i);
        Intrinsics.checkNotNullParameter(context2, "context");
        // With cancelable off, leaving the dialog goes through the explicit dismiss paths in this
        // class.
        setCancelable(false);
        setContentView(LayoutInflater.from(context2).inflate(R.layout.lay_dialog_add_data, null));
        this.context = context2;
        this.selectedItems = new ArrayList<>();
        ((AppCompatButton) findViewById(ViewIds.btnAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String errorText;
                String errorExpression;
                // The mode is read at click time, so a setMobileMode call made while the dialog is
                // open changes which rules apply.
                if (mobileMode) {
                    SearchView searchView = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
                    Intrinsics.checkExpressionValueIsNotNull(searchView, "searchDataDialog");
                    String query = searchView.getQuery().toString();
                    // Steps run in a fixed order: empty input, then duplicate, then format, and
                    // each failure shows its own toast and stops.
                    if (TextUtils.isEmpty(query)) {
                        String text = context2.getString(R.string.please_enter_mobile_number);
                        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026ease_enter_mobile_number)");
                        AppUtils.Companion.showToast(context2, text);
                        return;
                    }
                    ActionListAdapter listAdapter = getAdapter();
                    // containsItem is only reached after the adapter exists; a null adapter would
                    // reach the throw below.
                    Boolean alreadyAdded = listAdapter != null ? listAdapter.containsItem(query) : null;
                    if (alreadyAdded == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (alreadyAdded) {
                        String text = context2.getString(R.string.mobile_number_already_added);
                        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026ile_number_already_added)");
                        AppUtils.Companion.showToast(context2, text);
                        return;
                    }
                    // A valid entry is added and the field cleared without submitting; an invalid
                    // one falls through to the shared error toast at the end.
                    if (AppUtils.Companion.isValidMobileNumber(query)) {
                        ActionListAdapter currentAdapter = getAdapter();
                        if (currentAdapter != null) {
                            currentAdapter.addItem(query);
                        }
                        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setQuery("", false);
                        return;
                    }
                    // The error text and its check label are set here and shown after the if-else,
                    // so both modes share one toast call.
                    errorText = context2.getString(R.string.mobile_number_must_be_between_10_to_15);
                    errorExpression = "context.getString(R.stri\u2026must_be_between_10_to_15)";
                } else {
                    SearchView searchView = (MySearchViewWhite) findViewById(ViewIds.searchDataDialog);
                    Intrinsics.checkExpressionValueIsNotNull(searchView, "searchDataDialog");
                    String query = searchView.getQuery().toString();
                    // A case-insensitive comparison with the empty string matches the same input
                    // as the emptiness check in the mobile branch.
                    if (StringsKt.equals(query, "", true)) {
                        String text = context2.getString(R.string.please_enter_email);
                        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.please_enter_email)");
                        AppUtils.Companion.showToast(context2, text);
                        return;
                    }
                    ActionListAdapter listAdapter = getAdapter();
                    Boolean alreadyAdded = listAdapter != null ? listAdapter.containsItem(query) : null;
                    if (alreadyAdded == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (alreadyAdded) {
                        String text = context2.getString(R.string.email_already_added);
                        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.string.email_already_added)");
                        AppUtils.Companion.showToast(context2, text);
                        return;
                    }
                    if (AppUtils.Companion.isValidEmail((CharSequence) query)) {
                        ActionListAdapter currentAdapter = getAdapter();
                        if (currentAdapter != null) {
                            currentAdapter.addItem(query);
                        }
                        ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setQuery("", false);
                        return;
                    }
                    errorText = context2.getString(R.string.enter_valid_email);
                    errorExpression = "context.getString(R.string.enter_valid_email)";
                }
                // Reached only when the format check failed in either mode.
                Intrinsics.checkExpressionValueIsNotNull(errorText, errorExpression);
                AppUtils.Companion.showToast(context2, errorText);
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts like back: restores the last applied selection before closing.
                ActionListAdapter listAdapter = getAdapter();
                if (listAdapter != null) {
                    listAdapter.replaceItems(getSelectedItems());
                }
                LoadingDialog.this.dismiss();
            }
        });
        ((CustomToolbar) findViewById(ViewIds.toolbar)).inflateMenu(R.menu.menu_filter_apply);
        ((CustomToolbar) findViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
                // The isShowing check keeps a stray menu event on a hidden dialog from changing
                // the selection.
                if (menuItem.getItemId() == R.id.menu_apply && isShowing()) {
                    ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).clearFocus();
                    ActionListAdapter listAdapter = getAdapter();
                    ArrayList<String> checkedItems = listAdapter != null ? listAdapter.getCheckedItems() : null;
                    if (checkedItems == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Refills the existing list instead of replacing it, so references obtained
                    // earlier from getSelectedItems see the new selection.
                    getSelectedItems().clear();
                    for (String checkedItem : checkedItems) {
                        getSelectedItems().add(checkedItem);
                    }
                    // The adapter's checked items are read twice more here, once for the list
                    // passed on and once for the summary from formatSelectedItems.
                    OnMultiCheckListener listener = integration;
                    if (listener != null) {
                        ActionListAdapter firstAdapter = getAdapter();
                        ArrayList<String> items = firstAdapter != null ? firstAdapter.getCheckedItems() : null;
                        if (items == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ActionListAdapter secondAdapter = getAdapter();
                        ArrayList<String> itemsToFormat = secondAdapter != null ? secondAdapter.getCheckedItems() : null;
                        if (itemsToFormat == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        listener.onChecked(items, formatSelectedItems(itemsToFormat));
                    }
                    ((MySearchViewWhite) findViewById(ViewIds.searchDataDialog)).setQuery("", true);
                    // Closing after notifying means the listener runs while the dialog is still
                    // showing.
                    LoadingDialog.this.dismiss();
                }
                // Returns false for every menu item, including after apply has been handled.
                return false;
            }
        });
        this.adapter = new ActionListAdapter();
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewById(ViewIds.rvData);
        Intrinsics.checkExpressionValueIsNotNull(baseRecyclerView, "rvData");
        baseRecyclerView.setAdapter(this.adapter);
        BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView) findViewById(ViewIds.rvData);
        Intrinsics.checkExpressionValueIsNotNull(baseRecyclerView2, "rvData");
        // Without a layout manager the list would show no rows.
        baseRecyclerView2.setLayoutManager(new LinearLayoutManager(context2));
        ActionListAdapter actionListAdapter = this.adapter;
        if (actionListAdapter != null) {
            actionListAdapter.setItemClickListener(new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer position, String item) {
                    ActionListAdapter currentAdapter = getAdapter();
                    if (currentAdapter != null) {
                        // Removes the tapped row by its position, then scrolls to the same
                        // position so the rows after it stay in view.
                        currentAdapter.removeAt(position);
                    }
                    ((BaseRecyclerView) findViewById(ViewIds.rvData)).smoothScrollToPosition(position);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
