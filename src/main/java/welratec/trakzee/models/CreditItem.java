/*
 * Models one credit record read from JSON through Gson's @SerializedName keys and shows it as one
 * row of a report table. The static Companion builds the twelve column titles from string
 * resources. getTableRowData builds the twelve matching cells in the same order, so both lists
 * must change together whenever a column is added, moved or dropped. The two millis fields are
 * stored and have getters but appear in neither list. String fields start as empty strings and
 * their setters reject null; numeric fields start at zero.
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

/**
 * TableItem is satisfied by getTableRowData below. Serializable covers every instance field here,
 * since each is a String, long or double; the static Companion is not part of an instance.
 */
public final class CreditItem implements Serializable, TableItem {
    /**
     * Text shown in the first column. It stays an empty string until the JSON key or setCreditDate
     * supplies a value.
     */
    @Expose
    @SerializedName("credit_date")
    private String creditDate = "";
    /**
     * Numeric companion to creditDate. It defaults to 0 and is never rendered in the table, only
     * read through getCreditMillis.
     */
    @Expose
    @SerializedName("credit_millis")
    private long creditMillis;

    /**
     * Rendered with String.valueOf, so 250 shows as "250.0". 12500000 shows as "1.25E7", because
     * Double.toString switches to scientific notation from 10^7 upward.
     */
    @Expose
    @SerializedName("credited_amount")
    private double creditedAmount;

    @Expose
    @SerializedName("email")
    private String email = "";

    @Expose
    @SerializedName("extended_date")
    private String extendedDate = "";

    /**
     * Numeric companion to extendedDate. Like creditMillis, it defaults to 0 and is kept out of
     * the table.
     */
    @Expose
    @SerializedName("extended_millis")
    private long extendedMillis;

    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("payment_gateway")
    private String paymentGateway = "";

    @Expose
    @SerializedName("payment_mode")
    private String paymentMode = "";

    @Expose
    @SerializedName("payment_type")
    private String paymentType = "";

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber = "";

    /**
     * Formatted the same way as creditedAmount, so a value of 0 shows as "0.0".
     */
    @Expose
    @SerializedName("tax_deducted")
    private double taxDeducted;

    @Expose
    @SerializedName("transaction")
    private String transaction = "";

    /**
     * Also passed through String.valueOf for its cell, e.g. 99.5 shows as "99.5".
     */
    @Expose
    @SerializedName("wallet_amount")
    private double walletAmount;

    /**
     * Shared, stateless instance created through the marker constructor with null. It is the entry
     * point for getTitleItems.
     */
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        /**
         * Private, so the marker constructor below is the only route from outside; that
         * constructor just delegates here.
         */
        private Companion() {
        }

        /**
         * Returns headers in display order: credit date, credited amount, wallet amount, tax
         * deducted, name, email, phone number, payment mode, transaction, payment gateway, payment
         * type, extended date. Every header gets identical extra arguments, so only the title text
         * differs between columns. Titles are resolved through the given context, so they follow
         * that context's current resource configuration. A new list is built on each call, so
         * callers may modify it without affecting later calls.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Fails fast on a null context instead of failing later inside the first getString
            // call.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<ColumnHeader> list = new ArrayList<>();
            String creditDateTitle = context.getString(R.string.master_credit_date);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(creditDateTitle, "context.getString(R.string.master_credit_date)");
            // Column 0. Its position must match the creditDate cell, which is first in
            // getTableRowData.
            list.add(new ColumnHeader(creditDateTitle, 0, false, 0, 14, null));
            String creditAmountTitle = context.getString(R.string.master_credit_amount);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(creditAmountTitle, "context.getString(R.string.master_credit_amount)");
            list.add(new ColumnHeader(creditAmountTitle, 0, false, 0, 14, null));
            String walletAmountTitle = context.getString(R.string.master_wallet_amount);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(walletAmountTitle, "context.getString(R.string.master_wallet_amount)");
            list.add(new ColumnHeader(walletAmountTitle, 0, false, 0, 14, null));
            String taxDeductedTitle = context.getString(R.string.master_tax_deducted);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(taxDeductedTitle, "context.getString(R.string.master_tax_deducted)");
            list.add(new ColumnHeader(taxDeductedTitle, 0, false, 0, 14, null));
            String nameTitle = context.getString(R.string.master_name);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(nameTitle, "context.getString(R.string.master_name)");
            list.add(new ColumnHeader(nameTitle, 0, false, 0, 14, null));
            String emailTitle = context.getString(R.string.master_email);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(emailTitle, "context.getString(R.string.master_email)");
            list.add(new ColumnHeader(emailTitle, 0, false, 0, 14, null));
            String phoneNumberTitle = context.getString(R.string.master_phone_number);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(phoneNumberTitle, "context.getString(R.string.master_phone_number)");
            list.add(new ColumnHeader(phoneNumberTitle, 0, false, 0, 14, null));
            String paymentModeTitle = context.getString(R.string.master_payment_mode);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paymentModeTitle, "context.getString(R.string.master_payment_mode)");
            list.add(new ColumnHeader(paymentModeTitle, 0, false, 0, 14, null));
            String transactionTitle = context.getString(R.string.master_transaction);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(transactionTitle, "context.getString(R.string.master_transaction)");
            list.add(new ColumnHeader(transactionTitle, 0, false, 0, 14, null));
            String paymentGatewayTitle = context.getString(R.string.master_payment_gateway);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paymentGatewayTitle, "context.getString(R.string.master_payment_gateway)");
            list.add(new ColumnHeader(paymentGatewayTitle, 0, false, 0, 14, null));
            String paymentTypeTitle = context.getString(R.string.master_payment_type);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paymentTypeTitle, "context.getString(R.string.master_payment_type)");
            list.add(new ColumnHeader(paymentTypeTitle, 0, false, 0, 14, null));
            String extendedDateTitle = context.getString(R.string.master_extended_date);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(extendedDateTitle, "context.getString(R.string.master_extended_date)");
            // Last header, matching the extendedDate cell at the end of the row.
            list.add(new ColumnHeader(extendedDateTitle, 0, false, 0, 14, null));
            return list;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getCreditDate() {
        return this.creditDate;
    }

    public final long getCreditMillis() {
        return this.creditMillis;
    }

    public final double getCreditedAmount() {
        return this.creditedAmount;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getExtendedDate() {
        return this.extendedDate;
    }

    public final long getExtendedMillis() {
        return this.extendedMillis;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPaymentGateway() {
        return this.paymentGateway;
    }

    public final String getPaymentMode() {
        return this.paymentMode;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Emits exactly twelve cells in the header order of getTitleItems. The doubles are
        // converted with String.valueOf, e.g. walletAmount 1500 becomes "1500.0". Inserting a cell
        // here without adding a header at the same index would shift every later column.
        return CollectionsKt.arrayListOf(new CellData(this.creditDate), new CellData(String.valueOf(this.creditedAmount)), new CellData(String.valueOf(this.walletAmount)), new CellData(String.valueOf(this.taxDeducted)), new CellData(this.name), new CellData(this.email), new CellData(this.phoneNumber), new CellData(this.paymentMode), new CellData(this.transaction), new CellData(this.paymentGateway), new CellData(this.paymentType), new CellData(this.extendedDate));
    }

    public final double getTaxDeducted() {
        return this.taxDeducted;
    }

    public final String getTransaction() {
        return this.transaction;
    }

    public final double getWalletAmount() {
        return this.walletAmount;
    }

    /**
     * Each String setter in this class rejects null through Kotlin's Intrinsics check. Values
     * assigned this way therefore keep the cells built from them non-null.
     */
    public final void setCreditDate(String creditDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(creditDate, "<set-?>");
        this.creditDate = creditDate;
    }

    /**
     * Primitive setters apply no checks, so negative or zero values are stored and displayed as
     * given.
     */
    public final void setCreditMillis(long creditMillis) {
        this.creditMillis = creditMillis;
    }

    public final void setCreditedAmount(double creditedAmount) {
        this.creditedAmount = creditedAmount;
    }

    public final void setEmail(String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setExtendedDate(String extendedDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extendedDate, "<set-?>");
        this.extendedDate = extendedDate;
    }

    public final void setExtendedMillis(long extendedMillis) {
        this.extendedMillis = extendedMillis;
    }

    public final void setName(String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPaymentGateway(String paymentGateway) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentGateway, "<set-?>");
        this.paymentGateway = paymentGateway;
    }

    public final void setPaymentMode(String paymentMode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMode, "<set-?>");
        this.paymentMode = paymentMode;
    }

    public final void setPaymentType(String paymentType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentType, "<set-?>");
        this.paymentType = paymentType;
    }

    public final void setPhoneNumber(String phoneNumber) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    /**
     * Stored as given. The value is rendered in the fourth column via String.valueOf.
     */
    public final void setTaxDeducted(double taxDeducted) {
        this.taxDeducted = taxDeducted;
    }

    public final void setTransaction(String transaction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transaction, "<set-?>");
        this.transaction = transaction;
    }

    public final void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }
}
