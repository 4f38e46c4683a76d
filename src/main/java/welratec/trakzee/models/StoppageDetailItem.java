/*
 * Holds one stop from a vehicle's stoppage detail as Gson parses it from keys such as STOPNO, LAT
 * and LON, with Lombok supplying the accessors. As a TableItem it renders five cells. It merges
 * the separate date and time fields for arrival and departure, and it attaches a link built from
 * the coordinates to the location cell. The companion's getTitleItems returns the five headers in
 * the same order, so a new cell needs a new header at the same position.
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

import kotlin.collections.CollectionsKt;
import lombok.Getter;
import lombok.Setter;

import welratec.trakzee.extra.AppUtils;

@Getter
@Setter
public final class StoppageDetailItem implements Serializable, TableItem {

    @SerializedName("ARRIVALDATE")
    public String arrivalDate;
    @SerializedName("ARRIVALTIME")
    public String arrivalTime;
    @SerializedName("DEPARTUREDATE")
    public String departureDate;
    @SerializedName("DEPARTURETIME")
    public String departureTime;
    @SerializedName("LOCATION")
    public String location;
    @SerializedName("NOOFALERT")
    public String noOfAlert;
    @SerializedName("PARKING")
    public String parking;
    @SerializedName("STOPNO")
    public String stopNo;
    @SerializedName("ARRIVAL")
    public String arrival;
    @SerializedName("DEPARTURE")
    public String departure;
    @SerializedName("DURATION")
    public String duration;
    @SerializedName("MAXSPEED")
    public String maxspeed;
    @SerializedName("DISTANCE")
    private double distance;
    @SerializedName("LAT")
    private double lat;
    @SerializedName("LON")
    private double lon;
    @SerializedName("MILLISECOND")
    private long millisecond;

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Arrival and departure each join their date and time strings with one space. Because the
        // left operand is a String, the char ' ' is appended as text rather than added as a
        // number.
        CellData[] cells = new CellData[]{
                new CellData(stopNo),
                new CellData(parking),
                new CellData(arrivalDate + ' ' + arrivalTime),
                new CellData(departureDate + ' ' + departureTime),
                new CellData(location, AppUtils.Companion.buildMapsUrl(location, Double.valueOf(lat), Double.valueOf(lon)))
        };

        return CollectionsKt.arrayListOf(cells);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        // Column headers matching the cells of getTableRowData
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // The headers mirror the cells: stop number, then the last_stop title over the parking
            // value, then arrival, departure and location. Only the location header passes a
            // nonzero fourth argument and a fifth argument of 4.
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_stop_no);
            arrayList.add(new ColumnHeader(string, 120, false, 0, 12, null));
            String string2 = context.getString(R.string.last_stop);
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.master_arrival);
            arrayList.add(new ColumnHeader(string3, 200, false, 0, 12, null));
            String string4 = context.getString(R.string.master_departure);
            arrayList.add(new ColumnHeader(string4, 200, false, 0, 12, null));
            String string5 = context.getString(R.string.master_location);
            arrayList.add(new ColumnHeader(string5, 200, false, 8388611, 4, null));
            return arrayList;
        }

    }
}
