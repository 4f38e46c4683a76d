/*
 * Search box that filters an attached TableAdapter as the user types or submits a query. The
 * constructor removes the plate background, sets a search hint, aligns the text to the view start
 * and lifts the width limit. It then registers the view as its own query listener, so both
 * callbacks hand the text to the adapter's Filter.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.R;

import com.welratec.report.overview.adapter.TableAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MySearchView extends SearchView implements SearchView.OnQueryTextListener {
    /**
     * Set through setAdapter; until then queries filter nothing.
     */
    private TableAdapter<?> adapter;


    public boolean onQueryTextChange(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        TableAdapter<?> adapter = this.adapter;
        if (adapter == null) {
            return false;
        }

        android.widget.Filter filter = adapter.getFilter();
        if (filter == null) {
            return false;
        }

        // Filter runs the filtering on a worker thread and publishes results later, so the table
        // updates after this returns.
        filter.filter(s);
        // Returning false leaves the default SearchView handling of the query in place.
        return false;
    }


    public boolean onQueryTextSubmit(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        TableAdapter<?> adapter = this.adapter;
        if (adapter == null) {
            return false;
        }

        android.widget.Filter filter = adapter.getFilter();
        if (filter == null) {
            return false;
        }

        filter.filter(s);
        return false;
    }


    public final TableAdapter<?> getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(TableAdapter<?> tableAdapter) {
        this.adapter = tableAdapter;
    }

    /**
     * Only this Context constructor exists, so the view is created in code rather than inflated
     * from layout XML.
     */
    public MySearchView(Context context) {
        super(context);
        View backgroundView = findViewById(R.id.search_plate);
        Intrinsics.checkExpressionValueIsNotNull((Object) backgroundView, "backgroundView");
        // Clearing the search_plate background removes the plate's default background.
        backgroundView.setBackground(null);
        // A null context gives a null hint.
        setQueryHint(context == null ? null : context.getString(com.trackindia.trackworld.R.string.search));
        SearchAutoComplete theTextArea = findViewById(R.id.search_src_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) theTextArea, "theTextArea");
        theTextArea.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        theTextArea.setGravity(8388627);
        // Lifts SearchView's width cap so it can stretch across its parent.
        setMaxWidth(Integer.MAX_VALUE);
        setOnQueryTextListener((SearchView.OnQueryTextListener) this);
    }
}
