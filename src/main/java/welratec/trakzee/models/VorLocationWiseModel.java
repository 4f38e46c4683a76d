/*
 * Holds one area label with its invoice amount, read from the JSON keys Area and Invoice.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VorLocationWiseModel {

    @Expose
    @SerializedName("Area")
    private String area = "";

    /**
     * A primitive double, so a missing Invoice key reads as 0.0 and cannot be told apart from a
     * real zero.
     */
    @Expose
    @SerializedName("Invoice")
    private double invoice;

    public final String getArea() {
        return this.area;
    }

    public final double getInvoice() {
        return this.invoice;
    }

    public final void setArea(String area) {
        Intrinsics.checkParameterIsNotNull(area, "<set-?>");
        this.area = area;
    }

    public final void setInvoice(double invoice) {
        this.invoice = invoice;
    }
}
