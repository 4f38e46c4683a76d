/*
 * Carries one announcement as parsed by Gson, with its id, message text, a millis value and a read
 * flag, plus an isExpand flag that only the app sets.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementItem implements Serializable {
    @Expose
    @SerializedName("announcement_id")
    private int announcementId;
    private boolean isExpand;
    @Expose
    @SerializedName("is_read")
    private boolean isRead;
    @Expose
    @SerializedName("message")
    private String message = "";
    @Expose
    @SerializedName("millis")
    private long millis;

    public final int getAnnouncementId() {
        return this.announcementId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final long getMillis() {
        return this.millis;
    }

    public final boolean isExpand() {
        return this.isExpand;
    }

    public final boolean isRead() {
        return this.isRead;
    }

    public final void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public final void setMessage(String message) {
        // Throws on null, so message stays non-null from its "" default onward.
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    public final void setMillis(long millis) {
        this.millis = millis;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
