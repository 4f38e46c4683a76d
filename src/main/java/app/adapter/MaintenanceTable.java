/*
 * Table adapter for maintenance detail rows. The constructor registers two callbacks with the base
 * TableAdapter. The left-cell callback colours the text of each row's left cell. The row callback
 * writes a maintenance status message into the fourth text cell, based on the item's maintenance
 * flag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.MaintenanceDetailItem;

public final class MaintenanceTable extends TableAdapter<MaintenanceDetailItem> {
    /**
     * Taken from the table layout, for colour lookups in the callbacks.
     */
    private final Context context;

    public MaintenanceTable(FixTableLayout tableLayout, ArrayList<ColumnHeader> alHeader, ArrayList<ColumnHeader> alBottom, String cornerText) {
        super(tableLayout, alHeader, alBottom, cornerText);
        Intrinsics.checkParameterIsNotNull(tableLayout, "tableLayout");
        Intrinsics.checkParameterIsNotNull(alHeader, "mTitle");
        Intrinsics.checkParameterIsNotNull(alBottom, "alBottomText");
        Intrinsics.checkParameterIsNotNull(cornerText, "cornerText");
        Context layoutContext = tableLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(layoutContext, "tableLayout.context");

        this.context = layoutContext;
        // The base class calls this for each left cell with its position, text, image and cell
        // view; only the text colour is changed.
        this.setOnLeftCellBoundListener((Function4) (new Function4() {

            @Override
            public Object invoke(Object position, Object textView, Object imageView, Object cellView) {
                this.bind(((Number) position).intValue(), (TextView) textView, (ImageView) imageView, (View) cellView);
                return Unit.INSTANCE;
            }

            public final void bind(int position, TextView view, ImageView imageView, View cellView) {
                Intrinsics.checkParameterIsNotNull(view, "textView");
                Intrinsics.checkParameterIsNotNull(imageView, "<anonymous parameter 2>");
                Intrinsics.checkParameterIsNotNull(cellView, "<anonymous parameter 3>");
                // Every left cell gets the same colour, whatever its row holds.
                view.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1));
            }
        }));
        this.setOnRowBoundListener((Function3) (new Function3() {
            @Override
            public Object invoke(Object position, Object textViews, Object imageViews) {
                this.bind(((Number) position).intValue(), (ArrayList) textViews, (ArrayList) imageViews);
                return Unit.INSTANCE;
            }

            // Fills only the status column; the base class handles the other cells.
            public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "<anonymous parameter 2>");
                final MaintenanceDetailItem item = MaintenanceTable.this.getItem(position);

                Object cell = textViews.get(3);
                Intrinsics.checkExpressionValueIsNotNull(cell, "textViews[3]");
                TextView tvStatus = (TextView) cell;
                // Index 3 is the status cell: a true flag shows "Vehicle In Maintenance", and
                // false shows "Vehicle Out of Maintenance".
                tvStatus.setText(item.isVehicleInMaintenance()?"Vehicle In Maintenance":"Vehicle Out of Maintenance");
            }
        }));
    }

    /**
     * Static accessor that gives out the table's context.
     */
    public static final Context getContext(MaintenanceTable table) {
        return table.context;
    }
}
