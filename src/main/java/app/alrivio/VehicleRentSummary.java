/*
 * Holds how many times one vehicle was rented, along with its company, branch, model and vehicle
 * text, as parsed from JSON by Gson, and shows it as a five-column row in the report overview
 * table. getTableRowData emits its cells in the order that Companion.buildColumns emits its
 * headers, so the two lists must change together. The class is also the outer object whose
 * "rent_summary" list holds the rows, and that list starts empty rather than null.
 */
package app.alrivio;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VehicleRentSummary implements Serializable, TableItem {
    /**
     * Gives static access to buildColumns; its null marker only reaches the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("company_id")
    private int companyId;
    @SerializedName("no_of_time_rented")
    private int noOfTimeRented;
    @SerializedName("vehicle_id")
    private int vehicleId;
    @SerializedName("rent_summary")
    private final ArrayList<VehicleRentSummary> rentSummary = new ArrayList<>();
    @SerializedName("vehicle_model")
    private final String vehicleModel;
    @SerializedName("company_name")
    private final String companyName;
    @SerializedName("branch_name")
    private final String branchName;
    @SerializedName("vehicle")
    private final String vehicle;

    /**
     * Empty strings stay in any field whose key is missing from the JSON, while companyId,
     * noOfTimeRented and vehicleId stay 0.
     */
    public VehicleRentSummary() {
        vehicleModel = "";
        companyName = "";
        branchName = "";
        vehicle = "";
    }

    public final String getBranchName() {
        return branchName;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final int getCompanyId() {
        return companyId;
    }

    public final int getNoOfTimeRented() {
        return noOfTimeRented;
    }

    public final ArrayList<VehicleRentSummary> getRentSummary() {
        return rentSummary;
    }

    public final String getVehicle() {
        return vehicle;
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    /**
     * companyId and vehicleId get no cell. The count prints as a plain integer, so 3 becomes "3".
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{
                new CellData(companyName),
                new CellData(branchName),
                new CellData(vehicleModel),
                new CellData(vehicle),
                new CellData(String.valueOf(noOfTimeRented))
        });
    }

    public final String getVehicleModel() {
        return vehicleModel;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds five headers titled from the Context's string resources, in the same order as the
         * row cells.
         */
        public final ArrayList<ColumnHeader> buildColumns(Context context) {
            ArrayList<ColumnHeader> headers = new ArrayList<>();

            // The last but one argument is a bit mask of the arguments that take their defaults
            headers.add(new ColumnHeader(context.getString(R.string.company), 0, false, 0, 14, null));
            // Mask 6 is binary 0110, which defaults the second and third arguments and keeps
            // Gravity.START.
            headers.add(new ColumnHeader(context.getString(R.string.branch),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.master_vehicle_model),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.vehicle),
                    0, false, Gravity.START, 6, null
            ));
            // Mask 4 is binary 0100, which defaults only the third argument, so the 80 and
            // Gravity.END both take effect; this count column is the only one here set to
            // Gravity.END.
            headers.add(new ColumnHeader(context.getString(R.string.no_of_time_rented),
                    80, false, Gravity.END, 4, null
            ));

            return headers;
        }
    }
}
