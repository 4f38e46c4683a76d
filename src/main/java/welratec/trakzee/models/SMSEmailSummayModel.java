/*
 * Holds a per-vehicle summary, mapped from JSON and Serializable, of how many SMS and email
 * messages were sent, rendered as a five-column report row. getTableRowData and
 * Companion.getTitleItems must list columns in the same order: object, sent SMS, sent email,
 * brand, model. vehicleId is kept for callers but has no column.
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

public final class SMSEmailSummayModel implements Serializable, TableItem {

    /**
     * objectNumber defaults to empty while brand and model default to "--", so a missing brand
     * shows a dash but a missing object key shows a blank cell.
     */
    @Expose
    @SerializedName("object")
    private String objectNumber = "";

    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    /**
     * Counts default to 0 when absent and are printed in decimal; for example, sentSms 12 becomes
     * the cell "12".
     */
    @Expose
    @SerializedName("sent_sms")
    private int sentSms;

    @Expose
    @SerializedName("sent_email")
    private int sentEmail;

    @Expose
    @SerializedName("object_brand")
    private String objectBrand = "--";

    @Expose
    @SerializedName("object_model")
    private String objectModel = "--";

    /**
     * The only header builder instance; its private constructor prevents any other.
     */
    public static final Companion Companion = new Companion();

    public final String getObjectBrand() {
        return this.objectBrand;
    }

    public final String getObjectModel() {
        return this.objectModel;
    }

    public final String getObjectNumber() {
        return this.objectNumber;
    }

    public final int getSentEmail() {
        return this.sentEmail;
    }

    public final int getSentSms() {
        return this.sentSms;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Returns a new list on each call. The counts are converted with String.valueOf while the
        // string fields go in directly, so a null set through setObjectBrand reaches CellData as
        // null.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.objectNumber), new CellData(String.valueOf(this.sentSms)), new CellData(String.valueOf(this.sentEmail)), new CellData(this.objectBrand), new CellData(this.objectModel)});
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final void setObjectBrand(String objectBrand) {
        this.objectBrand = objectBrand;
    }

    public final void setObjectModel(String objectModel) {
        this.objectModel = objectModel;
    }

    public final void setObjectNumber(String objectNumber) {
        this.objectNumber = objectNumber;
    }

    public final void setSentEmail(int sentEmail) {
        this.sentEmail = sentEmail;
    }

    public final void setSentSms(int sentSms) {
        this.sentSms = sentSms;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds five headers from string resources in row order; the two count columns use
         * identical arguments, as do the brand and model columns.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String objectTitle = context.getString(R.string.master_object);
            titleItems.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));
            String sentSmsTitle = context.getString(R.string.sent_sms);
            titleItems.add(new ColumnHeader(sentSmsTitle, 80, false, 8388613, 4, null));
            String sentEmailTitle = context.getString(R.string.sent_email);
            titleItems.add(new ColumnHeader(sentEmailTitle, 80, false, 8388613, 4, null));
            String objectBrandTitle = context.getString(R.string.object_brand);
            titleItems.add(new ColumnHeader(objectBrandTitle, 0, false, 8388611, 6, null));
            String objectModelTitle = context.getString(R.string.object_model);
            titleItems.add(new ColumnHeader(objectModelTitle, 0, false, 8388611, 6, null));
            return titleItems;
        }
    }
}
