/*
 * Holds one dated row of a debit summary report, filled by Gson, and renders it as five table
 * cells. Unlike the detail row, the date comes first and the application name last.
 * getTableRowData and the Companion's getTitleItems keep that same order. applicationId and
 * debitMillis are kept and reachable through accessors, but neither appears in the row.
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

public final class DebitSummaryItem implements Serializable, TableItem {
    /**
     * A balance whose key is absent stays 0.0, and each balance is printed as a raw double.
     */
    @Expose
    @SerializedName("closing_balance")
    private double closingBalance;
    @Expose
    @SerializedName("debit_amount")
    private double debitAmount;
    @Expose
    @SerializedName("opening_balance")
    private double openingBalance;
    public static final Companion Companion = new Companion(null);
    /**
     * The string fields start as empty text rather than null.
     */
    @Expose
    @SerializedName("application_id")
    private String applicationId = "";
    /**
     * The JSON key here is applications_name, plural, unlike application_name in the detail row.
     * Gson fills the field only when the key matches exactly.
     */
    @Expose
    @SerializedName("applications_name")
    private String applicationsName = "";
    /**
     * debitMillis is kept as a String, not a number, so anything that orders rows by it must parse
     * it first. The row itself shows debitDate exactly as received.
     */
    @Expose
    @SerializedName("debit_millis")
    private String debitMillis = "";
    @Expose
    @SerializedName("debit_date")
    private String debitDate = "";

    /**
     * Like every String setter here, this rejects null through checkParameterIsNotNull, keeping
     * the fields usable by getTableRowData.
     */
    public final void setApplicationId(String applicationId) {
        Intrinsics.checkParameterIsNotNull(applicationId, "<set-?>");
        this.applicationId = applicationId;
    }

    public final void setApplicationsName(String applicationsName) {
        Intrinsics.checkParameterIsNotNull(applicationsName, "<set-?>");
        this.applicationsName = applicationsName;
    }

    public final void setClosingBalance(double closingBalance) {
        this.closingBalance = closingBalance;
    }

    public final void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public final void setDebitDate(String debitDate) {
        Intrinsics.checkParameterIsNotNull(debitDate, "<set-?>");
        this.debitDate = debitDate;
    }

    public final void setDebitMillis(String debitMillis) {
        Intrinsics.checkParameterIsNotNull(debitMillis, "<set-?>");
        this.debitMillis = debitMillis;
    }

    public final void setOpeningBalance(double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getApplicationsName() {
        return this.applicationsName;
    }

    public final double getClosingBalance() {
        return this.closingBalance;
    }

    public final double getDebitAmount() {
        return this.debitAmount;
    }

    public final String getDebitDate() {
        return this.debitDate;
    }

    public final String getDebitMillis() {
        return this.debitMillis;
    }

    public final double getOpeningBalance() {
        return this.openingBalance;
    }

    /**
     * The closing balance is printed as stored, not computed from the other two. An opening
     * balance of 500 and a debit of 120.75 show as "500.0" and "120.75". The application name goes
     * last so the cells line up with the headers.
     */
    @Override // com.welratec.report.overview.interfaces.TableItem
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData(this.debitDate), new CellData(String.valueOf(this.openingBalance)), new CellData(String.valueOf(this.debitAmount)), new CellData(String.valueOf(this.closingBalance)), new CellData(this.applicationsName));
    }

    /**
     * Holds the static header builder. The marker constructor ignores its argument and only
     * forwards to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds five headers in the same order as the row's cells: date, opening balance, debit
         * amount, closing balance, application. Moving a column means moving both its header and
         * its cell. The numeric arguments are the same for each header and are passed as they
         * stand.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.master_date);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_date)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_opening_balance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_opening_balance)");
            arrayList.add(new ColumnHeader(string2, 0, false, 0, 14, null));
            String string3 = context.getString(R.string.master_debit_amount);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_debit_amount)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
            String string4 = context.getString(R.string.master_closing_balance);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_closing_balance)");
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.master_application);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_application)");
            arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
            return arrayList;
        }
    }
}
