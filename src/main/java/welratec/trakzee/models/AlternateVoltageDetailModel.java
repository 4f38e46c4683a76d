/*
 * Carries the data for an alternator voltage report: a list of timed samples plus whole-number max
 * and min values, all filled by Gson. Each sample is a ReportGraphData that also serves as a table
 * row. It has its own Companion, which gives the three headers in the order getTableRowData emits
 * cells.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.model.CellData;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

public final class AlternateVoltageDetailModel {

    /**
     * Stays null if report_graph_data is absent from the JSON, so code iterating over it has to
     * allow for null.
     */
    @Expose
    @SerializedName("report_graph_data")
    private ArrayList<ReportGraphData> reportGraphData;

    /**
     * max and min arrive as ints, so a fractional value in the JSON makes Gson fail the parse
     * rather than round it.
     */
    @Expose
    @SerializedName("max")
    private int max;

    @Expose
    @SerializedName("min")
    private int min;

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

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

    public static final class ReportGraphData implements TableItem {

        /**
         * Shared instance for the header factory, used as
         * ReportGraphData.Companion.getTitleItems(context).
         */
        public static final Companion Companion = new Companion();

        @Expose
        @SerializedName("time")
        private String time = "";

        @Expose
        @SerializedName("voltage")
        private int voltage;

        @Expose
        @SerializedName("rpm")
        private int rpm;

        /**
         * Sample time in milliseconds, kept alongside the display string; it is not part of the
         * table row.
         */
        @Expose
        @SerializedName("time_milli")
        private long timeMilli;

        public static final class Companion {
            private Companion() {
            }

            /**
             * Builds three headers (time, alternator voltage and rpm) matching the cell order of
             * getTableRowData. A new list is returned on every call.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> columnTitles = new ArrayList<>();

                String string = context.getString(R.string.time);
                columnTitles.add(new ColumnHeader(string, 160, false, 17, 4, null));

                String string2 = context.getString(R.string.alternator_voltage);
                columnTitles.add(new ColumnHeader(string2, 160, false, 8388613, 4, null));

                String string3 = context.getString(R.string.rpm);
                columnTitles.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));

                return columnTitles;
            }
        }

        public final int getRpm() {
            return this.rpm;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            return CollectionsKt.arrayListOf(
                    new CellData[]{new CellData(this.time), new CellData(String.valueOf(this.voltage)), new CellData(String.valueOf(this.rpm))});
        }

        public final String getTime() {
            return this.time;
        }

        public final long getTimeMilli() {
            return this.timeMilli;
        }

        public final int getVoltage() {
            return this.voltage;
        }

        public final void setRpm(int rpm) {
            this.rpm = rpm;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setTimeMilli(long timeMilli) {
            this.timeMilli = timeMilli;
        }

        public final void setVoltage(int voltage) {
            this.voltage = voltage;
        }
    }
}
