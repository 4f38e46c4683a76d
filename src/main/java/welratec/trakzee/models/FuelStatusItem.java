/*
 * Holds one vehicle-tank row of the fuel status report as Gson reads it from the keys named in
 * @SerializedName, and lays it out for the report table. getTableRowData yields nine cells, and
 * the static getTitleItems yields the nine headers in the same order. vehicleType and
 * lastDataTimeMilli are read from the JSON but left out of the row, so callers reach them only
 * through their getters. Keys absent from the JSON keep the field initializers: empty strings and
 * zero numbers.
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

// One vehicle/tank row of the fuel status report (getFuelStatus); column 1 shows the status icon, column 6 the last data time.
public final class FuelStatusItem implements Serializable, TableItem {

    @SerializedName("vehicle_number")
    private String vehicleNumber = "";
    @SerializedName("vehicle_type")
    private String vehicleType = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("location")
    private String location = "";
    @SerializedName("port")
    private String port = "";
    @SerializedName("tank_number")
    private int tankNumber;
    @SerializedName("tank_capacity")
    private double tankCapacity;
    @SerializedName("last_data_time")
    private String lastDataTime = "";
    @SerializedName("last_data_time_milli")
    private long lastDataTimeMilli;
    @SerializedName("fuel_level")
    private double fuelLevel;
    @SerializedName("approx_fuel")
    private double approxFuel;

    public final String getVehicleNumber() {
        return vehicleNumber;
    }

    public final String getVehicleType() {
        return vehicleType;
    }

    public final String getStatus() {
        return status;
    }

    public final String getLocation() {
        return location;
    }

    public final String getPort() {
        return port;
    }

    public final int getTankNumber() {
        return tankNumber;
    }

    public final double getTankCapacity() {
        return tankCapacity;
    }

    public final String getLastDataTime() {
        return lastDataTime;
    }

    public final long getLastDataTimeMilli() {
        return lastDataTimeMilli;
    }

    public final double getFuelLevel() {
        return fuelLevel;
    }

    public final double getApproxFuel() {
        return approxFuel;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cells run in header order: object, status, location, port, tank number, tank capacity,
        // last data time, fuel level, approx fuel. The status cell holds the raw status text, and
        // the time cell holds the preformatted lastDataTime string rather than the millisecond
        // value.
        ArrayList<CellData> cells = new ArrayList<>();
        cells.add(new CellData(vehicleNumber));
        cells.add(new CellData(status));
        cells.add(new CellData(location));
        cells.add(new CellData(port));
        // tankNumber is an int and prints without a fraction, so tank 2 shows "2", while a double
        // tankCapacity of 60 shows "60.0".
        cells.add(new CellData(String.valueOf(tankNumber)));
        cells.add(new CellData(String.valueOf(tankCapacity)));
        cells.add(new CellData(lastDataTime));
        cells.add(new CellData(String.valueOf(fuelLevel)));
        cells.add(new CellData(String.valueOf(approxFuel)));
        return cells;
    }

    /**
     * Numeric columns take Gravity.END, and the object and location columns take Gravity.START.
     * Status and last data time pass a single number after the title, and port passes the title
     * alone.
     */
    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader(context.getString(R.string.master_object), 150, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.master_status), 80));
        titles.add(new ColumnHeader(context.getString(R.string.master_location), 250, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.master_port)));
        titles.add(new ColumnHeader(context.getString(R.string.master_tank_number), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_tank_capacity), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_last_data_time), 200));
        titles.add(new ColumnHeader(context.getString(R.string.master_fuel_level), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_approx_fuel), 100, true, Gravity.END));
        return titles;
    }
}
