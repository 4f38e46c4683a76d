/*
 * Holds one vehicle's stop summary row as Gson parses it from keys such as TOTALSTOP and max_stop,
 * with Lombok supplying the accessors. As a TableItem it turns six of its fields into table cells.
 * The companion's getTitleItems builds the six matching column headers from string resources, so
 * both lists must keep the same order and length. The other fields, such as average speed and
 * running time, stay on the object but are not placed in the row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class StopSummaryItem implements Serializable, TableItem {

    @SerializedName("ALERT")
    public String alert;
    @SerializedName("AVGSPEED")
    public String avgspeed;
    @SerializedName("COMPANY")
    public String company;
    @SerializedName("DATE")
    public String date;
    @SerializedName("IDELTIME")
    public String ideltime;
    @SerializedName("INACTIVETIME")
    public String inactivetime;
    @SerializedName("MAXSPEED")
    public String maxspeed;
    @SerializedName("SPEEDUNIT")
    public String speedunit;
    @SerializedName("STOPTIME")
    public String stoptime;
    @SerializedName("TOTALSTOP")
    public String totalstop;
    @SerializedName("VEHICLE_NUMBER")
    public String vehicleNumber;
    @SerializedName("VEHICLE_TYPE")
    public String vehicleType;
    @SerializedName("VEHICLE_ID")
    private int vehicleID;
	@SerializedName("RUNNINGTIME")
	public String runningtime;
    @SerializedName("RUNNINGDISTANCE")
    private double runningdistance;
    /**
     * If the response lacks the max_stop key, the field keeps this empty string, because Gson
     * builds the object through its no-arg constructor. The fourth cell then shows blank text.
     */
    @SerializedName("max_stop")
    private String maxStop = "";

    // Running distance rounded to two decimals
    public final String getRoundRunningDistance() {
        // Arrays.copyOf only wraps the boxed distance as a one-element varargs array. The default
        // locale picks the decimal mark, so 3.14159 gives "3.14", or "3,14" where a comma is used.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(runningdistance)}, 1));
        return format;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // The cells run vehicle number, stop count, stop time, longest stop, max speed and alert,
        // each passed as raw text.
        return CollectionsKt.arrayListOf(new CellData(vehicleNumber), new CellData(totalstop), new CellData(stoptime), new CellData(maxStop), new CellData(maxspeed), new CellData(alert));
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Column headers matching the cells of getTableRowData
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			ArrayList<ColumnHeader> arrayList = new ArrayList<>();
			
			String string = context.getString(R.string.master_object);
			arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
			
			String string2 = context.getString(R.string.master_no_of_Stops);
			arrayList.add(new ColumnHeader(string2, 80, false, 0, 12, null));
			
			String string3 = context.getString(R.string.stop);
			arrayList.add(new ColumnHeader(string3, 80, false, 0, 12, null));
			
			String string4 = context.getString(R.string.max_stoppage);
			arrayList.add(new ColumnHeader(string4, 120, false, 0, 12, null));
			
			String string5 = context.getString(R.string.master_max);
			arrayList.add(new ColumnHeader(string5, 120, false, 0, 12, null));
			
			String string6 = context.getString(R.string.alert);
			arrayList.add(new ColumnHeader(string6, 80, false, 0, 12, null));
			
			return arrayList;
		}
    }
}
