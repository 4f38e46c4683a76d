/*
 * Holds one on-rent vehicle summary for a table: a name, an invoice amount, renting and travelled
 * texts, and an id that is not displayed. getFormatData turns the item into four strings, and the
 * nested Companion's getTitleItems builds four headers in the same order, so the two must change
 * together. String fields start empty and their setters reject null.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VorOnRentVehicleItem implements Serializable {
    /**
     * The single shared instance through which callers reach getTitleItems.
     */
    public static final Companion Companion = new Companion(null);
    private String vehicleName = "";
    /**
     * Stored unrounded; rounding to two decimals happens only in getFormatData.
     */
    private double invoice;
    private String renting = "";
    private String travelled = "";
    /**
     * Left out of getFormatData, so it identifies the item without being shown.
     */
    private int vehicleId;

    /**
     * Order is name, invoice, renting, travelled, matching getTitleItems. Locale.ENGLISH keeps a
     * dot as the decimal separator whatever the device locale, and %.2f rounds half up with no
     * grouping, so 1234.567 gives "1234.57" and 5 gives "5.00".
     */
    public final String[] getFormatData() {
        return new String[]{vehicleName, String.format(Locale.ENGLISH, "%.2f", invoice), renting, travelled};
    }

    public final double getInvoice() {
        return this.invoice;
    }

    public final String getRenting() {
        return this.renting;
    }

    public final String getTravelled() {
        return this.travelled;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleName() {
        return this.vehicleName;
    }

    public final void setInvoice(double invoice) {
        this.invoice = invoice;
    }

    public final void setRenting(String renting) {
        Intrinsics.checkParameterIsNotNull(renting, "<set-?>");
        this.renting = renting;
    }

    public final void setTravelled(String travelled) {
        Intrinsics.checkParameterIsNotNull(travelled, "<set-?>");
        this.travelled = travelled;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleName(String vehicleName) {
        Intrinsics.checkParameterIsNotNull(vehicleName, "<set-?>");
        this.vehicleName = vehicleName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new list on each call; throws if context is null, and fails fast if any string
         * lookup returns null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String vehicleTitle = context.getString(R.string.master_vehicle);
            Intrinsics.checkExpressionValueIsNotNull((Object) vehicleTitle, "context.getString(R.string.master_vehicle)");
            titleItems.add(new ColumnHeader(vehicleTitle, 0, false, 0, 14, null));
            String invoiceTitle = context.getString(R.string.master_vor_invoice);
            Intrinsics.checkExpressionValueIsNotNull((Object) invoiceTitle, "context.getString(R.string.master_vor_invoice)");
            // Only the invoice header passes Gravity.END and 6, where the text headers pass 0 and
            // 14.
            titleItems.add(new ColumnHeader(invoiceTitle, 0, false, Gravity.END, 6, null));
            String rentingTitle = context.getString(R.string.master_vor_renting);
            Intrinsics.checkExpressionValueIsNotNull((Object) rentingTitle, "context.getString(R.string.master_vor_renting)");
            titleItems.add(new ColumnHeader(rentingTitle, 0, false, 0, 14, null));
            String travelledTitle = context.getString(R.string.master_vor_travelled);
            Intrinsics.checkExpressionValueIsNotNull((Object) travelledTitle, "context.getString(R.string.master_vor_travelled)");
            titleItems.add(new ColumnHeader(travelledTitle, 0, false, 0, 14, null));
            return titleItems;
        }
    }
}
