/*
 * Carries one invoice number read from the JSON key invoice_number; it has no setter and stays 0
 * when the key is absent.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VorGenerateInvoiceItem implements Serializable {

    @Expose
    @SerializedName("invoice_number")
    private int invoiceNumber;

    public final int getInvoiceNumber() {
        return invoiceNumber;
    }
}
