/*
 * Represents one expense entry as an immutable value, built through its constructor and shown as a
 * row in an expense overview table. The companion's getTitleItems returns seven headers matching
 * the seven cells of getTableRowData. The fifth cell depends on type: an entry whose type is
 * "maintenance" in any case shows its maintenance type, and any other entry shows the fuel station
 * followed by the filled litres. A second constructor takes a bit mask and a
 * DefaultConstructorMarker, fills in defaults for fillingType and engineHour, and then delegates
 * to the main constructor.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * All fields are final with getters only, so changing a value means building a new instance. It is
 * also Serializable, and every field is a primitive or a String.
 */
public final class ExpenseOverViewItem implements Serializable, TableItem {
    public static final Companion Companion = new Companion(null);
    @SerializedName("amount")
    private final double amount;
    @SerializedName("branch_id")
    private final int branchId;
    /**
     * Held as a String, unlike branchId, expenseId, fuelStationId, maintenanceTypeId and
     * vehicleId, which are ints.
     */
    @SerializedName("company_id")
    private final String companyId;
    @SerializedName("date")
    private final String date;
    @SerializedName("description")
    private final String description;
    @SerializedName("engine_hour")
    private final long engineHour;
    @SerializedName("expense_id")
    private final int expenseId;
    @SerializedName("filled_liter")
    private final double filledLiter;
    /**
     * The only String field the main constructor does not null-check. The masked constructor sets
     * it to null when bit 128 is set.
     */
    @SerializedName("filling_type")
    private final String fillingType;
    @SerializedName("fuel_station")
    private final String fuelStation;
    @SerializedName("fuel_station_id")
    private final int fuelStationId;
    /**
     * The JSON key is spelled maintanance_type, while the id two fields below uses
     * maintenance_type_id. Each spelling must match its key exactly.
     */
    @SerializedName("maintanance_type")
    private final String maintananceType;
    @SerializedName("maintenance_type_id")
    private final int maintenanceTypeId;
    @SerializedName("odometer")
    private final long odometer;
    @SerializedName("type")
    private final String type;
    @SerializedName("vehicle_id")
    private final int vehicleId;
    @SerializedName("vehicle_no")
    private final String vehicleNo;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Called with null by the static Companion field. The marker is unused.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns seven headers in the order of getTableRowData's cells. The fifth header, for the
         * expense-on column, uses the four-argument ColumnHeader constructor with its own width
         * value. The others use the six-argument form ending in an int and null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList arrayList = new ArrayList();
            String string = context.getString(R.string.object_name);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.object_name)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.date);
            Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.string.date)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.amount);
            Intrinsics.checkExpressionValueIsNotNull(string3, "context.getString(R.string.amount)");
            arrayList.add(new ColumnHeader(string3, 0, false, 8388613, 6, null));
            String string4 = context.getString(R.string.expense_type);
            Intrinsics.checkExpressionValueIsNotNull(string4, "context.getString(R.string.expense_type)");
            arrayList.add(new ColumnHeader(string4, 0, false, 8388611, 6, null));
            String string5 = context.getString(R.string.master_expense_on);
            Intrinsics.checkExpressionValueIsNotNull(string5, "context.getString(R.string.master_expense_on)");
            arrayList.add(new ColumnHeader(string5, 200, false, 8388611));
            String string6 = context.getString(R.string.odometer);
            Intrinsics.checkExpressionValueIsNotNull(string6, "context.getString(R.string.odometer)");
            arrayList.add(new ColumnHeader(string6, 0, false, 8388613, 6, null));
            String string7 = context.getString(R.string.engine_hour);
            Intrinsics.checkExpressionValueIsNotNull(string7, "context.getString(R.string.engine_hour)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            return arrayList;
        }
    }

    /**
     * Every String parameter except fillingType is checked for null before any field is assigned,
     * so a null argument throws before the object can be used.
     */
    public ExpenseOverViewItem(double amount, int branchId, String companyId, String date, String description, int expenseId, double filledLiter, String fillingType, String fuelStation, int fuelStationId, String maintananceType, int maintenanceTypeId, long odometer, String type, int vehicleId, String vehicleNo, long engineHour) {
        Intrinsics.checkParameterIsNotNull(companyId, "companyId");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(fuelStation, "fuelStation");
        Intrinsics.checkParameterIsNotNull(maintananceType, "maintananceType");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(vehicleNo, "vehicleNo");
        this.amount = amount;
        this.branchId = branchId;
        this.companyId = companyId;
        this.date = date;
        this.description = description;
        this.expenseId = expenseId;
        this.filledLiter = filledLiter;
        this.fillingType = fillingType;
        this.fuelStation = fuelStation;
        this.fuelStationId = fuelStationId;
        this.maintananceType = maintananceType;
        this.maintenanceTypeId = maintenanceTypeId;
        this.odometer = odometer;
        this.type = type;
        this.vehicleId = vehicleId;
        this.vehicleNo = vehicleNo;
        this.engineHour = engineHour;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final int getBranchId() {
        return this.branchId;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getEngineHour() {
        return this.engineHour;
    }

    public final int getExpenseId() {
        return this.expenseId;
    }

    public final double getFilledLiter() {
        return this.filledLiter;
    }

    public final String getFillingType() {
        return this.fillingType;
    }

    public final String getFuelStation() {
        return this.fuelStation;
    }

    public final int getFuelStationId() {
        return this.fuelStationId;
    }

    public final String getMaintananceType() {
        return this.maintananceType;
    }

    public final int getMaintenanceTypeId() {
        return this.maintenanceTypeId;
    }

    public final long getOdometer() {
        return this.odometer;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Amount, odometer and engine hours are printed with String.valueOf, so an amount of
        // 1500.0 becomes "1500.0" and an odometer of 42 becomes "42". The fifth cell compares type
        // to "maintenance" ignoring case. Type "Maintenance" shows maintananceType. Type "fuel"
        // with fuelStation "Depot" and filledLiter 20.0 shows "Depot 20.0". Any non-maintenance
        // entry gets the space-joined text, even when fuelStation is empty.
        return CollectionsKt.arrayListOf(new CellData(this.vehicleNo), new CellData(this.date), new CellData(String.valueOf(this.amount)), new CellData(this.type), new CellData(StringsKt.equals(this.type, "maintenance", true) ? this.maintananceType : this.fuelStation + " " + this.filledLiter), new CellData(String.valueOf(this.odometer)), new CellData(String.valueOf(this.engineHour)));
    }

    public final String getType() {
        return this.type;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    // Applies default values for the arguments flagged in the mask.
    public ExpenseOverViewItem(double amount, int branchId, String companyId, String date, String description, int expenseId, double filledLiter, String fillingType, String fuelStation, int fuelStationId, String maintananceType, int maintenanceTypeId, long odometer, String type, int vehicleId, String vehicleNo, long engineHour, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 128, the eighth parameter, replaces fillingType with null, and bit 65536, the
        // seventeenth, replaces engineHour with 0. Other bits change nothing, and the marker is
        // unused. For example, mask 65536 keeps fillingType and sets engineHour to 0.
        this(amount, branchId, companyId, date, description, expenseId, filledLiter, (mask & 128) != 0 ? null : fillingType, fuelStation, fuelStationId, maintananceType, maintenanceTypeId, odometer, type, vehicleId, vehicleNo, (65536 & mask) != 0 ? 0L : engineHour);
    }
}
