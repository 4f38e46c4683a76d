/*
 * Holds one day of digital port activity as Gson reads it: a DATE string and an EVENTS list. Each
 * event is one on-to-off span with its times, addresses and coordinates. Events turns itself into
 * five table cells, and its Companion builds the five matching headers from string resources. The
 * string fields are public and start null, and their getters and getTableRowData throw
 * UninitializedPropertyAccessException while the field is null.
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
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class DigitalPortDetailItem implements Serializable {
    /**
     * The field is public, so it can be written directly, but that skips the null check in
     * setDate. getDate still throws while the field is null.
     */
    @SerializedName("DATE")
    public String date;
    @SerializedName("EVENTS")
    public ArrayList<Events> events;

    public final String getDate() {
        String date = this.date;
        if (date != null) {
            return date;
        }
        Intrinsics.throwUninitializedPropertyAccessException("date");
        throw null;
    }

    public final void setDate(String date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        this.date = date;
    }

    /**
     * A day whose JSON has no EVENTS key leaves events null, and this getter then throws instead
     * of returning an empty list. Code that walks days without events must expect that.
     */
    public final ArrayList<Events> getEvents() {
        ArrayList<Events> events = this.events;
        if (events != null) {
            return events;
        }
        Intrinsics.throwUninitializedPropertyAccessException("events");
        throw null;
    }

    public final void setEvents(ArrayList<Events> events) {
        Intrinsics.checkParameterIsNotNull(events, "<set-?>");
        this.events = events;
    }

    /**
     * One event row. Its strings stay null until JSON or a setter fills them, while the four
     * coordinates are primitives that read 0.0 when their keys are absent.
     */
    public static final class Events implements Serializable, TableItem {
        public static final Companion Companion = new Companion(null);
        @SerializedName("DURATION")
        public String duration;
        /**
         * end_lat and end_lng belong with OFF_LOCATION, and start_lat and start_lng with
         * ON_LOCATION, as getTableRowData pairs them. The coordinate keys are lower case while the
         * others are upper case, and each must match its JSON key exactly.
         */
        @SerializedName("end_lat")
        private double endLat;
        @SerializedName("end_lng")
        private double endLng;
        @SerializedName("ON_TIME")
        public String onTime;
        @SerializedName("OFF_LOCATION")
        public String offLocation;
        @SerializedName("OFF_TIME")
        public String offTime;
        @SerializedName("ON_LOCATION")
        public String onLocation;
        @SerializedName("start_lat")
        private double startLat;
        @SerializedName("start_lng")
        private double startLng;

        public final String getDuration() {
            String duration = this.duration;
            if (duration != null) {
                return duration;
            }
            Intrinsics.throwUninitializedPropertyAccessException("duration");
            throw null;
        }

        public final void setDuration(String duration) {
            Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
            this.duration = duration;
        }

        public final String getOnTime() {
            String onTime = this.onTime;
            if (onTime != null) {
                return onTime;
            }
            Intrinsics.throwUninitializedPropertyAccessException("onTime");
            throw null;
        }

        public final void setOnTime(String onTime) {
            Intrinsics.checkParameterIsNotNull(onTime, "<set-?>");
            this.onTime = onTime;
        }

        public final String getOffTime() {
            String offTime = this.offTime;
            if (offTime != null) {
                return offTime;
            }
            Intrinsics.throwUninitializedPropertyAccessException("offTime");
            throw null;
        }

        public final void setOffTime(String offTime) {
            Intrinsics.checkParameterIsNotNull(offTime, "<set-?>");
            this.offTime = offTime;
        }

        public final String getOnLocation() {
            String onLocation = this.onLocation;
            if (onLocation != null) {
                return onLocation;
            }
            Intrinsics.throwUninitializedPropertyAccessException("onLocation");
            throw null;
        }

        public final void setOnLocation(String onLocation) {
            Intrinsics.checkParameterIsNotNull(onLocation, "<set-?>");
            this.onLocation = onLocation;
        }

        public final String getOffLocation() {
            String offLocation = this.offLocation;
            if (offLocation != null) {
                return offLocation;
            }
            Intrinsics.throwUninitializedPropertyAccessException("offLocation");
            throw null;
        }

        public final void setOffLocation(String offLocation) {
            Intrinsics.checkParameterIsNotNull(offLocation, "<set-?>");
            this.offLocation = offLocation;
        }

        public final double getStartLat() {
            return this.startLat;
        }

        public final void setStartLat(double startLat) {
            this.startLat = startLat;
        }

        public final double getStartLng() {
            return this.startLng;
        }

        public final void setStartLng(double startLng) {
            this.startLng = startLng;
        }

        public final double getEndLat() {
            return this.endLat;
        }

        public final void setEndLat(double endLat) {
            this.endLat = endLat;
        }

        public final double getEndLng() {
            return this.endLng;
        }

        public final void setEndLng(double endLng) {
            this.endLng = endLng;
        }

        /**
         * Checks the string fields one by one in column order and throws on the first that is
         * still null. So if both duration and offTime are missing, the exception names duration,
         * and no partial row is ever returned. The columns run duration, on time, on address, off
         * time, off address, matching getTitleItems.
         */
        @Override // com.welratec.report.overview.interfaces.TableItem
        public ArrayList<CellData> getTableRowData() {
            CellData[] cellDataArr = new CellData[5];
            String duration = this.duration;
            if (duration != null) {
                cellDataArr[0] = new CellData(duration);
                String onTime = this.onTime;
                if (onTime != null) {
                    cellDataArr[1] = new CellData(onTime);
                    String onLocation = this.onLocation;
                    if (onLocation != null) {
                        // The on-address cell gets a second value from AppUtils.buildMapsUrl,
                        // built from the address and the start coordinates. When start_lat and
                        // start_lng were absent, buildMapsUrl receives 0.0 and 0.0.
                        cellDataArr[2] = new CellData(onLocation, AppUtils.Companion.buildMapsUrl(onLocation, Double.valueOf(this.startLat), Double.valueOf(this.startLng)));
                        String offTime = this.offTime;
                        if (offTime != null) {
                            cellDataArr[3] = new CellData(offTime);
                            String offLocation = this.offLocation;
                            if (offLocation != null) {
                                // The off-address uses the end coordinates, not the start ones.
                                // Swapping them would tie the end address to the start point.
                                cellDataArr[4] = new CellData(offLocation, AppUtils.Companion.buildMapsUrl(offLocation, Double.valueOf(this.endLat), Double.valueOf(this.endLng)));
                                return CollectionsKt.arrayListOf(cellDataArr);
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("offLocation");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("offTime");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("onLocation");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onTime");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("duration");
            throw null;
        }

        /**
         * Holds the static header builder. The marker constructor ignores its argument and only
         * forwards to the private constructor.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Builds five headers in the same order as the row's cells. The duration header uses
             * the same arguments as the debit reports. The two time headers pass 200 with one set
             * of further values, and the two address headers pass 200 with another set. All values
             * go to ColumnHeader as they stand.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.master_duration);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_duration)");
                arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.master_event_start_time);
                Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.stri\u2026.master_event_start_time)");
                arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
                String string3 = context.getString(R.string.master_event_start_address);
                Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.stri\u2026ster_event_start_address)");
                arrayList.add(new ColumnHeader(string3, 200, false, 8388611, 4, null));
                String string4 = context.getString(R.string.master_event_end_time);
                Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_event_end_time)");
                arrayList.add(new ColumnHeader(string4, 200, false, 0, 12, null));
                String string5 = context.getString(R.string.master_event_end_address);
                Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.stri\u2026master_event_end_address)");
                arrayList.add(new ColumnHeader(string5, 200, false, 8388611, 4, null));
                return arrayList;
            }
        }
    }
}
