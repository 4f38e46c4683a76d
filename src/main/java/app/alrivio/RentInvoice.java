/*
 * Holds one rent invoice record read from JSON through its Gson field names, and lays it out as a
 * row of the report overview table. getTableRowData turns the fields into nine cells, and
 * Companion.buildColumns builds nine headers in the same order, so cell i is shown under header i.
 * A column added or moved in one must be matched in the other. The same class also acts as the
 * outer object whose "rent_detail" list carries the row items.
 */
package app.alrivio;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RentInvoice implements Serializable, TableItem {
    /**
     * Single static instance through which callers reach buildColumns without a RentInvoice; the
     * null marker is only passed on to the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("distance")
    private double distance;
    @SerializedName("invoice_no")
    private int invoiceNo;
    @SerializedName("rent_detail")
    private final ArrayList<RentInvoice> rentDetails = new ArrayList<>();
    @SerializedName("actual_duration")
    private final String actualDuration;
    @SerializedName("return_time")
    private final String returnTime;
    @SerializedName("contact_no")
    private final String contactNo;
    @SerializedName("name")
    private final String name;
    @SerializedName("rent_duration")
    private final String rentDuration;
    @SerializedName("email")
    private final String email;
    @SerializedName("rent_date_time")
    private final String rentDateTime;

    /**
     * The empty strings are what a field keeps when its key is absent from the JSON; distance and
     * invoiceNo stay 0.
     */
    public RentInvoice() {
        actualDuration = "";
        returnTime = "";
        contactNo = "";
        name = "";
        rentDuration = "";
        email = "";
        rentDateTime = "";
    }

    public final String getActualDuration() {
        return actualDuration;
    }

    public final String getContactNo() {
        return contactNo;
    }

    public final double getDistance() {
        return distance;
    }

    public final String getEmail() {
        return email;
    }

    public final int getInvoiceNo() {
        return invoiceNo;
    }

    public final String getName() {
        return name;
    }

    public final String getRentDateTime() {
        return rentDateTime;
    }

    /**
     * Numbers go through String.valueOf, so a distance of 12.5 shows as "12.5" and 3 shows as
     * "3.0". Only contactNo is checked for null: an explicit null for it in the JSON becomes an
     * empty cell.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{
                new CellData(String.valueOf(invoiceNo)),
                new CellData(rentDateTime),
                new CellData(rentDuration),
                new CellData(actualDuration),
                new CellData(returnTime),
                new CellData(String.valueOf(distance)),
                new CellData(name),
                new CellData(email),
                new CellData(contactNo != null ? contactNo : "")
        });
    }

    public final ArrayList<RentInvoice> getRentDetails() {
        return rentDetails;
    }

    public final String getRentDuration() {
        return rentDuration;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each title is read from the given Context's string resources, and the order here must
         * match the cell order of getTableRowData.
         */
        public final ArrayList<ColumnHeader> buildColumns(Context context) {
            ArrayList<ColumnHeader> headers = new ArrayList<>();

            // The last but one argument is a bit mask of the arguments that take their defaults
            headers.add(new ColumnHeader(context.getString(R.string.invoice_no), 0, false, 0, 14, null));
            // Mask 14 above is binary 1110, so the second to fourth arguments take their defaults
            // and only the title counts; mask 12 here is binary 1100, which keeps the second
            // argument, so the 160 is used.
            headers.add(new ColumnHeader(context.getString(R.string.rent_date_time), 160, false, 0, 12, null));
            headers.add(new ColumnHeader(context.getString(R.string.rent_duration), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.actual_duration), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.return_time), 160, false, 0, 12, null));
            // Mask 6 is binary 0110, which defaults the second and third arguments but keeps the
            // fourth, so Gravity.END is applied.
            headers.add(new ColumnHeader(context.getString(R.string.distance),
                    0, false, Gravity.END, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.name),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.email), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.contact_no),
                    0, false, Gravity.START, 6, null
            ));

            return headers;
        }
    }
}
