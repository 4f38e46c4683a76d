/*
 * Holds one available vehicle as an id, a name and a model, and supplies both its row values and
 * the matching column headers. getFormatData returns the name and then the model, and
 * Companion.getTitleItems builds the vehicle header and then the model header from string
 * resources, so the two must keep the same order. The fields carry no Gson annotations, and the id
 * is not part of the displayed row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VorAvailableVehicleItem implements Serializable {
    public static final Companion Companion = new Companion(null);

    private int vehicleId;
    private String vehicleName;
    private String vehicleModel;

    /**
     * Builds a new two-element array on every call; for example, name "Truck 7" and model "X" give
     * ["Truck 7", "X"].
     */
    public final String[] getFormatData() {
        return new String[]{vehicleName, vehicleModel};
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleModel() {
        return this.vehicleModel;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleModel(String vehicleModel) {
        Intrinsics.checkParameterIsNotNull(vehicleModel, "<set-?>");
        this.vehicleModel = vehicleModel;
    }

    public final void setVehicleName(String vehicleName) {
        Intrinsics.checkParameterIsNotNull(vehicleName, "<set-?>");
        this.vehicleName = vehicleName;
    }

    /**
     * Seeds name and model with empty strings, and since both setters reject null, this class's
     * own methods never leave either one null.
     */
    public VorAvailableVehicleItem() {
        this.vehicleName = "";
        this.vehicleModel = "";
    }


    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<ColumnHeader>();
            String vehicleTitle = context.getString(R.string.master_vehicle);
            Intrinsics.checkExpressionValueIsNotNull(vehicleTitle, "context.getString(R.string.master_vehicle)");
            titleItems.add(new ColumnHeader(vehicleTitle, 0, false, 0, 14, null));
            String vehicleModelTitle = context.getString(R.string.master_vehicle_model);
            Intrinsics.checkExpressionValueIsNotNull(vehicleModelTitle, "context.getString(R.string.master_vehicle_model)");
            // The model header passes 230 and 12 where the vehicle header passes 0 and 14, so the
            // two columns are set up differently.
            titleItems.add(new ColumnHeader(vehicleModelTitle, 230, false, 0, 12, null));
            return titleItems;
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field is built through it with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
}
