/*
 * Holds one rental record of a vehicle report, filled from JSON whose keys the SerializedName
 * annotations name, and turns it into a table row. The shared HEADERS object builds the matching
 * column headers, so a table takes its header list from HEADERS.buildHeaders and one row per
 * record from getTableRowData. The two lists line up by position, with eight headers and eight
 * cells. A record may also carry nested records of its own type under vehicle_utilization_detail.
 */
package app.alrivio;

import android.content.Context;

import com.trackindia.trackworld.R;

import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class AlriVioDetail implements TableItem {

  /**
   * One shared instance, since the nested class's constructor is private; it keeps no state, so
   * every call builds a new header list.
   */
  public static final VehicleDetailHeaders HEADERS = new VehicleDetailHeaders();

  @SerializedName("vehicle_id")
  private int vehicleId;
  @SerializedName("invoice_no")
  private int invoiceNo;
  @SerializedName("vehicle")
  private final String vehicle;
  @SerializedName("rent_date_time")
  private final String rentDateTime;
  @SerializedName("return_time")
  private final String returnTime;
  @SerializedName("duration_type")
  private final String durationType;
  @SerializedName("rent_duration")
  private final String rentDuration;
  @SerializedName("distance")
  private double distance;
  @SerializedName("play_back_start_date_time")
  private final String playBackStartDateTime;
  @SerializedName("play_back_end_date_time")
  private final String playBackEndDateTime;
  @SerializedName("playback_start_millis")
  private long playbackStartMillis;
  @SerializedName("playback_end_millis")
  private long playbackEndMillis;
  @SerializedName("vehicle_type")
  private final String vehicleType;
  @SerializedName("speed_unit")
  private final String speedUnit;
  /**
   * Nested records of the same type; the getter hands out this very list rather than a copy, so
   * changes a caller makes show up here.
   */
  @SerializedName("vehicle_utilization_detail")
  private final ArrayList<AlriVioDetail> alriVioDetail = new ArrayList<>();

  {
    // Every string field starts as an empty string rather than null when an instance is built
    // through its constructor.
    vehicle = "";
    rentDateTime = "";
    returnTime = "";
    durationType  = "";
    rentDuration = "";
    playBackStartDateTime = "";
    playBackEndDateTime = "";
    vehicleType = "";
    speedUnit = "";
  }

  public double getDistance() {
    return distance;
  }

  public String getDurationType() {
    return durationType;
  }

  public int getInvoiceNo() {
    return invoiceNo;
  }

  public long getPlaybackEndMillis() {
    return playbackEndMillis;
  }

  public long getPlaybackStartMillis() {
    return playbackStartMillis;
  }

  public String getRentDateTime() {
    return rentDateTime;
  }

  public String getRentDuration() {
    return rentDuration;
  }

  public String getReturnTime() {
    return returnTime;
  }

  public String getSpeedUnit() {
    return speedUnit;
  }

  public String getVehicle() {
    return vehicle;
  }

  public int getVehicleId() {
    return vehicleId;
  }

  public String getVehicleType() {
    return vehicleType;
  }

  @Override
  public ArrayList<CellData> getTableRowData() {
    // Cells follow the order of the headers from buildHeaders, and numbers become text, so invoice
    // 42 shows as "42" and distance 3 as "3.0". Both playback times share the last cell joined by
    // a comma, as in "start,end", and when both are empty the cell holds just ",". Vehicle id,
    // vehicle type, speed unit and the millisecond playback bounds never reach the row.
    return CollectionsKt.arrayListOf(new CellData[]{new CellData(vehicle),
            new CellData(String.valueOf(invoiceNo)),
            new CellData(rentDateTime),
            new CellData(returnTime),
            new CellData(durationType),
            new CellData(rentDuration),
            new CellData(String.valueOf(distance)),
            new CellData(playBackStartDateTime+","+playBackEndDateTime)});
  }

  public ArrayList<AlriVioDetail> getAlriVioDetail() {
    return alriVioDetail;
  }

  public static final class VehicleDetailHeaders {

    private VehicleDetailHeaders() {}

    // The fifth argument is a bit mask of the arguments that take their default values.
    public ArrayList<ColumnHeader> buildHeaders(Context context) {
      ArrayList<ColumnHeader> headers = new ArrayList<>();
      {
        // Titles come from the Context's string resources, so they follow the app's current
        // language; adding, removing or moving a header here needs the same change in
        // getTableRowData, or cells land under the wrong titles.
        String vehicle = context.getString(R.string.vehicle);
        headers.add(new ColumnHeader(vehicle,
            0,false,0,14,null));
        String invoiceNo = context.getString(R.string.invoice_no);
        headers.add(new ColumnHeader(invoiceNo,
            0,false,8388611,6,null));
        String rentDateTime = context.getString(R.string.rent_date_time);
        headers.add(new ColumnHeader(rentDateTime,
            160,false,0,12,null));
        String returnTime = context.getString(R.string.return_time);
        headers.add(new ColumnHeader(returnTime,
            160,false,0,12,null));
        String durationType = context.getString(R.string.duration_type);
        headers.add(new ColumnHeader(durationType,
            0,false,0,14,null));
        String rentDuration = context.getString(R.string.rent_duration);
        headers.add(new ColumnHeader(rentDuration,
            0,false,0,14,null));
        String distance = context.getString(R.string.distance);
        headers.add(new ColumnHeader(distance,
            0,false,0,14,null));

        // This one column covers the last cell, which holds both playback times.
        String playBack = context.getString(R.string.playback);
        headers.add(new ColumnHeader(playBack,
            0,false,0,14,null));

      }
      return headers;
    }
  }
}
