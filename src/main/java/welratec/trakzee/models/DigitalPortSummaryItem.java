/*
 * Holds one vehicle's digital port summary as Gson reads it: vehicle id and number, two totals,
 * and a PORTS list whose entries each become one table row. A Ports row shows a vehicle number
 * first, but nothing here copies the parent's vehicle number into its ports. So vehicleNo must be
 * set on each Ports before getTableRowData, which otherwise throws. Ports' Companion builds six
 * matching headers from string resources, and public string fields here throw
 * UninitializedPropertyAccessException from their getters until set.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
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

public final class DigitalPortSummaryItem implements Serializable {
    @Expose
    @SerializedName("PORTS")
    public ArrayList<Ports> ports;
    /**
     * Both totals are kept as text as the JSON gives them, have no null guard, and appear in no
     * table row built here.
     */
    @Expose
    @SerializedName("TOTAL_ATTACHED_PORTS")
    private String totalAttachedPorts;
    @Expose
    @SerializedName("TOTAL_EVENTS")
    private String totalEvents;
    /**
     * vehicleId is a primitive, so a missing VEHICLE_ID reads as 0.
     */
    @Expose
    @SerializedName("VEHICLE_ID")
    private int vehicleId;
    @Expose
    @SerializedName("VEHICLE_NO")
    public String vehicleNo;

    public final String getVehicleNo() {
        String vehicleNo = this.vehicleNo;
        if (vehicleNo != null) {
            return vehicleNo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
        throw null;
    }

    public final void setVehicleNo(String vehicleNo) {
        Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
        this.vehicleNo = vehicleNo;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final String getTotalAttachedPorts() {
        return this.totalAttachedPorts;
    }

    public final void setTotalAttachedPorts(String totalAttachedPorts) {
        this.totalAttachedPorts = totalAttachedPorts;
    }

    public final String getTotalEvents() {
        return this.totalEvents;
    }

    public final void setTotalEvents(String totalEvents) {
        this.totalEvents = totalEvents;
    }

    /**
     * Throws when PORTS was absent from the JSON, rather than returning an empty list. Iterating a
     * summary without ports therefore fails here.
     */
    public final ArrayList<Ports> getPorts() {
        ArrayList<Ports> ports = this.ports;
        if (ports != null) {
            return ports;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ports");
        throw null;
    }

    public final void setPorts(ArrayList<Ports> ports) {
        Intrinsics.checkParameterIsNotNull(ports, "<set-?>");
        this.ports = ports;
    }

    /**
     * One port's open and close statistics for a vehicle, shown as a six-cell table row.
     */
    public static final class Ports implements Serializable, TableItem {
        public static final Companion Companion = new Companion(null);
        @Expose
        @SerializedName("CLOSE_DURATION")
        public String closeDuration;
        /**
         * events and portNo are plain nullable text, kept for callers but not shown in the row.
         */
        @Expose
        @SerializedName("EVENTS")
        private String events;
        /**
         * The two counts are primitives, so a missing key reads as 0 and prints as "0".
         */
        @Expose
        @SerializedName("NO_OF_CLOSE")
        private int noOfClose;
        @Expose
        @SerializedName("NO_OF_OPEN")
        private int noOfOpen;
        @Expose
        @SerializedName("OPEN_DURATION")
        public String openDuration;
        @Expose
        @SerializedName("PORT")
        public String port;
        @Expose
        @SerializedName("PORT_NO")
        private String portNo;
        private int vehicleId;
        public String vehicleNo;

        public final String getVehicleNo() {
            String vehicleNo = this.vehicleNo;
            if (vehicleNo != null) {
                return vehicleNo;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
            throw null;
        }

        public final void setVehicleNo(String vehicleNo) {
            Intrinsics.checkParameterIsNotNull(vehicleNo, "<set-?>");
            this.vehicleNo = vehicleNo;
        }

        public final int getVehicleId() {
            return this.vehicleId;
        }

        public final void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public final String getEvents() {
            return this.events;
        }

        public final void setEvents(String events) {
            this.events = events;
        }

        public final String getPort() {
            String port = this.port;
            if (port != null) {
                return port;
            }
            Intrinsics.throwUninitializedPropertyAccessException("port");
            throw null;
        }

        public final void setPort(String port) {
            Intrinsics.checkParameterIsNotNull(port, "<set-?>");
            this.port = port;
        }

        public final String getPortNo() {
            return this.portNo;
        }

        public final void setPortNo(String portNo) {
            this.portNo = portNo;
        }

        public final String getCloseDuration() {
            String closeDuration = this.closeDuration;
            if (closeDuration != null) {
                return closeDuration;
            }
            Intrinsics.throwUninitializedPropertyAccessException("closeDuration");
            throw null;
        }

        public final void setCloseDuration(String closeDuration) {
            Intrinsics.checkParameterIsNotNull(closeDuration, "<set-?>");
            this.closeDuration = closeDuration;
        }

        public final int getNoOfClose() {
            return this.noOfClose;
        }

        public final void setNoOfClose(int noOfClose) {
            this.noOfClose = noOfClose;
        }

        public final String getOpenDuration() {
            String openDuration = this.openDuration;
            if (openDuration != null) {
                return openDuration;
            }
            Intrinsics.throwUninitializedPropertyAccessException("openDuration");
            throw null;
        }

        public final void setOpenDuration(String openDuration) {
            Intrinsics.checkParameterIsNotNull(openDuration, "<set-?>");
            this.openDuration = openDuration;
        }

        public final int getNoOfOpen() {
            return this.noOfOpen;
        }

        public final void setNoOfOpen(int noOfOpen) {
            this.noOfOpen = noOfOpen;
        }

        /**
         * Builds six cells: vehicle number, port name, open duration, open count, close duration,
         * close count. The four strings are checked in that order, and the first null one is named
         * in the exception. The int counts never fail and print as plain integers, so 4 becomes
         * "4".
         */
        @Override // com.welratec.report.overview.interfaces.TableItem
        public ArrayList<CellData> getTableRowData() {
            CellData[] cellDataArr = new CellData[6];
            String vehicleNo = this.vehicleNo;
            if (vehicleNo != null) {
                cellDataArr[0] = new CellData(vehicleNo);
                String port = this.port;
                if (port != null) {
                    cellDataArr[1] = new CellData(port);
                    String openDuration = this.openDuration;
                    if (openDuration != null) {
                        cellDataArr[2] = new CellData(openDuration);
                        // Each duration is followed by its own count, matching the header order of
                        // open duration, open count, close duration, close count.
                        cellDataArr[3] = new CellData(String.valueOf(this.noOfOpen));
                        String closeDuration = this.closeDuration;
                        if (closeDuration != null) {
                            cellDataArr[4] = new CellData(closeDuration);
                            cellDataArr[5] = new CellData(String.valueOf(this.noOfClose));
                            return CollectionsKt.arrayListOf(cellDataArr);
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("closeDuration");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("openDuration");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("port");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("vehicleNo");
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
             * Builds six headers in the row's cell order. The digital port header and the two
             * count headers pass argument sets that differ from the object and duration headers,
             * and those values go to ColumnHeader as they stand. Changing a column's place means
             * moving its header here and its cell in getTableRowData together.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.master_object);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_object)");
                arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.master_digital_port);
                Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_digital_port)");
                arrayList.add(new ColumnHeader(string2, 0, false, 8388611, 6, null));
                String string3 = context.getString(R.string.master_on_open_duration);
                Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.stri\u2026.master_on_open_duration)");
                arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
                String string4 = context.getString(R.string.master_no_of_time_on_open);
                Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.stri\u2026aster_no_of_time_on_open)");
                arrayList.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
                String string5 = context.getString(R.string.master_off_close_duration);
                Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.stri\u2026aster_off_close_duration)");
                arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
                String string6 = context.getString(R.string.master_no_of_time_off_close);
                Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.stri\u2026ter_no_of_time_off_close)");
                arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
                return arrayList;
            }
        }
    }
}
