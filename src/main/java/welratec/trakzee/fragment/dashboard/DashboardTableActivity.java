/*
 * Displays the table stored in AppConfig in a fixed-header table layout, with row clicks opening
 * history or a form screen. onCreate reads the shared table, fills the adapter only when headers
 * and rows exist, and titles the toolbar. onDestroy clears the shared table unless the activity is
 * only being recreated.
 */
package welratec.trakzee.fragment.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import app.ids.ViewIds;
import welratec.trakzee.extra.AppConfig;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.main.TableFormActivity;
import welratec.trakzee.models.FormData;
import welratec.trakzee.models.Table;
import welratec.trakzee.widget.GeofenceActivity;
import welratec.trakzee.widget.gesture.TableAdapter;

/**
 * Shows the table held by {@link AppConfig} as a second-level dashboard screen.
 */
public final class DashboardTableActivity extends GeofenceActivity {
    /**
     * Views already looked up, keyed by id; created lazily by getViewById.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Returns an empty list for a null table or missing header names. Otherwise it gives one
     * ColumnHeader per name, all with the same settings.
     */
    private ArrayList<ColumnHeader> buildHeaderColumns(Table table) {
        ArrayList<ColumnHeader> headers = new ArrayList<>();
        if (table == null) {
            return headers;
        }
        boolean hasHeaders = table.getColumnHeader() != null && !table.getColumnHeader().isEmpty();
        if (hasHeaders) {
            for (String header : table.getColumnHeader()) {
                headers.add(new ColumnHeader(header, 0, false, 0, 2 | 8, null));
            }
        }
        return headers;
    }

    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored too, so a missing view is searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_second_level);

        Table table = AppConfig.getTable();
        if (table != null) {
            ArrayList<ColumnHeader> columnHeaders = buildHeaderColumns(table);
            if (!columnHeaders.isEmpty() && !table.getTableData().isEmpty()) {
                final FixTableLayout fixTableView = (FixTableLayout) getViewById(ViewIds.fixTableLayout);
                TableAdapter tableAdapter = new TableAdapter(fixTableView, columnHeaders);
                // Only the first row's width is checked. For example, 3 headers and a 4-cell first
                // row pass an empty list, so no rows are added.
                tableAdapter.addData(columnHeaders.size() == table.getTableData().get(0).size() ? table.getTableData() : new ArrayList<>());
                tableAdapter.setOnRowClickListener((index, tableModel, historyIconClick, migratgeIconClick, formData) -> {
                    if (historyIconClick) {
                        AppUtils.Companion.openTable(DashboardTableActivity.this, tableModel, "1");
                    }
                    if (migratgeIconClick) {
                        startActivity(new Intent(DashboardTableActivity.this, TableFormActivity.class).putExtra("tableFormData", formData));
                    }
                    // The listener is a Kotlin function type, so the lambda must return Unit.
                    return Unit.INSTANCE;
                });
            }
            // The toolbar is set up for any non-null table, even one with no rows.
            setupToolbar();
            enableHomeUp();
            setActionBarTitle(AppUtils.Companion.getLabel("3015", table.getMainHeader()));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The table is kept during a configuration change, so the recreated activity can read it
        // again.
        if (!isChangingConfigurations()) AppConfig.setTable(null);
    }
}
