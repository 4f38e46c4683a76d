/*
 * Holds one vehicle row of the fuel fill/drain summary as Gson reads it from the JSON keys named
 * in @SerializedName, and lays that row out for the report table. getTableRowData turns an
 * instance into seven text cells, and the static getTitleItems builds the seven column headers in
 * the same order. The table therefore takes its columns from the class and its rows from each
 * instance. A key missing from the JSON leaves the field at its initializer, so strings come out
 * empty and numbers 0.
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

// One vehicle row of the fuel fill/drain summary report (getFillDrain).
public final class FuelFillDrainSummaryItem implements Serializable, TableItem {

    @SerializedName("vehicle_id")
    private int vehicleId;
    @SerializedName("vehicle_number")
    private String vehicleNumber = "";
    @SerializedName("running")
    private String running = "";
    @SerializedName("idle")
    private String idle = "";
    @SerializedName("distance")
    private double distance;
    @SerializedName("fuel_consumed")
    private double fuelConsumed;
    @SerializedName("fill")
    private String fill = "";
    @SerializedName("drain")
    private String drain = "";

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNumber() {
        return vehicleNumber;
    }

    public final String getRunning() {
        return running;
    }

    public final String getIdle() {
        return idle;
    }

    public final double getDistance() {
        return distance;
    }

    public final double getFuelConsumed() {
        return fuelConsumed;
    }

    public final String getFill() {
        return fill;
    }

    public final String getDrain() {
        return drain;
    }

    /**
     * Cell order follows getTitleItems one to one: vehicle number, running, idle, distance, fuel
     * consumed, fill, drain. Moving or adding a cell here needs the same change at the same
     * position in the header list.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        ArrayList<CellData> cells = new ArrayList<>();
        cells.add(new CellData(vehicleNumber));
        cells.add(new CellData(running));
        cells.add(new CellData(idle));
        // String.valueOf prints the double the way Java does, so a distance of 12.5 gives "12.5"
        // and a missing distance gives "0.0".
        cells.add(new CellData(String.valueOf(distance)));
        cells.add(new CellData(String.valueOf(fuelConsumed)));
        cells.add(new CellData(fill));
        cells.add(new CellData(drain));
        return cells;
    }

    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader(context.getString(R.string.master_object), 150, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.running)));
        titles.add(new ColumnHeader(context.getString(R.string.master_idle)));
        titles.add(new ColumnHeader(context.getString(R.string.master_distance), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_fuel_consumed), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.refill), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.drain), 100, true, Gravity.END));
        return titles;
    }
}
