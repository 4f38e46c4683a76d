/*
 * Holds one trip of the fuel usage detail report as Gson reads it from the keys named in
 * @SerializedName, and lays it out for the report table. getTableRowData yields twelve cells, and
 * the static getTitleItems yields the twelve headers in matching order. startMillis and
 * reachMillis come from the JSON but are not part of the row; they are reached through their
 * getters, alongside the preformatted startTime and reachTime text. Keys missing from the JSON
 * leave strings empty, numbers 0 and isShowPath false.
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

// One trip row of the fuel usage detail report (getFuelUsageDetailReport); column 11 is the "show path" icon.
public final class FuelUsageDetailItem implements Serializable, TableItem {

    @SerializedName("start_time")
    private String startTime = "";
    @SerializedName("start_location")
    private String startLocation = "";
    @SerializedName("start_fuel")
    private double startFuel;
    @SerializedName("reach_time")
    private String reachTime = "";
    @SerializedName("reach_location")
    private String reachLocation = "";
    @SerializedName("ending_fuel")
    private double endingFuel;
    @SerializedName("distance")
    private double distance;
    @SerializedName("idle")
    private String idle = "";
    @SerializedName("fuel_used")
    private double fuelUsed;
    @SerializedName("fuel_mileage")
    private double fuelMileage;
    @SerializedName("fuel_hour")
    private String fuelHour = "";
    @SerializedName("show_path")
    private boolean isShowPath;
    @SerializedName("start_millis")
    private long startMillis;
    @SerializedName("reach_millis")
    private long reachMillis;

    public final String getStartTime() {
        return startTime;
    }

    public final String getStartLocation() {
        return startLocation;
    }

    public final double getStartFuel() {
        return startFuel;
    }

    public final String getReachTime() {
        return reachTime;
    }

    public final String getReachLocation() {
        return reachLocation;
    }

    public final double getEndingFuel() {
        return endingFuel;
    }

    public final double getDistance() {
        return distance;
    }

    public final String getIdle() {
        return idle;
    }

    public final double getFuelUsed() {
        return fuelUsed;
    }

    public final double getFuelMileage() {
        return fuelMileage;
    }

    public final String getFuelHour() {
        return fuelHour;
    }

    public final boolean isShowPath() {
        return isShowPath;
    }

    public final long getStartMillis() {
        return startMillis;
    }

    public final long getReachMillis() {
        return reachMillis;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Order mirrors getTitleItems: start time, start location, start fuel, reach time, reach
        // location, end fuel, distance, idle, fuel used, mileage, fuel hour, show path. idle and
        // fuelHour arrive as text and pass through unchanged, while the other numbers go through
        // String.valueOf.
        ArrayList<CellData> cells = new ArrayList<>();
        cells.add(new CellData(startTime));
        cells.add(new CellData(startLocation));
        // A start fuel of 35.5 prints as "35.5" and an absent one as "0.0". Doubles of ten million
        // or more switch to exponent form, for example "1.0E7".
        cells.add(new CellData(String.valueOf(startFuel)));
        cells.add(new CellData(reachTime));
        cells.add(new CellData(reachLocation));
        cells.add(new CellData(String.valueOf(endingFuel)));
        cells.add(new CellData(String.valueOf(distance)));
        cells.add(new CellData(idle));
        cells.add(new CellData(String.valueOf(fuelUsed)));
        cells.add(new CellData(String.valueOf(fuelMileage)));
        cells.add(new CellData(fuelHour));
        // The last cell carries the text "true" or "false" from String.valueOf(boolean), so the
        // flag reaches the table as one of those two words.
        cells.add(new CellData(String.valueOf(isShowPath)));
        return cells;
    }

    public static ArrayList<ColumnHeader> getTitleItems(Context context) {
        ArrayList<ColumnHeader> titles = new ArrayList<>();
        titles.add(new ColumnHeader(context.getString(R.string.master_start_time), 200));
        titles.add(new ColumnHeader(context.getString(R.string.master_start_location), 200, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.master_start_fuel), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_reach_time), 200));
        titles.add(new ColumnHeader(context.getString(R.string.master_reach_location), 200, true, Gravity.START));
        titles.add(new ColumnHeader(context.getString(R.string.master_end_fuel), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_distance), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_idle)));
        titles.add(new ColumnHeader(context.getString(R.string.master_fuel_used), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_fuel_mileage), 100, true, Gravity.END));
        titles.add(new ColumnHeader(context.getString(R.string.master_fuel_hour), 100, true, Gravity.END));
        // The show path header is the only one in this list built with a false third argument. The
        // text and numeric columns around it use true with Gravity.START or Gravity.END.
        titles.add(new ColumnHeader(context.getString(R.string.show_path), 80, false));
        return titles;
    }
}
