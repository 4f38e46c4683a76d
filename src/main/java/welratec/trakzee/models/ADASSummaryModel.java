/*
 * Holds the ADAS summary rows that Gson reads from the array under "adas_event_summary". Each row
 * covers a company, branch, driver and event, with its count and duration. Each AdasEventSummary
 * renders itself as six cells, and its Companion builds the six matching headers, lined up by
 * position. The text fields are final and have no setters: after the constructor sets them to
 * empty strings, no code here writes them, and Gson fills them by reflection.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ADASSummaryModel implements Serializable {

    @SerializedName("adas_event_summary")
    @Expose
    private ArrayList<AdasEventSummary> adasEventSummary = new ArrayList<>();

    public final ArrayList<AdasEventSummary> getAdasEventSummary() {
        return adasEventSummary;
    }

    public final void setAdasEventSummary(ArrayList<AdasEventSummary> adasEventSummary) {
        this.adasEventSummary = adasEventSummary;
    }

    public static final class AdasEventSummary implements TableItem, Serializable {

        public static final Companion Companion = new Companion(null);

        @SerializedName("company")
        private final String company;

        @SerializedName("branch")
        private final String branch;

        @SerializedName("driver")
        private final String driver;

        @SerializedName("adas_event")
        private final String adasEvent;

        /**
         * Not final, unlike the text fields. An absent key leaves 0, which the table shows as "0".
         */
        @SerializedName("total_count")
        private int totalCount;

        @SerializedName("event_duration")
        private final String eventDuration;

        /**
         * pId and driverId are read from the JSON but never put into a table cell.
         */
        @SerializedName("pid")
        private final String pId;

        @SerializedName("driver_id")
        private int driverId;

        // Assigned here rather than inline so the getters read the values Gson sets.
        public AdasEventSummary() {
            adasEvent = "";
            branch = "";
            company = "";
            driver = "";
            eventDuration = "";
            pId = "";
        }

        public final String getAdasEvent() {
            return this.adasEvent;
        }

        public final String getBranch() {
            return this.branch;
        }

        public final String getCompany() {
            return this.company;
        }

        public final String getDriver() {
            return this.driver;
        }

        public final int getDriverId() {
            return this.driverId;
        }

        public final String getEventDuration() {
            return this.eventDuration;
        }

        public final String getPId() {
            return this.pId;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // Cells follow the header order, and totalCount is converted with String.valueOf, so 3
            // becomes "3".
            return CollectionsKt.arrayListOf(new CellData(this.company), new CellData(this.branch), new CellData(this.driver), new CellData(this.adasEvent), new CellData(String.valueOf(this.totalCount)), new CellData(this.eventDuration));
        }

        public final int getTotalCount() {
            return this.totalCount;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Delegates to the private constructor so the static field can create the Companion
             * with null as the unused marker.
             */
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * The int before each null is a Kotlin default-argument mask over the second to fourth
             * arguments. 14 keeps only the title, 6 keeps the title and the fourth argument, and 4
             * keeps the title, the width and the fourth argument. So the 0 widths passed under
             * mask 6 are ignored, while 200 and 80 under mask 4 take effect.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> arrayList = new ArrayList<>();
                String string = context.getString(R.string.company);
                arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.branch);
                arrayList.add(new ColumnHeader(string2, 0, false, 8388611, 6, null));
                String string3 = context.getString(R.string.driver);
                arrayList.add(new ColumnHeader(string3, 0, false, 8388611, 6, null));
                String string4 = context.getString(R.string.adas_event_name);
                arrayList.add(new ColumnHeader(string4, 200, false, 8388611, 4, null));
                String string5 = context.getString(R.string.total_count);
                arrayList.add(new ColumnHeader(string5, 80, false, 8388613, 4, null));
                String string6 = context.getString(R.string.event_duration);
                arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
                return arrayList;
            }
        }
    }
}
