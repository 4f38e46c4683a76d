/*
 * One row of a three-column text table with index, vehicle name and value cells, each held as a
 * string that starts empty. Companion.getTitleItems builds the three matching headers. It takes
 * the second and third titles from the caller and chooses their numeric arguments by layoutType.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class TextualGraphItem
  implements TableItem, Serializable
{
  public static final Companion Companion = new Companion();
  private String index = "";
  private String vehicleName = "";
  private String value = "";
  
  public final String getIndex()
  {
    return index;
  }
  
  public final String getVehicleName()
  {
    return vehicleName;
  }
  
  public final String getValue()
  {
    return value;
  }
  
  @Override
  public ArrayList<CellData> getTableRowData()
  {
    return new ArrayList<>(Arrays.asList(new CellData[] { new CellData(index), new CellData(vehicleName), new CellData(value) }));
  }
  
  public final void setIndex(String index)
  {
    this.index = index;
  }
  
  public final void setValue(String value)
  {
    this.value = value;
  }
  
  public final void setVehicleName(String vehicleName)
  {
    this.vehicleName = vehicleName;
  }
  
  public static final class Companion
  {
    public final ArrayList<ColumnHeader> getTitleItems(Context context, String secondIndexString, String lastIndexString, int layoutType)
    {
      ArrayList<ColumnHeader> columns = new ArrayList<>();
      String titleStr = context.getString(R.string.master_index);
      columns.add(new ColumnHeader(titleStr, 0, false, 0, 14, null));
      
      int width;
      int align;
      
      // For example, layoutType 6 or 7 gives the second header width 160 and align 8388613, and
      // any other type gives 200 and 8388611.
      if (layoutType != 6 && layoutType != 7) {
        width = 200;
      } else {
        width = 160;
      }
      if (layoutType != 6 && layoutType != 7) {
        align = 8388611;
      } else {
        align = 8388613;
      }
      
      columns.add(new ColumnHeader(secondIndexString, width, false, align, 4, null));
      
      // The third header extends the 8388613 case to layout types 4 through 7. So type 4 gives the
      // second header 8388611 but the third 8388613, and type 1 gives 8388611 to both.
      if (layoutType != 4 && layoutType != 5 && layoutType != 6 && layoutType != 7) {
        align = 8388611;
      } else {
        align = 8388613;
      }
      columns.add(new ColumnHeader(lastIndexString, 0, false, align, 6, null));
      return columns;
    }
    
    private Companion() {}
  }
}
