/*
 * Holds one vehicle's maintenance-reminder row and exposes it as report table cells through
 * TableItem. Gson fills the fields from JSON using the @SerializedName keys. getTableRowData emits
 * eleven cells and Companion.getTitleItems builds eleven localized headers in the same order, so
 * header i labels cell i. The last-maintenance mileage is the only double read from JSON. It is
 * shown with two decimals in the default locale, while its getter rounds it through an
 * English-locale string. The constructor gives every text field an empty string, so absent keys
 * read as "".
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
import java.util.Arrays;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;

/**
 * Implements Serializable, which works for the whole object because every field is a String, a
 * long, a double or a boolean.
 */
public final class ReminderStatusItem implements Serializable, TableItem {
   /**
    * Shared, stateless instance that provides getTitleItems.
    */
   public static final ReminderStatusItem.Companion Companion = new ReminderStatusItem.Companion((DefaultConstructorMarker)null);
   @Expose
   @SerializedName("description")
   @NotNull
   private String description;
   @Expose
   @SerializedName("last_mnt_date")
   @NotNull
   private String lastMaintenanceDate;
   /**
    * Read from its own key next to the date string; this class never derives one from the other,
    * and the millisecond value is not put in the table.
    */
   @Expose
   @SerializedName("last_mnt_date_milli")
   private long lastMaintenanceDateMilli;
   /**
    * Stored unrounded; getTableRowData and getLastMaintenanceMileage each round it to two decimals
    * when it is read, using different locales.
    */
   @Expose
   @SerializedName("last_mnt_mileage")
   private double lastMaintenanceMileage;
   @Expose
   @SerializedName("last_mnt_work_hour")
   @NotNull
   private String lastMaintenanceWorkHour;
   @Expose
   @SerializedName("mnt_id")
   @NotNull
   private String maintenanceId;
   @Expose
   @SerializedName("mnt_type")
   @NotNull
   private String maintenanceType;
   @Expose
   @SerializedName("notification")
   @NotNull
   private String notification;
   /**
    * The remaining amounts arrive as strings and are shown exactly as received, without the
    * two-decimal formatting the last mileage gets.
    */
   @Expose
   @SerializedName("rmn_days")
   @NotNull
   private String remainingDays;
   @Expose
   @SerializedName("rmn_mileage")
   @NotNull
   private String remainingMileage;
   @Expose
   @SerializedName("rmn_work_hour")
   @NotNull
   private String remainingWorkHour;
   @Expose
   @SerializedName("status_id")
   @NotNull
   private String statusId;
   @Expose
   @SerializedName("status_name")
   @NotNull
   private String statusName;
   @Expose
   @SerializedName("vehicle_number")
   @NotNull
   private String vehicleNumber;
   @Expose
   @SerializedName("vehicle_id")
   @NotNull
   private String vehicleId;
   @NotNull
   private String statusTitle;
   @NotNull
   private String statusValue;
   private boolean isCheck;

   @NotNull
   public final String getDescription() {
      return this.description;
   }

   @NotNull
   public final String getLastMaintenanceDate() {
      return this.lastMaintenanceDate;
   }

   public final long getLastMaintenanceDateMilli() {
      return this.lastMaintenanceDateMilli;
   }

   // Rounds the mileage to two decimals by formatting and parsing it again
   public final double getLastMaintenanceMileage() {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Uses Locale.ENGLISH so the decimal separator is always '.', which Double.parseDouble
      // needs; formatting with a comma locale would make the parse throw. Example: 1234.567
      // becomes "1234.57" and then 1234.57, and 5.0 becomes "5.00" and then 5.0.
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      String format = "%.2f";
      Object[] args = new Object[]{this.lastMaintenanceMileage};
      String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(locale, format, *args)");
      format = formatted;
      return Double.parseDouble(format);
   }

   @NotNull
   public final String getLastMaintenanceWorkHour() {
      return this.lastMaintenanceWorkHour;
   }

   @NotNull
   public final String getMaintenanceId() {
      return this.maintenanceId;
   }

   @NotNull
   public final String getMaintenanceType() {
      return this.maintenanceType;
   }

   @NotNull
   public final String getNotification() {
      return this.notification;
   }

   @NotNull
   public final String getRemainingDays() {
      return this.remainingDays;
   }

   @NotNull
   public final String getRemainingMileage() {
      return this.remainingMileage;
   }

   @NotNull
   public final String getRemainingWorkHour() {
      return this.remainingWorkHour;
   }

   @NotNull
   public final String getStatusId() {
      return this.statusId;
   }

   @NotNull
   public final String getStatusName() {
      return this.statusName;
   }

   @NotNull
   public final String getStatusTitle() {
      return this.statusTitle;
   }

   @NotNull
   public final String getStatusValue() {
      return this.statusValue;
   }

   @Override
   @NotNull
   public ArrayList<CellData> getTableRowData() {
      // Slot 5 is left null here and filled below with the formatted mileage. The finished row
      // runs: vehicle number, maintenance type, status, description, last date, last mileage, last
      // work hour, remaining mileage, remaining days, remaining work hour, notification.
      CellData[] cells = new CellData[]{new CellData(this.vehicleNumber), new CellData(this.maintenanceType), new CellData(this.statusName), new CellData(this.description), new CellData(this.lastMaintenanceDate), null, new CellData(this.lastMaintenanceWorkHour), new CellData(this.remainingMileage), new CellData(this.remainingDays), new CellData(this.remainingWorkHour), new CellData(this.notification)};
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      // Uses the device's default locale, unlike the getter, so the cell text can differ by
      // device: 1234.567 shows as "1234.57" under English and "1234,57" under German.
      Locale locale = Locale.getDefault();
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
      String format = "%.2f";
      Object[] args = new Object[]{this.lastMaintenanceMileage};
      String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(locale, format, *args)");
      // Fills the placeholder before the list is built; without this step the row would carry a
      // null cell at index 5.
      cells[5] = new CellData(formatted);
      // A new list on each call, copied from the array.
      return CollectionsKt.arrayListOf(cells);
   }

   @NotNull
   public final String getVehicleId() {
      return this.vehicleId;
   }

   @NotNull
   public final String getVehicleNumber() {
      return this.vehicleNumber;
   }

   /**
    * False for a new item, because the constructor leaves it at Java's default.
    */
   public final boolean isCheck() {
      return this.isCheck;
   }

   public final void setCheck(boolean isCheck) {
      this.isCheck = isCheck;
   }

   public final void setDescription(@NotNull String description) {
      // Throws at once on null, so setters keep every @NotNull text field non-null.
      Intrinsics.checkParameterIsNotNull(description, "<set-?>");
      this.description = description;
   }

   public final void setLastMaintenanceDate(@NotNull String lastMaintenanceDate) {
      Intrinsics.checkParameterIsNotNull(lastMaintenanceDate, "<set-?>");
      this.lastMaintenanceDate = lastMaintenanceDate;
   }

   public final void setLastMaintenanceDateMilli(long lastMaintenanceDateMilli) {
      this.lastMaintenanceDateMilli = lastMaintenanceDateMilli;
   }

   /**
    * Stores the value as given; rounding happens only in getLastMaintenanceMileage and
    * getTableRowData.
    */
   public final void setLastMaintenanceMileage(double lastMaintenanceMileage) {
      this.lastMaintenanceMileage = lastMaintenanceMileage;
   }

   public final void setLastMaintenanceWorkHour(@NotNull String lastMaintenanceWorkHour) {
      Intrinsics.checkParameterIsNotNull(lastMaintenanceWorkHour, "<set-?>");
      this.lastMaintenanceWorkHour = lastMaintenanceWorkHour;
   }

   public final void setMaintenanceId(@NotNull String maintenanceId) {
      Intrinsics.checkParameterIsNotNull(maintenanceId, "<set-?>");
      this.maintenanceId = maintenanceId;
   }

   public final void setMaintenanceType(@NotNull String maintenanceType) {
      Intrinsics.checkParameterIsNotNull(maintenanceType, "<set-?>");
      this.maintenanceType = maintenanceType;
   }

   public final void setNotification(@NotNull String notification) {
      Intrinsics.checkParameterIsNotNull(notification, "<set-?>");
      this.notification = notification;
   }

   public final void setRemainingDays(@NotNull String remainingDays) {
      Intrinsics.checkParameterIsNotNull(remainingDays, "<set-?>");
      this.remainingDays = remainingDays;
   }

   public final void setRemainingMileage(@NotNull String remainingMileage) {
      Intrinsics.checkParameterIsNotNull(remainingMileage, "<set-?>");
      this.remainingMileage = remainingMileage;
   }

   public final void setRemainingWorkHour(@NotNull String remainingWorkHour) {
      Intrinsics.checkParameterIsNotNull(remainingWorkHour, "<set-?>");
      this.remainingWorkHour = remainingWorkHour;
   }

   public final void setStatusId(@NotNull String statusId) {
      Intrinsics.checkParameterIsNotNull(statusId, "<set-?>");
      this.statusId = statusId;
   }

   public final void setStatusName(@NotNull String statusName) {
      Intrinsics.checkParameterIsNotNull(statusName, "<set-?>");
      this.statusName = statusName;
   }

   public final void setStatusTitle(@NotNull String statusTitle) {
      Intrinsics.checkParameterIsNotNull(statusTitle, "<set-?>");
      this.statusTitle = statusTitle;
   }

   public final void setStatusValue(@NotNull String statusValue) {
      Intrinsics.checkParameterIsNotNull(statusValue, "<set-?>");
      this.statusValue = statusValue;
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
    * Sets all fifteen String fields to "". The long, double and boolean fields keep their zero or
    * false defaults, so missing mileage displays as "0.00" in an English locale.
    */
   public ReminderStatusItem() {
      this.statusName = "";
      this.statusId = "";
      this.notification = "";
      this.remainingWorkHour = "";
      this.remainingDays = "";
      this.remainingMileage = "";
      this.lastMaintenanceWorkHour = "";
      this.lastMaintenanceDate = "";
      this.description = "";
      this.maintenanceId = "";
      this.maintenanceType = "";
      this.vehicleNumber = "";
      this.vehicleId = "";
      this.statusTitle = "";
      this.statusValue = "";
   }

   /**
    * Stateless holder for the header builder, reached through the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * The marker argument is ignored; the static field passes null for it.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final ArrayList<ColumnHeader> getTitleItems(@NotNull Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         // Builds a new list on each call, with titles taken from string resources through the
         // given Context. Every header gets the same constructor arguments apart from its title.
         ArrayList<ColumnHeader> columnHeader = new ArrayList<>();
         String title = context.getString(R.string.master_object);
         // Throws if getString returns null, so no header ends up with a null title.
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_object)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_maintance_type);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_maintance_type)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_status);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_status)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_description);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_description)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_last_maintenance_date);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026er_last_maintenance_date)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         // This sixth header labels the mileage cell that getTableRowData fills last, at index 5.
         title = context.getString(R.string.master_last_maintenance_mileage);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026last_maintenance_mileage)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_last_maintenance_work_hour);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026st_maintenance_work_hour)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_remaining_mileage);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026master_remaining_mileage)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_remaining_days);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_remaining_days)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_remaining_work_hour);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026ster_remaining_work_hour)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         title = context.getString(R.string.master_notification);
         Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.master_notification)");
         columnHeader.add(new ColumnHeader(title, 0, false, 0, 14, (DefaultConstructorMarker)null));
         // Eleven headers, matching the eleven cells of each row.
         return columnHeader;
      }
   }
}
