/*
 * Models one AC-misuse interval, parsed by Gson from the keys no, from_time, to_time, duration,
 * lat, lng, location and map, and renders it as a six-cell report row. Companion.getTitleItems
 * returns the six headers in the order getTableRowData fills its cells, so the two must change
 * together.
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
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.extra.AppUtils;

public final class AcMisusedDetailItem implements TableItem, Serializable {

    public static final Companion Companion = new Companion(null);

    /**
     * Sequence value from the no key. When the key is absent it stays 0 and the row shows "0".
     */
    @SerializedName("no")
    private int no;

    /**
     * Time and duration strings are shown as received, and "--" remains for keys the JSON omits.
     */
    @SerializedName("from_time")
    private String fromTime = "--";

    @SerializedName("to_time")
    private String toTime = "--";

    @SerializedName("duration")
    private String duration = "--";

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("location")
    private String location = "--";

    /**
     * Shown as plain text in the last column. The row's map link is built separately from location
     * and coordinates.
     */
    @SerializedName("map")
    private String map = "--";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public overload with an unused marker, which lets the static field construct the
         * Companion with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The int before each null is a Kotlin default-argument mask. 14 keeps only the title, and
         * 12 keeps the title and width 200, 230 or 80, so under 14 the passed 0 width is not used.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.no);
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.from_time);
            arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
            String string3 = context.getString(R.string.to_time);
            arrayList.add(new ColumnHeader(string3, 200, false, 0, 12, null));
            String string4 = context.getString(R.string.duration);
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.location);
            arrayList.add(new ColumnHeader(string5, 230, false, 0, 12, null));
            String string6 = context.getString(R.string.map);
            arrayList.add(new ColumnHeader(string6, 80, false, 0, 12, null));
            return arrayList;
        }
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getFromTime() {
        return this.fromTime;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getMap() {
        return this.map;
    }

    public final int getNo() {
        return this.no;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // The location cell carries the location text plus a link from
        // AppUtils.Companion.buildMapsUrl built from that text and lat/lng, which default to 0.0
        // when the JSON omits them.
        return CollectionsKt.arrayListOf(new CellData(String.valueOf(this.no)), new CellData(this.fromTime), new CellData(this.toTime), new CellData(this.duration), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(this.map));
    }

    public final String getToTime() {
        return this.toTime;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setMap(String map) {
        this.map = map;
    }

    public final void setNo(int no) {
        this.no = no;
    }

    public final void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
