/*
 * Describes one tire sensor reading taken from JSON and renders it as one table row.
 * getTableRowData emits tire name, pressure, temperture and battery, and Companion.getTitleItems
 * emits four headers in that same order, so both must change together. The string fields start
 * empty, so keys absent from the JSON leave empty cells rather than null.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.Arrays;

public final class TPMSWheel
  implements TableItem
{
  /**
   * The only Companion instance, since its constructor is private.
   */
  public static final Companion Companion = new Companion();
  @SerializedName("axles_iframe_id")
  private final String axlesIframeId;
  @SerializedName("battery")
  private final String battery;
  @SerializedName("name")
  private final String name;
  @SerializedName("tire_name")
  private final String tireName;
  @SerializedName("pressure")
  private final String pressure;
  @SerializedName("pressure_with_unit")
  private final String pressureWithUnit;
  @SerializedName("temperture")
  private final String temperture;
  @SerializedName("temperture_with_unit")
  private final String tempertureWithUnit;
  @SerializedName("tpms_id")
  private final String tpmsId;
  /**
   * The two position fields are not final and have no initial value, so they read 0 when their
   * keys are missing.
   */
  @SerializedName("wheel_position_in_axle")
  private int wheelPositionInAxle;
  @SerializedName("wheel_position_in_vehicle")
  private int wheelPositionInVehicle;
  
  // set in the constructor so the getters read the deserialized values
  public TPMSWheel()
  {
    // Each final string is assigned exactly once here, because Java requires every final field to
    // be set in every constructor.
    axlesIframeId = "";
    battery = "";
    name = "";
    tireName = "";
    pressure = "";
    pressureWithUnit = "";
    temperture = "";
    tempertureWithUnit = "";
    tpmsId = "";
  }
  
  public final String getAxlesIframeId()
  {
    return axlesIframeId;
  }
  
  public final String getBattery()
  {
    return battery;
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final String getPressure()
  {
    return pressure;
  }
  
  public final String getPressureWithUnit()
  {
    return pressureWithUnit;
  }
  
  @Override
  public ArrayList<CellData> getTableRowData()
  {
    // Uses the plain pressure, temperture and battery values, not the WithUnit fields; the header
    // titles come from resources instead.
    return new ArrayList<>(Arrays.asList(new CellData[] { new CellData(tireName), new CellData(pressure), new CellData(temperture), new CellData(battery) }));
  }
  
  public final String getTemperture()
  {
    return temperture;
  }
  
  public final String getTempertureWithUnit()
  {
    return tempertureWithUnit;
  }
  
  public final String getTireName()
  {
    return tireName;
  }
  
  public final String getTpmsId()
  {
    return tpmsId;
  }
  
  public final int getWheelPositionInAxle()
  {
    return wheelPositionInAxle;
  }
  
  public final int getWheelPositionInVehicle()
  {
    return wheelPositionInVehicle;
  }
  
  public static final class Companion
  {
    /**
     * All four headers get the same arguments 0, false, 0, 10 and null, so only their resource
     * titles differ. For example, the second header reads R.string.pressure_psi.
     */
    public final ArrayList<ColumnHeader> getTitleItems(Context context)
    {
      ArrayList<ColumnHeader> columns = new ArrayList<>();
      String titleStr = context.getString(R.string.tire);
      columns.add(new ColumnHeader(titleStr, 0, false, 0, 10, null));
      titleStr = context.getString(R.string.pressure_psi);
      columns.add(new ColumnHeader(titleStr, 0, false, 0, 10, null));
      titleStr = context.getString(R.string.temperature_with_unit);
      columns.add(new ColumnHeader(titleStr, 0, false, 0, 10, null));
      titleStr = context.getString(R.string.battery_with_unit);
      columns.add(new ColumnHeader(titleStr, 0, false, 0, 10, null));
      return columns;
    }
    
    private Companion() {}
  }
}
