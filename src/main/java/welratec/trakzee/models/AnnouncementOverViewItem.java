package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import m.b.c.x.Expose;
import m.b.c.x.SerializedName;

import r.u.h;
import r.z.d.DefaultConstructorMarker;
import r.z.d.Intrinsics;

public final class AnnouncementOverViewItem implements TableItem {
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
    @Expose
    @SerializedName("receiver_names")
    private ArrayList<String> receiverNames = new ArrayList<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.b(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.announcement_time);
            Intrinsics.a((Object) string, "context.getString(R.string.announcement_time)");
            arrayList.add(new ColumnHeader(string, 160, false, 17, 4, null));
            String string2 = context.getString(R.string.message);
            Intrinsics.a((Object) string2, "context.getString(R.string.message)");
            arrayList.add(new ColumnHeader(string2, 200, false, 8388611, 4, null));
            String string3 = context.getString(R.string.announcement_via);
            Intrinsics.a((Object) string3, "context.getString(R.string.announcement_via)");
            arrayList.add(new ColumnHeader(string3, 160, false, 8388611, 4, null));
            String string4 = context.getString(R.string.announcement_priority);
            Intrinsics.a((Object) string4, "context.getString(R.string.announcement_priority)");
            arrayList.add(new ColumnHeader(string4, 0, false, 0, 14, null));
            String string5 = context.getString(R.string.receiver_user_level);
            Intrinsics.a((Object) string5, "context.getString(R.string.receiver_user_level)");
            arrayList.add(new ColumnHeader(string5, 0, false, 8388611, 6, null));
            String string6 = context.getString(R.string.receiver);
            Intrinsics.a((Object) string6, "context.getString(R.string.receiver)");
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
        return h.a(new CellData[]{new CellData(this.announcementTime), new CellData(this.message), new CellData(this.announcementVia), new CellData(this.priority), new CellData(this.receiverUserLevel), new CellData(this.receiver)});
    }

    public final void setAnnouncementTime(String announcementTime) {
        Intrinsics.b(announcementTime, "<set-?>");
        this.announcementTime = announcementTime;
    }

    public final void setAnnouncementVia(String announcementVia) {
        Intrinsics.b(announcementVia, "<set-?>");
        this.announcementVia = announcementVia;
    }

    public final void setMessage(String message) {
        Intrinsics.b(message, "<set-?>");
        this.message = message;
    }

    public final void setPriority(String priority) {
        Intrinsics.b(priority, "<set-?>");
        this.priority = priority;
    }

    public final void setReceiver(String receiver) {
        Intrinsics.b(receiver, "<set-?>");
        this.receiver = receiver;
    }

    public final void setReceiverNames(ArrayList<String> receiverNames) {
        Intrinsics.b(receiverNames, "<set-?>");
        this.receiverNames = receiverNames;
    }

    public final void setReceiverUserLevel(String receiverUserLevel) {
        Intrinsics.b(receiverUserLevel, "<set-?>");
        this.receiverUserLevel = receiverUserLevel;
    }
}
