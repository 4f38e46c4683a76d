/*
 * Represents one row of a tire-allocation summary table, a vehicle label with its axle and tire
 * counts, shown through the TableItem interface. getTableRowData turns the row into three text
 * cells, and the static Companion.getTitleItems builds the three matching column headers from
 * string resources in the same order. Adding or moving a column means changing both methods
 * together.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleTireAllocationTireSummaryModel implements TableItem, Serializable {
    public static final Companion Companion = new Companion(null);

    @SerializedName(value = "vehicle_id")
    private int vehicleId;

    @SerializedName(value = "total_axles")
    private int totalAxles;

    @SerializedName(value = "total_tires")
    private int totalTires;

    @SerializedName(value = "vehicle")
    private final String vehicle;

    public VehicleTireAllocationTireSummaryModel() {
        // Only the label is set here; the three ints start at 0, so an instance that receives no
        // data shows an empty vehicle and "0" for both counts.
        this.vehicle = "";
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cell order is vehicle, axles, tires; counts become text through String.valueOf, so
        // totalTires 6 becomes "6".
        return CollectionsKt.arrayListOf(
                new CellData(this.vehicle),
                new CellData(String.valueOf(totalAxles)),
                new CellData(String.valueOf(totalTires))
        );
    }

    public final int getTotalAxles() {
        return totalAxles;
    }

    public final int getTotalTires() {
        return totalTires;
    }

    public final String getVehicle() {
        return vehicle;
    }

    public final int getVehicleId() {
        return vehicleId;
    }


    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<ColumnHeader>();
            String vehicleTitle = context.getString(R.string.vehicle);
            Intrinsics.checkExpressionValueIsNotNull(vehicleTitle, "context.getString(R.string.vehicle)");
            titleItems.add(new ColumnHeader(vehicleTitle, 0, false, 0, 14, null));
            String totalAxlesTitle = context.getString(R.string.total_axles);
            Intrinsics.checkExpressionValueIsNotNull(totalAxlesTitle, "context.getString(R.string.total_axles)");
            // Both count headers pass identical numeric arguments, which differ from the vehicle
            // header's in the fourth and fifth positions.
            titleItems.add(new ColumnHeader(totalAxlesTitle, 0, false, 8388613, 6, null));
            String totalTiresTitle = context.getString(R.string.total_tires);
            Intrinsics.checkExpressionValueIsNotNull(totalTiresTitle, "context.getString(R.string.total_tires)");
            titleItems.add(new ColumnHeader(totalTiresTitle, 0, false, 8388613, 6, null));
            return titleItems;
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
