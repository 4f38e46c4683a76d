/*
 * Holds one invoice entry: a label read from the JSON key "Week Days", which contains a space, and
 * an invoice amount.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VorInvoiceModel {

    @Expose
    @SerializedName("Week Days")
    private String weekDays = "";

    /**
     * A boxed Double, so it stays null when the key is absent, and unboxing it then throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("Invoice")
    private Double invoice;

    public final Double getInvoice() {
        return this.invoice;
    }

    public final String getWeekDays() {
        return this.weekDays;
    }

    public final void setInvoice(Double invoice) {
        this.invoice = invoice;
    }

    public final void setWeekDays(String weekDays) {
        Intrinsics.checkParameterIsNotNull(weekDays, "<set-?>");
        this.weekDays = weekDays;
    }
}
