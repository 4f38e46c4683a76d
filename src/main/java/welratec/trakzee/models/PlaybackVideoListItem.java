/*
 * Serializable holder for one video clip: its duration, its start and end as both strings and long
 * values, file name, video URL, channel number and channel status URL. The nine-argument
 * constructor and every String setter reject null by throwing, so the string fields stay non-null
 * once built. The eleven-argument constructor fills defaults chosen by a bit mask. The no-argument
 * constructor uses it to make an item whose strings are all empty and whose times are 0.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackVideoListItem implements Serializable {

    public PlaybackVideoListItem() {
        // 511 sets all nine low bits, one per parameter, so every argument is replaced by its
        // default, and the nulls passed here never reach the null checks.
        this(null, null, null, null, 0, 0, null, null, null, 511, null);
    }

    /**
     * Only the seven String parameters are checked; fromTime and toTime accept any long, and
     * nothing here requires fromTime to be at most toTime.
     */
    public PlaybackVideoListItem(String duration, String fromDateTime, String toDateTime, String fileName, long fromTime, long toTime, String videoUrl, String channelNumber, String channelStatusUrl) {
        Intrinsics.checkParameterIsNotNull(duration, "duration");
        Intrinsics.checkParameterIsNotNull(fromDateTime, "fromDateTime");
        Intrinsics.checkParameterIsNotNull(toDateTime, "toDateTime");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(videoUrl, "videoUrl");
        Intrinsics.checkParameterIsNotNull(channelNumber, "channelNumber");
        Intrinsics.checkParameterIsNotNull(channelStatusUrl, "channelStatusUrl");
        this.duration = duration;
        this.fromDateTime = fromDateTime;
        this.toDateTime = toDateTime;
        this.fileName = fileName;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.videoUrl = videoUrl;
        this.channelNumber = channelNumber;
        this.channelStatusUrl = channelStatusUrl;
    }

    // Bits of mask select which arguments fall back to their defaults
    public PlaybackVideoListItem(String duration, String fromDateTime, String toDateTime, String fileName, long fromTime, long toTime, String videoUrl, String channelNumber, String channelStatusUrl, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter order: 1 duration, 2 fromDateTime, 4 toDateTime, 8 fileName,
        // 16 fromTime, 32 toTime, 64 videoUrl, 128 channelNumber, 256 channelStatusUrl. For
        // example, mask 72 (8 + 64) replaces only fileName and videoUrl with "", and any other
        // null argument still fails the checks in the nine-argument constructor.
        this((mask & 1) != 0 ? "" : duration, (mask & 2) != 0 ? "" : fromDateTime, (mask & 4) != 0 ? "" : toDateTime, (mask & 8) != 0 ? "" : fileName, (mask & 16) != 0 ? 0 : fromTime, (mask & 32) != 0 ? 0 : toTime,
                (mask & 64) != 0 ? "" : videoUrl,
                (mask & 128) != 0 ? "" : channelNumber,
                (mask & 256) != 0 ? "" : channelStatusUrl);
    }

    private String duration;
    private String fromDateTime;
    private String toDateTime;
    private String fileName;
    private long fromTime;
    private long toTime;
    private String videoUrl;
    private String channelNumber;
    private String channelStatusUrl;


    public String getChannelNumber() {
        return this.channelNumber;
    }

    public String getChannelStatusUrl() {
        return this.channelStatusUrl;
    }


    public String getDuration() {
        return this.duration;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFromDateTime() {
        return this.fromDateTime;
    }

    public long getFromTime() {
        return this.fromTime;
    }

    public String getToDateTime() {
        return this.toDateTime;
    }

    public long getToTime() {
        return this.toTime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Like the other String setters, throws on null so the field keeps the constructor's non-null
     * guarantee.
     */
    public void setChannelNumber(String channelNumber) {
        Intrinsics.checkParameterIsNotNull(channelNumber, "<set-?>");
        this.channelNumber = channelNumber;
    }

    public void setChannelStatusUrl(String channelStatusUrl) {
        Intrinsics.checkParameterIsNotNull(channelStatusUrl, "<set-?>");
        this.channelStatusUrl = channelStatusUrl;
    }


    public void setDuration(String duration) {
        Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        Intrinsics.checkParameterIsNotNull(fileName, "<set-?>");
        this.fileName = fileName;
    }

    public void setFromDateTime(String fromDateTime) {
        Intrinsics.checkParameterIsNotNull(fromDateTime, "<set-?>");
        this.fromDateTime = fromDateTime;
    }

    /**
     * The two long setters accept any value and do not compare fromTime with toTime.
     */
    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public void setToDateTime(String toDateTime) {
        Intrinsics.checkParameterIsNotNull(toDateTime, "<set-?>");
        this.toDateTime = toDateTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setVideoUrl(String videoUrl) {
        Intrinsics.checkParameterIsNotNull(videoUrl, "<set-?>");
        this.videoUrl = videoUrl;
    }
}
