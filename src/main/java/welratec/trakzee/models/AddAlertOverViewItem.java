/*
 * Represents one configured alert as a row of a five-column overview table. Gson fills the public
 * fields from the JSON keys in @SerializedName, and @Expose also marks them for Gson setups that
 * require it. The fields have no defaults, so each stays null until it is set. Every getter, and
 * getTableRowData, treats null as unset and throws an UninitializedPropertyAccessException naming
 * the field instead of returning null. Companion.getTitleItems supplies the five headers in the
 * order the row emits its cells; alertId is kept but not shown in any column.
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

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddAlertOverViewItem implements TableItem {
    /**
     * Shared instance built in the static block; it provides the header list without needing an
     * item.
     */
    public static final Companion Companion;

    /**
     * Fields are public, so code can assign them directly and skip the null checks that the
     * setters apply.
     */
    @Expose
    @SerializedName("alert_id")
    public String alertId;
    @Expose
    @SerializedName("alert_name")
    public String alertName;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("notification")
    public String notification;
    @Expose
    @SerializedName("sms")
    public String sms;
    @Expose
    @SerializedName("alert_type")
    public String alertType;

    /**
     * Reads the field once into a local and returns it if set. Otherwise it throws with the
     * field's name, for example "alertId". The throw null after that call is never reached,
     * because the call before it always throws.
     */
    public final String getAlertId() {
        String alertId = this.alertId;
        if (alertId != null) {
            return alertId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertId");
        throw null;
    }

    public final String getAlertName() {
        String alertName = this.alertName;
        if (alertName != null) {
            return alertName;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertName");
        throw null;
    }

    public final String getAlertType() {
        String alertType = this.alertType;
        if (alertType != null) {
            return alertType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertType");
        throw null;
    }

    public final String getEmail() {
        String email = this.email;
        if (email != null) {
            return email;
        }
        Intrinsics.throwUninitializedPropertyAccessException("email");
        throw null;
    }

    public final String getNotification() {
        String notification = this.notification;
        if (notification != null) {
            return notification;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notification");
        throw null;
    }

    public final String getSms() {
        String sms = this.sms;
        if (sms != null) {
            return sms;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sms");
        throw null;
    }

    /**
     * Checks the fields in column order (name, type, sms, email, notification) and fills each
     * one's cell before looking at the next. The first null stops the build, and the exception
     * names that field; a row is returned only when all five are set. For example, with alertType
     * null the call throws for "alertType" even if sms is also null.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        // Five slots, one per header from getTitleItems.
        CellData[] cells = new CellData[5];
        String alertName = this.alertName;
        if (alertName != null) {
            cells[0] = new CellData(alertName);
            String alertType = this.alertType;
            if (alertType != null) {
                cells[1] = new CellData(alertType);
                String sms = this.sms;
                if (sms != null) {
                    cells[2] = new CellData(sms);
                    String email = this.email;
                    if (email != null) {
                        cells[3] = new CellData(email);
                        String notification = this.notification;
                        if (notification != null) {
                            cells[4] = new CellData(notification);
                            return CollectionsKt.arrayListOf(cells);
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("notification");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sms");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertType");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("alertName");
        throw null;
    }

    public final void setAlertId(String alertId) {
        // Rejects null by throwing, so a value set through a setter always passes the getter
        // checks.
        Intrinsics.checkParameterIsNotNull(alertId, "<set-?>");
        this.alertId = alertId;
    }

    public final void setAlertName(String alertName) {
        Intrinsics.checkParameterIsNotNull(alertName, "<set-?>");
        this.alertName = alertName;
    }

    public final void setAlertType(String alertType) {
        Intrinsics.checkParameterIsNotNull(alertType, "<set-?>");
        this.alertType = alertType;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }

    public final void setNotification(String notification) {
        Intrinsics.checkParameterIsNotNull(notification, "<set-?>");
        this.notification = notification;
    }

    public final void setSms(String sms) {
        Intrinsics.checkParameterIsNotNull(sms, "<set-?>");
        this.sms = sms;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the headers from the Context's string resources, in the same order as the row
         * cells. Each getString result is checked, and a null title throws. Adding a column needs
         * a matching cell in getTableRowData and a larger cell array there.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titles = new ArrayList<>();
            String nameTitle = context.getString(R.string.master_name);
            Intrinsics.checkExpressionValueIsNotNull(nameTitle, "context.getString(R.string.master_name)");
            titles.add(new ColumnHeader(nameTitle, 0, false, 0, 14, null));
            String alertTypeTitle = context.getString(R.string.master_alert_type);
            Intrinsics.checkExpressionValueIsNotNull(alertTypeTitle, "context.getString(R.string.master_alert_type)");
            titles.add(new ColumnHeader(alertTypeTitle, 0, false, 8388611, 6, null));
            String smsTitle = context.getString(R.string.master_sms);
            Intrinsics.checkExpressionValueIsNotNull(smsTitle, "context.getString(R.string.master_sms)");
            titles.add(new ColumnHeader(smsTitle, 0, false, 0, 14, null));
            String emailTitle = context.getString(R.string.master_email);
            Intrinsics.checkExpressionValueIsNotNull(emailTitle, "context.getString(R.string.master_email)");
            titles.add(new ColumnHeader(emailTitle, 0, false, 0, 14, null));
            String notificationTitle = context.getString(R.string.master_notification);
            Intrinsics.checkExpressionValueIsNotNull(notificationTitle, "context.getString(R.string.master_notification)");
            titles.add(new ColumnHeader(notificationTitle, 0, false, 0, 14, null));
            return titles;
        }
    }
    static {
        // Runs once at class load, so Companion is ready before first use.
        Companion = new Companion(null);
    }
}
