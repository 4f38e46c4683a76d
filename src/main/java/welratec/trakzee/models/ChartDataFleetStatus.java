/*
 * Holds fleet-status counts and percentages parsed by Gson for five states (running, idle,
 * stopped, inactive and no data), a label for each state and a total. Three methods turn these
 * fields into chart lists: values, labels and tooltip texts. All three list the states in the same
 * order, so index i in each list refers to the same state, and the total is in none of them.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class ChartDataFleetStatus {
    @SerializedName("idle_label")
    private final String idleLabel;
    @SerializedName("idle_vehicle_count")
    private int idleVehicleCount;
    @SerializedName("idle_vehicle_percentage")
    private double idleVehiclePercentage;
    @SerializedName("inactive_label")
    private final String inactiveLabel;
    @SerializedName("inactive_vehicle_count")
    private int inactiveVehicleCount;
    @SerializedName("inactive_vehicle_percentage")
    private double inactiveVehiclePercentage;
    @SerializedName("no_data_label")
    private final String noDataLabel;
    @SerializedName("no_data_vehicle_count")
    private int noDataVehicleCount;
    @SerializedName("no_data_vehicle_percentage")
    private double noDataVehiclePercentage;
    @SerializedName("running_label")
    private final String runningLabel;
    @SerializedName("running_vehicle_count")
    private int runningVehicleCount;
    @SerializedName("running_vehicle_percentage")
    private double runningVehiclePercentage;
    @SerializedName("stop_label")
    private final String stopLabel;
    @SerializedName("stop_vehicle_count")
    private int stopVehicleCount;
    @SerializedName("stop_vehicle_percentage")
    private double stopVehiclePercentage;
    @SerializedName("total_label")
    private final String totalLabel;
    /**
     * Read as given from the response; nothing here sums the five counts into it.
     */
    @SerializedName("total_vehicle")
    private int totalVehicle;

    /**
     * Only the labels get "" here, so they are non-null when missing; counts and percentages start
     * at 0.
     */
    public ChartDataFleetStatus() {
        this.idleLabel = "";
        this.inactiveLabel = "";
        this.noDataLabel = "";
        this.runningLabel = "";
        this.stopLabel = "";
        this.totalLabel = "";
    }

    /**
     * Returns the five percentages as the response gave them, not computed from the counts, in a
     * new list on each call. Index 0 is running, then idle, stop, inactive and no data, matching
     * getChartLabelData and getTooltipData. Any missing percentage appears as 0.0.
     */
    public final ArrayList<Double> getChartData() {
        ArrayList<Double> arrayList = new ArrayList<>();
        arrayList.add(Double.valueOf(this.runningVehiclePercentage));
        arrayList.add(Double.valueOf(this.idleVehiclePercentage));
        arrayList.add(Double.valueOf(this.stopVehiclePercentage));
        arrayList.add(Double.valueOf(this.inactiveVehiclePercentage));
        arrayList.add(Double.valueOf(this.noDataVehiclePercentage));
        return arrayList;
    }

    /**
     * Uses the same state order as getChartData, so the label at index i names the value at index
     * i.
     */
    public final ArrayList<String> getChartLabelData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.runningLabel);
        arrayList.add(this.idleLabel);
        arrayList.add(this.stopLabel);
        arrayList.add(this.inactiveLabel);
        arrayList.add(this.noDataLabel);
        return arrayList;
    }

    public final String getIdleLabel() {
        return this.idleLabel;
    }

    public final int getIdleVehicleCount() {
        return this.idleVehicleCount;
    }

    public final double getIdleVehiclePercentage() {
        return this.idleVehiclePercentage;
    }

    public final String getInactiveLabel() {
        return this.inactiveLabel;
    }

    public final int getInactiveVehicleCount() {
        return this.inactiveVehicleCount;
    }

    public final double getInactiveVehiclePercentage() {
        return this.inactiveVehiclePercentage;
    }

    public final String getNoDataLabel() {
        return this.noDataLabel;
    }

    public final int getNoDataVehicleCount() {
        return this.noDataVehicleCount;
    }

    public final double getNoDataVehiclePercentage() {
        return this.noDataVehiclePercentage;
    }

    public final String getRunningLabel() {
        return this.runningLabel;
    }

    public final int getRunningVehicleCount() {
        return this.runningVehicleCount;
    }

    public final double getRunningVehiclePercentage() {
        return this.runningVehiclePercentage;
    }

    public final String getStopLabel() {
        return this.stopLabel;
    }

    public final int getStopVehicleCount() {
        return this.stopVehicleCount;
    }

    public final double getStopVehiclePercentage() {
        return this.stopVehiclePercentage;
    }

    /**
     * Each entry joins a count with its percentage: a count of 12 and a percentage of 40.0 give
     * "12 (40.0%)", since Java prints a double with at least one decimal digit. A percentage such
     * as 33.333333333333336 is printed with all its digits, without rounding.
     */
    public final ArrayList<String> getTooltipData() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(String.valueOf(this.runningVehicleCount) + " (" + this.runningVehiclePercentage + "%)");
        arrayList.add(String.valueOf(this.idleVehicleCount) + " (" + this.idleVehiclePercentage + "%)");
        arrayList.add(String.valueOf(this.stopVehicleCount) + " (" + this.stopVehiclePercentage + "%)");
        arrayList.add(String.valueOf(this.inactiveVehicleCount) + " (" + this.inactiveVehiclePercentage + "%)");
        arrayList.add(String.valueOf(this.noDataVehicleCount) + " (" + this.noDataVehiclePercentage + "%)");
        return arrayList;
    }

    public final String getTotalLabel() {
        return this.totalLabel;
    }

    public final int getTotalVehicle() {
        return this.totalVehicle;
    }

    /**
     * The setters change counts and percentages independently; nothing here keeps a percentage in
     * line with its count or with totalVehicle.
     */
    public final void setIdleVehicleCount(int idleVehicleCount) {
        this.idleVehicleCount = idleVehicleCount;
    }

    public final void setIdleVehiclePercentage(double idleVehiclePercentage) {
        this.idleVehiclePercentage = idleVehiclePercentage;
    }

    public final void setInactiveVehicleCount(int inactiveVehicleCount) {
        this.inactiveVehicleCount = inactiveVehicleCount;
    }

    public final void setInactiveVehiclePercentage(double inactiveVehiclePercentage) {
        this.inactiveVehiclePercentage = inactiveVehiclePercentage;
    }

    public final void setNoDataVehicleCount(int noDataVehicleCount) {
        this.noDataVehicleCount = noDataVehicleCount;
    }

    public final void setNoDataVehiclePercentage(double noDataVehiclePercentage) {
        this.noDataVehiclePercentage = noDataVehiclePercentage;
    }

    public final void setRunningVehicleCount(int runningVehicleCount) {
        this.runningVehicleCount = runningVehicleCount;
    }

    public final void setRunningVehiclePercentage(double runningVehiclePercentage) {
        this.runningVehiclePercentage = runningVehiclePercentage;
    }

    public final void setStopVehicleCount(int stopVehicleCount) {
        this.stopVehicleCount = stopVehicleCount;
    }

    public final void setStopVehiclePercentage(double stopVehiclePercentage) {
        this.stopVehiclePercentage = stopVehiclePercentage;
    }

    public final void setTotalVehicle(int totalVehicle) {
        this.totalVehicle = totalVehicle;
    }
}
