/*
 * Groups a company with its vehicles. The name and id are read from "company_name" and
 * "company_id", and the vehicles from "vehicle_data". An isCompany flag has no JSON key of its
 * own. The main constructor and the String and list setters reject null. A second constructor
 * takes a bit mask and fills in defaults for omitted arguments before delegating to the main one.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterItems {
    @SerializedName("company_id")
    private int companyId;
    @SerializedName("company_name")
    private String companyName;
    private boolean isCompany;
    @SerializedName("vehicle_data")
    private ArrayList<VehicleData> vehicleData;

    public FilterItems(String companyName, int companyId, boolean isCompany, ArrayList<VehicleData> vehicleData) {
        Intrinsics.checkParameterIsNotNull(companyName, "companyName");
        Intrinsics.checkParameterIsNotNull(vehicleData, "vehicleData");
        this.companyName = companyName;
        this.companyId = companyId;
        this.isCompany = isCompany;
        this.vehicleData = vehicleData;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public final ArrayList<VehicleData> getVehicleData() {
        return this.vehicleData;
    }

    public final boolean isCompany() {
        return this.isCompany;
    }

    public final void setCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyName(String companyName) {
        Intrinsics.checkParameterIsNotNull(companyName, "<set-?>");
        this.companyName = companyName;
    }

    public final void setVehicleData(ArrayList<VehicleData> vehicleData) {
        Intrinsics.checkParameterIsNotNull(vehicleData, "<set-?>");
        this.vehicleData = vehicleData;
    }

    // Applies default values for the arguments flagged in the mask.
    public FilterItems(String companyName, int companyId, boolean isCompany, ArrayList vehicleData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 gives companyName "", bit 2 gives companyId 0 and bit 8 gives a new empty list.
        // Bit 4 has no default, so isCompany always comes from the argument. For example, mask 9
        // keeps companyId and isCompany but uses "" and a new list. The raw ArrayList parameter is
        // passed on without an element type check.
        this((mask & 1) != 0 ? "" : companyName, (mask & 2) != 0 ? 0 : companyId, isCompany, (mask & 8) != 0 ? new ArrayList() : vehicleData);
    }
}
