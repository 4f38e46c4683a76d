/*
 * Plain holder for one history entry, with command, status, fail reason, remark, time and user
 * name, that Gson fills from the annotated snake_case keys and callers read back through getters.
 * Unlike the report items in this package, it has no null checks: any getter returns null when its
 * key was missing, and any setter accepts null.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class HistoryBean {

    @SerializedName("command")
    private String command;

    @SerializedName("fail_reason")
    private String failReason;

    @SerializedName("remark")
    private String remark;

    @SerializedName("status")
    private String status;

    /**
     * Kept as the raw string from the JSON, so no time parsing or validation happens here.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("user_name")
    private String userName;

    public final String getCommand() {
        return this.command;
    }

    public final String getFailReason() {
        return this.failReason;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setCommand(String command) {
        this.command = command;
    }

    public final void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
