/*
 * Holds one scheduled report as Gson reads it from the keys named in @SerializedName. It has only
 * getters, so an instance keeps whatever the JSON gave it. Its fields fall into three groups.
 * Identity covers the personal report and schedule ids, name and type. Timing covers schedule and
 * relative type, week/month status, and generation and repeat time. Delivery covers format, action
 * type, e-mail, subject, message, host, port, user name and password. Keys absent from the JSON
 * leave ids, types and port at 0 and text empty.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One scheduled report (getScheduleReport): target objects, schedule timing and e-mail/FTP delivery settings; edited in AddScheduleActivity.
public final class ScheduleReportDetailItem implements Serializable {

    @SerializedName("personal_report_id")
    private int personalReportId;
    @SerializedName("schedule_id")
    private int scheduleId;
    @SerializedName("report_name")
    private String reportName = "";
    /**
     * reportType, scheduleType, relativeType and weekMonthStatus are plain int codes; this class
     * attaches no meaning or range check to them.
     */
    @SerializedName("report_type")
    private int reportType;
    @SerializedName("schedule_type")
    private int scheduleType;
    @SerializedName("relative_type")
    private int relativeType;
    @SerializedName("week_month_status")
    private int weekMonthStatus;
    @SerializedName("generation_time")
    private String generationTime = "";
    @SerializedName("repeat_time")
    private String repeatTime = "";
    @SerializedName("company")
    private String company = "";
    @SerializedName("branch")
    private String branch = "";
    @SerializedName("vehicle")
    private String vehicle = "";
    @SerializedName("format")
    private String format = "";
    @SerializedName("action_type")
    private String actionType = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("subject")
    private String subject = "";
    @SerializedName("message")
    private String message = "";
    @SerializedName("host_address")
    private String hostAddress = "";
    /**
     * port is an int, so a missing or null key leaves 0 rather than empty text, unlike the other
     * delivery fields.
     */
    @SerializedName("port")
    private int port;
    @SerializedName("user_name")
    private String userName = "";
    /**
     * Because the class is Serializable, every non-transient field, password included, is written
     * whenever the object is serialized.
     */
    @SerializedName("password")
    private String password = "";

    public final int getPersonalReportId() {
        return personalReportId;
    }

    public final int getScheduleId() {
        return scheduleId;
    }

    public final String getReportName() {
        return reportName;
    }

    public final int getReportType() {
        return reportType;
    }

    public final int getScheduleType() {
        return scheduleType;
    }

    public final int getRelativeType() {
        return relativeType;
    }

    public final int getWeekMonthStatus() {
        return weekMonthStatus;
    }

    public final String getGenerationTime() {
        return generationTime;
    }

    public final String getRepeatTime() {
        return repeatTime;
    }

    public final String getCompany() {
        return company;
    }

    public final String getBranch() {
        return branch;
    }

    public final String getVehicle() {
        return vehicle;
    }

    public final String getFormat() {
        return format;
    }

    public final String getActionType() {
        return actionType;
    }

    public final String getEmail() {
        return email;
    }

    public final String getSubject() {
        return subject;
    }

    public final String getMessage() {
        return message;
    }

    public final String getHostAddress() {
        return hostAddress;
    }

    public final int getPort() {
        return port;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getPassword() {
        return password;
    }
}
