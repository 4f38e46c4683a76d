/*
 * Holds one announcement row for a report table. Gson fills it from keys such as
 * "announcement_time" and "receiver_names", and TableItem hands its values to the table as cells.
 * The companion's getTitleItems makes six headers from string resources, and getTableRowData
 * returns six cells in the same order, so each header labels the cell at its index. receiverNames
 * is parsed and kept but appears in no cell.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementOverViewItem implements TableItem {
    /**
     * Static entry point to getTitleItems, usable before any row exists.
     */
    public static final Companion Companion = new Companion(null);
    @Expose
    @SerializedName("message")
    private String message = "";
    @Expose
    @SerializedName("announcement_time")
    private String announcementTime = "";
    @Expose
    @SerializedName("announcement_via")
    private String announcementVia = "";
    @Expose
    @SerializedName("priority")
    private String priority = "";
    @Expose
    @SerializedName("receiver_user_level")
    private String receiverUserLevel = "";
    @Expose
    @SerializedName("receiver")
    private String receiver = "";
    /**
     * Starts as an empty list, so a response without "receiver_names" still gives callers a
     * non-null list.
     */
    @Expose
    @SerializedName("receiver_names")
    private ArrayList<String> receiverNames = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a new list on each call. Keep its order in step with getTableRowData, because the
         * table pairs headers and cells by position. Each getString result goes through a non-null
         * check that throws on null.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.announcement_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.announcement_time)");
            // The int before the null is a Kotlin default-argument mask, as in BaseGraphModel.
            // Here 4 sets only the third argument's bit, so 160 and 17 are kept and the false is
            // replaced by its default.
            arrayList.add(new ColumnHeader(string, 160, false, 17, 4, null));
            String string2 = context.getString(R.string.message);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.message)");
            arrayList.add(new ColumnHeader(string2, 200, false, 8388611, 4, null));
            String string3 = context.getString(R.string.announcement_via);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.announcement_via)");
            arrayList.add(new ColumnHeader(string3, 160, false, 8388611, 4, null));
            String string4 = context.getString(R.string.announcement_priority);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.announcement_priority)");
            // Mask 14 sets the bits for the second, third and fourth arguments, so only the title
            // is taken from this call.
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.receiver_user_level);
            Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.receiver_user_level)");
            // Mask 6 defaults the second and third arguments and keeps 8388611.
            arrayList.add(new ColumnHeader(string5, 0, false, 8388611, 6, null));
            String string6 = context.getString(R.string.receiver);
            Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.receiver)");
            // Mask 10 sets bits 2 and 8, which defaults the second and fourth arguments; the false
            // in third place is passed as given.
            arrayList.add(new ColumnHeader(string6, 0, false, 0, 10, null));
            return arrayList;
        }
    }

    public final String getAnnouncementTime() {
        return this.announcementTime;
    }

    public final String getAnnouncementVia() {
        return this.announcementVia;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getPriority() {
        return this.priority;
    }

    public final String getReceiver() {
        return this.receiver;
    }

    public final ArrayList<String> getReceiverNames() {
        return this.receiverNames;
    }

    public final String getReceiverUserLevel() {
        return this.receiverUserLevel;
    }

    @Override // com.welratec.report.overview.interfaces.TableItem
    public ArrayList<CellData> getTableRowData() {
        // Six cells in header order: time, message, via, priority, receiver user level and
        // receiver.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.announcementTime), new CellData(this.message), new CellData(this.announcementVia), new CellData(this.priority), new CellData(this.receiverUserLevel), new CellData(this.receiver)});
    }

    public final void setAnnouncementTime(String announcementTime) {
        Intrinsics.checkParameterIsNotNull(announcementTime, "<set-?>");
        this.announcementTime = announcementTime;
    }

    public final void setAnnouncementVia(String announcementVia) {
        Intrinsics.checkParameterIsNotNull(announcementVia, "<set-?>");
        this.announcementVia = announcementVia;
    }

    public final void setMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    public final void setPriority(String priority) {
        Intrinsics.checkParameterIsNotNull(priority, "<set-?>");
        this.priority = priority;
    }

    public final void setReceiver(String receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "<set-?>");
        this.receiver = receiver;
    }

    public final void setReceiverNames(ArrayList<String> receiverNames) {
        // Rejects null. The list is stored by reference, so later changes to the caller's list
        // show through getReceiverNames.
        Intrinsics.checkParameterIsNotNull(receiverNames, "<set-?>");
        this.receiverNames = receiverNames;
    }

    public final void setReceiverUserLevel(String receiverUserLevel) {
        Intrinsics.checkParameterIsNotNull(receiverUserLevel, "<set-?>");
        this.receiverUserLevel = receiverUserLevel;
    }
}
