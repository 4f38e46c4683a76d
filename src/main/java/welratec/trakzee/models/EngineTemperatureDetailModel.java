/*
 * Models an engine temperature report parsed by Gson: an overall min and max plus a list of timed
 * samples from "report_graph_data". Each ReportGraphData sample renders as a three-cell row of
 * time, temperature and load. Its Companion.getTitleItems supplies the headers in that same order.
 * Every field carries @Expose, which only matters when the Gson instance is built to skip fields
 * that lack it.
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

public final class EngineTemperatureDetailModel implements Serializable {
    @Expose
    @SerializedName("max")
    private int max;
    /**
     * min and max are ints defaulting to 0, so a missing key reads the same as a real zero
     * reading.
     */
    @Expose
    @SerializedName("min")
    private int min;
    /**
     * Has no initializer, so it is null until Gson finds the key or setReportGraphData is called.
     * Callers that loop over it must handle null.
     */
    @Expose
    @SerializedName("report_graph_data")
    private ArrayList<ReportGraphData> reportGraphData;

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final ArrayList<ReportGraphData> getReportGraphData() {
        return this.reportGraphData;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final void setMin(int min) {
        this.min = min;
    }

    public final void setReportGraphData(ArrayList<ReportGraphData> reportGraphData) {
        this.reportGraphData = reportGraphData;
    }

    /**
     * One sample of the series. Its fields default to zero or an empty time string when absent
     * from the JSON.
     */
    public static final class ReportGraphData implements TableItem, Serializable {
        @Expose
        @SerializedName("load")
        private int load;
        @Expose
        @SerializedName("temperature")
        private int temperature;
        @Expose
        @SerializedName("time")
        private String time = "";
        /**
         * Parsed but not rendered. The row shows the time string only.
         */
        @Expose
        @SerializedName("time_milli")
        private long timeMilli;
        /**
         * Static, so it is shared by all samples and is not serialized with them.
         */
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        public final int getLoad() {
            return this.load;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // Example: time "10:15", temperature 85 and load 40 give the cells "10:15", "85" and
            // "40". A sample with no data gives "", "0" and "0".
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.time), new CellData(String.valueOf(this.temperature)), new CellData(String.valueOf(this.load))});
        }

        public final int getTemperature() {
            return this.temperature;
        }

        public final String getTime() {
            return this.time;
        }

        public final long getTimeMilli() {
            return this.timeMilli;
        }

        public final void setLoad(int load) {
            this.load = load;
        }

        public final void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimeMilli(long timeMilli) {
            this.timeMilli = timeMilli;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Column headers in the order of getTableRowData(); 17 is Gravity.CENTER, 8388613 is Gravity.END
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                // Header text is read from resources through the Context, so the labels follow its
                // locale.
                ArrayList<ColumnHeader> list = new ArrayList<>();
                String string = context.getString(R.string.time);
                // All three headers pass the same 160 and 4 and differ only in alignment, with
                // time centred and both numbers at END.
                list.add(new ColumnHeader(string, 160, false, 17, 4, (DefaultConstructorMarker) null));
                String string2 = context.getString(R.string.engine_tempreture_centigrade);
                list.add(new ColumnHeader(string2, 160, false, 8388613, 4, (DefaultConstructorMarker) null));
                String string3 = context.getString(R.string.engine_load);
                list.add(new ColumnHeader(string3, 160, false, 8388613, 4, (DefaultConstructorMarker) null));
                return list;
            }
        }
    }
}
