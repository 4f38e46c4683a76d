/*
 * Holds a travelled path from JSON: a path string plus start and end details, each with a
 * location, a reached time and a depart time. The two nested types have the same fields but are
 * separate classes, filled from the keys start_info and end_info. pathData defaults to "", while
 * startInfo and endInfo stay null when the JSON omits them or when null is passed to their
 * setters.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PathDataModel {

    @Expose
    @SerializedName("end_info")
    private EndInfoEntity endInfo;
    @Expose
    @SerializedName("path_data")
    private String pathData = "";
    @Expose
    @SerializedName("start_info")
    private StartInfoEntity startInfo;

    /**
     * Its string fields start as "" and its setters reject null, so values set through the setters
     * are never null.
     */
    public static final class EndInfoEntity {

        @Expose
        @SerializedName("depart_time")
        private String departTime = "";
        @Expose
        @SerializedName("location")
        private String location = "";
        @Expose
        @SerializedName("reached_time")
        private String reachedTime = "";

        public final String getDepartTime() {
            return departTime;
        }

        public final String getLocation() {
            return location;
        }

        public final String getReachedTime() {
            return reachedTime;
        }

        public final void setDepartTime(String departTime) {
            Intrinsics.checkParameterIsNotNull(departTime, "<set-?>");
            this.departTime = departTime;
        }

        public final void setLocation(String location) {
            Intrinsics.checkParameterIsNotNull(location, "<set-?>");
            this.location = location;
        }

        public final void setReachedTime(String reachedTime) {
            Intrinsics.checkParameterIsNotNull(reachedTime, "<set-?>");
            this.reachedTime = reachedTime;
        }
    }

    /**
     * Same three fields and rules as EndInfoEntity; filled from the start_info key.
     */
    public static final class StartInfoEntity {

        @Expose
        @SerializedName("depart_time")
        private String departTime = "";
        @Expose
        @SerializedName("location")
        private String location = "";
        @Expose
        @SerializedName("reached_time")
        private String reachedTime = "";

        public final String getDepartTime() {
            return departTime;
        }

        public final String getLocation() {
            return location;
        }

        public final String getReachedTime() {
            return reachedTime;
        }

        public final void setDepartTime(String departTime) {
            Intrinsics.checkParameterIsNotNull(departTime, "<set-?>");
            this.departTime = departTime;
        }

        public final void setLocation(String location) {
            Intrinsics.checkParameterIsNotNull(location, "<set-?>");
            this.location = location;
        }

        public final void setReachedTime(String reachedTime) {
            Intrinsics.checkParameterIsNotNull(reachedTime, "<set-?>");
            this.reachedTime = reachedTime;
        }
    }

    public final EndInfoEntity getEndInfo() {
        return endInfo;
    }

    public final String getPathData() {
        return pathData;
    }

    public final StartInfoEntity getStartInfo() {
        return startInfo;
    }

    public final void setEndInfo(EndInfoEntity endInfo) {
        this.endInfo = endInfo;
    }

    /**
     * Rejects null so that getPathData keeps returning a string; the start and end setters accept
     * null.
     */
    public final void setPathData(String pathData) {
        Intrinsics.checkParameterIsNotNull(pathData, "<set-?>");
        this.pathData = pathData;
    }

    public final void setStartInfo(StartInfoEntity startInfo) {
        this.startInfo = startInfo;
    }

}
