/*
 * Holds one summary line of a vehicle report, carrying company, branch and vehicle model names
 * with counts, rent durations and distances, filled from JSON whose keys the SerializedName
 * annotations name. Its table row comes from getTableRowData and the matching column headers from
 * the shared HEADERS object, which reads their titles from a Context's string resources. The nine
 * headers and nine cells line up by position. Summaries may nest further summaries of the same
 * type under vehicle_utilization_summary, and the class is Serializable so a whole object can be
 * passed as one value.
 */
package app.alrivio;

import android.content.Context;

import com.trackindia.trackworld.R;

import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;

public final class AlriVioSummary implements TableItem, Serializable {

  /**
   * One shared, stateless instance, the only one since the nested class's constructor is private;
   * each buildHeaders call returns a new list.
   */
  public static final VehicleSummaryHeaders HEADERS = new VehicleSummaryHeaders();

  @SerializedName("company_id")
  private int companyId;
  @SerializedName("company")
  private final String company;
  @SerializedName("branch_id")
  private int branchId;
  @SerializedName("branch")
  private final String branch;
  @SerializedName("vehicle_model_id")
  private int vehicleModelId;
  @SerializedName("vehicle_model")
  private final String vehicleModel;
  @SerializedName("no_of_vehicle")
  private int noOfVehicle;
  @SerializedName("no_of_time_rent")
  private int noOfTimeRent;
  @SerializedName("longest_rent_duration")
  private final String longestRentDuration;
  @SerializedName("total_rent_duration")
  private final String totalRentDuration;
  @SerializedName("longest_distance")
  private double longestDistance;
  @SerializedName("total_distance")
  private double totalDistance;
  /**
   * Nested summaries; the getter returns this very list, not a copy, so edits made by callers
   * change this object.
   */
  @SerializedName("vehicle_utilization_summary")
  private final ArrayList<AlriVioSummary> alriVioSummary = new ArrayList<>();

  {
    // String fields start empty rather than null when built through the constructor, while the int
    // and double fields keep Java's default of zero until set.
    longestRentDuration = "";
    vehicleModel = "";
    totalRentDuration = "";
    company = "";
    branch = "";
  }

  public String getBranch() {
    return branch;
  }

  public int getBranchId() {
    return branchId;
  }

  public String getCompany() {
    return company;
  }

  public int getCompanyId() {
    return companyId;
  }

  public double getLongestDistance() {
    return longestDistance;
  }

  public String getLongestRentDuration() {
    return longestRentDuration;
  }

  public int getNoOfTimeRent() {
    return noOfTimeRent;
  }

  public int getNoOfVehicle() {
    return noOfVehicle;
  }

  public double getTotalDistance() {
    return totalDistance;
  }

  public String getTotalRentDuration() {
    return totalRentDuration;
  }

  public String getVehicleModel() {
    return vehicleModel;
  }

  public int getVehicleModelId() {
    return vehicleModelId;
  }

  public ArrayList<AlriVioSummary> getAlriVioSummary() {
    return alriVioSummary;
  }

  @Override
  public ArrayList<CellData> getTableRowData() {
    // Cells follow the header order of buildHeaders; counts print as plain integers and distances
    // through String.valueOf(double), so a total distance of 120 shows as "120.0". The three id
    // fields are left out of the row.
    return CollectionsKt.arrayListOf(new CellData[]{new CellData(company),
        new CellData(branch),
        new CellData(vehicleModel),
        new CellData(String.valueOf(noOfVehicle)),
        new CellData(String.valueOf(noOfTimeRent)),
        new CellData(longestRentDuration),
        new CellData(totalRentDuration),
        new CellData(String.valueOf(longestDistance)),
        new CellData(String.valueOf(totalDistance))});
  }

  public static final class VehicleSummaryHeaders {

    private VehicleSummaryHeaders() {}

    // The fifth argument is a bit mask of the arguments that take their default values.
    public ArrayList<ColumnHeader> buildHeaders(Context context) {
      ArrayList<ColumnHeader> headers = new ArrayList<>();
      {
        // The list order is the column order, so any header added, removed or moved here must be
        // matched in getTableRowData or values land under the wrong titles.
        String company = context.getString(R.string.company);
        headers.add(new ColumnHeader(company,
            0,false,0,14,null));
        String branch = context.getString(R.string.branch);
        headers.add(new ColumnHeader(branch,
            0,false,8388611,6,null));
        String vehicleModel = context.getString(R.string.master_vehicle_model);
        headers.add(new ColumnHeader(vehicleModel,
            0,false,8388611,6,null));
        String noOfVehicle = context.getString(R.string.no_of_vehicles);
        // The two count columns and the two distance columns all use the same settings, different
        // from the text columns above, while the branch and model columns share another set.
        headers.add(new ColumnHeader(noOfVehicle,
            80,false,8388613,4,null));
        String noOfTimeRented = context.getString(R.string.no_of_time_rented);
        headers.add(new ColumnHeader(noOfTimeRented,
            80,false,8388613,4,null));
        String longestRentDuration = context.getString(R.string.longest_rent_duration);
        headers.add(new ColumnHeader(longestRentDuration,
            0,false,0,14,null));
        String totalRentDuration = context.getString(R.string.total_rent_duration);
        headers.add(new ColumnHeader(totalRentDuration,
            0,false,0,14,null));
        String longestDistance = context.getString(R.string.longest_distance);
        headers.add(new ColumnHeader(longestDistance,
            80,false,8388613,4,null));
        String totalDistance = context.getString(R.string.total_distance);
        headers.add(new ColumnHeader(totalDistance,
            80,false,8388613,4,null));
      }
      return headers;
    }
  }
}
