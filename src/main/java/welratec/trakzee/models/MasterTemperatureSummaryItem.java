/*
 * Holds one object's temperature and trip summary as read from JSON through Gson, and turns it
 * into a report table row. getTableRowData formats the values into eight cells, and
 * Companion.getTitleItems builds eight localized column headers in the same order. The two lists
 * must change together, because adding, removing or reordering a cell without its header misaligns
 * the table. Each location cell also carries a value that AppUtils.buildMapsUrl builds from the
 * stored coordinates.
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

import welratec.trakzee.extra.AppUtils;

public final class MasterTemperatureSummaryItem implements Serializable, TableItem {
   @Expose
   @SerializedName("object_id")
   public String objectId;
   @Expose
   @SerializedName("object_name")
   public String objectName;
   @Expose
   @SerializedName("max_temp")
   private double maxTemp;
   @Expose
   @SerializedName("min_temp")
   private double minTemp;
   @Expose
   @SerializedName("avg_temp")
   private double avgTemp;
   @Expose
   @SerializedName("distance")
   private double distance;
   @Expose
   @SerializedName("port_id")
   private int portId;
   @Expose
   @SerializedName("temperature_unit")
   public String temperatureUnit;
   @Expose
   @SerializedName("distance_unit")
   public String distanceUnit;
   @SerializedName("start_lat")
   private double startLat;
   @SerializedName("start_lng")
   private double startLng;
   @Expose
   @SerializedName("start_location")
   public String startLocation;
   @SerializedName("end_lat")
   private double endLat;
   @SerializedName("end_lng")
   private double endLng;
   @Expose
   @SerializedName("end_location")
   public String endLocation;
   @Expose
   @SerializedName("port_name")
   public String portName;
   /**
    * The only Companion instance created here; its constructor is private, and it supplies the
    * column headers without needing a row.
    */
   public static final MasterTemperatureSummaryItem.Companion Companion = new MasterTemperatureSummaryItem.Companion();

   public final String getObjectId() {
      return this.objectId;
   }

   public final void setObjectId(String objectId) {
      this.objectId = objectId;
   }

   public final String getObjectName() {
      return this.objectName;
   }

   public final void setObjectName(String objectName) {
      this.objectName = objectName;
   }

   public final double getMaxTemp() {
      return this.maxTemp;
   }

   public final void setMaxTemp(double maxTemp) {
      this.maxTemp = maxTemp;
   }

   public final double getMinTemp() {
      return this.minTemp;
   }

   public final void setMinTemp(double minTemp) {
      this.minTemp = minTemp;
   }

   public final double getAvgTemp() {
      return this.avgTemp;
   }

   public final void setAvgTemp(double avgTemp) {
      this.avgTemp = avgTemp;
   }

   public final double getDistance() {
      return this.distance;
   }

   public final void setDistance(double distance) {
      this.distance = distance;
   }

   /**
    * The int overload widens to double, so setDistance(5) stores 5.0 and the row shows "5.0"
    * followed by a space and the unit.
    */
   public final void setDistance(int distance) {
      this.distance = distance;
   }

   public final int getPortId() {
      return this.portId;
   }

   public final void setPortId(int portId) {
      this.portId = portId;
   }

   public final String getTemperatureUnit() {
      return this.temperatureUnit;
   }

   public final void setTemperatureUnit(String temperatureUnit) {
      this.temperatureUnit = temperatureUnit;
   }

   public final String getDistanceUnit() {
      return this.distanceUnit;
   }

   public final void setDistanceUnit(String distanceUnit) {
      this.distanceUnit = distanceUnit;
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

   public final String getStartLocation() {
      return this.startLocation;
   }

   public final void setStartLocation(String startLocation) {
      this.startLocation = startLocation;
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

   public final String getEndLocation() {
      return this.endLocation;
   }

   public final void setEndLocation(String endLocation) {
      this.endLocation = endLocation;
   }

   public final String getPortName() {
      return this.portName;
   }

   public final void setPortName(String portName) {
      this.portName = portName;
   }

   @Override
   public ArrayList<CellData> getTableRowData() {
      CellData[] cells = new CellData[8];
      cells[0] = new CellData(this.objectName);
      // String.valueOf(double) always keeps a fraction and puts no space before the unit: 23.5
      // with unit "C" gives "23.5C", and 30 gives "30.0C". Magnitudes of 10^7 or more, or nonzero
      // ones below 10^-3, switch to exponent form such as "1.0E7". A null unit is appended as the
      // text "null".
      cells[1] = new CellData(String.valueOf(this.avgTemp) + this.temperatureUnit);
      cells[2] = new CellData(String.valueOf(this.minTemp) + this.temperatureUnit);
      cells[3] = new CellData(String.valueOf(this.maxTemp) + this.temperatureUnit);
      // Unlike the temperature cells, a space separates value and unit: 12.5 and "km" give "12.5
      // km".
      cells[4] = new CellData(new StringBuilder().append(this.distance).append(' ').append(this.distanceUnit).toString());

      AppUtils.Companion appUtils = AppUtils.Companion;
      // Location cells use the two-argument CellData, pairing the shown text with whatever
      // buildMapsUrl returns for the same name and its start coordinates.
      cells[5] = new CellData(this.startLocation, appUtils.buildMapsUrl(this.startLocation, Double.valueOf(this.startLat), Double.valueOf(this.startLng)));

      appUtils = AppUtils.Companion;
      // Same pairing for the end point, using endLat and endLng.
      cells[6] = new CellData(this.endLocation, appUtils.buildMapsUrl(this.endLocation, Double.valueOf(this.endLat), Double.valueOf(this.endLng)));

      cells[7] = new CellData(this.portName);
      // arrayListOf puts the eight cells, in index order, into a new mutable ArrayList on each
      // call.
      return CollectionsKt.arrayListOf(cells);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Each title comes from context.getString, so it follows the app's current locale. The
       * temperature columns share 160, 8388613 and mask 4. Distance uses the same fourth argument
       * with 0 and mask 6. The start, end and port columns pass 200 and 8388611, and the object
       * column passes 0 for both.
       */
      public final ArrayList<ColumnHeader> getTitleItems(Context context) {
         ArrayList<ColumnHeader> titles = new ArrayList<>();
         // the last two arguments mark which parameters keep their default values
         String title = context.getString(R.string.master_object);
         titles.add(new ColumnHeader(title, 0, false, 0, 14, null));
         title = context.getString(R.string.master_average_temperature);
         titles.add(new ColumnHeader(title, 160, false, 8388613, 4, null));
         title = context.getString(R.string.master_min_temperature);
         titles.add(new ColumnHeader(title, 160, false, 8388613, 4, null));
         title = context.getString(R.string.master_max_temperature);
         titles.add(new ColumnHeader(title, 160, false, 8388613, 4, null));
         title = context.getString(R.string.master_distance);
         titles.add(new ColumnHeader(title, 0, false, 8388613, 6, null));
         title = context.getString(R.string.master_start_location);
         titles.add(new ColumnHeader(title, 200, false, 8388611, 4, null));
         title = context.getString(R.string.master_end_location);
         titles.add(new ColumnHeader(title, 200, false, 8388611, 4, null));
         title = context.getString(R.string.master_port);
         titles.add(new ColumnHeader(title, 200, false, 8388611, 4, null));
         return titles;
      }
   }
}
