/*
 * Maps one alert from JSON, including whether it went out by SMS and by email, and shows it as a
 * five-column report row. getTableRowData produces the cells and Companion.getTitleItems the
 * headers, in matching order: alert type, alert time, SMS flag, SMS count, email flag.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class SMSEmailDetailModel implements TableItem {

    /**
     * The string fields start as "--" so keys missing from the JSON still render a placeholder; an
     * explicit JSON null or a setter call with null replaces it with null.
     */
    @Expose
    @SerializedName("alert_type")
    private String alertType = "--";

    @Expose
    @SerializedName("alert_time")
    private String alertTime = "--";

    @Expose
    @SerializedName("sms_send")
    private String smsSend = "--";

    /**
     * Both flags default to false when their keys are absent.
     */
    @Expose
    @SerializedName("sms")
    private boolean sms;

    @Expose
    @SerializedName("email")
    private boolean email;

    public static final Companion Companion = new Companion();

    public final String getAlertTime() {
        return this.alertTime;
    }

    public final String getAlertType() {
        return this.alertType;
    }

    public final boolean getEmail() {
        return this.email;
    }

    public final boolean getSms() {
        return this.sms;
    }

    public final String getSmsSend() {
        return this.smsSend;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // The flags become the literal text "true" or "false" through String.valueOf. Only smsSend
        // is guarded and falls back to "--" when null, for example after setSmsSend(null); a null
        // alertType or alertTime reaches CellData as null.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.alertType), new CellData(this.alertTime), new CellData(String.valueOf(this.sms)), new CellData(this.smsSend != null ? this.smsSend : "--"), new CellData(String.valueOf(this.email))});
    }

    public final void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public final void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public final void setEmail(boolean email) {
        this.email = email;
    }

    public final void setSms(boolean sms) {
        this.sms = sms;
    }

    public final void setSmsSend(String smsSend) {
        this.smsSend = smsSend;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds five headers on each call, with titles from string resources, in the same order
         * as the row cells. The SMS and email flag columns use identical numeric arguments.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String alertTypeTitle = context.getString(R.string.alert_type);
            titleItems.add(new ColumnHeader(alertTypeTitle, 0, false, 0, 14, null));
            String alertTimeTitle = context.getString(R.string.alert_generation_time);
            titleItems.add(new ColumnHeader(alertTimeTitle, 200, false, 17, 4, null));
            String smsTitle = context.getString(R.string.sms);
            titleItems.add(new ColumnHeader(smsTitle, 80, false, 0, 12, null));
            String smsSendTitle = context.getString(R.string.total_sms_send);
            titleItems.add(new ColumnHeader(smsSendTitle, 0, false, 8388613, 6, null));
            String emailTitle = context.getString(R.string.email);
            titleItems.add(new ColumnHeader(emailTitle, 80, false, 0, 12, null));
            return titleItems;
        }
    }
}
