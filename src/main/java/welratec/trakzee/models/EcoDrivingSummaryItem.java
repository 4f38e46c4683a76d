/*
 * Models a per-driver eco-driving report parsed by Gson, where the outer object holds the driver
 * rows read from the "eco_driving_summary" key. Each EcoDrivingSummary renders itself as an
 * eight-cell table row through getTableRowData. Its Companion.getTitleItems builds eight headers
 * in the same positions, so adding, removing or reordering a cell means changing both together. A
 * driver row also carries a list of Violations read from "popup_data", which follows the same
 * pattern with four cells and four headers. Fields without @SerializedName are matched by Gson
 * under their own Java names, and otherwise keep their initial values.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EcoDrivingSummaryItem {
    /**
     * Starts as an empty list, so a JSON body without the key leaves an empty list rather than
     * null. An explicit JSON null is still written over it by Gson.
     */
    @SerializedName("eco_driving_summary")
    private ArrayList<EcoDrivingSummary>  ecoSummary = new ArrayList<>();

    /**
     * Returns the field itself rather than a copy, so a caller that adds or removes rows changes
     * this object's list.
     */
    public final ArrayList<EcoDrivingSummary>  getEcoSummary() {
        return this.ecoSummary;
    }

    /**
     * Stores the given reference as is, including null, which later makes getEcoSummary return
     * null.
     */
    public final void setEcoSummary(ArrayList<EcoDrivingSummary> ecoSummary) {
        this.ecoSummary = ecoSummary;
    }

    /**
     * One driver's row. Numbers default to zero and strings to empty when the JSON leaves a key
     * out, so an absent value cannot be told apart from a real zero or a real blank.
     */
    public static final class EcoDrivingSummary implements Serializable, TableItem {
        @SerializedName("distance")
        private double distance;
        @SerializedName("driver")
        private String driverName = "";
        /**
         * filterTitle and filterValue have no JSON key of their own, and neither appears in the
         * table row. Only their getters and setters read or write them.
         */
        private String filterTitle = "";
        private String filterValue = "";
        @SerializedName("no_of_harsh_driving")
        private int noOfHarshDriving;
        @SerializedName("no_of_idling")
        private int noOfIdling;
        @SerializedName("no_of_speeding")
        private int noOfSpeeding;
        /**
         * Parsed from "pid" but not part of getTableRowData, so it stays off the rendered table.
         */
        @SerializedName("pid")
        private String pId = "";
        @SerializedName("rating")
        private int rating;
        @SerializedName("running")
        private String running = "";
        /**
         * Parsed but not rendered. The table shows the running string, not this number.
         */
        @SerializedName("running_time_millis")
        private long runningTimeMillis;
        @SerializedName("total_violation")
        private int totalViolation;
        @SerializedName("popup_data")
        private ArrayList<Violations> violations = new ArrayList();
        /**
         * Starts true and has no JSON key. Only isCheck and setCheck read or change it.
         */
        private boolean isCheck = true;
        /**
         * Static, so it is shared by all rows and is not part of a row's serialized state.
         */
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        public final double getDistance() {
            return this.distance;
        }

        public final String getDriverName() {
            return this.driverName;
        }

        public final String getFilterTitle() {
            return this.filterTitle;
        }

        public final String getFilterValue() {
            return this.filterValue;
        }

        public final int getNoOfHarshDriving() {
            return this.noOfHarshDriving;
        }

        public final int getNoOfIdling() {
            return this.noOfIdling;
        }

        public final int getNoOfSpeeding() {
            return this.noOfSpeeding;
        }

        public final String getPId() {
            return this.pId;
        }

        public final int getRating() {
            return this.rating;
        }

        public final String getRunning() {
            return this.running;
        }

        public final long getRunningTimeMillis() {
            return this.runningTimeMillis;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // Cell order is driver, rating, speeding, harsh driving, idling, total violations,
            // distance, running, matching the header list below. Numbers are turned into text with
            // String.valueOf, so a double distance always shows a decimal part: 12.5 gives "12.5",
            // while a missing distance gives "0.0". An int rating of 4 gives "4". totalViolation
            // is shown as received and is not summed from the three counts.
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.driverName), new CellData(String.valueOf(this.rating)), new CellData(String.valueOf(this.noOfSpeeding)), new CellData(String.valueOf(this.noOfHarshDriving)), new CellData(String.valueOf(this.noOfIdling)), new CellData(String.valueOf(this.totalViolation)), new CellData(String.valueOf(this.distance)), new CellData(this.running)});
        }

        public final int getTotalViolation() {
            return this.totalViolation;
        }

        /**
         * Returns the live list, so callers that sort or filter it change what this row holds.
         */
        public final ArrayList<Violations> getViolations() {
            return this.violations;
        }

        public final boolean isCheck() {
            return this.isCheck;
        }

        public final void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public final void setDistance(double distance) {
            this.distance = distance;
        }

        public final void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public final void setFilterTitle(String filterTitle) {
            this.filterTitle = filterTitle;
        }

        public final void setFilterValue(String filterValue) {
            this.filterValue = filterValue;
        }

        public final void setNoOfHarshDriving(int noOfHarshDriving) {
            this.noOfHarshDriving = noOfHarshDriving;
        }

        public final void setNoOfIdling(int noOfIdling) {
            this.noOfIdling = noOfIdling;
        }

        public final void setNoOfSpeeding(int noOfSpeeding) {
            this.noOfSpeeding = noOfSpeeding;
        }

        public final void setPId(String pId) {
            this.pId = pId;
        }

        public final void setRating(int rating) {
            this.rating = rating;
        }

        public final void setRunning(String running) {
            this.running = running;
        }

        public final void setRunningTimeMillis(long runningTimeMillis) {
            this.runningTimeMillis = runningTimeMillis;
        }

        public final void setTotalViolation(int totalViolation) {
            this.totalViolation = totalViolation;
        }

        public final void setViolations(ArrayList<Violations> violations) {
            this.violations = violations;
        }

        /**
         * One violation type inside a driver's popup data. It also implements Serializable, so an
         * EcoDrivingSummary holding a list of these can be Java-serialized whole.
         */
        public static final class Violations implements Serializable, TableItem {
            @SerializedName("average_penalty_point")
            private int averagePenalty;
            @SerializedName("total_penalty_point")
            private int totalPenalty;
            @SerializedName("total_violation")
            private int totalViolation;
            @SerializedName("violation_name")
            private String violationName = "";
            public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

            public final int getAveragePenalty() {
                return this.averagePenalty;
            }

            @Override
            public ArrayList<CellData> getTableRowData() {
                // Four cells in the order name, total violations, total penalty, average penalty.
                // averagePenalty is taken from JSON as an int and is not computed here from the
                // other two; for example, an average of 3 shows as "3".
                return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.violationName), new CellData(String.valueOf(this.totalViolation)), new CellData(String.valueOf(this.totalPenalty)), new CellData(String.valueOf(this.averagePenalty))});
            }

            public final int getTotalPenalty() {
                return this.totalPenalty;
            }

            public final int getTotalViolation() {
                return this.totalViolation;
            }

            public final String getViolationName() {
                return this.violationName;
            }

            public final void setAveragePenalty(int averagePenalty) {
                this.averagePenalty = averagePenalty;
            }

            public final void setTotalPenalty(int totalPenalty) {
                this.totalPenalty = totalPenalty;
            }

            public final void setTotalViolation(int totalViolation) {
                this.totalViolation = totalViolation;
            }

            public final void setViolationName(String violationName) {
                this.violationName = violationName;
            }

            /**
             * Static holder for the header builder. Its public constructor ignores its argument
             * and only delegates to the private one.
             */
            public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                    this();
                }

                // Column headers in the order of getTableRowData(); 8388613 is Gravity.END
                public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                    ArrayList<ColumnHeader> list = new ArrayList<>();
                    // Header text comes from string resources, so the labels follow the Context's
                    // locale and the Context must not be null.
                    String string = context.getString(R.string.violation);
                    // The name column passes 0 as its alignment argument, while the three count
                    // columns use END. It also passes 14 where those columns pass 6.
                    list.add(new ColumnHeader(string, 0, false, 0, 14, null));
                    String string2 = context.getString(R.string.total_violations);
                    list.add(new ColumnHeader(string2, 0, false, 8388613, 6, null));
                    String string3 = context.getString(R.string.total_penalty_points);
                    list.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));
                    String string4 = context.getString(R.string.average_penalty_points);
                    list.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
                    return list;
                }
            }
        }

        /**
         * Header builder for the driver rows. It is reached through the static Companion field of
         * EcoDrivingSummary.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            // Column headers in the order of getTableRowData(); 8388613 is Gravity.END
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> list = new ArrayList<>();
                String string = context.getString(R.string.driver);
                // Driver, rating and running pass 0 as their alignment with 14. The five count and
                // distance columns pass END with 6, so rating is not aligned like the other
                // numbers.
                list.add(new ColumnHeader(string, 0, false, 0, 14, null));
                String string2 = context.getString(R.string.rating);
                list.add(new ColumnHeader(string2, 0, false, 0, 14, null));
                String string3 = context.getString(R.string.no_of_speeding);
                list.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));
                String string4 = context.getString(R.string.no_of_harsh_driving);
                list.add(new ColumnHeader(string4, 0, false, 8388613, 6, null));
                String string5 = context.getString(R.string.no_of_idling);
                list.add(new ColumnHeader(string5, 0, false, 8388613, 6, null));
                String string6 = context.getString(R.string.total_violations);
                list.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
                String string7 = context.getString(R.string.master_distance);
                list.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
                // The last header pairs with the running cell, the eighth entry of
                // getTableRowData.
                String string8 = context.getString(R.string.running);
                list.add(new ColumnHeader(string8, 0, false, 0, 14, null));
                return list;
            }
        }
    }
}
