/*
 * Holds one vehicle's status record, parsed from JSON by Gson, and renders it as a fifteen-column
 * row in the report overview table. The record covers ignition, power and GPS text, the data time,
 * location text with coordinates, and vehicle and rent status. getTableRowData and
 * Companion.buildColumns list their entries in the same order, so cell i lies under header i and
 * both must change together. The location cell also carries a value that AppUtils builds from the
 * location and the coordinates. The class is also the outer object whose "rent_status_summary"
 * list holds the rows.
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

import welratec.trakzee.extra.AppUtils;

public final class VehicleStatus implements TableItem, Serializable {
    /**
     * Static entry to buildColumns; the null marker only reaches the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("current_latitude")
    private double currentLatitude;
    /**
     * Kept as a long, so String.valueOf prints every digit of it, with no exponent and no decimal
     * part.
     */
    @SerializedName("imei_no")
    private long imeiNo;
    @SerializedName("current_longitude")
    private double currentLongitude;
    @SerializedName("rent_status_summary")
    private final ArrayList<VehicleStatus> rentStatusSummary = new ArrayList<>();
    @SerializedName("rent_status")
    private final String rentStatus;
    @SerializedName("vehicle_model")
    private final String vehicleModel;
    @SerializedName("vehicle_type")
    private final String vehicleType;
    @SerializedName("pwr")
    private final String pwr;
    @SerializedName("gps")
    private final String gps;
    @SerializedName("branch")
    private final String branch;
    @SerializedName("vehicle")
    private final String vehicle;
    @SerializedName("ign")
    private final String ign;
    @SerializedName("data_time")
    private final String dataTime;
    @SerializedName("company")
    private final String company;
    @SerializedName("sim_card_no")
    private final String simCardNo;
    @SerializedName("location")
    private final String location;
    @SerializedName("vehicle_status")
    private final String vehicleStatus;

    /**
     * ign, pwr and gps start as "na" rather than empty, so a record without those keys shows "na"
     * in their cells. The other strings start empty and both coordinates start at 0.0.
     */
    public VehicleStatus() {
        rentStatus = "";
        vehicleModel = "";
        vehicleType = "";
        pwr = "na";
        gps = "na";
        branch = "";
        vehicle = "";
        ign = "na";
        dataTime = "";
        company = "";
        simCardNo = "";
        location = "";
        vehicleStatus = "";
    }

    public final String getBranch() {
        return branch;
    }

    public final String getCompany() {
        return company;
    }

    public final double getCurrentLatitude() {
        return currentLatitude;
    }

    public final double getCurrentLongitude() {
        return currentLongitude;
    }

    public final String getGps() {
        return gps;
    }

    public final String getIgn() {
        return ign;
    }

    public final String getLocation() {
        return location;
    }

    /**
     * Builds fifteen cells. imeiNo and the coordinates are turned into text here, and the other
     * fields go in as stored.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        // The location cell gets a second argument from AppUtils.Companion.buildMapsUrl, which is
        // passed the location text and both coordinates boxed as Double. The last cell joins the
        // coordinates with a comma, so 12.97 and 77.59 give "12.97,77.59", and a record without
        // coordinates gives "0.0,0.0".
        return CollectionsKt.arrayListOf(new CellData[]{
                new CellData(company),
                new CellData(branch),
                new CellData(vehicle),
                new CellData(vehicleType),
                new CellData(String.valueOf(imeiNo)),
                new CellData(vehicleModel),
                new CellData(simCardNo),
                new CellData(ign),
                new CellData(pwr),
                new CellData(gps),
                new CellData(dataTime),
                new CellData(
                        location,
                        AppUtils.Companion.buildMapsUrl(location, Double.valueOf(currentLatitude), Double.valueOf(currentLongitude))
                ),
                new CellData(vehicleStatus),
                new CellData(rentStatus),
                new CellData(String.valueOf(currentLatitude) + "," + String.valueOf(currentLongitude))
        });
    }

    public final String getPwr() {
        return pwr;
    }

    public final ArrayList<VehicleStatus> getRentStatusSummary() {
        return rentStatusSummary;
    }

    public final String getVehicleModel() {
        return vehicleModel;
    }

    public final String getVehicleStatus() {
        return vehicleStatus;
    }

    public final String getVehicleType() {
        return vehicleType;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds fifteen headers titled from string resources; the last one, map, sits over the
         * cell with the joined coordinates.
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
            headers.add(new ColumnHeader(context.getString(R.string.vehicle),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.vehicle_type),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.imei_no), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.master_vehicle_model),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.sim_no), 0, false, 0, 14, null));
            // Mask 12 is binary 1100, which defaults the third and fourth arguments, so the 80
            // passed second is used here and for pwr, gps and vehicle status. Data time keeps its
            // 160 and location keeps its 200 in the same way.
            headers.add(new ColumnHeader(context.getString(R.string.master_ign),
                    80, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.master_pwr),
                    80, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.master_gps),
                    80, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.data_time),
                    160, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.location),
                    200, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.vehicle_status),
                    80, false, 0, 12, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.rent_status), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.map), 0, false, 0, 14, null));

            return headers;
        }
    }
}
