/*
 * Holds one driver's driving-score row and turns it into report table cells through the TableItem
 * interface. Gson fills the fields from JSON using the @SerializedName keys. getTableRowData emits
 * fourteen cells in a fixed order. The static Companion.getTitleItems builds fourteen localized
 * column headers in that same order, so a table can pair header i with cell i. Each row also
 * carries two filter labels and a check flag that no JSON key sets. The no-argument constructor
 * gives every text field an empty string, so a key missing from the JSON leaves "" rather than
 * null.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Numeric scores stay as double and counts as int; they become text only when a row is built,
 * through String.valueOf.
 */
public final class RagScoreItem implements TableItem {
   /**
    * Single shared instance through which callers reach getTitleItems; it holds no state of its
    * own.
    */
   public static final RagScoreItem.Companion Companion = new RagScoreItem.Companion((DefaultConstructorMarker)null);
   /**
    * This score is paired with the harsh-break count: in both the row and the headers it sits
    * directly after harshBreakOccurrences.
    */
   @Expose
   @SerializedName("deceleration_vs")
   private double decelerationViolationScore;
   /**
    * Shown through String.valueOf, so 12.5 becomes "12.5" and 12345678.0 becomes "1.2345678E7",
    * since Double.toString switches to exponent form from ten million up.
    */
   @Expose
   @SerializedName("distance")
   private double distance;
   /**
    * Occurrence fields are int while the matching violation-score fields are double, so a count of
    * 3 prints as "3" and a score of 3 prints as "3.0" in the table.
    */
   @Expose
   @SerializedName("harsh_accel_o")
   private int harshAccelOccurrences;
   @Expose
   @SerializedName("harsh_accel_vs")
   private double harshAccelViolationScore;
   @Expose
   @SerializedName("harsh_break_o")
   private int harshBreakOccurrences;
   @Expose
   @SerializedName("harsh_cornering_o")
   private int harshCorneringOccurrences;
   @Expose
   @SerializedName("harsh_cornering_vs")
   private double harshCorneringViolationScore;
   /**
    * An int, so Gson rejects a JSON number with a fractional part here instead of rounding it.
    */
   @Expose
   @SerializedName("highest_speed")
   private int highestSpeed;
   @Expose
   @SerializedName("over_speeding_vs")
   private double overSpeedingViolationScore;
   @Expose
   @SerializedName("overspeed")
   private int overspeed;
   @Expose
   @SerializedName("total_score")
   private double totalScore;
   /**
    * Kept as the server's text and placed in the table unchanged, unlike the numeric fields.
    */
   @Expose
   @SerializedName("over_speeding_time")
   @NotNull
   private String overSpeedingTime;
   @Expose
   @SerializedName("driving_time")
   @NotNull
   private String drivingTime;
   @Expose
   @SerializedName("driver_name")
   @NotNull
   private String driverName;
   @Expose
   @SerializedName("vehicle_number")
   @NotNull
   private String vehicleNumber;
   @Expose
   @SerializedName("vehicle_id")
   @NotNull
   private String vehicleId;
   @NotNull
   private String filterTitle;
   @NotNull
   private String filterValue;
   /**
    * Set to true by the constructor, so a newly created or parsed row counts as checked until
    * setCheck(false) is called.
    */
   private boolean isCheck;

   public final double getDecelerationViolationScore() {
      return this.decelerationViolationScore;
   }

   public final double getDistance() {
      return this.distance;
   }

   @NotNull
   public final String getDriverName() {
      return this.driverName;
   }

   @NotNull
   public final String getDrivingTime() {
      return this.drivingTime;
   }

   @NotNull
   public final String getFilterTitle() {
      return this.filterTitle;
   }

   @NotNull
   public final String getFilterValue() {
      return this.filterValue;
   }

   public final int getHarshAccelOccurrences() {
      return this.harshAccelOccurrences;
   }

   public final double getHarshAccelViolationScore() {
      return this.harshAccelViolationScore;
   }

   public final int getHarshBreakOccurrences() {
      return this.harshBreakOccurrences;
   }

   public final int getHarshCorneringOccurrences() {
      return this.harshCorneringOccurrences;
   }

   public final double getHarshCorneringViolationScore() {
      return this.harshCorneringViolationScore;
   }

   public final int getHighestSpeed() {
      return this.highestSpeed;
   }

   @NotNull
   public final String getOverSpeedingTime() {
      return this.overSpeedingTime;
   }

   public final double getOverSpeedingViolationScore() {
      return this.overSpeedingViolationScore;
   }

   public final int getOverspeed() {
      return this.overspeed;
   }

   @Override
   @NotNull
   public ArrayList<CellData> getTableRowData() {
      // Cell order must match getTitleItems: driver, total score, distance and driving time come
      // first. Then come three pairs, each a count followed by its score: harsh acceleration,
      // harsh braking with the deceleration score, and harsh cornering. The row ends with highest
      // speed, over-speeding time, overspeed and over-speeding score. Reordering only one side
      // puts values under the wrong headers.
      CellData[] cells = new CellData[]{new CellData(this.driverName), new CellData(String.valueOf(this.totalScore)), new CellData(String.valueOf(this.distance)), new CellData(this.drivingTime), new CellData(String.valueOf(this.harshAccelOccurrences)), new CellData(String.valueOf(this.harshAccelViolationScore)), new CellData(String.valueOf(this.harshBreakOccurrences)), new CellData(String.valueOf(this.decelerationViolationScore)), new CellData(String.valueOf(this.harshCorneringOccurrences)), new CellData(String.valueOf(this.harshCorneringViolationScore)), new CellData(String.valueOf(this.highestSpeed)), new CellData(this.overSpeedingTime), new CellData(String.valueOf(this.overspeed)), new CellData(String.valueOf(this.overSpeedingViolationScore))};
      // Copies the array into a new ArrayList on every call, so a caller changing the list does
      // not affect this item or later calls.
      return CollectionsKt.arrayListOf(cells);
   }

   public final double getTotalScore() {
      return this.totalScore;
   }

   @NotNull
   public final String getVehicleId() {
      return this.vehicleId;
   }

   @NotNull
   public final String getVehicleNumber() {
      return this.vehicleNumber;
   }

   public final boolean isCheck() {
      return this.isCheck;
   }

   public final void setCheck(boolean isCheck) {
      this.isCheck = isCheck;
   }

   public final void setDecelerationViolationScore(double decelerationViolationScore) {
      this.decelerationViolationScore = decelerationViolationScore;
   }

   public final void setDistance(double distance) {
      this.distance = distance;
   }

   public final void setDriverName(@NotNull String driverName) {
      // Throws at once when given null, so the @NotNull text fields cannot be set to null through
      // their setters.
      Intrinsics.checkParameterIsNotNull(driverName, "<set-?>");
      this.driverName = driverName;
   }

   public final void setDrivingTime(@NotNull String drivingTime) {
      Intrinsics.checkParameterIsNotNull(drivingTime, "<set-?>");
      this.drivingTime = drivingTime;
   }

   public final void setFilterTitle(@NotNull String filterTitle) {
      Intrinsics.checkParameterIsNotNull(filterTitle, "<set-?>");
      this.filterTitle = filterTitle;
   }

   public final void setFilterValue(@NotNull String filterValue) {
      Intrinsics.checkParameterIsNotNull(filterValue, "<set-?>");
      this.filterValue = filterValue;
   }

   public final void setHarshAccelOccurrences(int harshAccelOccurrences) {
      this.harshAccelOccurrences = harshAccelOccurrences;
   }

   public final void setHarshAccelViolationScore(double harshAccelViolationScore) {
      this.harshAccelViolationScore = harshAccelViolationScore;
   }

   public final void setHarshBreakOccurrences(int harshBreakOccurrences) {
      this.harshBreakOccurrences = harshBreakOccurrences;
   }

   public final void setHarshCorneringOccurrences(int harshCorneringOccurrences) {
      this.harshCorneringOccurrences = harshCorneringOccurrences;
   }

   public final void setHarshCorneringViolationScore(double harshCorneringViolationScore) {
      this.harshCorneringViolationScore = harshCorneringViolationScore;
   }

   public final void setHighestSpeed(int highestSpeed) {
      this.highestSpeed = highestSpeed;
   }

   public final void setOverSpeedingTime(@NotNull String overSpeedingTime) {
      Intrinsics.checkParameterIsNotNull(overSpeedingTime, "<set-?>");
      this.overSpeedingTime = overSpeedingTime;
   }

   public final void setOverSpeedingViolationScore(double overSpeedingViolationScore) {
      this.overSpeedingViolationScore = overSpeedingViolationScore;
   }

   public final void setOverspeed(int overspeed) {
      this.overspeed = overspeed;
   }

   public final void setTotalScore(double totalScore) {
      this.totalScore = totalScore;
   }

   public final void setVehicleId(@NotNull String vehicleId) {
      Intrinsics.checkParameterIsNotNull(vehicleId, "<set-?>");
      this.vehicleId = vehicleId;
   }

   public final void setVehicleNumber(@NotNull String vehicleNumber) {
      Intrinsics.checkParameterIsNotNull(vehicleNumber, "<set-?>");
      this.vehicleNumber = vehicleNumber;
   }

   /**
    * Every String field starts as "" and isCheck as true; numeric fields keep Java's default of
    * zero, so a row whose JSON lacks "distance" shows "0.0".
    */
   public RagScoreItem() {
      this.overSpeedingTime = "";
      this.drivingTime = "";
      this.driverName = "";
      this.vehicleNumber = "";
      this.vehicleId = "";
      this.filterTitle = "";
      this.filterValue = "";
      this.isCheck = true;
   }

   /**
    * Stateless holder for the header builder, reached through the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker argument is ignored; the static Companion field passes null for it.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final ArrayList<ColumnHeader> getTitleItems(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         // Builds a new list on each call and resolves each title from string resources through
         // the given Context, so the headers follow the app's resource language. Every header gets
         // the same constructor arguments apart from its title.
         ArrayList<ColumnHeader> columnHeader = new ArrayList<>();
         String title = context.getString(R.string.master_driver);
         // Throws if getString returns null, so the list never holds a null title.
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_driver)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_total_score);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_total_score)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_distance);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_distance)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_driving_time);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_driving_time)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         // From here each occurrence-count header is followed by its violation-score header,
         // mirroring the cell pairs in getTableRowData.
         title = context.getString(R.string.master_harsh_accel_occurrences);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026_harsh_accel_occurrences)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_harsh_accel_violation_score);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026sh_accel_violation_score)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_harsh_break_occurrences);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026_harsh_break_occurrences)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         // The deceleration score comes right after the harsh-break count, just as it does in the
         // row.
         title = context.getString(R.string.master_deceleration_violation_score);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026leration_violation_score)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_harsh_cornering_occurrences);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026sh_cornering_occurrences)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_harsh_cornering_violation_score);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026ornering_violation_score)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_highest_speed);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_highest_speed)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_over_speeding_time);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026aster_over_speeding_time)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_overspeed);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_overspeed)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_over_speeding_violation_score);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026speeding_violation_score)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         // Fourteen headers, one for each cell of getTableRowData.
         return columnHeader;
      }
   }
}
