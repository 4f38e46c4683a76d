/*
 * Holds one vehicle-rental charge response as parsed from JSON: an invoice summary, a list of
 * per-model tariff blocks, and a tax-inclusive total. Each field is bound to its JSON key by
 * SerializedName and marked Expose, so a Gson instance that reads only exposed fields still fills
 * all of them. The data forms a tree: invoice, then models, then each model's own list of
 * TeriffPlan entries. No method computes anything; getters return the stored values and
 * references, and several setters reject null through Kotlin's Intrinsics checks.
 */
package welratec.trakzee.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleRentItem {
    /**
     * Has no initializer, so it stays null when the JSON lacks INVOICE_DATA, and callers of
     * getInvoiceData must allow for that.
     */
    @Expose
    @SerializedName(value = "INVOICE_DATA")
    private InvoiceDataEntity invoiceData;

    /**
     * Starts as an empty list, so when the JSON omits this key the getter still returns an empty
     * list rather than null.
     */
    @Expose
    @SerializedName(value = "MODEL_TERIFF_PLAN_DATA")
    private ArrayList<ModelTeriffPlanData> modelTeriffPlanData = new ArrayList<>();

    /**
     * Primitive, so an absent key leaves it at 0.0 instead of null.
     */
    @Expose
    @SerializedName(value = "CHARGE_INCL_TAX")
    private double chargeInclTax;

    public final double getChargeInclTax() {
        return this.chargeInclTax;
    }

    public final InvoiceDataEntity getInvoiceData() {
        return this.invoiceData;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this item.
     */
    public final ArrayList<ModelTeriffPlanData> getModelTeriffPlanData() {
        return this.modelTeriffPlanData;
    }

    public final void setChargeInclTax(double chargeInclTax) {
        this.chargeInclTax = chargeInclTax;
    }

    public final void setInvoiceData(InvoiceDataEntity invoiceDataEntity) {
        this.invoiceData = invoiceDataEntity;
    }

    /**
     * Replaces the whole list; a null argument throws from the Intrinsics check, so this setter
     * can never make the field null.
     */
    public final void setModelTeriffPlanData(ArrayList<ModelTeriffPlanData> modelTeriffPlanData) {
        Intrinsics.checkParameterIsNotNull(modelTeriffPlanData, "<set-?>");
        this.modelTeriffPlanData = modelTeriffPlanData;
    }

    /**
     * Invoice totals for the rental, each read straight from the JSON; nothing here checks tax,
     * charges, initial, payable and refundable amounts against one another.
     */
    public static final class InvoiceDataEntity {
        /**
         * Kept as text, not a number, and null when the JSON omits DURATION.
         */
        @Expose
        @SerializedName(value = "DURATION")
        private String duration;

        @Expose
        @SerializedName(value = "TAX")
        private double tax;

        /**
         * The getter is isAmountRefundable and the setter is setAmountRefundable, without the
         * leading "is".
         */
        @Expose
        @SerializedName(value = "IS_AMOUNT_REFUNDABLE")
        private boolean isAmountRefundable;

        @Expose
        @SerializedName(value = "CHARGES")
        private double charges;

        @Expose
        @SerializedName(value = "INITIAL_AMOUNT")
        private double initialAmount;

        @Expose
        @SerializedName(value = "PAYABLE_AMOUNT")
        private double payableAmount;

        @Expose
        @SerializedName(value = "REFUNDABLE_AMOUNT")
        private double refundableAmount;

        public final double getCharges() {
            return this.charges;
        }

        public final String getDuration() {
            return this.duration;
        }

        public final double getInitialAmount() {
            return this.initialAmount;
        }

        public final double getPayableAmount() {
            return this.payableAmount;
        }

        public final double getRefundableAmount() {
            return this.refundableAmount;
        }

        public final double getTax() {
            return this.tax;
        }

        public final boolean isAmountRefundable() {
            return this.isAmountRefundable;
        }

        public final void setAmountRefundable(boolean isAmountRefundable) {
            this.isAmountRefundable = isAmountRefundable;
        }

        public final void setCharges(double charges) {
            this.charges = charges;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final void setInitialAmount(double initialAmount) {
            this.initialAmount = initialAmount;
        }

        public final void setPayableAmount(double payableAmount) {
            this.payableAmount = payableAmount;
        }

        public final void setRefundableAmount(double refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public final void setTax(double tax) {
            this.tax = tax;
        }
    }

    /**
     * One vehicle model in the rental: its id and name, how many vehicles it covers, totals with
     * and without tax, and the tariff plans that apply. Only the full constructor exists.
     */
    public static final class ModelTeriffPlanData
            implements Serializable {
        @Expose
        @SerializedName(value = "model_id")
        private int modelId;
        /**
         * Final with no setter, so the name is fixed once the object is built.
         */
        @Expose
        @SerializedName(value = "model_name")
        private final String modelName;
        /**
         * Unlike modelName it is not final, so setTeriffPlan can swap in a new list; the getter
         * hands back the stored reference.
         */
        @Expose
        @SerializedName(value = "teriff_plan")
        private List<TeriffPlan> teriffPlan;
        @Expose
        @SerializedName(value = "teriff_plan_type_all")
        private boolean teriffPlanTypeAll;
        @Expose
        @SerializedName(value = "this_model_all_vehicle_total_charge")
        private double thisModelAllVehicleTotalCharge;
        @Expose
        @SerializedName(value = "this_model_all_vehicle_total_charge_without_tax")
        private double thisModelAllVehicleTotalChargeWithoutTax;
        @Expose
        @SerializedName(value = "vehicle_count")
        private int vehicleCount;

        /**
         * Arguments come in a different order from the field declarations, with the without-tax
         * total first and modelId and vehicleCount last, so positional calls must follow this
         * signature. Both null checks run before any field is assigned, so a rejected call builds
         * nothing.
         */
        public ModelTeriffPlanData(double thisModelAllVehicleTotalChargeWithoutTax, String modelName, boolean teriffPlanTypeAll, double thisModelAllVehicleTotalCharge, List<TeriffPlan> teriffPlan, int modelId, int vehicleCount) {
            Intrinsics.checkParameterIsNotNull(modelName, "modelName");
            Intrinsics.checkParameterIsNotNull(teriffPlan, "teriffPlan");
            this.thisModelAllVehicleTotalChargeWithoutTax = thisModelAllVehicleTotalChargeWithoutTax;
            this.modelName = modelName;
            this.teriffPlanTypeAll = teriffPlanTypeAll;
            this.thisModelAllVehicleTotalCharge = thisModelAllVehicleTotalCharge;
            this.teriffPlan = teriffPlan;
            this.modelId = modelId;
            this.vehicleCount = vehicleCount;
        }

        public final int getModelId() {
            return this.modelId;
        }

        public final String getModelName() {
            return this.modelName;
        }

        public final List<TeriffPlan> getTeriffPlan() {
            return this.teriffPlan;
        }

        public final boolean getTeriffPlanTypeAll() {
            return this.teriffPlanTypeAll;
        }

        public final double getThisModelAllVehicleTotalCharge() {
            return this.thisModelAllVehicleTotalCharge;
        }

        public final double getThisModelAllVehicleTotalChargeWithoutTax() {
            return this.thisModelAllVehicleTotalChargeWithoutTax;
        }

        public final int getVehicleCount() {
            return this.vehicleCount;
        }

        public final void setModelId(int modelId) {
            this.modelId = modelId;
        }

        /**
         * Rejects null, matching the non-null rule the constructor enforces for the plan list.
         */
        public final void setTeriffPlan(List<TeriffPlan> teriffPlan) {
            Intrinsics.checkParameterIsNotNull(teriffPlan, "<set-?>");
            this.teriffPlan = teriffPlan;
        }

        public final void setTeriffPlanTypeAll(boolean teriffPlanTypeAll) {
            this.teriffPlanTypeAll = teriffPlanTypeAll;
        }

        public final void setThisModelAllVehicleTotalCharge(double thisModelAllVehicleTotalCharge) {
            this.thisModelAllVehicleTotalCharge = thisModelAllVehicleTotalCharge;
        }

        public final void setThisModelAllVehicleTotalChargeWithoutTax(double thisModelAllVehicleTotalChargeWithoutTax) {
            this.thisModelAllVehicleTotalChargeWithoutTax = thisModelAllVehicleTotalChargeWithoutTax;
        }

        public final void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }
    }

    /**
     * One tariff line within a model. priceFor and weekEndDays are final and set only by the
     * constructor, which rejects null for either; the numeric fields and the weekend flag have
     * setters.
     */
    public static final class TeriffPlan
            implements Serializable {
        @Expose
        @SerializedName(value = "charges")
        private double charges;
        @Expose
        @SerializedName(value = "all_vehicle_calculated_charges")
        private double allVehicleCalculatedCharges;
        @Expose
        @SerializedName(value = "price_for")
        private final String priceFor;
        @Expose
        @SerializedName(value = "tax")
        private double tax;
        @Expose
        @SerializedName(value = "no_week_end")
        private boolean noWeekEnd;
        @Expose
        @SerializedName(value = "week_end_days")
        private final String weekEndDays;

        /**
         * The argument order again differs from the field order: allVehicleCalculatedCharges comes
         * before charges, and tax is last.
         */
        public TeriffPlan(double allVehicleCalculatedCharges, double charges, String priceFor, boolean noWeekEnd, String weekEndDays, double tax) {
            Intrinsics.checkParameterIsNotNull(priceFor, "priceFor");
            Intrinsics.checkParameterIsNotNull(weekEndDays, "weekEndDays");
            this.allVehicleCalculatedCharges = allVehicleCalculatedCharges;
            this.charges = charges;
            this.priceFor = priceFor;
            this.noWeekEnd = noWeekEnd;
            this.weekEndDays = weekEndDays;
            this.tax = tax;
        }

        public final double getAllVehicleCalculatedCharges() {
            return this.allVehicleCalculatedCharges;
        }

        public final double getCharges() {
            return this.charges;
        }

        public final boolean getNoWeekEnd() {
            return this.noWeekEnd;
        }

        public final String getPriceFor() {
            return this.priceFor;
        }

        public final double getTax() {
            return this.tax;
        }

        public final String getWeekEndDays() {
            return this.weekEndDays;
        }

        /**
         * Stored on its own; neither this setter nor setCharges recomputes the other value.
         */
        public final void setAllVehicleCalculatedCharges(double allVehicleCalculatedCharges) {
            this.allVehicleCalculatedCharges = allVehicleCalculatedCharges;
        }

        public final void setCharges(double charges) {
            this.charges = charges;
        }

        public final void setNoWeekEnd(boolean noWeekEnd) {
            this.noWeekEnd = noWeekEnd;
        }

        public final void setTax(double tax) {
            this.tax = tax;
        }
    }

}
