/*
 * Wraps the list of alerts parsed from the "alert_data" JSON key. Each AlertData turns one alert
 * into a five-cell table row, and AlertData.Companion.getTitleItems gives the five matching
 * headers. The AlertData constructor sets every string field to "", so rows are built without null
 * checks. The last cell holds the location text together with the string that
 * AppUtils.Companion.buildMapsUrl builds from the location and the lat/lng pair.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class TodayAlertItem {
    /**
     * Starts as an empty list, so getAlertData returns a list rather than null when nothing has
     * been parsed. The getter hands out this same list object, so changes made through it change
     * this item.
     */
    @Expose
    @SerializedName("alert_data")
    private final ArrayList<AlertData> alertData = new ArrayList<>();

    /**
     * One alert entry. Its strings start as "" in the constructor, and its getters return the
     * fields without null checks.
     */
    public static final class AlertData implements TableItem {
        @Expose
        @SerializedName("alert_name")
        private final String alertName;
        @Expose
        @SerializedName("comment")
        private final String comment;
        /**
         * Single shared instance through which callers reach getTitleItems.
         */
        public static final Companion Companion = new Companion(null);
        @Expose
        @SerializedName("date_time")
        private final String dateTime;
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        /**
         * Mapped to the JSON key "milis" and read through getMillis; it is not shown in the table.
         */
        @Expose
        @SerializedName("milis")
        private long millis;
        @Expose
        @SerializedName("location")
        private final String location;
        @Expose
        @SerializedName("object")
        private final String vehicleName;

        public AlertData() {
            this.vehicleName = "";
            this.dateTime = "";
            this.location = "";
            this.comment = "";
            this.alertName = "";
        }

        public final String getAlertName() {
            return this.alertName;
        }

        public final String getComment() {
            return this.comment;
        }

        public final String getDateTime() {
            return this.dateTime;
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

        public final long getMillis() {
            return this.millis;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.vehicleName), new CellData(this.alertName), new CellData(this.comment), new CellData(this.dateTime), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng)))});
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final void setLat(double d) {
            this.lat = d;
        }

        public final void setLng(double d) {
            this.lng = d;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Builds five headers in the row's cell order: object, alert, alert information (the
             * comment), alert time and location. Changing the order here needs the same change in
             * getTableRowData.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.master_object);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.master_object)");
                arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.alert);
                Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.alert)");
                arrayList.add(new ColumnHeader(string2, 0, false, 8388611, 6, null));
                String string3 = context.getString(R.string.master_alert_information);
                Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.stri…master_alert_information)");
                arrayList.add(new ColumnHeader(string3, 160, false, 8388611, 4, null));
                String string4 = context.getString(R.string.master_alert_time);
                Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.master_alert_time)");
                arrayList.add(new ColumnHeader(string4, 160, false, 0, 12, null));
                String string5 = context.getString(R.string.master_location);
                Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.master_location)");
                arrayList.add(new ColumnHeader(string5, 200, false, 8388611, 4, null));
                return arrayList;
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    public final ArrayList<AlertData> getAlertData() {
        return this.alertData;
    }
}
