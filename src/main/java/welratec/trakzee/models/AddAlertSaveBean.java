/*
 * Collects the settings of one alert for saving, and Gson writes each field under the JSON key in
 * its @SerializedName. Several keys differ from the field names: the alert name goes out as
 * specification_name and text as alarm_content. Fields carry no defaults and the setters accept
 * null, so anything the caller does not set stays null. subCategoryId is the exception: it is
 * final, has no setter, and both constructors make it empty. The second constructor copies an
 * existing bean field by field.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddAlertSaveBean {

    @Expose
    @SerializedName("userid")
    private String userId;
    /**
     * Sent as "specification_name", not "alert_name"; the getters and setters keep the Java name.
     */
    @Expose
    @SerializedName("specification_name")
    private String alertName;
    @Expose
    @SerializedName("vehicle_no")
    private String vehicleNo;
    /**
     * Vehicle, company and branch ids are Strings here, so numeric ids must be turned into text by
     * the caller before they are set.
     */
    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("company_id")
    private String companyId;
    @Expose
    @SerializedName("branch")
    private String branch;
    @Expose
    @SerializedName("branch_id")
    private String branchId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @Expose
    @SerializedName("action")
    private String action;
    @Expose
    @SerializedName("alarm_priority")
    private String alarmPriority;
    @Expose
    @SerializedName("alarm_category")
    private String alarmCategory;
    @Expose
    @SerializedName("alarm_category_id")
    private String alarmCategoryId;
    /**
     * Holds the text sent as "alarm_content"; it is accessed through getText and setText.
     */
    @Expose
    @SerializedName("alarm_content")
    private String text;
    /**
     * The two sound fields are the only ones the copy constructor does not take over.
     */
    @Expose
    @SerializedName("sound_id")
    private String soundId;
    @Expose
    @SerializedName("sound_name")
    private String soundName;
    /**
     * The geofence name and id, like the other name/id pairs, are set separately; nothing here
     * keeps them consistent with each other.
     */
    @Expose
    @SerializedName("geofence_name")
    private String geofenceName;
    @Expose
    @SerializedName("geofence_data_id")
    private String geofenceId;
    /**
     * Limits are kept as text. No parsing or range check happens here, so any format the caller
     * sets is sent unchanged.
     */
    @Expose
    @SerializedName("max_limit")
    private String maxLimit;
    @Expose
    @SerializedName("min_limit")
    private String minLimit;
    @Expose
    @SerializedName("limit_type")
    private String limitType;
    @Expose
    @SerializedName("limit_value")
    private String limitValue;
    @Expose
    @SerializedName("digital_type")
    private String digitalType;
    /**
     * Final with no setter. Both constructors assign "", so every instance they build sends an
     * empty sub-category id.
     */
    @Expose
    @SerializedName("sub_category_id")
    private final String subCategoryId;
    @Expose
    @SerializedName("country_id")
    private String countryId;
    @Expose
    @SerializedName("address_book")
    private String addressBook;
    /**
     * The POI id travels under "address_book_id", next to the address book name held in
     * addressBook.
     */
    @Expose
    @SerializedName("address_book_id")
    private String poiId;
    /**
     * The key is "alertpertrip" with no underscore, unlike most other keys here.
     */
    @Expose
    @SerializedName("alertpertrip")
    private String alertPerTrip;

    /**
     * Leaves every field except subCategoryId null. By default, Gson omits null fields when
     * serializing, so unset values are left out of the written JSON.
     */
    public AddAlertSaveBean() {
        this.subCategoryId = "";
    }

    /**
     * Copies each field from bean except soundId and soundName, which stay null, and
     * subCategoryId, which is reset to "" as in the no-arg constructor. Strings are immutable, so
     * later setter calls on either bean do not affect the other. A null bean throws before
     * anything is copied.
     */
    public AddAlertSaveBean(AddAlertSaveBean bean){
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        this.subCategoryId = "";
        this.limitValue = bean.limitValue;
        this.alertPerTrip = bean.alertPerTrip;
        this.userId = bean.userId;
        this.email = bean.email;
        this.mobileNo = bean.mobileNo;
        this.action = bean.action;
        this.alarmPriority = bean.alarmPriority;
        this.text = bean.text;
        this.maxLimit = bean.maxLimit;
        this.minLimit = bean.minLimit;
        this.limitType = bean.limitType;
        this.digitalType = bean.digitalType;
        this.countryId = bean.countryId;
        this.addressBook = bean.addressBook;
        this.poiId = bean.poiId;
        this.geofenceName = bean.geofenceName;
        this.geofenceId = bean.geofenceId;
        this.alarmCategory = bean.alarmCategory;
        this.alarmCategoryId = bean.alarmCategoryId;
        this.alertName = bean.alertName;
        this.vehicleNo = bean.vehicleNo;
        this.vehicleId = bean.vehicleId;
        this.branch = bean.branch;
        this.branchId = bean.branchId;
        this.company = bean.company;
        this.companyId = bean.companyId;
    }

    /**
     * Getters return the stored value as is, null included; none of them substitutes a default.
     */
    public final String getAction() {
        return this.action;
    }

    public final String getAddressBook() {
        return this.addressBook;
    }

    public final String getAlarmCategory() {
        return this.alarmCategory;
    }

    public final String getAlarmCategoryId() {
        return this.alarmCategoryId;
    }

    public final String getAlarmPriority() {
        return this.alarmPriority;
    }

    public final String getAlertName() {
        return this.alertName;
    }

    public final String getAlertPerTrip() {
        return this.alertPerTrip;
    }

    public final String getBranch() {
        return this.branch;
    }

    public final String getBranchId() {
        return this.branchId;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getDigitalType() {
        return this.digitalType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeofenceName() {
        return this.geofenceName;
    }

    public final String getLimitType() {
        return this.limitType;
    }

    public final String getLimitValue() {
        return this.limitValue;
    }

    public final String getMaxLimit() {
        return this.maxLimit;
    }

    public final String getMinLimit() {
        return this.minLimit;
    }

    public final String getMobileNo() {
        return this.mobileNo;
    }

    public final String getPoiId() {
        return this.poiId;
    }

    public final String getSoundId() {
        return this.soundId;
    }

    public final String getSoundName() {
        return this.soundName;
    }

    public final String getSubCategoryId() {
        return this.subCategoryId;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    /**
     * Setters do no null check, so passing null clears a value.
     */
    public final void setAction(String action) {
        this.action = action;
    }

    public final void setAddressBook(String addressBook) {
        this.addressBook = addressBook;
    }

    public final void setAlarmCategory(String alarmCategory) {
        this.alarmCategory = alarmCategory;
    }

    public final void setAlarmCategoryId(String alarmCategoryId) {
        this.alarmCategoryId = alarmCategoryId;
    }

    public final void setAlarmPriority(String alarmPriority) {
        this.alarmPriority = alarmPriority;
    }

    public final void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public final void setAlertPerTrip(String alertPerTrip) {
        this.alertPerTrip = alertPerTrip;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setDigitalType(String digitalType) {
        this.digitalType = digitalType;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceName(String geofenceName) {
        this.geofenceName = geofenceName;
    }

    public final void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public final void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }

    public final void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public final void setMinLimit(String minLimit) {
        this.minLimit = minLimit;
    }

    public final void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
