/*
 * Holds the login response read by Gson: user identity and rights, screen settings, support
 * contact details, time settings and feature flags. Several getters replace a missing value with a
 * default instead of returning null: privacy URL, reseller id, both screen lists, server time,
 * startup screen, time zone, time format and user type. The other getters return the stored value
 * as is, so they can be null or 0 when the key is absent. Raw JSON parts (maps, projects, user
 * rights) are kept unparsed for callers to read.
 */
package welratec.trakzee.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class LoginBean {

    @SerializedName("ISPRIVACYPOLICYURL")
    @Expose
    private String isprivacypolicyurl;

    @SerializedName("isHelpVideo")
    @Expose
    private boolean isHelpVideo;

    @SerializedName("is_kyc_enable")
    @Expose
    private boolean isKycEnable;

    /**
     * Filled from the restrict_change_password key.
     */
    @SerializedName("restrict_change_password")
    @Expose
    private boolean isShowChangePassword;

    @SerializedName("is_smooth")
    @Expose
    private boolean isSmooth;

    @SerializedName("maps")
    @Expose
    private JsonArray maps;

    @SerializedName("PORTINFO")
    @Expose
    private String portinfo;

    @SerializedName("PRIVACYPOLICYURL")
    @Expose
    private String privacypolicyurl;

    @SerializedName("projects")
    @Expose
    private JsonArray projects;

    @SerializedName("RESELLERID")
    @Expose
    private String resellerid;

    @SerializedName("SCREENINFO")
    @Expose
    private ArrayList<String> screeninfo;

    @SerializedName("schedule_screen_list")
    @Expose
    private ArrayList<String> scheduleScreenList;

    /**
     * A missing key leaves 0, and getServerTime treats 0 as absent.
     */
    @SerializedName("SERVER_TIME")
    @Expose
    private long serverTime;

    @SerializedName("STARTUPSCREEN")
    @Expose
    private String startupscreen;

    @SerializedName("TIMEFORMAT")
    @Expose
    private String timeformat;

    @SerializedName("USERID")
    @Expose
    private int userid;

    @SerializedName("USERNAME")
    @Expose
    private String username;

    /**
     * Kept as a raw JsonElement, so its shape is checked by whoever reads the rights.
     */
    @SerializedName("USERRIGHTS")
    @Expose
    private JsonElement userrights;

    @SerializedName("USERTYPE")
    @Expose
    private String usertype;

    @SerializedName("user_level")
    @Expose
    private int userLevel;

    @SerializedName("USERGROUPID")
    @Expose
    private int usergroupid;

    @SerializedName("support_logo")
    @Expose
    private int supportLogo;

    @SerializedName("support_name")
    @Expose
    private String supportName;

    @SerializedName("support_email")
    @Expose
    private String supportEmail;

    @SerializedName("support_call")
    @Expose
    private String supportMobile;

    @SerializedName("TIME_ZONE")
    @Expose
    private String timeZone;

    @SerializedName("geofence_tooltip")
    @Expose
    private boolean isGeofence;

    /**
     * A null value falls back to a fixed built-in URL; an empty string is returned unchanged.
     */
    public final String getIsprivacypolicyurl() {
        String isprivacypolicyurl = this.isprivacypolicyurl;
        if (isprivacypolicyurl == null) {
            return "http://tracking.example/privacy_policy.html";
        }
        return isprivacypolicyurl;
    }

    public final JsonArray getMaps() {
        return this.maps;
    }

    public final String getPortinfo() {
        return this.portinfo;
    }

    public final String getPrivacypolicyurl() {
        return this.privacypolicyurl;
    }

    public final JsonArray getProjects() {
        return this.projects;
    }

    /**
     * A null reseller id becomes "0", so callers always get a string.
     */
    public final String getResellerid() {
        String resellerid = this.resellerid;
        if (resellerid == null) {
            return "0";
        }
        return resellerid;
    }

    /**
     * When the field is null, a new empty list is returned but not stored, so items added to it
     * are lost; the next call returns another new list.
     */
    public final ArrayList<String> getScheduleScreenList() {
        ArrayList<String> scheduleScreenList = this.scheduleScreenList;
        if (scheduleScreenList == null) {
            return new ArrayList<>();
        }
        return scheduleScreenList;
    }

    /**
     * Same null handling as getScheduleScreenList: a fresh, unsaved empty list.
     */
    public final ArrayList<String> getScreeninfo() {
        ArrayList<String> screeninfo = this.screeninfo;
        if (screeninfo == null) {
            return new ArrayList<>();
        }
        return screeninfo;
    }

    /**
     * A value of 0 means the key was missing and the device clock is used instead, so a real
     * server time of 0 cannot be returned.
     */
    public final long getServerTime() {
        long serverTime = this.serverTime;
        if (serverTime == 0) {
            return System.currentTimeMillis();
        }
        return serverTime;
    }

    public final String getStartupscreen() {
        String startupscreen = this.startupscreen;
        // Missing or empty startup screen falls back to "0"
        return (startupscreen == null || StringsKt.equals(startupscreen, "", true)) ? "0" : this.startupscreen;
    }

    public final String getSupportEmail() {
        return this.supportEmail;
    }

    public final int getSupportLogo() {
        return this.supportLogo;
    }

    public final String getSupportMobile() {
        return this.supportMobile;
    }

    public final String getSupportName() {
        return this.supportName;
    }

    /**
     * A null value falls back to the fixed IANA zone id below.
     */
    public final String getTimeZone() {
        String timeZone = this.timeZone;
        return timeZone == null ? "Asia/Kolkata" : timeZone;
    }

    /**
     * A null value gives "12 hour"; any other text is passed through unchecked.
     */
    public final String getTimeformat() {
        String timeformat = this.timeformat;
        return timeformat == null ? "12 hour" : timeformat;
    }

    public final int getUserLevel() {
        return this.userLevel;
    }

    public final int getUsergroupid() {
        return this.usergroupid;
    }

    public final int getUserid() {
        return this.userid;
    }

    public final String getUsername() {
        return this.username;
    }

    public final JsonElement getUserrights() {
        return this.userrights;
    }

    /**
     * A null value becomes the empty string, so callers can compare it without a null check.
     */
    public final String getUsertype() {
        String usertype = this.usertype;
        return usertype == null ? "" : usertype;
    }

    public final boolean isGeofence() {
        return this.isGeofence;
    }

    public final boolean isHelpVideo() {
        return this.isHelpVideo;
    }

    public final boolean isKycEnable() {
        return this.isKycEnable;
    }

    public final boolean isShowChangePassword() {
        return this.isShowChangePassword;
    }

    public final boolean isSmooth() {
        return this.isSmooth;
    }

    public final void setGeofence(boolean isGeofence) {
        this.isGeofence = isGeofence;
    }

    public final void setHelpVideo(boolean isHelpVideo) {
        this.isHelpVideo = isHelpVideo;
    }

    public final void setIsprivacypolicyurl(String isprivacypolicyurl) {
        this.isprivacypolicyurl = isprivacypolicyurl;
    }

    public final void setMaps(JsonArray maps) {
        this.maps = maps;
    }

    public final void setPortinfo(String portinfo) {
        this.portinfo = portinfo;
    }

    public final void setPrivacypolicyurl(String privacypolicyurl) {
        this.privacypolicyurl = privacypolicyurl;
    }

    public final void setProjects(JsonArray projects) {
        this.projects = projects;
    }

    public final void setResellerid(String resellerid) {
        this.resellerid = resellerid;
    }

    public final void setScheduleScreenList(ArrayList<String> scheduleScreenList) {
        this.scheduleScreenList = scheduleScreenList;
    }

    public final void setScreeninfo(ArrayList<String> screeninfo) {
        this.screeninfo = screeninfo;
    }

    public final void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public final void setShowChangePassword(boolean isShowChangePassword) {
        this.isShowChangePassword = isShowChangePassword;
    }

    public final void setSmooth(boolean isSmooth) {
        this.isSmooth = isSmooth;
    }

    public final void setStartupscreen(String startupscreen) {
        this.startupscreen = startupscreen;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final void setTimeformat(String timeformat) {
        this.timeformat = timeformat;
    }

    public final void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public final void setUsergroupid(int usergroupid) {
        this.usergroupid = usergroupid;
    }

    public final void setUserid(int userid) {
        this.userid = userid;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setUserrights(JsonElement userrights) {
        this.userrights = userrights;
    }

    public final void setUsertype(String usertype) {
        this.usertype = usertype;
    }

}
