/*
 * Holds one row of a debit detail report and turns it into seven table cells. Gson fills the row
 * from snake_case JSON keys. getTableRowData builds the cells and the Companion's getTitleItems
 * builds the headers, both in the same order: application, entity type, active entity count, cost,
 * opening balance, debit amount, closing balance. The headers come from string resources, so
 * getTitleItems needs a Context and is called on the static Companion, not on a row.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DebitDetailItem implements Serializable, TableItem {
    /**
     * The single shared instance through which callers reach getTitleItems, as in
     * DebitDetailItem.Companion.getTitleItems(context).
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("application_name")
    @Expose
    private String applicationName = "";
    /**
     * Primitives have no null, so a missing active_entity_count stays 0 and the money values below
     * stay 0.0.
     */
    @SerializedName("active_entity_count")
    @Expose
    private int activeEntityCount;
    @SerializedName("closing_balance")
    @Expose
    private double closingBalance;
    @SerializedName("cost")
    @Expose
    private double cost;
    @SerializedName("debit_amount")
    @Expose
    private double debitAmount;
    @SerializedName("entity_type")
    @Expose
    private String entityType = "";
    @SerializedName("opening_balance")
    @Expose
    private double openingBalance;

    public final String getApplicationName() {
        return this.applicationName;
    }

    /**
     * Kotlin's checkParameterIsNotNull throws at once on null. This keeps applicationName non-null
     * for getTableRowData, and setEntityType has the same guard.
     */
    public final void setApplicationName(String applicationName) {
        Intrinsics.checkParameterIsNotNull(applicationName, "<set-?>");
        this.applicationName = applicationName;
    }

    public final int getActiveEntityCount() {
        return this.activeEntityCount;
    }

    public final void setActiveEntityCount(int activeEntityCount) {
        this.activeEntityCount = activeEntityCount;
    }

    public final double getClosingBalance() {
        return this.closingBalance;
    }

    public final void setClosingBalance(double closingBalance) {
        this.closingBalance = closingBalance;
    }

    public final double getCost() {
        return this.cost;
    }

    public final void setCost(double cost) {
        this.cost = cost;
    }

    public final double getDebitAmount() {
        return this.debitAmount;
    }

    public final void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public final String getEntityType() {
        return this.entityType;
    }

    public final void setEntityType(String entityType) {
        Intrinsics.checkParameterIsNotNull(entityType, "<set-?>");
        this.entityType = entityType;
    }

    public final double getOpeningBalance() {
        return this.openingBalance;
    }

    public final void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    /**
     * Each number becomes text with String.valueOf, with no rounding or currency format. A cost of
     * 1250.5 shows as "1250.5", 100 shows as "100.0", and 12500000 shows as "1.25E7", because
     * Double.toString switches to exponent form at ten million. The int count shows without a
     * decimal point, so 3 becomes "3".
     */
    @Override // com.welratec.report.overview.interfaces.TableItem
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData(this.applicationName), new CellData(this.entityType), new CellData(String.valueOf(this.activeEntityCount)), new CellData(String.valueOf(this.cost)), new CellData(String.valueOf(this.openingBalance)), new CellData(String.valueOf(this.debitAmount)), new CellData(String.valueOf(this.closingBalance)));
    }

    /**
     * Holds the static header builder. The constructor taking DefaultConstructorMarker ignores its
     * argument and only forwards to the private one; that is how the Companion field above is
     * created.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Reads the seven labels in the same order as the cells of getTableRowData, so adding or
         * moving a column means changing both lists together. Every header here gets the same
         * numeric arguments, passed to ColumnHeader as they stand. checkExpressionValueIsNotNull
         * throws if a resource lookup gives null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_application);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_application)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_enity_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_enity_type)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.master_active_entity_count);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.stri\u2026ster_active_entity_count)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
            String string4 = context.getString(R.string.master_cost);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_cost)");
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.master_opening_balance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_opening_balance)");
            arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
            String string6 = context.getString(R.string.master_debit_amount);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.master_debit_amount)");
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
            String string7 = context.getString(R.string.master_closing_balance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.master_closing_balance)");
            arrayList.add(new ColumnHeader(string7, 0, false, 0, 14, null));
            return arrayList;
        }
    }
}
