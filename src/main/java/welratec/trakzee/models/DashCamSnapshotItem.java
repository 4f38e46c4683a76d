/*
 * Holds one dash-camera snapshot entry read from JSON: file path, duration, inserted time and
 * from/to text. Further entries of the same type can nest under "file_list", so entries can form a
 * tree. A Bitmap can also be attached by callers; it has no JSON key annotation.
 */
package welratec.trakzee.models;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class DashCamSnapshotItem implements Serializable {
    /**
     * Starts null and stays so until setBitmap. setBitmap accepts null, which clears it.
     */
    private Bitmap bitmap;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("file_path")
    private String snapShotUrl = "";
    /**
     * Starts as an empty list, so iteration works without a null check. setSnapShotList rejects
     * null and stores the caller's list object itself, so later changes to that list show through
     * here.
     */
    @Expose
    @SerializedName("file_list")
    private ArrayList<DashCamSnapshotItem> snapShotList = new ArrayList<>();

    @Expose
    @SerializedName("inserted_time")
    private String insertedTime = "";

    @Expose
    @SerializedName("from")
    private String from = "";

    @Expose
    @SerializedName("to")
    private String to = "";


    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getInsertedTime() {
        return this.insertedTime;
    }

    /**
     * Returns the live list, not a copy; changes made by callers alter this item's children.
     */
    public final ArrayList<DashCamSnapshotItem> getSnapShotList() {
        return this.snapShotList;
    }

    public final String getSnapShotUrl() {
        return this.snapShotUrl;
    }

    public final String getTo() {
        return this.to;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFrom(String from) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "<set-?>");
        this.from = from;
    }

    public final void setInsertedTime(String insertedTime) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insertedTime, "<set-?>");
        this.insertedTime = insertedTime;
    }

    public final void setSnapShotList(ArrayList<DashCamSnapshotItem> snapShotList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapShotList, "<set-?>");
        this.snapShotList = snapShotList;
    }

    public final void setSnapShotUrl(String snapShotUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapShotUrl, "<set-?>");
        this.snapShotUrl = snapShotUrl;
    }

    public final void setTo(String to) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }
}
