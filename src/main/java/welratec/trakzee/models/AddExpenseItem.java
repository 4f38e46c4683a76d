/*
 * Holds the fields of one expense entry as mutable state: seven integer ids, odometer and
 * engine-hour readings as longs, liters filled and amount as doubles, and description, date and
 * filling type as strings. Callers can pass all fourteen values to the full constructor. The
 * no-argument and masked constructors instead route defaults through that full constructor.
 * Getters and setters read and write single fields with no checks, so any value is stored as
 * given, including null strings and negative numbers.
 */
package welratec.trakzee.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddExpenseItem {
    private int companyId;
    private int branchId;
    private int expenseId;
    private int objectId;
    private int maintenanceTypeId;
    private int fuelStationId;
    private int expenseTypeId;
    private long odometer;
    /**
     * Null when null is passed to the full constructor or the setter. The no-argument and masked
     * constructors put an empty string here instead, as they do for date and fillingType.
     */
    private String description;
    private double filledLiter;
    private double amount;
    private String date;
    private long engineHour;
    private String fillingType;

    /**
     * Passes mask 16383, which is 2^14 - 1 and so sets all fourteen low bits. Every parameter is
     * therefore replaced, giving 0 for each number and an empty string for each string; the zeros
     * and nulls written here are never stored.
     */
    public AddExpenseItem() {
        this(0, 0, 0, 0,
                0, 0, 0, 0, null,
                0, 0, null, 0, null, 16383, null);
    }

    /**
     * Stores each argument unchanged in the field of the same name. This is the only constructor
     * that assigns fields, so the other two end here.
     */
    public AddExpenseItem(int companyId, int branchId, int expenseId, int objectId, int maintenanceTypeId, int fuelStationId,
                          int expenseTypeId, long odometer, String description, double filledLiter,
                          double amount, String date, long engineHour, String fillingType) {
        this.companyId = companyId;
        this.branchId = branchId;
        this.expenseId = expenseId;
        this.objectId = objectId;
        this.maintenanceTypeId = maintenanceTypeId;
        this.fuelStationId = fuelStationId;
        this.expenseTypeId = expenseTypeId;
        this.odometer = odometer;
        this.description = description;
        this.filledLiter = filledLiter;
        this.amount = amount;
        this.date = date;
        this.engineHour = engineHour;
        this.fillingType = fillingType;
    }

    // Each set bit in mask replaces the matching parameter with its default value.
    public AddExpenseItem(int companyId, int branchId, int expenseId, int objectId, int maintenanceTypeId, int fuelStationId, int expenseTypeId, long odometer, String description,
                          double filledLiter, double amount, String date, long engineHour, String fillingType, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters in declaration order, from 1 for companyId through 8192 for
        // fillingType. For example, mask 2048 | 256 = 2304 keeps every given value except date and
        // description, which become empty strings. The expenseTypeId test is written the other way
        // round but applies the same rule. The marker argument is never read.
        this((mask & 1) != 0 ? 0 : companyId,
                (mask & 2) != 0 ? 0 : branchId,
                (mask & 4) != 0 ? 0 : expenseId,
                (mask & 8) != 0 ? 0 : objectId,
                (mask & 16) != 0 ? 0 : maintenanceTypeId,
                (mask & 32) != 0 ? 0 : fuelStationId,
                (mask & 64) == 0 ? expenseTypeId : 0,
                (mask & 128) != 0 ? 0 : odometer,
                (mask & 256) != 0 ? "" : description,
                (mask & 512) != 0 ? 0 : filledLiter,
                (mask & 1024) != 0 ? 0 : amount,
                (mask & 2048) != 0 ? "" : date,
                (mask & 4096) != 0 ? 0 : engineHour,
                (mask & 8192) != 0 ? "" : fillingType);
    }

    public final double getAmount() {
        return this.amount;
    }

    public final int getBranchId() {
        return this.branchId;
    }

    public final int getCompanyId() {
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

    public final int getExpenseTypeId() {
        return this.expenseTypeId;
    }

    public final double getFilledLiter() {
        return this.filledLiter;
    }

    public final String getFillingType() {
        return this.fillingType;
    }

    public final int getFuelStationId() {
        return this.fuelStationId;
    }

    public final int getMaintenanceTypeId() {
        return this.maintenanceTypeId;
    }

    public final int getObjectId() {
        return this.objectId;
    }

    public final long getOdometer() {
        return this.odometer;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEngineHour(long engineHour) {
        this.engineHour = engineHour;
    }

    public final void setExpenseId(int expenseId) {
        this.expenseId = expenseId;
    }

    public final void setExpenseTypeId(int expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public final void setFilledLiter(double filledLiter) {
        this.filledLiter = filledLiter;
    }

    public final void setFillingType(String fillingType) {
        this.fillingType = fillingType;
    }

    public final void setFuelStationId(int fuelStationId) {
        this.fuelStationId = fuelStationId;
    }

    public final void setMaintenanceTypeId(int maintenanceTypeId) {
        this.maintenanceTypeId = maintenanceTypeId;
    }

    public final void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * setOdometer and setEngineHour take longs, so readings beyond the int range are stored
     * without overflow.
     */
    public final void setOdometer(long odometer) {
        this.odometer = odometer;
    }
}
