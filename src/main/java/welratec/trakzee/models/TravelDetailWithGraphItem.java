/*
 * Wraps a response that carries two lists: travel-detail rows under report_data and per-date
 * distance points under graph_data. Gson fills both lists, and a missing key leaves its list null,
 * so check for null before iterating.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class TravelDetailWithGraphItem {
    @SerializedName("report_data")
    public ArrayList<TravelDetailItem> reportData;
    @SerializedName("graph_data")
    public ArrayList<TravelDetailGraphData> graphData;

    public final ArrayList<TravelDetailItem> getReportData() {
        return this.reportData;
    }

    public final void setReportData(ArrayList<TravelDetailItem> reportData) {
        this.reportData = reportData;
    }

    public final ArrayList<TravelDetailGraphData> getGraphData() {
        return this.graphData;
    }

    public final void setGraphData(ArrayList<TravelDetailGraphData> graphData) {
        this.graphData = graphData;
    }

    /**
     * One graph point, a date string and its distance. The class is static so Gson can create it
     * without an enclosing instance, and an absent distance reads as 0.
     */
    public static final class TravelDetailGraphData {
        @SerializedName("date")
        public String rdate;
        @SerializedName("distance")
        private float distance;

        public final String getRdate() {
            return this.rdate;
        }

        public final void setRdate(String rdate) {
            this.rdate = rdate;
        }

        public final float getDistance() {
            return this.distance;
        }

        public final void setDistance(float distance) {
            this.distance = distance;
        }
    }

}
