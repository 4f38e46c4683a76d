/*
 * Holds one rent receipt record parsed from JSON by its Gson field names and presents it as a
 * twelve-column row in the report overview table. getTableRowData and Companion.buildColumns list
 * their entries in the same order, since cell i is shown under header i, so both must change
 * together. Every field has a declared default, so a receipt whose JSON lacks a key keeps an empty
 * string or zero there. The class also acts as the outer object whose "rent_overview_summary" list
 * carries the rows.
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

public final class RentReceipt implements Serializable, TableItem {
    /**
     * Static entry to buildColumns; the null marker only reaches the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    @SerializedName("invoice_no")
    private long invoiceNo;
    @SerializedName("total_payment")
    private double totalPayment;
    @SerializedName("initial_payment")
    private double initialPayment;
    @SerializedName("rent_overview_summary")
    private ArrayList<RentReceipt> rentOverviewSummary = new ArrayList<>();
    @SerializedName("company_name")
    private String companyName = "";
    @SerializedName("vehicle")
    private String vehicle = "";
    @SerializedName("rent_date_time")
    private String rentDateTime = "";
    @SerializedName("rent_duration")
    private String rentDuration = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("contact_no")
    private String contactNo = "";
    @SerializedName("attachment_path")
    private String attachmentPath = "";
    @SerializedName("invoice_attachment_path")
    private String invoiceAttachmentPath = "";
    @SerializedName("attachment_type")
    private String attachmentType = "";
    @SerializedName("invoice_download")
    private String invoiceDownload = "";

    public final String getAttachmentPath() {
        return attachmentPath;
    }

    public final String getAttachmentType() {
        return attachmentType;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final String getContactNo() {
        return contactNo;
    }

    public final String getEmail() {
        return email;
    }

    public final double getInitialPayment() {
        return initialPayment;
    }

    public final String getInvoiceAttachmentPath() {
        return invoiceAttachmentPath;
    }

    /**
     * Payments print as doubles, so 1500 becomes "1500.0". The last two cells show attachmentType
     * and invoiceDownload as raw text, while attachmentPath and invoiceAttachmentPath get no cell
     * and are reached only through their getters.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(new CellData[]{
                new CellData(companyName),
                new CellData(String.valueOf(invoiceNo)),
                new CellData(vehicle),
                new CellData(rentDateTime),
                new CellData(rentDuration),
                new CellData(String.valueOf(totalPayment)),
                new CellData(String.valueOf(initialPayment)),
                new CellData(name),
                new CellData(email),
                new CellData(contactNo),
                new CellData(attachmentType),
                new CellData(invoiceDownload)
        });
    }

    public final long getInvoiceNo() {
        return invoiceNo;
    }

    public final String getName() {
        return name;
    }

    public final String getRentDateTime() {
        return rentDateTime;
    }

    public final String getRentDuration() {
        return rentDuration;
    }

    public final ArrayList<RentReceipt> getRentOverviewSummary() {
        return rentOverviewSummary;
    }

    public final double getTotalPayment() {
        return totalPayment;
    }

    public final String getVehicle() {
        return vehicle;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds twelve headers titled from the Context's string resources, one for each cell of
         * getTableRowData and in the same order.
         */
        public final ArrayList<ColumnHeader> buildColumns(Context context) {
            ArrayList<ColumnHeader> headers = new ArrayList<>();

            // The last but one argument is a bit mask of the arguments that take their defaults
            headers.add(new ColumnHeader(context.getString(R.string.company), 0, false, 0, 14, null));
            // Mask 4 is binary 0100, so only the third argument takes its default and both the 160
            // and Gravity.END are applied.
            headers.add(new ColumnHeader(context.getString(R.string.invoice_no),
                    160, false,
                    Gravity.END, 4, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.vehicle),
                    160, false,
                    Gravity.START, 4, null
            ));
            // Mask 12 is binary 1100, which defaults the third and fourth arguments and keeps the
            // 160 passed second; the email header keeps its 200 the same way.
            headers.add(new ColumnHeader(context.getString(R.string.rent_date_time), 160, false, 0, 12, null));
            headers.add(new ColumnHeader(context.getString(R.string.rent_duration), 0, false, 0, 14, null));
            // Mask 6 is binary 0110, which defaults the second and third arguments and keeps
            // Gravity.END, as for the initial payment, while the name header keeps Gravity.START.
            headers.add(new ColumnHeader(context.getString(R.string.total_payment),
                    0, false, Gravity.END, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.initial_payment),
                    0, false, Gravity.END, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.name),
                    0, false, Gravity.START, 6, null
            ));
            headers.add(new ColumnHeader(context.getString(R.string.email), 200, false, 0, 12, null));
            headers.add(new ColumnHeader(context.getString(R.string.contact_no), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.attachment), 0, false, 0, 14, null));
            headers.add(new ColumnHeader(context.getString(R.string.invoice_download),
                    80, false, 0, 12, null
            ));

            return headers;
        }
    }
}
