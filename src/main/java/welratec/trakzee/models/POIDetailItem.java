/*
 * Holds one point-of-interest visit (arrival, departure and duration) read through Gson, and turns
 * it into a four-cell report row. getTableRowData builds each time cell by taking a date that
 * DateHelper.formatMillis formats from the millisecond field with dateFormat, then appending the
 * matching time string. Companion.getTitleItem supplies four localized headers in the same order.
 * poiNo and dateFormat are not read from JSON, so the caller sets both before the row is built.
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

import welratec.trakzee.extra.DateHelper;

public final class POIDetailItem implements Serializable, TableItem {
   public String poiNo;
   @Expose
   @SerializedName("arrival_time")
   public String arrivalTime;
   @Expose
   @SerializedName("arrival_time_millies")
   private long arrivalTimeMillies;
   @Expose
   @SerializedName("departure_time")
   public String departureTime;
   @Expose
   @SerializedName("departure_time_millies")
   private long departureTimeMillies;
   @Expose
   @SerializedName("duration")
   public String duration;
   /**
    * Also unannotated. Whatever it holds when getTableRowData runs is the pattern handed to
    * formatMillis for both the arrival and departure dates.
    */
   public String dateFormat;
   public static final POIDetailItem.Companion Companion = new POIDetailItem.Companion();

   public final String getPoiNo() {
      return this.poiNo;
   }

   public final void setPoiNo(String poiNo) {
      this.poiNo = poiNo;
   }

   public final String getArrivalTime() {
      return this.arrivalTime;
   }

   public final void setArrivalTime(String arrivalTime) {
      this.arrivalTime = arrivalTime;
   }

   public final long getArrivalTimeMillies() {
      return this.arrivalTimeMillies;
   }

   public final void setArrivalTimeMillies(long arrivalTimeMillies) {
      this.arrivalTimeMillies = arrivalTimeMillies;
   }

   public final String getDepartureTime() {
      return this.departureTime;
   }

   public final void setDepartureTime(String departureTime) {
      this.departureTime = departureTime;
   }

   public final long getDepartureTimeMillies() {
      return this.departureTimeMillies;
   }

   public final void setDepartureTimeMillies(long departureTimeMillies) {
      this.departureTimeMillies = departureTimeMillies;
   }

   public final String getDuration() {
      return this.duration;
   }

   public final void setDuration(String duration) {
      this.duration = duration;
   }

   public final String getDateFormat() {
      return this.dateFormat;
   }

   public final void setDateFormat(String dateFormat) {
      this.dateFormat = dateFormat;
   }

   @Override
   public ArrayList<CellData> getTableRowData() {
      CellData[] cells = new CellData[4];
      cells[0] = new CellData(this.poiNo);

      DateHelper dateHelper = DateHelper.INSTANCE;
      // The millis are boxed and formatted, then a space is added, so the cell holds the formatted
      // date, a space and arrivalTime. If formatMillis returns D and arrivalTime is T, the text is
      // "D T".
      String arrivalDate = dateHelper.formatMillis(this.dateFormat, Long.valueOf(this.arrivalTimeMillies)) + " ";
      cells[1] = new CellData(new StringBuilder().append(arrivalDate).append(this.arrivalTime).toString());

      dateHelper = DateHelper.INSTANCE;
      String departureDate = dateHelper.formatMillis(this.dateFormat, Long.valueOf(this.departureTimeMillies)) + " ";
      // Departure follows the same steps with its own millis and time string.
      cells[2] = new CellData(new StringBuilder().append(departureDate).append(this.departureTime).toString());

      cells[3] = new CellData(this.duration);
      return CollectionsKt.arrayListOf(cells);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Four headers match the four row cells in order. The POI number column gets 80, the two
       * time columns get 200, and the duration column gets 0 with mask 14, while the others use
       * mask 12. Reordering either list alone misaligns the table.
       */
      public final ArrayList<ColumnHeader> getTitleItem(Context context) {
         ArrayList<ColumnHeader> titles = new ArrayList<>();
         // the last two arguments mark which parameters keep their default values
         String title = context.getString(R.string.master_poi_no);
         titles.add(new ColumnHeader(title, 80, false, 0, 12, null));
         title = context.getString(R.string.master_poi_arrival_time);
         titles.add(new ColumnHeader(title, 200, false, 0, 12, null));
         title = context.getString(R.string.master_poi_departure_time);
         titles.add(new ColumnHeader(title, 200, false, 0, 12, null));
         title = context.getString(R.string.master_poi_duration);
         titles.add(new ColumnHeader(title, 0, false, 0, 14, null));
         return titles;
      }
   }
}
