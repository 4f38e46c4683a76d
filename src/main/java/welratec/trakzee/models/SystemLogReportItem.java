/*
 * Holds one vehicle system-log record, filled from JSON keys through the Gson SerializedName
 * annotations, and turns it into one table row. getTableRowData builds four cells and
 * Companion.getTitleItems builds four headers for the same table. The two lists line up by
 * position, so a cell added, removed or moved in one needs the same change in the other. Error
 * entries are kept as nested ErrorStatus objects, and only their count or first id reaches the
 * row.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class SystemLogReportItem
  implements Serializable, TableItem
{
    /**
     * The single instance of Companion, since its constructor is private.
     */
    public static final Companion Companion = new Companion();
    @SerializedName("DATA_ACTUAL_DATE")
  public String dataActualDate;
    @SerializedName("DATA_ACTUAL_TIME")
  public String dataActualTime;
    @SerializedName("DATA_RECEIVED_DATE")
  public String dataReceivedDate;
    @SerializedName("DATA_RECEIVED_TIME")
  public String dataReceivedTime;
    @SerializedName("DATA_STRING")
  public String dataString;
    @SerializedName("VEHICLE_NO")
  public String vehicleNo;
    @SerializedName("VEHICLE_TYPE")
  public String vehicleType;
    /**
     * vehicleId and errorStatuses start as an empty string and an empty list, so JSON without
     * these keys still leaves non-null values when Gson builds the object through the implicit
     * no-argument constructor. The public String fields have no such default and stay null.
     */
    @SerializedName("VEHICLE_ID")
  private String vehicleId = "";
  @SerializedName("ERROR_STATUS")
  private ArrayList<ErrorStatus> errorStatuses = new ArrayList<>();
  
  public final String getDataActualDate()
  {
    return this.dataActualDate;
  }
  
  public final String getDataActualTime()
  {
    return this.dataActualTime;
  }
  
  public final String getDataReceivedDate()
  {
    return this.dataReceivedDate;
  }
  
  public final String getDataReceivedTime()
  {
    return this.dataReceivedTime;
  }
  
  public final String getDataString()
  {
    return this.dataString;
  }
  
  public final ArrayList<ErrorStatus> getErrorStatuses()
  {
    return this.errorStatuses;
  }
  
  @Override
  public ArrayList<CellData> getTableRowData()
  {
    // Cell order is object, error, actual time, received time, matching the header order in
    // Companion.getTitleItems.
    CellData[] ret = new CellData[4];
    ret[0] = new CellData(vehicleNo);
    // more than one error is shown as "n" instead of a single error id
    String str = errorStatuses.isEmpty() ? "" : errorStatuses.size() > 1 ? "n" : errorStatuses.get(0).getErrorId();
    ret[1] = new CellData(str);
    // Date and time are joined with one space, and a null part appears as the text null because of
    // string concatenation.
    ret[2] = new CellData(dataActualDate + " " + dataActualTime);
    ret[3] = new CellData(dataReceivedDate + " " + dataReceivedTime);
    return new ArrayList<>(Arrays.asList(ret));
  }
  
  public final String getVehicleId()
  {
    return this.vehicleId;
  }
  
  public final String getVehicleNo()
  {
    return this.vehicleNo;
  }
  
  public final String getVehicleType()
  {
    return this.vehicleType;
  }
  
  public final void setDataActualDate(String dataActualDate)
  {
    this.dataActualDate = dataActualDate;
  }
  
  public final void setDataActualTime(String dataActualTime)
  {
    this.dataActualTime = dataActualTime;
  }
  
  public final void setDataReceivedDate(String dataReceivedDate)
  {
    this.dataReceivedDate = dataReceivedDate;
  }
  
  public final void setDataReceivedTime(String dataReceivedTime)
  {
    this.dataReceivedTime = dataReceivedTime;
  }
  
  public final void setDataString(String dataString)
  {
    this.dataString = dataString;
  }
  
  /**
   * Keeps the given list reference without copying it, so later changes to that list show up in
   * the row.
   */
  public final void setErrorStatuses(ArrayList<ErrorStatus> errorStatuses)
  {
    this.errorStatuses = errorStatuses;
  }
  
  public final void setVehicleId(String vehicleId)
  {
    this.vehicleId = vehicleId;
  }
  
  public final void setVehicleNo(String vehicleNo)
  {
    this.vehicleNo = vehicleNo;
  }
  
  public final void setVehicleType(String vehicleType)
  {
    this.vehicleType = vehicleType;
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * Headers come from string resources of the given context, in the same order as the row cells.
     * Only the status column gets 80 and 8388613 as its second and fourth arguments; the others
     * get 0 or 200 and 0.
     */
    public final ArrayList<ColumnHeader> getTitleItems(Context context)
    {
      ArrayList<ColumnHeader> ret = new ArrayList<>();
      Object object = context.getString(R.string.master_object);
      ret.add(new ColumnHeader((String)object, 0, false, 0, 14, null));
      object = context.getString(R.string.master_status);
      ret.add(new ColumnHeader((String)object, 80, false, 8388613, 4, null));
      object = context.getString(R.string.master_data_actual_time);
      ret.add(new ColumnHeader((String)object, 200, false, 0, 12, null));
      object = context.getString(R.string.master_data_received_time);
      ret.add(new ColumnHeader((String)object, 200, false, 0, 12, null));
      return ret;
    }
  }
  
  /**
   * One error entry of a record. getTableRowData reads only errorId, and errorMsg is not used by
   * the row.
   */
  public static final class ErrorStatus
  {
    @SerializedName("ERROR_ID")
    public String errorId;
    @SerializedName("ERROR_MSG")
    public String errorMsg;
    
    public final String getErrorId()
    {
      return errorId;
    }
    
    public final String getErrorMsg()
    {
      return errorMsg;
    }
    
    public final void setErrorId(String errorId)
    {
      this.errorId = errorId;
    }
    
    public final void setErrorMsg(String errorMsg)
    {
      this.errorMsg = errorMsg;
    }
  }
}
