/*
 * Holds one vehicle row of the speed vs distance report as Gson reads it from the keys named in
 * @SerializedName, and lays it out for the report table. Besides vehicle, driver and total
 * distance, it carries ten band fields from speed_0_20 to speed_181_200. getTableRowData yields
 * thirteen cells, and the static getTitleItems yields thirteen headers in the same order, with the
 * ten band headers coming from a label array. Missing keys leave each band at 0.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

// One vehicle row of the speed vs distance report (getSpeedVSDistance): distance covered in each 20 km/h speed band.
public final class SpeedVsDistanceItem implements Serializable, TableItem {

    @SerializedName("vehicle_number")
    private String vehicleNumber = "";
    @SerializedName("driver_name")
    private String driverName = "";
    @SerializedName("total_distance")
    private double totalDistance;
    /**
     * Band keys are fixed JSON names, and Gson ignores keys it does not know, so a key renamed on
     * the server leaves the field at 0 without error.
     */
    @SerializedName("speed_0_20")
    private double speed_0_20;
    @SerializedName("speed_21_40")
    private double speed_21_40;
    @SerializedName("speed_41_60")
    private double speed_41_60;
    @SerializedName("speed_61_80")
    private double speed_61_80;
    @SerializedName("speed_81_100")
    private double speed_81_100;
    @SerializedName("speed_101_120")
    private double speed_101_120;
    @SerializedName("speed_121_140")
    private double speed_121_140;
    @SerializedName("speed_141_160")
    private double speed_141_160;
    @SerializedName("speed_161_180")
    private double speed_161_180;
    @SerializedName("speed_181_200")
    private double speed_181_200;

    public final String getVehicleNumber() {
        return vehicleNumber;
    }

    public final String getDriverName() {
        return driverName;
    }

    public final double getTotalDistance() {
        return totalDistance;
    }

    public final double getSpeed_0_20() {
        return speed_0_20;
    }

    public final double getSpeed_21_40() {
        return speed_21_40;
    }

    public final double getSpeed_41_60() {
        return speed_41_60;
    }

    public final double getSpeed_61_80() {
        return speed_61_80;
    }

    public final double getSpeed_81_100() {
        return speed_81_100;
    }

    public final double getSpeed_101_120() {
        return speed_101_120;
    }

    public final double getSpeed_121_140() {
        return speed_121_140;
    }

    public final double getSpeed_141_160() {
        return speed_141_160;
    }

    public final double getSpeed_161_180() {
        return speed_161_180;
    }

    public final double getSpeed_181_200() {
        return speed_181_200;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Order is object, driver and total distance, then the bands from lowest to highest,
        // matching the label array in getTitleItems. A band at 3.2 prints "3.2" and an empty band
        // prints "0.0".
        ArrayList<CellData> cells = new ArrayList<>();
        cells.add(new CellData(vehicleNumber));
        cells.add(new CellData(driverName));
        cells.add(new CellData(String.valueOf(totalDistance)));
        cells.add(new CellData(String.valueOf(speed_0_20)));
        cells.add(new CellData(String.valueOf(speed_21_40)));
        cells.add(new CellData(String.valueOf(speed_41_60)));
        cells.add(new CellData(String.valueOf(speed_61_80)));
        cells.add(new CellData(String.valueOf(speed_81_100)));
        cells.add(new CellData(String.valueOf(speed_101_120)));
        cells.add(new CellData(String.valueOf(speed_121_140)));
        cells.add(new CellData(String.valueOf(speed_141_160)));
        cells.add(new CellData(String.valueOf(speed_161_180)));
        cells.add(new CellData(String.valueOf(speed_181_200)));
        return cells;
    }

    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        // The object and driver columns are text and take Gravity.START.
        titles.add(new ColumnHeader(context.getString(R.string.master_object), 150, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.master_driver), 150, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.total_distance), 100, true, Gravity.END));
        // Speed bands (km/h) are plain numbers, not translated.
        String[] bands = {"0-20", "21-40", "41-60", "61-80", "81-100", "101-120", "121-140", "141-160", "161-180", "181-200"};
        // Each band header gets the same arguments as total distance (100, true and Gravity.END),
        // so all eleven numeric columns are set up alike. The array order must match the cell
        // order: the fifth label "81-100" sits over speed_81_100, which is the eighth cell
        // counting from one.
        for (String band : bands) {
            titles.add(new ColumnHeader(band, 100, true, Gravity.END));
        }
        return titles;
    }
}
