package welratec.trakzee.models;

import m.b.c.x.Expose;
import m.b.c.x.SerializedName;

import r.z.d.j;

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
            j.b(departTime, "<set-?>");
            this.departTime = departTime;
        }

        public final void setLocation(String location) {
            j.b(location, "<set-?>");
            this.location = location;
        }

        public final void setReachedTime(String reachedTime) {
            j.b(reachedTime, "<set-?>");
            this.reachedTime = reachedTime;
        }
    }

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
            j.b(departTime, "<set-?>");
            this.departTime = departTime;
        }

        public final void setLocation(String location) {
            j.b(location, "<set-?>");
            this.location = location;
        }

        public final void setReachedTime(String reachedTime) {
            j.b(reachedTime, "<set-?>");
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

    public final void setPathData(String pathData) {
        j.b(pathData, "<set-?>");
        this.pathData = pathData;
    }

    public final void setStartInfo(StartInfoEntity startInfo) {
        this.startInfo = startInfo;
    }

}
