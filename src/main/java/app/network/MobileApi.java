/*
 * Declares the Retrofit client for one HTTP backend. Nearly every method POSTs to the relative
 * path mobileservice, and a method query value names the server operation. Parameters travel as
 * form fields, as a Gson JsonObject body or as multipart parts. Replies are decoded mostly into
 * ApiResponse, SettingsResponse or DataListResponse wrappers around the imported model types. The
 * return type sets how a caller runs the request: an RxJava Observable or Single, a plain Retrofit
 * Call, or a trailing Continuation, which Retrofit treats as a Kotlin suspend function. The nested
 * DefaultImpls helpers hold no state; each one replaces chosen arguments with fixed values
 * according to a bit mask and then delegates to the matching interface method.
 */
package app.network;

import java.util.ArrayList;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import welratec.trakzee.models.ADASDetailModel;
import welratec.trakzee.models.ADASSummaryModel;
import welratec.trakzee.models.AcDetailItem;
import welratec.trakzee.models.AcMisusedDetailItem;
import welratec.trakzee.models.AcMisusedSummaryItem;
import welratec.trakzee.models.AcSummaryItem;
import welratec.trakzee.models.AdasEventFilterModel;
import welratec.trakzee.models.AddAlertOverViewItem;
import welratec.trakzee.models.AddAlertSaveBean;
import welratec.trakzee.models.AddAlertTypeBean;
import welratec.trakzee.models.AddAnnouncementItem;
import welratec.trakzee.models.AddEditObjectItem;
import welratec.trakzee.models.AddObjectOverview;
import welratec.trakzee.models.AdminItem;
import welratec.trakzee.models.AlertGeofenceBean;
import welratec.trakzee.models.AlertPOIBean;
import welratec.trakzee.models.AlertSummaryItem;
import welratec.trakzee.models.AlertTypeBean;
import welratec.trakzee.models.AlternateVoltageDetailModel;
import welratec.trakzee.models.AlternatorVoltageSummaryModel;
import welratec.trakzee.models.AnalogDataDetailItem;
import welratec.trakzee.models.AnalogDataSummaryItem;
import welratec.trakzee.models.AnnouncementItem;
import welratec.trakzee.models.AnnouncementOverViewItem;
import welratec.trakzee.models.BranchItem;
import welratec.trakzee.models.ChannelStatusXML;
import welratec.trakzee.models.CompanyDataItem;
import welratec.trakzee.models.CreditItem;
import welratec.trakzee.models.DashCamSnapshotItem;
import welratec.trakzee.models.DashboardDetailItem;
import welratec.trakzee.models.DashboardFleetUsageBean;
import welratec.trakzee.models.DashboardModel;
import welratec.trakzee.models.DashboardStatusBean;
import welratec.trakzee.models.DebitDetailItem;
import welratec.trakzee.models.DebitSummaryItem;
import welratec.trakzee.models.DefaultItem;
import welratec.trakzee.models.DeviceCommandModel;
import welratec.trakzee.models.DeviceTimezoneItem;
import welratec.trakzee.models.DeviceTypeItem;
import welratec.trakzee.models.DigitalPortDetailItem;
import welratec.trakzee.models.DigitalPortSummaryItem;
import welratec.trakzee.models.DistanceClassificationBean;
import welratec.trakzee.models.DriverAlertDetailModel;
import welratec.trakzee.models.DriverAlertSummaryModel;
import welratec.trakzee.models.DriverItem;
import welratec.trakzee.models.DtcVehicleItem;
import welratec.trakzee.models.EcoDrivingDetailItem;
import welratec.trakzee.models.EcoDrivingSummaryItem;
import welratec.trakzee.models.EngineTemperatureDetailModel;
import welratec.trakzee.models.EngineTempretureSummaryModel;
import welratec.trakzee.models.EventModel;
import welratec.trakzee.models.EventWiseFuelUsageDetailModel;
import welratec.trakzee.models.EventWiseFuelUsageSummaryModel;
import welratec.trakzee.models.ExpenseOverViewItem;
import welratec.trakzee.models.FilterItems;
import welratec.trakzee.models.FindNearByAddress;
import welratec.trakzee.models.FindNearByVehicle;
import welratec.trakzee.models.FuelConsumptionItem;
import welratec.trakzee.models.FuelEventDetailItem;
import welratec.trakzee.models.FuelEventSummaryItem;
import welratec.trakzee.models.FuelFillDrainDetailItem;
import welratec.trakzee.models.FuelFillDrainSummaryItem;
import welratec.trakzee.models.FuelStatusItem;
import welratec.trakzee.models.FuelUsageDetailItem;
import welratec.trakzee.models.FuelUsageSummaryItem;
import welratec.trakzee.models.GeofenceBean;
import welratec.trakzee.models.GeofenceCategoryModel;
import welratec.trakzee.models.GeofenceDataBean;
import welratec.trakzee.models.GeofenceReportDetailItem;
import welratec.trakzee.models.GeofenceSummaryItem;
import welratec.trakzee.models.GeofenceSummaryReportItem;
import welratec.trakzee.models.HistoryBean;
import welratec.trakzee.models.IdleDetailItem;
import welratec.trakzee.models.IdleSummaryItem;
import welratec.trakzee.models.IgnitionDetailItem;
import welratec.trakzee.models.IgnitionSummaryItem;
import welratec.trakzee.models.InactiveDetailItem;
import welratec.trakzee.models.InactiveSummaryItem;
import welratec.trakzee.models.InventoryIMEIData;
import welratec.trakzee.models.InvoiceDataModel;
import welratec.trakzee.models.KYCDetailItem;
import welratec.trakzee.models.KYCProofCategoryItem;
import welratec.trakzee.models.LabelReportCustomizeBean;
import welratec.trakzee.models.LiveTrackingItems;
import welratec.trakzee.models.LoginBean;
import welratec.trakzee.models.MaintenanceDetailItem;
import welratec.trakzee.models.MaintenanceModeItem;
import welratec.trakzee.models.MasterTemperatureDetailItem;
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem;
import welratec.trakzee.models.MasterTemperatureSummaryItem;
import welratec.trakzee.models.NameValueModel;
import welratec.trakzee.models.NotificationSoundBean;
import welratec.trakzee.models.ObjectItem;
import welratec.trakzee.models.ObjectModeBean;
import welratec.trakzee.models.POIDataBean;
import welratec.trakzee.models.POIDetailItem;
import welratec.trakzee.models.POIItem;
import welratec.trakzee.models.POISummaryItem;
import welratec.trakzee.models.POITypeBean;
import welratec.trakzee.models.ParkedObjectBean;
import welratec.trakzee.models.ParkingObjectBean;
import welratec.trakzee.models.PathDataModel;
import welratec.trakzee.models.PoiFindNearByItem;
import welratec.trakzee.models.PortSpecificationItem;
import welratec.trakzee.models.RFIDDataItem;
import welratec.trakzee.models.RagScoreItem;
import welratec.trakzee.models.RegistrationItem;
import welratec.trakzee.models.ReminderStatusItem;
import welratec.trakzee.models.ReminderTodayItem;
import welratec.trakzee.models.RenameLabelModel;
import welratec.trakzee.models.ResellerItem;
import welratec.trakzee.models.SMSEmailDetailModel;
import welratec.trakzee.models.SMSEmailSummayModel;
import welratec.trakzee.models.ScheduleCommandEditData;
import welratec.trakzee.models.ScheduleCommandHistoryItem;
import welratec.trakzee.models.ScheduleCommandItem;
import welratec.trakzee.models.ScheduleCommandRawData;
import welratec.trakzee.models.ScheduleReportDetailItem;
import welratec.trakzee.models.SignUpItem;
import welratec.trakzee.models.SingleVehicleOptionItem;
import welratec.trakzee.models.SpeedVsDistanceItem;
import welratec.trakzee.models.SpinnerItem;
import welratec.trakzee.models.StatusCommandBean;
import welratec.trakzee.models.StatusOfGPSModel;
import welratec.trakzee.models.StopSummaryItem;
import welratec.trakzee.models.StoppageDetailItem;
import welratec.trakzee.models.SubAccountModel;
import welratec.trakzee.models.SubResellerItem;
import welratec.trakzee.models.SystemLogReportItem;
import welratec.trakzee.models.TPMSModel;
import welratec.trakzee.models.TireBrandFilterItem;
import welratec.trakzee.models.TireEventDetailItem;
import welratec.trakzee.models.TireEventSummaryItem;
import welratec.trakzee.models.TireEventsModel;
import welratec.trakzee.models.TireStatusItem;
import welratec.trakzee.models.TodayAlertItem;
import welratec.trakzee.models.TooltipBean;
import welratec.trakzee.models.TravelAndStopSummaryItem;
import welratec.trakzee.models.TravelDetailWithGraphItem;
import welratec.trakzee.models.TripClasiificationDetailItem;
import welratec.trakzee.models.TripListItem;
import welratec.trakzee.models.TripSummaryItem;
import welratec.trakzee.models.TripWisePlaybackItem;
import welratec.trakzee.models.UnitItem;
import welratec.trakzee.models.UserBean;
import welratec.trakzee.models.VehicleItem;
import welratec.trakzee.models.VehicleItems;
import welratec.trakzee.models.VehicleRentItem;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;
import welratec.trakzee.models.VehicleTodayActivityItem;
import welratec.trakzee.models.VorDashboardAndVehicleModel;
import welratec.trakzee.models.VorGenerateInvoiceItem;
import welratec.trakzee.models.VorInvoiceModel;
import welratec.trakzee.models.VorLocationWiseModel;
import welratec.trakzee.models.VorRentDataModel;
import welratec.trakzee.models.VorVehiclePositionItem;
import welratec.trakzee.models.VorAlriVioModel;
import welratec.trakzee.models.WayPointItem;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetRightsItem;

import welratec.trakzee.widget.branchfilter.model.SelectableItem;

import app.alrivio.RentInvoice;
import app.alrivio.RentReceipt;
import app.alrivio.VehicleModelItem;
import app.alrivio.VehicleRentSummary;
import app.alrivio.VehicleStatus;
import app.alrivio.AlriVioDetail;
import app.alrivio.AlriVioSummary;

/**
 * API service interface for mobile endpoints.
 */
public interface MobileApi {

    /**
     * Form-posts the credentials with the push token (FCMKEY), the handset identifier and app
     * metadata. insert_fcm is written as the text true or false. Unlike most methods here, the
     * reply is a SettingsResponse wrapping a list of LoginBean. Because an Observable is returned,
     * nothing is sent until someone subscribes, and each new subscription sends the login again.
     * DefaultImpls.doLogin$default can fill version, package, devicetype and the screen-context
     * fields when the caller leaves them out.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=doLogin")
    Observable<SettingsResponse<ArrayList<LoginBean>>> doLogin(
            @Field("UserName") String username,
            @Field("Password") String password,
            @Field("FCMKEY") String fcmKey,
            @Field("MobileIMEI") String mobileIMEI,
            @Field("insert_fcm") boolean insertFcm,
            @Field("project_id") int projectId,
            @Field("version") String version,
            @Field("package") String packageName,
            @Field("devicetype") String deviceType,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction,
            @Field("EntityId") int entityId
    );

    /**
     * Fetches status information for one GPS device model. The id is a String form field, so its
     * text reaches the server exactly as the caller formats it, and a null is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStatusOfGPSModelCommand")
    Observable<ApiResponse<StatusOfGPSModel>> getStatusOfGpsModelCommand(
            @Field("gps_device_model_id") String gpsDeviceModelId
    );

    /**
     * Sends the device model, the admin, reseller and company ids, the APN settings and the SIM
     * number as separate form fields. The reply payload is typed Object, so callers get no typed
     * data back and must check its runtime type before any cast.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=sendSMSCommandToDevice")
    Observable<ApiResponse<Object>> sendSmsCommandToDevice(
            @Field("gps_device_model_id") String gpsDeviceModelId,
            @Field("admin_id") String adminId,
            @Field("reseller_id") String resellerId,
            @Field("company_id") String companyId,
            @Field("apn") String apn,
            @Field("username") String username,
            @Field("password") String password,
            @Field("sim_number") String simNumber
    );

    @GET
    Observable<ChannelStatusXML> getChannelStatusXml(
            @Url String url
    );

    /**
     * Posts only the activation key and decodes into DataListResponse rather than ApiResponse, so
     * the result is read differently from most calls here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getToConnectStatus")
    Observable<DataListResponse> getToConnectStatus(@Field("activationkey") String activationkey);

    /**
     * The JsonObject becomes the entire request body, so the caller must put every key the
     * operation needs into it. getVehicleToolTipDataForMobileAsync targets the same operation with
     * the same body, in coroutine form.
     */
    @POST("mobileservice?method=getVehicleToolTipDataForMobile")
    Observable<ApiResponse<TooltipBean>> getVehicleToolTipDataForMobile(@Body JsonObject json);

    /**
     * Same operation and body as getVehicleToolTipDataForMobile. The trailing Continuation makes
     * Retrofit run this as a suspend function. It must be called from a coroutine, and the
     * ApiResponse is delivered through the continuation rather than the declared Object return,
     * which only carries the suspension result.
     */
    @POST("mobileservice?method=getVehicleToolTipDataForMobile")
    Object getVehicleToolTipDataForMobileAsync(@Body JsonObject json, Continuation<? super ApiResponse<TooltipBean>> continuation);

    /**
     * Suspend call returning a SingleVehicleOptionItem inside ApiResponse. In this form, a non-2xx
     * response or an I/O failure is thrown into the calling coroutine instead of reaching an
     * onError callback.
     */
    @POST("mobileservice?method=getTooltipOptions")
    Object getTooltipOptions(@Body JsonObject json, Continuation<? super ApiResponse<SingleVehicleOptionItem>> continuation);

    /**
     * The Java parameter is named resellerId, but its value fills the subreseller_id form field.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubResellerIMEIDevice")
    Observable<ApiResponse<InventoryIMEIData>> getSubResellerImeiDevice(@Field("subreseller_id") String resellerId);

    /**
     * The IMEI is a long because identifiers of fifteen digits exceed an int's maximum of
     * 2147483647. Retrofit writes it as plain decimal text. checkInventoryIMEIAvailability$default
     * can replace subreseller_id with an empty string.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=checkInventoryIMEIAvailability")
    Observable<ApiResponse<SignUpItem>> checkInventoryIMEIAvailability(
            @Field("imei_no") long imeiNo,
            @Field("subreseller_id") String subReseller
    );

    /**
     * Sends only language_code as a form field and decodes a single ScheduleCommandRawData object,
     * not a list.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getRawData")
    Observable<ApiResponse<ScheduleCommandRawData>> getRawData(
            @Field("language_code") String languageCode
    );

    /**
     * Unlike doLogin, this returns a plain Retrofit Call, so the caller must run it with execute()
     * or enqueue(). A Call runs only once; a second attempt needs clone(). It sends AppName where
     * doLogin sends package and version.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=doLogout")
    Call<DataListResponse> doLogout(
            @Field("MobileIMEI") String mobileIMEI,
            @Field("FCMKEY") String fcmKey,
            @Field("AppName") String appName,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction,
            @Field("EntityId") int entityId
    );

        /**
         * Several methods below post to this same setStreamingStatus operation and differ only in
         * which form fields they add. This one sends the smallest set, and it decodes a bare
         * JsonObject with no ApiResponse wrapper.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setStreamingStatus")
        Observable<JsonObject> setStreamingStatus(@Field("vehicleid") int vehicleid,
        @Field("videotype") String type, @Field("channelid") String channelid,
        @Field("imeino") long imeino);

        /**
         * Adds device_type to the fields of setStreamingStatus. The imeino long goes out as
         * decimal text, and the reply is again a bare JsonObject.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setStreamingStatus")
        Observable<JsonObject> setStreamingStatusForDevice(@Field("vehicleid") int vehicleid,
        @Field("videotype") String type,
        @Field("channelid") String channelid,
        @Field("imeino") long imeino,
        @Field("device_type") String device_type);

        /**
         * Adds fromtime and totime as long values, written as plain decimal numbers, so the caller
         * alone fixes their unit. This variant also sends the media service address, device type
         * and UserId. Unlike the two methods above, it expects an ApiResponse wrapper around a
         * JsonObject.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setStreamingStatus")
        Observable<ApiResponse<JsonObject>> setStreamingStatusForTimeRange(@Field("vehicleid") int vehicleid,
        @Field("videotype") String type,
        @Field("fromtime") long fromtime,
        @Field("totime") long totime, @Field("channelid") String channelid,
        @Field("ip_device_media_service") String ip_device_media_service,
        @Field("device_type") String device_type, @Field("imeino") long imeino,
        @Field("UserId") int userId);
        /**
         * Writes one setting per call: field carries the setting's name and value its text. It
         * returns a Call, so it does nothing until executed or enqueued.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setMobilesetting")
        Call<DataListResponse> setMobilesetting(@Field("userid") int userid,
        @Field("field") String field,
        @Field("value") String value);
        /**
         * Sends a single int time together with the channel, media service address and device
         * type. Like setStreamingStatus, it decodes a bare JsonObject.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setStreamingStatus")
        Observable<JsonObject> setStreamingStatusWithTime(@Field("vehicleid") int vehicleid,
        @Field("videotype") String type,
        @Field("channelid") String channelid,
        @Field("ip_device_media_service") String ip_device_media_service,
        @Field("device_type") String device_type,
        @Field("time") int time, @Field("imeino") long imeino);

        /**
         * Carries the same fields as setStreamingStatusWithTime except time, and adds UserId. The
         * reply is wrapped in ApiResponse.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=setStreamingStatus")
        Observable<ApiResponse<JsonObject>> setStreamingStatusForUser(
        @Field("vehicleid") int vehicleid,
        @Field("videotype") String type,
        @Field("channelid") String channelid,
        @Field("ip_device_media_service") String ip_device_media_service,
        @Field("device_type") String device_type,
        @Field("imeino") long imeino, @Field("UserId") int userId);

        /**
         * The whole schedule travels as one string in the data field, so the caller must serialise
         * it before the call. The reply payload is untyped.
         */
        @FormUrlEncoded
        @POST("mobileservice?method=saveSchedule")
        Observable<ApiResponse<Object>> saveSchedule(
        @Field("data") String data
        );

    /**
     * Fetches the maintenance types for one user, decoded as a list of SpinnerItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMaintenanceType")
    Observable<ApiResponse<ArrayList<SpinnerItem>>> getMaintenanceType(@Field("UserId") int userId);

    /**
     * Takes a JsonObject body instead of form fields, so filter keys and their spelling are set by
     * the caller inside that object.
     */
    @POST("mobileservice?method=getMaintenanceData")
    Observable<ApiResponse<ArrayList<MaintenanceDetailItem>>> getMaintenanceData(
            @Body JsonObject json
    );

    /**
     * One operation whose name covers both adding and editing. The caller's JsonObject body is its
     * only input, and the answer comes back as a raw JsonObject inside ApiResponse.
     */
    @POST("mobileservice?method=addEditMaintenance")
    Observable<ApiResponse<JsonObject>> addEditMaintenance(
            @Body JsonObject json
    );

    /**
     * The field names mix casings (user_id, ProjectId, vehicle_id). They go out exactly as written
     * in the annotations, so only the Java parameter names may be renamed freely.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleKycData")
    Observable<ApiResponse<KYCDetailItem>> getVehicleKycData(
            @Field("user_id") int userId,
            @Field("ProjectId") int projectId,
            @Field("vehicle_id") int vehicleId
    );

    /**
     * Loads the proof categories as one KYCProofCategoryItem, not a list, keyed by user_id alone.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getProofCategoryDropdownData")
    Observable<ApiResponse<KYCProofCategoryItem>> getProofCategoryDropdownData(@Field("user_id") int userId);

    @Multipart
    @POST("mobileservice?method=updateVehicleKycData")
    Observable<ApiResponse<Object>> updateVehicleKycData(
            @Part("user_id") int userId,
            @Part("ProjectId") int projectId,
            @Part("vehicle_id") int vehicleId,
            @Part("address_proof_type") int address_proof_type,
            @Part("address_proof_proof_no") RequestBody address_proof_proof_no,
            @Part("identity_proof_type") int identity_proof_type,
            @Part("identity_proof_proof_no") RequestBody identity_proof_proof_no,
            @Part("vehicle_proof_type") int vehicle_proof_type,
            @Part("vehicle_proof_proof_no") RequestBody vehicle_proof_proof_no,
            @Part MultipartBody.Part photo_address_proof,
            @Part MultipartBody.Part photo_identity_proof,
            @Part MultipartBody.Part photo_vehicle_proof
    );

    /**
     * UserId is an int and CompanyId a String; both become text in the form body, and a null
     * CompanyId is left out.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertPOIData")
    Observable<ApiResponse<ArrayList<AlertPOIBean>>> getAlertPOIData(@Field("UserId") int userId, @Field("CompanyId") String companyId);

    /**
     * Fetches one POI record by its id, sent as a String, and decodes it as a POIDataBean.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPOIData")
    Observable<ApiResponse<POIDataBean>> getPOIData(@Field("PoiId") String poiId);

    /**
     * Returns a single UnitItem for the given user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUnitData")
    Observable<ApiResponse<UnitItem>> getUnitData(@Field("UserId") int userId);

    /**
     * Returns the device time zone list for one user as DeviceTimezoneItem entries.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTimeZoneData")
    Observable<ApiResponse<ArrayList<DeviceTimezoneItem>>> getTimeZoneData(@Field("UserId") int userId);

    /**
     * Returns a Single, which delivers exactly one ApiResponse or one error and then ends. The
     * user id is sent under UserLoginId, not UserId. Mode and AlarmSpecificationId are sent as
     * given.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    Single<ApiResponse<Object>> getAddAlertData(@Field("Mode")String mode,
                                                @Field("AlarmSpecificationId")String alarmspecificationid,
                                                @Field("UserLoginId")int UserId,
                                                @Field("Action")String action,
                                                @Field("EntityId")String entityId,
                                                @Field("ScreenId")String screenid,
                                                @Field("ScreenType")String screentype,
                                                @Field("SubAction")String subaction);

    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertData")
    Single<ApiResponse<Object>> saveAlertData(@Field("Mode")String mode,
                                                @Field("AlarmSpecificationId")String alarmspecificationid,
                                                @Field("UserLoginId")int UserId,
                                                @Field("CompanyId")String CompanyId,
                                                @Field("BranchId")String Branchid,
                                                @Field("VehicleId")String VehicleId,
                                                @Field("AlarmCategoryId")String AlarmCategoryId,
                                                @Field("GeofenceDataId")String GeofenceDataId,
                                                @Field("AddressBookId")String AddressBookId,
                                                @Field("DigitalType")String DigitalType,
                                                @Field("LimitType")String LimitType,
                                                @Field("MinLimit")String MinLimit,
                                                @Field("MaxLimit")String MaxLimit,
                                                @Field("AlertAction")String AlertAction,
                                                @Field("MobileNo")String MobileNo,
                                                @Field("Email")String Email,
                                                @Field("Alertpertrip")String Alertpertrip,
                                                @Field("LimitValue")String LimitValue,
                                                @Field("SpecificationName")String Name,
                                                @Field("notification_userId")String notificationUserId,
                                                @Field("AlarmContent")String AlarmContent,
                                                @Field("SubCategoryId")String subCategoryId,
                                                @Field("Action")String action,
                                                @Field("EntityId")String entityId,
                                                @Field("ScreenId")String screenid,
                                                @Field("ScreenType")String screentype,
                                                @Field("SubAction")String subaction,
                                                @Field("notification_sound_id")String notificationSoundId);

    /**
     * Uses the addPOIData operation but sends only Mode, PoiId and the screen-context fields, so
     * Mode carries the main difference from addPoiData. deletePoiData$default can fill Action with
     * "Delete".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addPOIData")
    Single<ApiResponse<Object>> deletePoiData(@Field("Mode")String mode,
                                           @Field("PoiId")String PoiId,
                                           @Field("EntityId")String entityId,
                                           @Field("Action")String action,
                                           @Field("ScreenId")String screenid,
                                           @Field("ScreenType")String screentype,
                                           @Field("SubAction")String subaction);

    /**
     * Shares the addPOIData operation with deletePoiData. Latitude, Longitude and Tolerance are
     * Strings, so the caller controls their decimal formatting. PoiId and Mode are sent as given.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addPOIData")
    Single<ApiResponse<Object>> addPoiData(@Field("CompanyId")String company_id,
                                           @Field("PoiTypeId")String poi_type_id,
                                           @Field("PlaceName")String place_name,
                                           @Field("Description")String description,
                                           @Field("Latitude")String latitude,
                                           @Field("Longitude")String longitude,
                                           @Field("Tolerance")String tolerance,
                                           @Field("Mode")String mode,
                                           @Field("PoiId")String poiId,
                                           @Field("Action")String action,
                                           @Field("EntityId")String entityId,
                                           @Field("ScreenId")String screenid,
                                           @Field("ScreenType")String screentype,
                                           @Field("SubAction")String subaction);

    @FormUrlEncoded
    @POST("mobileservice?method=addNewGeofenceData")
    Single<ApiResponse<Object>> addUpdateGeofenceData(@Field("UserId") int userId,
                                                   @Field("GeofenceName") String geofenceName,
                                                   @Field("Description") String description,
                                                   @Field("Tolerance") String tolerance,
                                                   @Field("GeofencePoint") String geofencePoint,
                                                   @Field("GeofenceType") String geofenceType,
                                                   @Field("Region") String Region,
                                                   @Field("GeofenceID") String GeofenceID,
                                                   @Field("CompanyId") String CompanyId,
                                                   @Field("Mode") String Mode,
                                                   @Field("Action") String Action,
                                                   @Field("SubAction") String SubAction,
                                                   @Field("EntityId") String EntityId,
                                                   @Field("ScreenId") String ScreenId,
                                                   @Field("ScreenType") String ScreenType,
                                                   @Field("geofence_category_id") String geofence_category_id
    );

    /**
     * Fetches editable details for one vehicle as an AddEditObjectItem. The second Java parameter
     * is named vehicle but fills VehicleId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getObjectDetail")
    Observable<ApiResponse<AddEditObjectItem>> getObjectDetail(@Field("UserId") int UserId, @Field("VehicleId") int vehicle);

    /**
     * Loads one schedule command by its int id, for editing, as a ScheduleCommandEditData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getData")
    Observable<ApiResponse<ScheduleCommandEditData>> getData(@Field("schedule_command_id") int scheduleCommandId);

    /**
     * Lists schedule commands for a company and device type, both Strings.
     * getScheduleCommandSummaryData$default can fill SubAction, ScreenId, ScreenType and EntityId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getOverviewData")
    Observable<ApiResponse<ArrayList<ScheduleCommandItem>>> getScheduleCommandSummaryData(@Field("user_id") int userId, @Field("company_id") String companyId, @Field("device_type_id") String device_type_id,
                                                                          @Field("Action") String Action,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("EntityId") int EntityId);

    /**
     * from_date and to_date are Strings, so the caller's date format reaches the server unchanged.
     * schedule_command_id selects one command's history.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getScheduleHistoryData")
    Observable<ApiResponse<ArrayList<ScheduleCommandHistoryItem>>> getScheduleHistoryData(@Field("user_id") int userId, @Field("schedule_command_id") int schedule_command_id,
                                                                                        @Field("from_date") String from_date,
                                                                                        @Field("to_date") String to_date);

    /**
     * Posts to saveCommandSchedule, a different operation from the one saveSchedule uses. data
     * carries the serialised command, and the remaining fields are screen context that
     * insertScheduleCommandData$default can partly fill.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=saveCommandSchedule")
    Observable<ApiResponse<Object>> insertScheduleCommandData(@Field("data") String data,
                                                      @Field("Action")String action,
                                                      @Field("EntityId")String entityId,
                                                      @Field("ScreenId")String screenId,
                                                      @Field("ScreenType")String screenType,
                                                      @Field("SubAction")String subAction);

    /**
     * Looks up help video data for a screen. screen_id is an int here, while most ScreenId fields
     * in this interface are Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getHelpVideo")
    Observable<ApiResponse<JsonObject>> getHelpVideo(@Field("user_id")int userId,
                                                   @Field("project_id")int projectId,
                                                   @Field("screen_id")int screenId,
                                                   @Field("language_code")String languageCode);

    /**
     * Lists configured alerts. company_id and branch_id use snake case while UserId and AlertId do
     * not, and EntityId is a String in this method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAddAlertDataOverview")
    Observable<ApiResponse<ArrayList<AddAlertOverViewItem>>> getAddAlertDataOverview(@Field("UserId")int userId,
                                                                                   @Field("company_id")String company_id,
                                                                                   @Field("branch_id")String branch_id,
                                                                                   @Field("AlertId")String alertId,
                                                                                   @Field("Action")String action,
                                                                                   @Field("ScreenId")String screenId,
                                                                                   @Field("ScreenType")String screenType,
                                                                                   @Field("SubAction")String subAction,
                                                                                   @Field("EntityId")String entityId);

    /**
     * Lists POIs by company, branch and POI type. The company goes in CompanyId and the branch in
     * lowercase branch_id, and both spellings are sent literally.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPOISummary")
    Observable<ApiResponse<ArrayList<POIItem>>> getPOISummary(@Field("UserId")int userId,
                                                            @Field("CompanyId")String company_id,
                                                            @Field("branch_id")String branch_id,
                                                            @Field("PoiType")String PoiType,
                                                            @Field("Action")String Action,
                                                            @Field("ScreenId")String ScreenId,
                                                            @Field("ScreenType")String ScreenType,
                                                            @Field("SubAction")String SubAction,
                                                            @Field("EntityId")String EntityId);

    /**
     * JsonObject-bodied request whose reply is decoded as a list of PoiFindNearByItem.
     */
    @POST("mobileservice?method=getPOICategory")
    Observable<ApiResponse<ArrayList<PoiFindNearByItem>>> getPOICategory(@Body JsonObject json);

    /**
     * Returns the user-defined label list as RenameLabelModel entries, keyed by UserId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUserDefinedLabels")
    Observable<ApiResponse<ArrayList<RenameLabelModel>>> getUserDefinedLabels(@Field("UserId") int userId);

    /**
     * Same operation as getCompanyRightsForScreen without the screen-context fields, which are
     * then simply absent from the body.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRights(
            @Field("UserId") int userId
    );

    /**
     * Adds ScreenId, Action, ScreenType, SubAction and EntityId to the getCompanyRights request.
     * The server operation name is the same for both methods.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompanyRights")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompanyRightsForScreen(
            @Field("UserId") int userId,
            @Field("ScreenId") String screenId,
            @Field("Action") String action,
            @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction,
            @Field("EntityId") int entityId
    );

    /**
     * Posts to getReminderStatusReport with status, maintenance type, date range and vehicle, all
     * as Strings. getReminderStatus$default can fill ScreenId, ScreenType and EntityId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getReminderStatusReport")
    Observable<ApiResponse<ArrayList<ReminderStatusItem>>> getReminderStatus(@Field("UserId") int userId,
                                                                                 @Field("StatusId") String StatusId,
                                                                                 @Field("MaintenanceId") String MaintenanceId,
                                                                                 @Field("FromDate") String FromDate,
                                                                                 @Field("ToDate") String ToDate,
                                                                                 @Field("VehicleId") String VehicleId,
                                                                                 @Field("Action")String Action,
                                                                                 @Field("SubAction")String SubAction,
                                                                                 @Field("ScreenId")String ScreenId,
                                                                                 @Field("ScreenType")String ScreenType,
                                                                                 @Field("EntityId")int EntityId);

    /**
     * The operation is spelled getStopPageSummary, and several fields use lower camel case
     * (userId, fromDate, toDate, vehicleId). These strings are sent literally, so Java parameters
     * can be renamed but the annotation values must not change.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStopPageSummary")
    Observable<ApiResponse<ArrayList<StopSummaryItem>>> getStoppageSummary(@Field("userId") int userId,
                                                                         @Field("fromDate") String fromDate,
                                                                         @Field("toDate") String toDate,
                                                                         @Field("vehicleId") String vehicleId,
                                                                         @Field("Action") String Action,
                                                                         @Field("SubAction") String SubAction,
                                                                         @Field("ScreenId") String ScreenId,
                                                                         @Field("ScreenType") String ScreenType,
                                                                         @Field("EntityId") int EntityId);

    /**
     * Detail request for one vehicle; vehicleId is an int here but a String in getStoppageSummary.
     * ScreenId comes before SubAction in this parameter list, and getStopPageDetailSummary$default
     * follows that order.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getStopPageDetailSummary")
    Observable<ApiResponse<ArrayList<StoppageDetailItem>>> getStopPageDetailSummary(@Field("userId") int userId,
                                                                                  @Field("vehicleId") int vehicleId,
                                                                                  @Field("fromDate") String fromDate,
                                                                                  @Field("toDate") String toDate,
                                                                                  @Field("Action") String Action,
                                                                                  @Field("ScreenId") String ScreenId,
                                                                                  @Field("ScreenType") String ScreenType,
                                                                                  @Field("SubAction") String SubAction,
                                                                                  @Field("EntityId") int EntityId);

    /**
     * Sends user and date range only, and decodes a list of VorAlriVioModel.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlriVio")
    Observable<ApiResponse<ArrayList<VorAlriVioModel>>> getAlriVio(@Field("UserId") int userId,
                                                                                              @Field("from_date") String from_date,
                                                                                              @Field("to_date") String to_date);

    /**
     * Multipart invoice save. The id proof image is a MultipartBody.Part, and the text fields are
     * RequestBody values the caller builds with their media type. UserId, duration, charges,
     * initial_payment and company_id are primitives that pass through Retrofit's converter. The
     * reply carries the generated invoice.
     */
    @Multipart
    @POST("mobileservice?method=saveRentInvoice")
    Observable<ApiResponse<VorGenerateInvoiceItem>> saveRentInvoice(@Part("UserId") int userId,
                                                              @Part MultipartBody.Part idProofImage,
                                                              @Part("Name") RequestBody Name,
                                                              @Part("email") RequestBody email,
                                                              @Part("contact_no") RequestBody contact_no,
                                                              @Part("address") RequestBody address,
                                                              @Part("type") RequestBody type,
                                                              @Part("duration") int duration,
                                                              @Part("charges") double charges,
                                                              @Part("initial_payment") double initial_payment,
                                                              @Part("Id_proof") RequestBody Id_proof,
                                                              @Part("vehicle_id") RequestBody vehicle_id,
                                                              @Part("company_id") int company_id,
                                                              @Part("out_side_geofence_vehicle_id") RequestBody out_side_geofence_vehicle_id
    );

    /**
     * Lists rent records between from_date and to_date, which are sent as the caller's Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getRentData")
    Observable<ApiResponse<ArrayList<VorRentDataModel>>> getRentData(@Field("UserId") int UserId,
                                                            @Field("from_date") String from_date,
                                                            @Field("to_date") String to_date);

    /**
     * Asks for rental charges for a vehicle, type and int duration. calculate_for_invoice is
     * written as true or false. getChargesOfRentOnInvoice uses the same operation with invoice
     * fields added.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getChargesOfRent")
    Observable<ApiResponse<VehicleRentItem>> getChargesOfRent(@Field("UserId")int UserId,
                                                            @Field("vehicle_id")String vehicle_id,
                                                            @Field("type")String type,
                                                            @Field("calculate_for_invoice")boolean calculate_for_invoice,
                                                            @Field("duration")int duration
    );

    /**
     * Same getChargesOfRent operation with invoice number, rent and return times, duration date
     * and initial payment added. Here duration is a String, while getChargesOfRent sends an int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getChargesOfRent")
    Observable<ApiResponse<VehicleRentItem>> getChargesOfRentOnInvoice(@Field("UserId")int UserId,
                                                            @Field("vehicle_id")String vehicle_id,
                                                            @Field("type")String type,
                                                            @Field("calculate_for_invoice")boolean calculate_for_invoice,
                                                            @Field("invoice_no")int invoice_no,
                                                            @Field("return_time")String return_time,
                                                            @Field("rent_time")String rent_time,
                                                            @Field("duration_date")String duration_date,
                                                            @Field("initial_payment")double initial_payment,
                                                            @Field("duration")String duration
    );

    /**
     * Lists invoices for a date range as VorInvoiceModel entries.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInvoiceData")
    Observable<ApiResponse<ArrayList<VorInvoiceModel>>> getInvoiceData(@Field("UserId")int UserId,
                                                                     @Field("from_date")String from_date,
                                                                     @Field("to_date")String to_date
    );

    /**
     * Fetches per-location chart data for a date range.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getLocationWiseChart")
    Observable<ApiResponse<ArrayList<VorLocationWiseModel>>> getLocationWiseChart(@Field("UserId")int UserId,
                                                            @Field("from_date")String from_date,
                                                            @Field("to_date")String to_date
    );

    /**
     * The spelling Possition is part of the operation name and is sent literally. ProjectId is a
     * String here, although other methods send project ids as int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehiclesCurrentPossition")
    Observable<ApiResponse<VorVehiclePositionItem>> getVehiclesCurrentPossition(@Field("UserId")int UserId,
                                                                                 @Field("ProjectId")String ProjectId,
                                                                                 @Field("vehicle_id")String vehicle_id);

    /**
     * Lists geofences for a company and branch. EntityId is a String in this method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceSummaryData")
    Observable<ApiResponse<ArrayList<GeofenceSummaryItem>>> getGeofenceSummaryData(@Field("UserId")int UserId,
                                                                             @Field("company_id")String company_id,
                                                                             @Field("branch_id")String branch_id,
                                                                             @Field("Action")String Action,
                                                                                 @Field("ScreenId")String ScreenId,
                                                                                 @Field("ScreenType")String ScreenType,
                                                                                 @Field("SubAction")String SubAction,
                                                                                 @Field("EntityId")String EntityId);

    /**
     * Returns all geofence entries for one user as GeofenceDataBean objects.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceData")
    Observable<ApiResponse<ArrayList<GeofenceDataBean>>> getGeofenceData(@Field("UserId")int UserId);

    /**
     * Fetches one geofence by its String id as a GeofenceBean.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceRecord")
    Observable<ApiResponse<GeofenceBean>> getGeofenceRecord(@Field("UserId")int UserId,
                                                          @Field("GeofenceId")String GeofenceId);

    /**
     * Posts to getAlertDashBoardData, although the Java method is named getAlertVtsData.
     * getAlertVtsData$default can fill ScreenId, ScreenType and EntityId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertDashBoardData")
    Observable<ApiResponse<ArrayList<AlertSummaryItem>>> getAlertVtsData(@Field("userId") int userId,
                                                                   @Field("fromDate") String fromDate,
                                                                   @Field("toDate") String toDate,
                                                                   @Field("vehicleId") String vehicleId,
                                                                       @Field("Action") String Action,
                                                                       @Field("SubAction") String SubAction,
                                                                       @Field("ScreenId") String ScreenId,
                                                                       @Field("ScreenType") String ScreenType,
                                                                       @Field("EntityId") int EntityId);
    /**
     * Detail rows for one vehicle and one POI, with both ids as ints. getPOISummaryDetail$default
     * sets ScreenId to the string "0" when its bit is set.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakzeePOIDetailSummaryData")
    Observable<ApiResponse<ArrayList<POIDetailItem>>> getPOISummaryDetail(@Field("UserId") int userId,
                                                                                    @Field("FromDate") String fromDate,
                                                                                    @Field("ToDate") String todate,
                                                                                    @Field("VehicleId") int vehicleId,
                                                                                    @Field("PoiId") int poiId,
                                                                                    @Field("Action") String Action,
                                                                                    @Field("ScreenId") String ScreenId,
                                                                                    @Field("ScreenType") String ScreenType,
                                                                                    @Field("SubAction") String SubAction,
                                                                                    @Field("EntityId") int EntityId);

    /**
     * Summary by POI type: the vehicle selection is a String, while poiTypeId is an int. SubAction
     * precedes ScreenId here, unlike the POI detail call.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakzeePOISummaryData")
    Observable<ApiResponse<ArrayList<POISummaryItem>>> getPOISummaryReport(
            @Field("UserId") int userId,
            @Field("FromDate") String fromDate,
            @Field("ToDate") String todate,
            @Field("VehicleId") String vehicleId,
            @Field("PoiTypeId") int poiTypeId,
            @Field("Action") String Action,
            @Field("SubAction") String SubAction,
            @Field("ScreenId") String ScreenId,
            @Field("ScreenType") String ScreenType,
            @Field("EntityId") int EntityId);

    /**
     * Detail rows for one vehicle in one geofence over a date range. The Java name repeats Detail,
     * but the operation is getTrakzeeGeofenceDetailSummaryData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakzeeGeofenceDetailSummaryData")
    Observable<ApiResponse<ArrayList<GeofenceReportDetailItem>>> getGeofenceDetailDetail(@Field("UserId") int userId,
                                                                                                   @Field("VehicleId") int vehicleId,
                                                                                                   @Field("GeofenceId") int GeofenceId,
                                                                                                   @Field("FromDate") String FromDate,
                                                                                                   @Field("ToDate") String ToDate,
                                                                                                   @Field("Action") String Action,
                                                                                                   @Field("ScreenId") String ScreenId,
                                                                                                   @Field("ScreenType") String ScreenType,
                                                                                                   @Field("SubAction") String SubAction,
                                                                                                   @Field("EntityId") int EntityId);

    /**
     * Summary counterpart of getGeofenceDetailDetail. VehicleId is a String here, and SubAction
     * comes before ScreenId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakzeeGeofenceSummaryData")
    Observable<ApiResponse<ArrayList<GeofenceSummaryReportItem>>> getGeofenceSummaryReportData(@Field("UserId") int userId,
                                                                                               @Field("FromDate") String FromDate,
                                                                                               @Field("ToDate") String ToDate,
                                                                                               @Field("VehicleId") String VehicleId,
                                                                                               @Field("Action") String Action,
                                                                                               @Field("SubAction") String SubAction,
                                                                                               @Field("ScreenId") String ScreenId,
                                                                                               @Field("ScreenType") String ScreenType,
                                                                                               @Field("EntityId") int EntityId);

    /**
     * EntityId is a String and ProjectName is an extra field. getLiveTrackingData$default fills
     * only ProjectName and leaves every screen-context field to the caller.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getLiveTrackingData")
    Observable<ApiResponse<LiveTrackingItems>> getLiveTrackingData(
            @Field("UserId") int userId,
            @Field("Action") String Action,
            @Field("ScreenId") String ScreenId,
            @Field("ScreenType") String ScreenType,
            @Field("SubAction") String SubAction,
            @Field("EntityId") String EntityId,
            @Field("ProjectName") String ProjectName
    );

    /**
     * Suspend call returning the user's vehicles. getUserVehicles further down targets the same
     * operation with the same body and result types.
     */
    @POST("mobileservice?method=getUserVehicle")
    Object getUserVehicle(@Body JsonObject json,
                          Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    /**
     * Sends status and vehicle filters and the temperature flag as true or false. EntityId is a
     * String, which getDashboardData$default fills with String.valueOf(0), the text "0".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashboardData")
    Observable<ApiResponse<ArrayList<DashboardDetailItem>>> getDashboardData(@Field("UserId") int userId,
                                                                                 @Field("status") String status,
                                                                                 @Field("vehicleId") String vehicleId,
                                                                                 @Field("temperature") boolean temperature,
                                                                                 @Field("Action") String Action,
                                                                                 @Field("SubAction") String SubAction,
                                                                                 @Field("ScreenId") String ScreenId,
                                                                                 @Field("ScreenType") String ScreenType,
                                                                                 @Field("EntityId") String EntityId);

    /**
     * Sends the user name with the old and new passwords. The reply payload is untyped, so callers
     * only learn success or failure from the wrapper.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=changePassword")
    Observable<ApiResponse<Object>> changePassword(
            @Field("user_id") int userId,
            @Field("user_name") String username,
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("EntityId") int entityId,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction
            );

    /**
     * Returns port definitions for one device model id, sent as a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPortSpecification")
    Observable<ApiResponse<ArrayList<PortSpecificationItem>>> getPortSpecification(
            @Field("UserId") int userId,
            @Field("device_model_id") String device_model_id
    );

    /**
     * Lists users filtered by company, vehicle and branch, each sent as a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getUserData")
    Observable<ApiResponse<ArrayList<UserBean>>> getUserData(@Field("UserId") int UserId,
                                                           @Field("CompanyId") String CompanyId,
                                                           @Field("VehicleId") String VehicleId,
                                                           @Field("BranchId") String BranchId);

    /**
     * Lists vehicles filtered by company and branch, both Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleData")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleData(@Field("UserId")int UserId,
                                                                  @Field("CompanyId")String CompanyId,
                                                                  @Field("BranchId")String BranchId);

    /**
     * Single: delivers one StatusCommandBean response or one error, never a stream of updates.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCommandStatus")
    Single<ApiResponse<StatusCommandBean>> getCommandStatus(@Field("UserId") int UserId,
                                                           @Field("VehicleId") int VehicleId);

    /**
     * Posts to getSpeedvsDistanceReport, with a lowercase v in the operation name that is sent
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSpeedvsDistanceReport")
    Observable<ApiResponse<ArrayList<SpeedVsDistanceItem>>> getSpeedVSDistance(@Field("UserId") int userId,
                                                                                   @Field("FromDate") String fromDate,
                                                                                   @Field("ToDate") String toDate,
                                                                                   @Field("VehicleId") String vehicleId,
                                                                                   @Field("Action") String Action,
                                                                                   @Field("SubAction") String SubAction,
                                                                                   @Field("ScreenId") String ScreenId,
                                                                                   @Field("ScreenType") String ScreenType,
                                                                                   @Field("EntityId") int EntityId);

    /**
     * UserId is capitalised while fromDate, toDate and vehicleId are lower camel case.
     * getTripSummary$default can fill the last three screen-context fields.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTripSummary")
    Observable<ApiResponse<ArrayList<TripSummaryItem>>> getTripSummary(@Field("UserId") int userId,
                                                                     @Field("fromDate") String fromDate,
                                                                     @Field("toDate") String toDate,
                                                                     @Field("vehicleId") String vehicleId,
                                                                     @Field("Action") String Action,
                                                                     @Field("SubAction") String SubAction,
                                                                     @Field("ScreenId") String ScreenId,
                                                                     @Field("ScreenType") String ScreenType,
                                                                     @Field("EntityId") int EntityId);

    /**
     * Trip list for one vehicle. The vehicle field is vehicle_id here, while getTripSummary uses
     * vehicleId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTripDetail")
    Observable<ApiResponse<ArrayList<TripListItem>>> getTripDetail(@Field("UserId") int userId,
                                                                 @Field("vehicle_id") int vehicleId,
                                                                 @Field("fromDate") String fromDate,
                                                                 @Field("toDate") String toDate,
                                                                 @Field("Action") String Action,
                                                                 @Field("ScreenId") String ScreenId,
                                                                 @Field("ScreenType") String ScreenType,
                                                                 @Field("SubAction") String SubAction,
                                                                 @Field("EntityId") int EntityId);

    /**
     * Posts to getReplay with the time range as long values. Retrofit writes the bare number, so
     * the caller alone decides the unit of from_date_time and to_date_time.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getReplay")
    Observable<ApiResponse<TripWisePlaybackItem>> getTripWisePlayback(@Field("user_id") int userId,
                                                                    @Field("vehicle_id") int vehicleId,
                                                                    @Field("project_id") int projectId,
                                                                    @Field("from_date_time") long fromDate,
                                                                    @Field("to_date_time") long toDate,
                                                                    @Field("advance_tracking") String advance_tracking);

    /**
     * GET to gosmore.php relative to the base URL. Coordinates are double query values written by
     * Double.toString, so 12.5 becomes 12.5 but 0.00001 becomes 1.0E-5 in exponent form.
     */
    @GET("gosmore.php")
    Observable<JsonObject> getGosmorePoints(@Query("format") String format, @Query("flat") double srcLat,
                                @Query("flon") double srcLng,
                                @Query("tlat") double desLat,
                                @Query("tlon") double desLng,
                                @Query("v") String vehicle,
                                @Query("layer") String layer);

    /**
     * EntityId is a boxed Integer; a null is allowed and Retrofit then omits that field.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getParkingMapObjectData")
    Observable<ApiResponse<ArrayList<ParkingObjectBean>>> getParkingMapObjectData(@Field("UserId") int userId,
                                                                                @Field("fcm_key") String fcmKey,
                                                                                @Field("Action") String Action,
                                                                                @Field("ScreenId") String ScreenId,
                                                                                @Field("ScreenType") String ScreenType,
                                                                                @Field("SubAction") String SubAction,
                                                                                @Field("EntityId") Integer EntityId);

    /**
     * Returns geofence categories for one user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGeofenceCategories")
    Observable<ApiResponse<ArrayList<GeofenceCategoryModel>>> getGeofenceCategories(@Field("user_id") int userId);

    /**
     * Returns the object list for one user as ObjectItem entries.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakzeeObjectList")
    Observable<ApiResponse<ArrayList<ObjectItem>>> getTrakzeeObjectList(@Field("UserId") int UserId);

    /**
     * Posts a device command described entirely by the JsonObject body. The outcome comes back as
     * a raw JsonObject inside ApiResponse.
     */
    @POST("mobileservice?method=sendCommand")
    Observable<ApiResponse<JsonObject>> sendCommand(@Body JsonObject json);

    /**
     * Posts to getCreditReport for a date range. getCredit$default can fill ScreenId, ScreenType
     * and EntityId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCreditReport")
    Observable<ApiResponse<ArrayList<CreditItem>>> getCredit(@Field("UserId") int userId,
                                                                 @Field("FromDate") String fromDate,
                                                                 @Field("ToDate") String toDate,
                                                                 @Field("Action") String action,
                                                                 @Field("SubAction") String subAction,
                                                                 @Field("ScreenId") String screenId,
                                                                 @Field("ScreenType") String screenType,
                                                                 @Field("EntityId") int entityId);

    /**
     * Posts to getDebitReport with the same parameter shape as getCredit. getDebitSummary$default
     * uses the same default ScreenId string as getCredit$default.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDebitReport")
    Observable<ApiResponse<ArrayList<DebitSummaryItem>>> getDebitSummary(@Field("UserId") int userId,
                                                                      @Field("FromDate") String fromDate,
                                                                      @Field("ToDate") String toDate,
                                                                      @Field("Action") String action,
                                                                      @Field("SubAction") String subAction,
                                                                      @Field("ScreenId") String screenId,
                                                                      @Field("ScreenType") String screenType,
                                                                      @Field("EntityId") int entityId);

    /**
     * Idle summary for a date range and vehicle selection. The user field is lowercase userId
     * here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIdleSummary")
    Observable<ApiResponse<ArrayList<IdleSummaryItem>>> getIdleSummary(@Field("userId") int userId,
                                                                     @Field("fromDate") String fromDate,
                                                                     @Field("toDate") String toDate,
                                                                     @Field("vehicleId") String vehicleId,
                                                                     @Field("Action") String action,
                                                                     @Field("SubAction") String subAction,
                                                                     @Field("ScreenId") String screenId,
                                                                     @Field("ScreenType") String screenType,
                                                                     @Field("EntityId") int entityId);

    /**
     * Object overview filtered by company, branch and device type. All screen-context values,
     * EntityId included, are Strings in this method.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getObjectOverview")
    Observable<ApiResponse<ArrayList<AddObjectOverview>>> getObjectOverview(
            @Field("UserId") int userId, @Field("CompanyId")String CompanyId,
            @Field("branch_id")String branch_id,@Field("DeviceTypeId")String DeviceTypeId,
            @Field("Action")String Action,@Field("ScreenId")String ScreenId,
            @Field("ScreenType")String ScreenType,@Field("SubAction")String SubAction,
            @Field("EntityId")String EntityId
    );

    /**
     * Fetches today's activity block as one VehicleTodayActivityItem for the user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardActivityJson")
    Observable<ApiResponse<VehicleTodayActivityItem>> getDashBoardActivityJson(
            @Field("userId") int userId
    );

    /**
     * Posts to getTravelSummary. getTravelSummary$default fills ScreenId with the same string as
     * getCredit$default.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTravelSummary")
    Observable<ApiResponse<ArrayList<TravelAndStopSummaryItem>>>  getTravelSummary(@Field("userId") int userId,
                                                                         @Field("fromDate") String fromDate,
                                                                          @Field("toDate") String toDate,
                                                                         @Field("vehicleId") String vehicleId,
                                                                          @Field("Action") String Action,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("EntityId") int EntityId);

    /**
     * Posts to getAcMisusedSummaryReport using snake case user_id, from_date, to_date and
     * vehicle_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcMisusedSummaryReport")
    Observable<ApiResponse<ArrayList<AcMisusedSummaryItem>>> getAcMisusedSummary(@Field("user_id") int user_id,
                                                                                     @Field("from_date") String from_date,
                                                                                     @Field("to_date") String to_date,
                                                                                     @Field("vehicle_id") String vehicle_id,
                                                                                     @Field("Action") String Action,
                                                                                     @Field("SubAction") String SubAction,
                                                                                     @Field("ScreenId") String ScreenId,
                                                                                     @Field("ScreenType") String ScreenType,
                                                                                     @Field("EntityId") int EntityId);

    /**
     * Digital port summary for a date range; the vehicle selection is a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDigitalPortSummary")
    Observable<ApiResponse<ArrayList<DigitalPortSummaryItem>>> getDigitalPortSummary(@Field("UserId") int UserId,
                                                                                   @Field("fromDate") String fromDate,
                                                                                   @Field("toDate") String toDate,
                                                                                   @Field("vehicleId") String vehicleId,
                                                                                   @Field("Action") String Action,
                                                                                   @Field("SubAction") String SubAction,
                                                                                   @Field("ScreenId") String ScreenId,
                                                                                   @Field("ScreenType") String ScreenType,
                                                                                   @Field("EntityId") int EntityId);

    /**
     * Posts to the same getEventWiseFuelUsageSummaryReport operation as
     * getEventWiseFuelUsageSummary, adds report_type and decodes EventWiseFuelUsageDetailModel.
     * Its helper fills report_type with "detail".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<EventWiseFuelUsageDetailModel>>> getEventWiseFuelUsageDetail(@Field("user_id") int user_id,
                                                                                                       @Field("from_date") String from_date,
                                                                                                       @Field("to_date") String to_date,
                                                                                                       @Field("vehicle_id") String vehicle_id,
                                                                                                       @Field("Action") String Action,
                                                                                                       @Field("SubAction") String SubAction,
                                                                                                       @Field("report_type") String report_type,
                                                                                                       @Field("ScreenId") String ScreenId,
                                                                                                       @Field("ScreenType") String ScreenType,
                                                                                                       @Field("EntityId") int EntityId);

    /**
     * Posts to getIgnitionDigitalPortSummaryReport. based_on is an int filter that
     * getIgnitionSummaryData$default sets to 0.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIgnitionDigitalPortSummaryReport")
    Observable<ApiResponse<ArrayList<IgnitionSummaryItem>>> getIgnitionSummaryData(@Field("user_id") int user_id,
                                                                                               @Field("from_date") String from_date,
                                                                                               @Field("to_date") String to_date,
                                                                                               @Field("vehicle_id") String vehicle_id,
                                                                                               @Field("Action") String Action,
                                                                                               @Field("SubAction") String SubAction,
                                                                                               @Field("based_on") int based_on,
                                                                                               @Field("ScreenId") String ScreenId,
                                                                                               @Field("ScreenType") String ScreenType,
                                                                                               @Field("EntityId") int EntityId);

    /**
     * Posts to getIdleDetailSummary for one int vehicle id, with ScreenId placed before SubAction.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIdleDetailSummary")
    Observable<ApiResponse<ArrayList<IdleDetailItem>>> getIdleDetailSummaryReport(@Field("UserId") int userId,
                                                                          @Field("vehicleId") int vehicleId,
                                                                          @Field("fromDate") String fromDate,
                                                                          @Field("toDate") String toDate,
                                                                          @Field("Action") String Action,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("EntityId") int EntityId);

    /**
     * Posts to getAnalogDataSummaryReport; from, to and vehicle fields use snake case.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAnalogDataSummaryReport")
    Observable<ApiResponse<ArrayList<AnalogDataSummaryItem>>> getAnalogDataSummary(@Field("user_id") int user_id,
                                                                                       @Field("from_date") String from_date,
                                                                                       @Field("to_date") String to_date, @Field("vehicle_id") String vehicle_id,
                                                                                       @Field("Action") String Action,
                                                                                       @Field("SubAction") String SubAction,
                                                                                       @Field("ScreenId") String ScreenId,
                                                                                       @Field("ScreenType") String ScreenType,
                                                                                       @Field("EntityId") int EntityId);

    /**
     * Returns a single TravelDetailWithGraphItem, not a list, for one vehicle and date range.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTravelDetailSummary")
    Observable<ApiResponse<TravelDetailWithGraphItem>> getTravelDetailSummary(@Field("userId") int userId,
                                                                            @Field("vehicleId") int vehicleId,
                                                                            @Field("fromDate") String fromDate,
                                                                            @Field("toDate") String toDate,
                                                                            @Field("Action") String Action,
                                                                            @Field("ScreenId") String ScreenId,
                                                                            @Field("ScreenType") String ScreenType,
                                                                            @Field("SubAction") String SubAction,
                                                                            @Field("EntityId") int EntityId);

    /**
     * Returns the alert type filter list for one user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertFilterData")
    Observable<ApiResponse<ArrayList<AlertTypeBean>>> getAlertFilterData(@Field("userId") int userId);

    /**
     * Inactive detail for one int vehicle id over a date range.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInactiveDetailData")
    Observable<ApiResponse<ArrayList<InactiveDetailItem>>> getInactiveDetailData(
            @Field("userId") int userId,
            @Field("vehicleId") int vehicleId,
            @Field("fromDate") String fromDate,
            @Field("toDate") String toDate,
            @Field("Action") String Action,
            @Field("ScreenId") String ScreenId,
            @Field("ScreenType") String ScreenType,
            @Field("SubAction") String SubAction,
            @Field("EntityId") int EntityId
    );

    /**
     * Filters ADAS events by company, branch, driver and event type, all Strings, and returns one
     * ADASSummaryModel.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventSummary")
    Observable<ApiResponse<ADASSummaryModel>> getADASEventSummary(@Field("user_id") int user_id,
                                                                @Field("company_id") String company_id,
                                                                @Field("branch_id") String branch_id,
                                                                @Field("driver_id") String driver_id,
                                                                @Field("adas_event_id") String adas_event_id,
                                                                @Field("from_date") String from_date,
                                                                @Field("to_date") String to_date,
                                                                @Field("Action") String Action,
                                                                @Field("ScreenId") String ScreenId,
                                                                @Field("ScreenType") String ScreenType,
                                                                @Field("SubAction") String SubAction,
                                                                @Field("EntityId") int EntityId);

    /**
     * Detail for one ADAS event identified by the String pid.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventDetail")
    Observable<ApiResponse<ADASDetailModel>> getAdasDetailData(@Field("pid") String pid,
                                                              @Field("Action") String Action,
                                                              @Field("ScreenId") String ScreenId,
                                                              @Field("ScreenType") String ScreenType,
                                                              @Field("SubAction") String SubAction,
                                                              @Field("EntityId") int EntityId);

    /**
     * Posts to getFuelStatusReport. All filters except UserId and EntityId are Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelStatusReport")
    Observable<ApiResponse<ArrayList<FuelStatusItem>>> getFuelStatus(@Field("UserId")int UserId,
                                                                         @Field("FromDate")String FromDate,
                                                                         @Field("ToDate")String ToDate,
                                                                         @Field("VehicleId")String VehicleId,
                                                                         @Field("Action")String Action,
                                                                         @Field("SubAction")String SubAction,
                                                                         @Field("ScreenId")String ScreenId,
                                                                         @Field("ScreenType")String ScreenType,
                                                                         @Field("EntityId")int EntityId);

    /**
     * Keyed only by TireId, with no user field. EntityId is a String here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTireEventDetail")
    Observable<ApiResponse<ArrayList<TireEventDetailItem>>> getTireEventDetailData(@Field("TireId") int tireId,
                                                                             @Field("Action") String Action,
                                                                             @Field("ScreenId") String ScreenId,
                                                                             @Field("ScreenType") String ScreenType,
                                                                             @Field("SubAction") String SubAction,
                                                                             @Field("EntityId") String EntityId);

    /**
     * The rating filter and both date-times are Strings. Returns one EcoDrivingSummaryItem.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEcoDrivingSummary")
    Observable<ApiResponse<EcoDrivingSummaryItem>> getEcoDrivingSummary(@Field("user_id")int user_id,
                                                                      @Field("company_id")String company_id,
                                                                      @Field("branch_id")String branch_id,
                                                                      @Field("driver_id")String driver_id,
                                                                      @Field("rating")String rating,
                                                                      @Field("from_date_time")String from_date_time,
                                                                      @Field("to_date_time")String to_date_time,
                                                                      @Field("Action")String Action,
                                                                      @Field("SubAction")String SubAction,
                                                                      @Field("ScreenId")String ScreenId,
                                                                      @Field("ScreenType")String ScreenType,
                                                                      @Field("EntityId")int EntityId);

    /**
     * Detail for one eco-driving record identified by pid.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEcoDrivingDetail")
    Observable<ApiResponse<EcoDrivingDetailItem>> getEcoDrivingDetail(@Field("pid")String pid,
                                                                    @Field("Action")String Action,
                                                                    @Field("SubAction")String SubAction,
                                                                    @Field("ScreenId")String ScreenId,
                                                                    @Field("ScreenType")String ScreenType,
                                                                    @Field("EntityId")int EntityId);

    /**
     * vehicle_id is a boxed Integer, so null is allowed and the field is then omitted. PropertyId
     * is a String sent as given.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDigitalPortDetail")
    Observable<ApiResponse<ArrayList<DigitalPortDetailItem>>> getDigitalPortDetailItem(@Field("UserId")int UserId,
                                                                                           @Field("vehicle_id")Integer vehicleId,
                                                                                           @Field("PropertyId")String PropertyId,
                                                                                           @Field("fromDate")String FromDate,
                                                                                           @Field("toDate")String ToDate,
                                                                                           @Field("Action")String Action,
                                                                                           @Field("ScreenId")String ScreenId,
                                                                                           @Field("ScreenType")String ScreenType,
                                                                                           @Field("SubAction")String SubAction,
                                                                                           @Field("EntityId")int EntityId);

    /**
     * Same parameters as getBranchData but a different server operation, getBranch.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBranch")
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranch(@Field("UserId")int userId,@Field("CompanyId")String CompanyId);

    /**
     * Same parameters as getBranch, posted to getBranchData instead.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getBranchData")
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranchData(@Field("UserId")int userId,@Field("CompanyId")String CompanyId);

    /**
     * Posts to getAnalogDataDetailReport for one vehicle. ai_port_id is an int selecting the
     * analog port.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAnalogDataDetailReport")
    Observable<ApiResponse<ArrayList<AnalogDataDetailItem>>> getAnalogDataDetail(@Field("user_id") int user_id,
                                                                                               @Field("vehicle_id") int vehicle_id,
                                                                                               @Field("from_date") String from_date,
                                                                                               @Field("to_date") String to_date,
                                                                                               @Field("ai_port_id") int ai_port_id,
                                                                                               @Field("Action") String Action,
                                                                                               @Field("ScreenId") String ScreenId,
                                                                                               @Field("ScreenType") String ScreenType,
                                                                                               @Field("SubAction") String SubAction,
                                                                                               @Field("EntityId") int EntityId);

    /**
     * Posts to getFuelUsageSummaryReport with PascalCase field names.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<FuelUsageSummaryItem>>> getFuelUsageSummary(@Field("UserId")int UserId,
                                                                                     @Field("FromDate")String FromDate,
                                                                                     @Field("ToDate")String ToDate,
                                                                                     @Field("VehicleId")String VehicleId,
                                                                                     @Field("Action")String Action,
                                                                                     @Field("SubAction")String SubAction,
                                                                                     @Field("ScreenId")String ScreenId,
                                                                                     @Field("ScreenType")String ScreenType,
                                                                                     @Field("EntityId")int EntityId);

    /**
     * Suspend call returning DefaultItem entries. getUserCompanyForFilter targets the same
     * operation but decodes SelectableItem.
     */
    @POST("mobileservice?method=getUserCompany")
    Object getUserCompany(@Body JsonObject json,
                          Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * Field names mix three styles: userId, reseller_id and SubResellerId. All are sent literally.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCompany")
    Observable<ApiResponse<ArrayList<CompanyDataItem>>> getCompany(@Field("userId")int userId, @Field("reseller_id")String reseller_id,@Field("SubResellerId")String SubResellerId);

    /**
     * Lists GPS device models for a reseller and sub-reseller.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getGPSDeviceModel")
    Observable<ApiResponse<ArrayList<DeviceTypeItem>>> getGPSDeviceModel(@Field("UserId") int UserId, @Field("reseller_id")String reseller_id,@Field("SubResellerId")String SubResellerId);

    /**
     * device_type_id is an int here, but a String in getScheduleCommandSummaryData.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceCommand")
    Observable<ApiResponse<DeviceCommandModel>> getDeviceCommand(@Field("user_id") int user_id,@Field("company_id")String company_id,@Field("device_type_id")int device_type_id);

    /**
     * The Java name is spelled getRIFDData; the operation is getRfidDataReport.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getRfidDataReport")
    Observable<ApiResponse<ArrayList<RFIDDataItem>>> getRIFDData(@Field("UserId") int userId,
                                                                     @Field("FromDate") String fromDate,
                                                                     @Field("ToDate") String toDate,
                                                                     @Field("VehicleId") String vehicleId,
                                                                     @Field("Action") String Action,
                                                                     @Field("SubAction") String SubAction,
                                                                     @Field("ScreenId") String ScreenId,
                                                                     @Field("ScreenType") String ScreenType,
                                                                     @Field("EntityId") int EntityId);

    /**
     * currentDateTime is a caller-formatted String sent as given.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardReminderJson")
    Observable<ApiResponse<ReminderTodayItem>> getDashBoardReminderJson(@Field("userId") int userId,@Field("currentDateTime")String currentDateTime);

    /**
     * JsonObject body; decodes a list of FuelFillDrainDetailItem.
     */
    @POST("mobileservice?method=getFillDrainDetail")
    Observable<ApiResponse<ArrayList<FuelFillDrainDetailItem>>> getFillDrainDetailItem(
            @Body JsonObject json
    );

    /**
     * Returns tire brands for the user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTireBrandData")
    Observable<ApiResponse<ArrayList<TireBrandFilterItem>>> getTireBrandData(@Field("UserId")int UserId);

    /**
     * Posts to getTireStatusData. TireBrand is an int, and no user id is sent. The Java name keeps
     * the Sataus spelling.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTireStatusData")
    Observable<ApiResponse<ArrayList<TireStatusItem>>> getTireSatausData(@Field("CompanyId") String CompanyId,
                                                                       @Field("branch_id") String branch_id,
                                                                       @Field("TireBrand") int TireBrand,
                                                                       @Field("Action") String Action,
                                                                       @Field("SubAction") String SubAction,
                                                                       @Field("ScreenId") String ScreenId,
                                                                       @Field("ScreenType") String ScreenType,
                                                                       @Field("EntityId") String EntityId);

    /**
     * Returns ADAS event filter entries for user_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getADASEventFilterData")
    Observable<ApiResponse<ArrayList<AdasEventFilterModel>>> getADASEventFilterData(@Field("user_id") int user_id);

    /**
     * Suspend call returning fuel stations as DefaultItem entries.
     */
    @POST("mobileservice?method=getUserFuelStation")
    Object getUserFuelStation(@Body JsonObject json,
                              Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * JsonObject body; decodes a list of FuelFillDrainSummaryItem.
     */
    @POST("mobileservice?method=getFillDrain")
    Observable<ApiResponse<ArrayList<FuelFillDrainSummaryItem>>> getFillDrainSummaryItem(@Body JsonObject json);

    /**
     * Posts to getFuelUsageDetailReport. VehicleId is a String here, although most detail calls
     * send an int.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelUsageDetailReport")
    Observable<ApiResponse<ArrayList<FuelUsageDetailItem>>> getFuelUsageDetail(@Field("UserId")int UserId,
                                                                                   @Field("VehicleId")String VehicleId,
                                                                                   @Field("FromDate")String FromDate,
                                                                                   @Field("ToDate")String ToDate,
                                                                                   @Field("Action")String Action,
                                                                                   @Field("ScreenId")String ScreenId,
                                                                                   @Field("ScreenType")String ScreenType,
                                                                                   @Field("SubAction")String SubAction,
                                                                                   @Field("EntityId")int EntityId);

    /**
     * JsonObject body; decodes a list of FuelConsumptionItem.
     */
    @POST("mobileservice?method=getFuelConsumption")
    Observable<ApiResponse<ArrayList<FuelConsumptionItem>>> getFuelConsumption(@Body JsonObject json);

    /**
     * Suspend call returning maintenance types as DefaultItem entries.
     */
    @POST("mobileservice?method=getUserMaintenanceType")
    Object getUserMaintenanceType(@Body JsonObject json,
                                  Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation);

    /**
     * JsonObject body; returns the result as a raw JsonObject inside ApiResponse.
     */
    @POST("mobileservice?method=getVehicleMaintenanceDate")
    Observable<ApiResponse<JsonObject>> getVehicleMaintenanceDate(@Body JsonObject json);

    /**
     * JsonObject body; decodes a list of FindNearByAddress, the same type getPOIInRange returns.
     */
    @POST("mobileservice?method=getPOIByCategory")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getPOIByCategory(
            @Body JsonObject json
    );

    /**
     * Same result type as getPOIByCategory but a different operation, getPOIInRange.
     */
    @POST("mobileservice?method=getPOIInRange")
    Observable<ApiResponse<ArrayList<FindNearByAddress>>> getPOIInRange(
            @Body JsonObject json
    );

    /**
     * GET to the relative path json with six String query values, including key. It decodes a
     * WayPointItem directly, with no ApiResponse wrapper.
     */
    @GET("json")
    Observable<WayPointItem> getFindWayPoints(@Query("origin")String origin,
                                                     @Query("destination")String destination,
                                                     @Query("sensor")String sensor,
                                                     @Query("mode")String mode,
                                                     @Query("alternatives")String alternatives,
                                                     @Query("key")String key);

    /**
     * Posts to getPlayBackDataFlion and returns a Call, so the caller must execute or enqueue it
     * once.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPlayBackDataFlion")
    Call<DataListResponse> getPlayBackData(@Field("UserId")int UserId,@Field("vehicleId")int VehicleId,@Field("fromDate")String fromDate,@Field("toDate")String toDate);

    /**
     * Posts to getRagScoreReport. RagScoreConsiderFor is an extra String filter next to company
     * and branch.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getRagScoreReport")
    Observable<ApiResponse<ArrayList<RagScoreItem>>> getRagScore(@Field("UserId")int UserId,
                                                                     @Field("FromDate")String FromDate,
                                                                     @Field("ToDate")String ToDate,
                                                                     @Field("company_id")String company_id,
                                                                     @Field("branch_id")String branch_id,
                                                                     @Field("RagScoreConsiderFor")String RagScoreConsiderFor,
                                                                     @Field("Action")String Action,
                                                                     @Field("SubAction")String SubAction,
                                                                     @Field("ScreenId")String ScreenId,
                                                                     @Field("ScreenType")String ScreenType,
                                                                     @Field("EntityId")int EntityId);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getFuelWidgetData")
    Object getFuelWidgetData(@Body JsonObject json,
                             Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getVehicleOnRentDetailReport. company_id is an int here, though the overview and
     * summary calls send it as a String.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentDetailReport")
    Observable<ApiResponse<RentInvoice>> getRentDetail(@Field("user_id")int UserId, @Field("vehicle_id")int vehicle_id,
                                                                    @Field("company_id")int company_id, @Field("from_date_time")String from_date_time,
                                                                    @Field("to_date_time")String to_date_time,@Field("Action") String Action,
                                                                    @Field("SubAction") String SubAction,@Field("ScreenId") String ScreenId,
                                                                    @Field("ScreenType") String ScreenType,@Field("EntityId") int EntityId);

    /**
     * Posts to getVehicleOnRentOverViewReport and returns one RentReceipt.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentOverViewReport")
    Observable<ApiResponse<RentReceipt>> getRentOverviewData(@Field("user_id")int UserId,
                                                                    @Field("from_date_time")String from_date_time,
                                                                    @Field("to_date_time")String to_date_time,
                                                                    @Field("company_id")String company_id,
                                                                    @Field("Action") String Action,
                                                                    @Field("ScreenId") String ScreenId,
                                                                    @Field("ScreenType") String ScreenType,
                                                                    @Field("SubAction") String SubAction,
                                                                    @Field("EntityId") int EntityId);

    /**
     * Company, branch and vehicle model are Strings here; getAlriVioDetail sends the same three as
     * ints.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentAlriVioSummaryReport")
    Observable<ApiResponse<AlriVioSummary>> getAlriVioSummary(@Field("user_id")int UserId,
                                                                    @Field("from_date_time")String from_date_time,
                                                                    @Field("to_date_time")String to_date_time,
                                                                    @Field("company_id")String company_id,
                                                                    @Field("branch_id")String branch_id,
                                                                    @Field("vehicle_model_id")String vehicle_model_id,
                                                                    @Field("Action") String Action,
                                                                    @Field("ScreenId") String ScreenId,
                                                                    @Field("ScreenType") String ScreenType,
                                                                    @Field("SubAction") String SubAction,
                                                                    @Field("EntityId") int EntityId);

    /**
     * The company, branch and vehicle model ids are ints, unlike the String filters of
     * getAlriVioSummary.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentAlriVioDetailReport")
    Observable<ApiResponse<AlriVioDetail>> getAlriVioDetail(@Field("user_id")int UserId,
                                                                                              @Field("company_id")int company_id,
                                                                                              @Field("branch_id")int branch_id,
                                                                                              @Field("vehicle_model_id")int vehicle_model_id,
                                                                                              @Field("from_date_time")String from_date_time,
                                                                                              @Field("to_date_time")String to_date_time,
                                                                                              @Field("Action") String Action,
                                                                                              @Field("SubAction") String SubAction,
                                                                                              @Field("ScreenId") String ScreenId,
                                                                                              @Field("ScreenType") String ScreenType,
                                                                                              @Field("EntityId") int EntityId);

    /**
     * Posts to getVehicleOnRentSummaryReport and returns one VehicleRentSummary.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentSummaryReport")
    Observable<ApiResponse<VehicleRentSummary>> getRentSummary(@Field("user_id")int UserId,
                                                                                              @Field("from_date_time")String from_date_time,
                                                                                              @Field("to_date_time")String to_date_time,
                                                                                              @Field("company_id")String company_id,
                                                                                              @Field("branch_id")String branch_id,
                                                                                              @Field("vehicle_model_id")String vehicle_model_id,
                                                                                              @Field("Action") String Action,
                                                                                              @Field("ScreenId") String ScreenId,
                                                                                              @Field("ScreenType") String ScreenType,
                                                                                              @Field("SubAction") String SubAction,
                                                                                              @Field("EntityId") int EntityId);

    /**
     * rent_status is a String filter next to company and branch.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVehicleOnRentVehicleStatusReport")
    Observable<ApiResponse<VehicleStatus>> getRentStatus(@Field("user_id") int user_id,
                                                                             @Field("company_id") String company_id,
                                                                             @Field("branch_id") String branch_id,
                                                                             @Field("rent_status") String rent_status,
                                                                             @Field("Action") String Action,
                                                                             @Field("ScreenId") String ScreenId,
                                                                             @Field("ScreenType") String ScreenType,
                                                                             @Field("SubAction") String SubAction,
                                                                             @Field("EntityId") int EntityId);

    /**
     * Has no parameters and is not form-encoded, so Retrofit sends this POST with an empty body.
     */
    @POST("mobileservice?method=getVehicleModel")
    Observable<ApiResponse<VehicleModelItem>> getVehicleModel();

    /**
     * Sends an invoice number and target email address; the result is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=sendEmailInvoice")
    Observable<ApiResponse<JsonObject>> sendEmailInvoice(@Field("UserId")int UserId,@Field("email")String email,@Field("invoice_no")int invoice_no);

    /**
     * Multipart invoice edit. The diffrence_amount spelling is sent literally. The numeric parts
     * pass through Retrofit's converter, while the text parts are caller-built RequestBody values.
     * companyLogo is an unnamed MultipartBody.Part, which Retrofit skips when it is null.
     */
    @Multipart
    @POST("mobileservice?method=saveEditRentInvoice")
    Observable<ApiResponse<VorGenerateInvoiceItem>> saveEditRentInvoice(@Part("invoice_number")int invoice_number,
                                                                @Part("rent_time")RequestBody rent_time,
                                                                @Part("return_time")RequestBody return_time,
                                                                @Part("total_amount")double total_amount,
                                                                @Part("vehicle_data")RequestBody vehicle_data,
                                                                @Part("company_logo_image_id")int company_logo_image_id,
                                                                @Part("address")RequestBody address,
                                                                @Part("initial_rent_duration")RequestBody initial_rent_duration,
                                                                @Part("tax")double tax,
                                                                @Part("type")RequestBody type,
                                                                @Part("travel_duration")RequestBody travel_duration,
                                                                @Part("charges")double charges,
                                                                @Part("contact_no")RequestBody contact_no,
                                                                @Part("diffrence_amount")double diffrence_amount,
                                                                @Part("name")RequestBody name,
                                                                @Part("initial_payment")double initial_payment,
                                                                @Part("no_of_vehicles")int no_of_vehicles,
                                                                @Part("email")RequestBody email,
                                                                @Part("travel_distance")RequestBody travel_distance,
                                                                @Part("vehicle_name")RequestBody vehicle_name,
                                                                @Part MultipartBody.Part companyLogo,
                                                                @Part("duration")RequestBody duration);

    /**
     * Returns the alert types for a company and int project id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertTypeData")
    Observable<ApiResponse<ArrayList<AddAlertTypeBean>>> getAlertTypeData(@Field("UserId")int UserId,@Field("CompanyId")String CompanyId,@Field("ProjectId")int ProjectId);

    /**
     * Returns geofences applicable to one int alert_type_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertGeofenceData")
    Observable<ApiResponse<ArrayList<AlertGeofenceBean>>> getAlertGeofenceData(@Field("UserId")int UserId,@Field("CompanyId")String CompanyId,@Field("alert_type_id")int alert_type_id);

    /**
     * Single call sending company, vehicle, alarm category, Mode and AlarmSpecificationId. The
     * untyped payload is the only result.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDuplicateVehicleAlertType")
    Single<ApiResponse<Object>> getDuplicateVehicleAlertType(@Field("UserId")int UserId,
                                                             @Field("CompanyId")String CompanyId,
                                                             @Field("VehicleId")String VehicleId,
                                                             @Field("AlarmCategoryId")String AlarmCategoryId,
                                                             @Field("Mode")String Mode,
                                                             @Field("AlarmSpecificationId")String AlarmSpecificationId);

    /**
     * Suspend call posting feedback from the JsonObject body; the reply is a JsonObject.
     */
    @POST("mobileservice?method=saveUserFeedBack")
    Object saveUserFeedBack(@Body JsonObject json,
                            Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Posts to getIgnitionDigitalPortDetailReport for one int vehicle id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getIgnitionDigitalPortDetailReport")
    Observable<ApiResponse<ArrayList<IgnitionDetailItem>>> getIgnitionDetail(@Field("user_id")int UserId,
                                                                                            @Field("vehicle_id")int vehicle_id,
                                                                                            @Field("from_date")String from_date,
                                                                                            @Field("to_date")String to_date,
                                                                                            @Field("Action")String Action,
                                                                                            @Field("ScreenId")String ScreenId,
                                                                                            @Field("ScreenType")String ScreenType,
                                                                                            @Field("SubAction")String SubAction,
                                                                                            @Field("EntityId")int EntityId);

    /**
     * Posts to getACDigitalInputDetailReport for one int vehicle id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getACDigitalInputDetailReport")
    Observable<ApiResponse<ArrayList<AcDetailItem>>> getAcDetail(@Field("user_id")int UserId,
                                                                                 @Field("vehicle_id")int VehicleId,
                                                                                 @Field("from_date") String from_date,
                                                                                 @Field("to_date")String to_date,
                                                                                 @Field("Action")String Action,
                                                                                 @Field("ScreenId")String ScreenId,
                                                                                 @Field("ScreenType")String ScreenType,
                                                                                 @Field("SubAction")String SubAction,
                                                                                 @Field("EntityId")int EntityId);

    /**
     * Loads one existing alert as an AddAlertSaveBean, keyed by AlarmSpecificationId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEditAlertData")
    Observable<ApiResponse<AddAlertSaveBean>> getEditAlertData(@Field("UserId")int UserId,@Field("AlarmSpecificationId")String AlarmSpecificationId);

    /**
     * date and type are Strings, while imeiNo is a long written in decimal.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getCameraFileList")
    Observable<ApiResponse<DashCamSnapshotItem>> getCameraFileList(@Field("userId")int userId,@Field("date")String date,@Field("imeiNo")long imeiNo,
                                      @Field("type")String type);

    /**
     * request_id is an int; the file list comes back as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getVideoHistoryFileList")
    Observable<ApiResponse<JsonObject>> getVideoHistoryFileList(@Field("request_id")int request_id,@Field("UserId")int userId);

    /**
     * Lists resellers under an admin id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getResellers")
    Observable<ApiResponse<ArrayList<ResellerItem>>> getResellers(@Field("UserId")int UserId,@Field("AdminId")String AdminId);

    /**
     * Lists sub-resellers for an admin and reseller.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubReseller")
    Observable<ApiResponse<ArrayList<SubResellerItem>>> getSubReseller(@Field("UserId")int UserId,@Field("AdminId")String AdminId,@Field("ResellerId")String ResellerId);

    /**
     * JsonObject body; returns announcements.
     */
    @POST("mobileservice?method=getAnnouncementData")
    Observable<ApiResponse<ArrayList<AnnouncementItem>>> getAnnouncementData(@Body JsonObject obj);

    /**
     * JsonObject body; returns the sub-level entries used when composing an announcement.
     */
    @POST("mobileservice?method=getAnnouncementSubLevelData")
    Observable<ApiResponse<ArrayList<AddAnnouncementItem>>> getAnnouncementSubLevelData(@Body JsonObject object);

    /**
     * JsonObject body; saves an announcement, and the payload is untyped.
     */
    @POST("mobileservice?method=saveAnnouncement")
    Observable<ApiResponse<Object>> saveAnnouncement(@Body JsonObject object);

    /**
     * JsonObject body; returns announcement overview rows.
     */
    @POST("mobileservice?method=getAnnouncementOverview")
    Observable<ApiResponse<ArrayList<AnnouncementOverViewItem>>> getAnnouncementOverview(@Body JsonObject object);

    /**
     * JsonObject body; returns one LabelReportCustomizeBean.
     */
    @POST("mobileservice?method=getReportCustomization")
    Observable<ApiResponse<LabelReportCustomizeBean>> getReportCustomization(@Body JsonObject object);

    /**
     * JsonObject body; the caller supplies which announcement to mark.
     */
    @POST("mobileservice?method=updateReadStatusOfAnnouncement")
    Observable<ApiResponse<Object>> updateReadStatusOfAnnouncement(@Body JsonObject object);

    /**
     * JsonObject body; the reply is a raw JsonObject.
     */
    @POST("mobileservice?method=setParking")
    Observable<ApiResponse<JsonObject>> setParking(@Body JsonObject obj);

    /**
     * Here screen_id is an int and comes first, unlike the ScreenId strings elsewhere.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getScheduleReport")
    Observable<ApiResponse<ArrayList<ScheduleReportDetailItem>>> getScheduleReport(
            @Field("screen_id") int screenId,
            @Field("user_id") int userId,
            @Field("project_id") int projectId
    );

    /**
     * device_type_id is an int; returns name/value pairs.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceBasedVehicle")
    Observable<ApiResponse<ArrayList<NameValueModel>>> getDeviceBasedVehicle(
            @Field("user_id") int userId,
            @Field("company_id") String companyId,
            @Field("device_type_id") int deviceTypeId
    );

    /**
     * Only company_id is sent; returns name/value pairs.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceType")
    Observable<ApiResponse<ArrayList<NameValueModel>>> getDeviceType(
            @Field("company_id") String companyId
    );

    /**
     * Another setStreamingStatus variant with only vehicle, videotype, device_type and imeino,
     * wrapped in ApiResponse.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setStreamingStatus")
    Observable<ApiResponse<JsonObject>> setStreamingStatusByDeviceType(
            @Field("vehicleid") int vehicleId,
            @Field("videotype") String videotype,
            @Field("device_type") String device_type,
            @Field("imeino") long imeino
    );

    /**
     * Sends location, validity, vehicle, contact details, an email body and a type; the result is
     * a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getShareLocation")
    Observable<ApiResponse<JsonObject>> getShareLocation(
            @Field("userId") int userId,
            @Field("imei") String imei,
            @Field("location") String location,
            @Field("validity") String validity,
            @Field("vehicleId") int vehicleId,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("email_body") String email_body,
            @Field("type") String type
    );

    /**
     * Targets getUserBranch as DefaultItem entries. getUserBranchForFilter uses the same operation
     * but decodes SelectableItem.
     */
    @POST("mobileservice?method=getUserBranch")
    Object getBranchDefaultItem(
            @Body JsonObject json,
            Continuation<? super ApiResponse<ArrayList<DefaultItem>>> continuation
    );

    /**
     * Path data for one vehicle over a String date range.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPathData")
    Observable<ApiResponse<PathDataModel>> getPathData(
            @Field("user_id") int userId,
            @Field("vehicle_id") int vehicleId,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate
    );

    /**
     * Posts to getDriverData and decodes one DriverItem, not a list.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDriverData")
    Observable<ApiResponse<DriverItem>> getDriverList(
            @Field("user_id") int userId,
            @Field("company_id") String companyId,
            @Field("branch_id") String branchId
    );

    /**
     * The operation name LiveTrackingOnVehicleOnRent starts with a capital L and is sent as
     * written.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=LiveTrackingOnVehicleOnRent")
    Observable<ApiResponse<VorDashboardAndVehicleModel>> getLiveVehicleOnRent(
            @Field("UserId")int UserId,
            @Field("Action") String Action,
            @Field("ScreenId") String ScreenId,
            @Field("ScreenType") String ScreenType,
            @Field("SubAction") String SubAction,
            @Field("EntityId") String EntityId
    );

    /**
     * Looks up an IMEI number for the user; the result is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobiGpsImeiNo")
    Observable<ApiResponse<JsonObject>> getMobiGpsImeiNo(
            @Field("UserId")int UserId
    );

    /**
     * The Java parameter objectIds fills the singular ObjectId field.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureSummary")
    Observable<ApiResponse<ArrayList<MasterTemperatureSummaryItem>>> getTemperatureSummary(
            @Field("UserId") int userId,
            @Field("FromDate") String fromDate,
            @Field("ToDate") String toDate,
            @Field("ObjectId") String objectIds,
            @Field("Action") String Action,
            @Field("SubAction") String SubAction,
            @Field("ScreenId") String ScreenId,
            @Field("ScreenType") String ScreenType,
            @Field("EntityId") int EntityId
    );

    /**
     * The int id parameter fills PortId; objectIds fills ObjectId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureDetail")
    Observable<ApiResponse<ArrayList<MasterTemperatureDetailItem>>> getTemperatureDetail(
            @Field("UserId") int userId,
            @Field("FromDate") String fromDate,
            @Field("ToDate") String toDate,
            @Field("ObjectId") String objectIds,
            @Field("PortId") int id,
            @Field("Action")String Action,
            @Field("SubAction")String SubAction,
            @Field("ScreenId")String ScreenId,
            @Field("ScreenType")String ScreenType,
            @Field("EntityId")int EntityId
    );

    /**
     * Same fields as getTemperatureDetail but a different operation and result type. Both helpers
     * default ScreenId to "1612".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getMobileTemperatureDetailSummary")
    Observable<ApiResponse<ArrayList<MasterTemperatureDetailSummaryItem>>> getTemperatureDetailSummary(
            @Field("UserId") int userId,
            @Field("FromDate") String fromDate,
            @Field("ToDate") String toDate,
            @Field("ObjectId") String objectIds,
            @Field("PortId") int id,
            @Field("Action")String Action,
            @Field("SubAction")String SubAction,
            @Field("ScreenId")String ScreenId,
            @Field("ScreenType")String ScreenType,
            @Field("EntityId")int EntityId
    );

    /**
     * alarmCategoryId is an int filter for today's alerts.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardAlertJson")
    Observable<ApiResponse<TodayAlertItem>> getDashBoardAlertJson(
            @Field("userId") int userId,
            @Field("alarmCategoryId") int alarmCategoryId
    );

    /**
     * Suspend widget call whose result is an ObjectModeBean.
     */
    @POST("mobileservice?method=getScheduleReportStatusWidgetData")
    Object getScheduleReportStatusWidget(
            @Body JsonObject json,
            Continuation<? super ApiResponse<ObjectModeBean>> continuation
    );

    /**
     * Suspend widget call returning an ObjectModeBean; the JsonObject body is the only input.
     */
    @POST("mobileservice?method=getInactiveDeviceWidgetData")
    Object getInactiveDeviceWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getAcMisUsedWidgetData")
    Object getAcMisUsedWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getDevicesVsProjectWidgetData")
    Object getDevicesVsProjectWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getObjectTypeWidgetData")
    Object getObjectTypeWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getNightDrivingViolationWidgetData")
    Object getNightDrivingViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getSOSViolationWidgetData")
    Object getSOSViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getDriverWithMoreAlertsWidgetData")
    Object getDriverWithMoreAlertsWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getFaultyDeviceWidgetData")
    Object getFaultyDeviceWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getModelWiseDeviceWidgetData")
    Object getModelWiseDeviceWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getOverSpeedWidgetData")
    Object getOverSpeedWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getStayInZoneWidgetData")
    Object getStayInZoneWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getApplicationUsageWidgetData")
    Object getApplicationUsageWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getFleetRenewalReminderWidgetData")
    Object getFleetRenewalReminderWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getZoneOverStayViolationWidgetData")
    Object getZoneOverStayViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getDriverBehaviorWidgetData")
    Object getDriverBehaviorWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend call returning expense rows as ExpenseOverViewItem entries.
     */
    @POST("mobileservice?method=getUserVehicleExpense")
    Object getUserVehicleExpense(@Body JsonObject json, Continuation<? super ApiResponse<ArrayList<ExpenseOverViewItem>>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getWebVsMobileUsersWidgetData")
    Object getWebVsMobileUsersWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Same getUserBranch operation as getBranchDefaultItem, decoded as SelectableItem entries.
     */
    @POST("mobileservice?method=getUserBranch")
    Object getUserBranchForFilter(@Body JsonObject json, Continuation<? super ApiResponse<ArrayList<SelectableItem>>> continuation);

    /**
     * Suspend widget call returning a DashboardFleetUsageBean.
     */
    @POST("mobileservice?method=getFleetUsagesWidgetData")
    Object getFleetUsagesWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<DashboardFleetUsageBean>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getFleetWorkLoadWidgetData")
    Object getFleetWorkLoadWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    // The service method name is passed as a query parameter
    @POST("mobileservice")
    Object callMobileService(@Query("method") String method, @Body JsonObject json,
                             Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getAverageDrivingWidgetData")
    Object getAverageDrivingWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getDriverAlertDetailReport; driver_id, alarm_category_id and company_id are all
     * ints.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDriverAlertDetailReport")
    Observable<ApiResponse<ArrayList<DriverAlertDetailModel>>> getDriverAlertDetail(@Field("user_id") int userId,
                                                                           @Field("driver_id") int driverId,
                                                                           @Field("from_date") String fromDate,
                                                                           @Field("to_date") String toDate,
                                                                           @Field("alarm_category_id") int alarmCategoryId,
                                                                           @Field("company_id") int companyId,
                                                                           @Field("Action") String Action,
                                                                           @Field("ScreenId") String ScreenId,
                                                                           @Field("ScreenType") String ScreenType,
                                                                           @Field("SubAction") String SubAction,
                                                                           @Field("EntityId") int EntityId);

    /**
     * imei_no and sim_card are longs, and country and state are ints. The password is sent as a
     * plain form field alongside the account data.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addInventoryCompanyObject")
    Observable<ApiResponse<RegistrationItem>> addInventoryCompanyObject(@Field("user_id") int userId,
                                                               @Field("imei_no") long imeiNo,
                                                               @Field("admin_entity_id") int adminEntityId,
                                                               @Field("reseller_entity_id") int resellerEntityId,
                                                               @Field("object_name") String objectName,
                                                               @Field("name") String name,
                                                               @Field("user_name") String userName,
                                                               @Field("password") String password,
                                                               @Field("mobile") String mobile,
                                                               @Field("country") int country,
                                                               @Field("state") int state,
                                                               @Field("zone_name") String zoneName,
                                                               @Field("sim_card") long simCard,
                                                               @Field("gps_device_model_id") int gpsDeviceModelId);

    /**
     * Posts to getDashBoardData (capital B), a different operation from getDashboardData.
     * SubAction comes before Action here, which getTrakzeeDashboard$default follows.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardData")
    Observable<ApiResponse<DashboardModel>> getTrakzeeDashboard(@Field("UserId") int userId,
                                                       @Field("SubAction") String SubAction,
                                                       @Field("Action") String Action,
                                                       @Field("ScreenId") String ScreenId,
                                                       @Field("ScreenType") String ScreenType,
                                                       @Field("EntityId") int EntityId);

    /**
     * Posts to getSystemLogSummaryData. There is no date range, only the vehicle selection.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSystemLogSummaryData")
    Observable<ApiResponse<ArrayList<SystemLogReportItem>>> getSystemLogReportData(@Field("userId") int userId,
                                                                          @Field("vehicleId") String vehicleId,
                                                                          @Field("Action") String Action,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("EntityId") int EntityId);

    /**
     * Shares the getClassifyTripStatus operation with updateClassifyTripStatus, but sends only the
     * IMEI, user and project.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripStatus")
    Observable<ApiResponse<JsonObject>> getClassifyTripStatus(@Field("imei_no") long imeiNo,
                                                     @Field("user_id") int userId,
                                                     @Field("project_id") int projectId);

    /**
     * Fetches one classified trip by int trip_id, along with a location string.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripData")
    Observable<ApiResponse<TripClasiificationDetailItem>> getClassifyTripData(@Field("imei_no") long imeiNo,
                                                                     @Field("trip_id") int tripId,
                                                                     @Field("location") String location,
                                                                     @Field("user_id") int userId,
                                                                     @Field("project_id") int projectId);

    /**
     * Posts to getClassifyTripStatus like getClassifyTripStatus, adding trip_status, location and
     * trip_name.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getClassifyTripStatus")
    Observable<ApiResponse<JsonObject>> updateClassifyTripStatus(@Field("imei_no") long imeiNo,
                                                        @Field("trip_status") int tripStatus,
                                                        @Field("location") String location,
                                                        @Field("trip_name") String tripName,
                                                        @Field("user_id") int userId,
                                                        @Field("project_id") int projectId);

    /**
     * Lists sub-users for a company and location, both Strings.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSubUser")
    Observable<ApiResponse<ArrayList<SubAccountModel>>> getSubUser(@Field("company_id") String companyId,
                                                          @Field("location_id") String locationId);

    /**
     * Same operation as getPOISummaryFilterDataForUser, but sends only screen-context fields and
     * no user id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPOISummaryFilterData")
    Observable<ApiResponse<ArrayList<POITypeBean>>> getPOISummaryFilterData(@Field("ScreenId") String ScreenId,
                                                                   @Field("Action") String Action,
                                                                   @Field("ScreenType") String ScreenType,
                                                                   @Field("SubAction") String SubAction,
                                                                   @Field("EntityId") int EntityId);

    /**
     * Single call for door command status, using snake case user_id and vehicle_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDoorCommandStatus")
    Single<ApiResponse<StatusCommandBean>> getDoorCommandStatus(@Field("user_id") int userId,
                                                           @Field("vehicle_id") int vehicleId);

    /**
     * The historyFor parameter fills the field named For.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getImmobilizeAndSecurityHistory")
    Single<ApiResponse<ArrayList<HistoryBean>>> getImmobilizeAndSecurityHistory(@Field("UserId") int userId,
                                                                           @Field("VehicleId") int vehicleId,
                                                                           @Field("For") String historyFor);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getSeatBeltViolationWidgetData")
    Object getSeatBeltViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * The invoice field is Invoice_no with a capital I, sent as written.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInvoiceBillData")
    Observable<ApiResponse<InvoiceDataModel>> getInvoiceBillData(@Field("UserId") int userId,
                                                        @Field("Invoice_no") int invoiceNo,
                                                        @Field("out_side_geofence_vehicle_id") String outSideGeofenceVehicleId);

    /**
     * Data is a single String that the caller serialises.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getParkingViolationObjectData")
    Observable<ApiResponse<ArrayList<ParkedObjectBean>>> getParkingViolationObjectData(@Field("UserId") int userId,
                                                                              @Field("Data") String data,
                                                                              @Field("Action") String Action,
                                                                              @Field("ScreenId") String ScreenId,
                                                                              @Field("ScreenType") String ScreenType,
                                                                              @Field("SubAction") String SubAction,
                                                                              @Field("EntityId") int EntityId);

    /**
     * Posts to getDebitDetailReport. getDebitDetail$default can also fill Action with "Open".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDebitDetailReport")
    Observable<ApiResponse<ArrayList<DebitDetailItem>>> getDebitDetail(@Field("UserId") int userId,
                                                              @Field("FromDate") String fromDate,
                                                              @Field("ToDate") String toDate,
                                                              @Field("Action") String Action,
                                                              @Field("ScreenId") String ScreenId,
                                                              @Field("ScreenType") String ScreenType,
                                                              @Field("SubAction") String SubAction,
                                                              @Field("EntityId") int EntityId);

    /**
     * Posts to getAcDigitalInputSummaryReport.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcDigitalInputSummaryReport")
    Observable<ApiResponse<ArrayList<AcSummaryItem>>> getAcSummary(@Field("user_id") int userId,
                                                          @Field("from_date") String fromDate,
                                                          @Field("to_date") String toDate,
                                                          @Field("vehicle_id") String vehicleId,
                                                          @Field("Action") String Action,
                                                          @Field("SubAction") String SubAction,
                                                          @Field("ScreenId") String ScreenId,
                                                          @Field("ScreenType") String ScreenType,
                                                          @Field("EntityId") int EntityId);

    /**
     * Posts to getEngineTemperatureSummaryReport, like getEngineTemperaturesSummary, adding
     * call_from, which the helper fills with "battery".
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureSummaryReport")
    Observable<ApiResponse<ArrayList<AlternatorVoltageSummaryModel>>> getAlternateVoltageSummary(@Field("user_id") int userId,
                                                                                        @Field("from_date") String fromDate,
                                                                                        @Field("to_date") String toDate,
                                                                                        @Field("vehicle_id") String vehicleId,
                                                                                        @Field("Action") String Action,
                                                                                        @Field("SubAction") String SubAction,
                                                                                        @Field("call_from") String callFrom,
                                                                                        @Field("ScreenId") String ScreenId,
                                                                                        @Field("ScreenType") String ScreenType,
                                                                                        @Field("EntityId") int EntityId);

    /**
     * JsonObject body; returns a WidgetRightsItem.
     */
    @POST("mobileservice?method=getUserDashboardWidgetRights")
    Observable<ApiResponse<WidgetRightsItem>> getUserDashboardWidgetRights(@Body JsonObject json);

    /**
     * Suspend widget call returning a DashboardStatusBean.
     */
    @POST("mobileservice?method=getFleetStatusWidgetData")
    Object getFleetStatusWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<DashboardStatusBean>> continuation);

    /**
     * Lists admins for the user.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAdmin")
    Observable<ApiResponse<ArrayList<AdminItem>>> getAdmin(@Field("UserId") int userId);

    /**
     * Same operation as getEventWiseFuelUsageDetail, without report_type.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEventWiseFuelUsageSummaryReport")
    Observable<ApiResponse<ArrayList<EventWiseFuelUsageSummaryModel>>> getEventWiseFuelUsageSummary(@Field("user_id") int userId,
                                                                                           @Field("from_date") String fromDate,
                                                                                           @Field("to_date") String toDate,
                                                                                           @Field("vehicle_id") String vehicleId,
                                                                                           @Field("Action") String Action,
                                                                                           @Field("SubAction") String SubAction,
                                                                                           @Field("ScreenId") String ScreenId,
                                                                                           @Field("ScreenType") String ScreenType,
                                                                                           @Field("EntityId") int EntityId);

    /**
     * Posts to getEngineTemperatureDetailReport with redirect_screen_id. getAlternateVoltageDetail
     * uses the same operation.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureDetailReport")
    Observable<ApiResponse<EngineTemperatureDetailModel>> getEngineTemperaturesDetail(@Field("user_id") int userId,
                                                                             @Field("from_date") String fromDate,
                                                                             @Field("to_date") String toDate,
                                                                             @Field("vehicle_id") String vehicleId,
                                                                             @Field("redirect_screen_id") String redirectScreenId,
                                                                             @Field("Action") String Action,
                                                                             @Field("SubAction") String SubAction,
                                                                             @Field("ScreenId") String ScreenId,
                                                                             @Field("ScreenType") String ScreenType,
                                                                             @Field("EntityId") int EntityId);

    /**
     * Posts to getTireEventSummary. TireBrand is an int, and no user id is sent.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTireEventSummary")
    Observable<ApiResponse<ArrayList<TireEventSummaryItem>>> getTireEventSummaryData(@Field("company_id") String companyId,
                                                                            @Field("branch_id") String branchId,
                                                                            @Field("TireBrand") int tireBrand,
                                                                            @Field("Action") String Action,
                                                                            @Field("SubAction") String SubAction,
                                                                            @Field("ScreenId") String ScreenId,
                                                                            @Field("ScreenType") String ScreenType,
                                                                            @Field("EntityId") String EntityId);

    /**
     * JsonObject body; returns tire allocation summary rows.
     */
    @POST("mobileservice?method=getObjectTireReport")
    Observable<ApiResponse<ArrayList<VehicleTireAllocationTireSummaryModel>>> getObjectTireReport(@Body JsonObject json);

    /**
     * Suspend call saving dashboard configuration from the JsonObject body.
     */
    @POST("mobileservice?method=addModifiedUserDashboardConfig")
    Object addModifiedUserDashboardConfig(@Body JsonObject json, Continuation<? super ApiResponse<JsonObject>> continuation);

    /**
     * Sends the time and date formats as Strings with the user and vehicle ids.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTPMSTooltipData")
    Observable<ApiResponse<TPMSModel>> getTPMSTooltipData(@Field("user_id") int userId,
                                                 @Field("vehicle_id") int vehicleId,
                                                 @Field("time_format") String timeFormat,
                                                 @Field("user_date_format") String userDateFormat);

    /**
     * Suspend widget call returning a DistanceClassificationBean.
     */
    @POST("mobileservice?method=getDistanceClassificationWidgetData")
    Object getDistanceClassificationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<DistanceClassificationBean>> continuation);

    /**
     * Posts to getAcMisusedDetailReport for one int vehicle id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAcMisusedDetailReport")
    Observable<ApiResponse<ArrayList<AcMisusedDetailItem>>> getAcMisusedDetail(@Field("user_id") int userId,
                                                                      @Field("vehicle_id") int vehicleId,
                                                                      @Field("from_date") String fromDate,
                                                                      @Field("to_date") String toDate,
                                                                      @Field("Action") String Action,
                                                                      @Field("ScreenId") String ScreenId,
                                                                      @Field("ScreenType") String ScreenType,
                                                                      @Field("SubAction") String SubAction,
                                                                      @Field("EntityId") int EntityId);

    /**
     * Same operation as getEngineTemperaturesDetail plus call_from; it decodes an
     * AlternateVoltageDetailModel.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureDetailReport")
    Observable<ApiResponse<AlternateVoltageDetailModel>> getAlternateVoltageDetail(@Field("user_id") int userId,
                                                                          @Field("from_date") String fromDate,
                                                                          @Field("to_date") String toDate,
                                                                          @Field("vehicle_id") String vehicleId,
                                                                          @Field("redirect_screen_id") String redirectScreenId,
                                                                          @Field("call_from") String callFrom,
                                                                          @Field("Action") String Action,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("EntityId") int EntityId);

    /**
     * JsonObject body; returns nearby vehicles.
     */
    @POST("mobileservice?method=getFindNearByData")
    Observable<ApiResponse<ArrayList<FindNearByVehicle>>> getFindNearByData(@Body JsonObject json);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getJobWidgetData")
    Object getJobWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getSmsEmailDetailReport. SubAction precedes ScreenId in this list.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSmsEmailDetailReport")
    Observable<ApiResponse<ArrayList<SMSEmailDetailModel>>> getSmsEmailDetail(@Field("user_id") int userId,
                                                                     @Field("vehicle_id") int vehicleId,
                                                                     @Field("from_date") String fromDate,
                                                                     @Field("to_date") String toDate,
                                                                     @Field("Action") String Action,
                                                                     @Field("SubAction") String SubAction,
                                                                     @Field("ScreenId") String ScreenId,
                                                                     @Field("ScreenType") String ScreenType,
                                                                     @Field("EntityId") int EntityId);

    /**
     * Data is a single caller-serialised String; the payload is untyped.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addEditObjectDetail")
    Observable<ApiResponse<Object>> addEditObjectDetail(@Field("UserId") int userId, @Field("Data") String data);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getViolationLogWidgetData")
    Object getViolationLogWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * health_type is a String filter.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDashBoardDTCJson")
    Observable<ApiResponse<DtcVehicleItem>> getDashBoardDTCJson(@Field("userId") int userId, @Field("health_type") String healthType);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getTemperatureWidgetData")
    Object getTemperatureWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getInactiveSummary; the user field is lowercase userId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getInactiveSummary")
    Observable<ApiResponse<ArrayList<InactiveSummaryItem>>> getInactiveSummary(@Field("userId") int userId,
                                                                      @Field("fromDate") String fromDate,
                                                                      @Field("toDate") String toDate,
                                                                      @Field("vehicleId") String vehicleId,
                                                                      @Field("Action") String Action,
                                                                      @Field("SubAction") String SubAction,
                                                                      @Field("ScreenId") String ScreenId,
                                                                      @Field("ScreenType") String ScreenType,
                                                                      @Field("EntityId") int EntityId);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getFleetMaintenanceReminderWidgetData")
    Object getFleetMaintenanceReminderWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Decodes the nested DashboardModel.FuelRefillDrainEntity type.
     */
    @POST("mobileservice?method=getFuelVsDrainDashboardGraph")
    Observable<ApiResponse<DashboardModel.FuelRefillDrainEntity>> getFuelVsDrainDashboardGraph(@Body JsonObject json);

    /**
     * Same getUserCompany operation as getUserCompany, decoded as SelectableItem entries.
     */
    @POST("mobileservice?method=getUserCompany")
    Object getUserCompanyForFilter(@Body JsonObject json, Continuation<? super ApiResponse<ArrayList<SelectableItem>>> continuation);

    /**
     * Single call returning FilterItems for UserId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTrakZeeFilterData")
    Single<ApiResponse<ArrayList<FilterItems>>> getTrakZeeFilterData(@Field("UserId") int userId);

    /**
     * JsonObject body; returns maintenance mode entries.
     */
    @POST("mobileservice?method=getMaintenanceMode")
    Observable<ApiResponse<ArrayList<MaintenanceModeItem>>> getMaintenanceMode(@Body JsonObject json);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getAddressBookOverStayViolationWidgetData")
    Object getAddressBookOverStayViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Same operation as getPOISummaryFilterData, sending only UserId.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getPOISummaryFilterData")
    Observable<ApiResponse<ArrayList<POITypeBean>>> getPOISummaryFilterDataForUser(@Field("UserId") int userId);

    /**
     * JsonObject body; the answer is a raw JsonObject.
     */
    @POST("mobileservice?method=isVehicleInMaintenance")
    Observable<ApiResponse<JsonObject>> isVehicleInMaintenance(@Body JsonObject json);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getSMSLogWidgetData")
    Object getSMSLogWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * JsonObject body; returns VehicleItems entries.
     */
    @POST("mobileservice?method=getVehicleByMaintenance")
    Observable<ApiResponse<ArrayList<VehicleItems>>> getVehicleByMaintenance(@Body JsonObject json);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getZoneOverSpeedWidgetData")
    Object getZoneOverSpeedWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getDriverAlertReport, although the Java name says Summary.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getDriverAlertReport")
    Observable<ApiResponse<ArrayList<DriverAlertSummaryModel>>> getDriverAlertSummary(@Field("user_id") int userId,
                                                                             @Field("from_date") String fromDate,
                                                                             @Field("to_date") String toDate,
                                                                             @Field("vehicle_id") String vehicleId,
                                                                             @Field("Action") String Action,
                                                                             @Field("SubAction") String SubAction,
                                                                             @Field("ScreenId") String ScreenId,
                                                                             @Field("ScreenType") String ScreenType,
                                                                             @Field("EntityId") int EntityId);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getNonStopDrivingViolationWidgetData")
    Object getNonStopDrivingViolationWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Returns notification sounds for user_id.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getAlertSound")
    Observable<ApiResponse<ArrayList<NotificationSoundBean>>> getAlertSound(@Field("user_id") int userId);

    /**
     * Same operation as getAlternateVoltageSummary, without call_from.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getEngineTemperatureSummaryReport")
    Observable<ApiResponse<ArrayList<EngineTempretureSummaryModel>>> getEngineTemperaturesSummary(@Field("user_id") int userId,
                                                                                         @Field("from_date") String fromDate,
                                                                                         @Field("to_date") String toDate,
                                                                                         @Field("vehicle_id") String vehicleId,
                                                                                         @Field("Action") String Action,
                                                                                         @Field("SubAction") String SubAction,
                                                                                         @Field("ScreenId") String ScreenId,
                                                                                         @Field("ScreenType") String ScreenType,
                                                                                         @Field("EntityId") int EntityId);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getIdleWidgetData")
    Object getIdleWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Suspend call adding an expense; the payload is untyped.
     */
    @POST("mobileservice?method=addUserVehicleExpense")
    Object addUserVehicleExpense(@Body JsonObject json, Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Posts to getFuelEventSummaryReport.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelEventSummaryReport")
    Observable<ApiResponse<ArrayList<FuelEventSummaryItem>>> getFuelEventSummaryData(@Field("user_id") int userId,
                                                                            @Field("from_date") String fromDate,
                                                                            @Field("to_date") String toDate,
                                                                            @Field("vehicle_id") String vehicleId,
                                                                            @Field("Action") String Action,
                                                                            @Field("SubAction") String SubAction,
                                                                            @Field("ScreenId") String ScreenId,
                                                                            @Field("ScreenType") String ScreenType,
                                                                            @Field("EntityId") int EntityId);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getObjectModeWidgetData")
    Object getObjectModeWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getStayAwayZoneWidgetData")
    Object getStayAwayZoneWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * vehicle_id is a String here, unlike most detail calls.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getFuelEventDetailReport")
    Observable<ApiResponse<ArrayList<FuelEventDetailItem>>> getFuelEventDetailData(@Field("user_id") int userId,
                                                                          @Field("vehicle_id") String vehicleId,
                                                                          @Field("from_date") String fromDate,
                                                                          @Field("to_date") String toDate,
                                                                          @Field("Action") String Action,
                                                                          @Field("ScreenId") String ScreenId,
                                                                          @Field("ScreenType") String ScreenType,
                                                                          @Field("SubAction") String SubAction,
                                                                          @Field("EntityId") int EntityId);

    /**
     * Decodes the nested DashboardModel.FuelConsumptionDistanceEntity type.
     */
    @POST("mobileservice?method=getFuelVsDistanceDashboardGraph")
    Observable<ApiResponse<DashboardModel.FuelConsumptionDistanceEntity>> getFuelVsDistanceDashboardGraph(@Body JsonObject json);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getEmailLogWidgetData")
    Object getEmailLogWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * JsonObject body; returns a list of EventModel.
     */
    @POST("mobileservice?method=getObjectTireEventReport")
    Observable<ApiResponse<ArrayList<EventModel>>> getObjectTireEventReport(@Body JsonObject json);

    /**
     * Suspend widget call returning a WidgetBean.
     */
    @POST("mobileservice?method=getVehicleWithMoreAlertsWidgetData")
    Object getVehicleWithMoreAlertsWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<WidgetBean>> continuation);

    /**
     * Posts to getSmsMailSummaryReport.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getSmsMailSummaryReport")
    Observable<ApiResponse<ArrayList<SMSEmailSummayModel>>> getSmsEmailSummary(@Field("user_id") int userId,
                                                                      @Field("from_date") String fromDate,
                                                                      @Field("to_date") String toDate,
                                                                      @Field("vehicle_id") String vehicleId,
                                                                      @Field("Action") String Action,
                                                                      @Field("SubAction") String SubAction,
                                                                      @Field("ScreenId") String ScreenId,
                                                                      @Field("ScreenType") String ScreenType,
                                                                      @Field("EntityId") int EntityId);

    /**
     * JsonObject body; returns a list of TireEventsModel.
     */
    @POST("mobileservice?method=getObjectTireEventSummaryReport")
    Observable<ApiResponse<ArrayList<TireEventsModel>>> getObjectTireEventSummaryReport(@Body JsonObject json);

    /**
     * Same operation and types as getUserVehicle.
     */
    @POST("mobileservice?method=getUserVehicle")
    Object getUserVehicles(@Body JsonObject json, Continuation<? super ApiResponse<ArrayList<VehicleItem>>> continuation);

    /**
     * Suspend widget call returning an ObjectModeBean.
     */
    @POST("mobileservice?method=getDataFrequencyWidgetData")
    Object getDataFrequencyWidgetData(@Body JsonObject json, Continuation<? super ApiResponse<ObjectModeBean>> continuation);

    /**
     * Static helpers that fill in default argument values; each bit of {@code mask} marks an argument to replace.
     */
    final class DefaultImpls {
        /**
         * Bit n of mask stands for the n-th argument after api, counting from zero. Here 0x80,
         * 0x100, 0x200 and 0x400 cover subAction, screenId, screenType and entityId, and lower
         * bits have no effect. Example: mask 0x300 sends screenId "2742" and screenType "Detail",
         * while subAction and entityId keep the caller's values.
         */
        public static Observable getAlriVioDetail$default(MobileApi api, int userId, int companyId, int branchId,
                int vehicleModelId, String fromDateTime, String toDateTime, String action, String subAction,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            // A non-null marker throws before any request object exists, so callers must pass
            // null.
            if (marker != null) {
                // The message names the target method, so a stack trace shows which helper
                // refused.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlriVioDetail");
            }
            // Each ternary tests its own bit, so any mix of defaults works. The raw Observable
            // return loses its type argument, and callers get an unchecked conversion.
            return api.getAlriVioDetail(userId, companyId, branchId, vehicleModelId, fromDateTime,
                    toDateTime, action, (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? "2742" : screenId,
                    (mask & 0x200) != 0 ? "Detail" : screenType, (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x200 cover screenId, screenType, subAction and entityId at positions 6 to
         * 9. Example: mask 0x240 sends ScreenId "2318" and EntityId 0.
         */
        public static Observable getGeofenceDetailDetail$default(MobileApi api, int userId, int vehicleId, int geofenceId,
                String fromDate, String toDate, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceDetailDetail");
            }
            // All ids and dates pass through untouched; only the four trailing fields can take
            // defaults.
            return api.getGeofenceDetailDetail(userId, vehicleId, geofenceId, fromDate, toDate, action,
                    (mask & 0x40) != 0 ? "2318" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? "" : subAction, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x80 to 0x400 cover screenId, screenType, subAction and entityId at positions 7 to
         * 10. Example: mask 0x180 sends "2333" and "Overview".
         */
        public static Observable getDriverAlertDetail$default(MobileApi api, int userId, int driverId, String fromDate,
                String toDate, int alarmCategoryId, int companyId, String action, String screenId, String screenType,
                String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertDetail");
            }
            return api.getDriverAlertDetail(userId, driverId, fromDate, toDate, alarmCategoryId, companyId, action,
                    (mask & 0x80) != 0 ? "2333" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? "" : subAction, (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x200 map to screenId, screenType, subAction and entityId. Example: mask
         * 0x3C0 sends "1398", "Overview", "" and 0.
         */
        public static Observable getAnalogDataDetail$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, int aiPortId, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataDetail");
            }
            return api.getAnalogDataDetail(userId, vehicleId, fromDate, toDate, aiPortId, action,
                    (mask & 0x40) != 0 ? "1398" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? "" : subAction, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 map to screenId, screenType, subAction and entityId at positions 5 to
         * 8. Example: mask 0x20 alone sends ScreenId "1430".
         */
        public static Observable getAcDetail$default(MobileApi api, int userId, int vehicleId, String fromDate, String toDate,
                String action, String screenId, String screenType, String subAction, int entityId, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcDetail");
            }
            return api.getAcDetail(userId, vehicleId, fromDate, toDate, action, (mask & 0x20) != 0 ? "1430" : screenId,
                    (mask & 0x40) != 0 ? "Overview" : screenType, (mask & 0x80) != 0 ? "" : subAction,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * vehicleId stays a boxed Integer. Bits 0x40 to 0x200 cover the four trailing fields; mask
         * 0x40 sends ScreenId "1286".
         */
        public static Observable getDigitalPortDetailItem$default(MobileApi api, int userId, Integer vehicleId,
                String propertyId, String fromDate, String toDate, String action, String screenId, String screenType,
                String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDigitalPortDetailItem");
            }
            return api.getDigitalPortDetailItem(userId, vehicleId, propertyId, fromDate, toDate, action,
                    (mask & 0x40) != 0 ? "1286" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? "" : subAction, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x200 map to screenId, screenType, subAction and entityId. Example: mask
         * 0x40 sends ScreenId as the string "0".
         */
        public static Observable getPOISummaryDetail$default(MobileApi api, int userId, String fromDate, String toDate,
                int vehicleId, int poiId, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPOISummaryDetail");
            }
            return api.getPOISummaryDetail(userId, fromDate, toDate, vehicleId, poiId, action,
                    (mask & 0x40) != 0 ? "0" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? "" : subAction, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * subAction has no bit here. Bits 0x80 to 0x200 cover screenId, screenType and entityId;
         * mask 0x80 sends "2316".
         */
        public static Observable getPOISummaryReport$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, int poiTypeId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPOISummaryReport");
            }
            return api.getPOISummaryReport(userId, fromDate, toDate, vehicleId, poiTypeId, action, subAction,
                    (mask & 0x80) != 0 ? "2316" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 4, 8, 0x10 and 0x20 cover action, screenId, screenType and entityId. Example: mask
         * 0x3C sends Action "Open", ScreenId "2323", "Overview" and 0.
         */
        public static Observable getTrakzeeDashboard$default(MobileApi api, int userId, String subAction, String action,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrakzeeDashboard");
            }
            // subAction is always the caller's value, since no bit maps to position 1.
            return api.getTrakzeeDashboard(userId, subAction, (mask & 4) != 0 ? "Open" : action,
                    (mask & 8) != 0 ? "2323" : screenId, (mask & 0x10) != 0 ? "Overview" : screenType,
                    (mask & 0x20) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x10 to 0x40 cover screenId, screenType and entityId at positions 4 to 6; mask 0x10
         * sends "1288".
         */
        public static Observable getSystemLogReportData$default(MobileApi api, int userId, String vehicleId, String action,
                String subAction, String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSystemLogReportData");
            }
            return api.getSystemLogReportData(userId, vehicleId, action, subAction,
                    (mask & 0x10) != 0 ? "1288" : screenId, (mask & 0x20) != 0 ? "Overview" : screenType,
                    (mask & 0x40) != 0 ? 0 : entityId);
        }

        /**
         * entityId is a String, so its default is String.valueOf(0), the text "0". Bits 4 to 0x20
         * cover the four trailing fields.
         */
        public static Observable getTireEventDetailData$default(MobileApi api, int tireId, String action, String screenId,
                String screenType, String subAction, String entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTireEventDetailData");
            }
            // Example: mask 0x24 sends ScreenId "2672" and EntityId "0", and keeps screenType and
            // subAction.
            return api.getTireEventDetailData(tireId, action, (mask & 4) != 0 ? "2672" : screenId,
                    (mask & 8) != 0 ? "Overview" : screenType, (mask & 0x10) != 0 ? "" : subAction,
                    (mask & 0x20) != 0 ? String.valueOf(0) : entityId);
        }

        /**
         * Bit 0x40 resets basedOn to 0, and bits 0x80 to 0x200 cover screenId, screenType and
         * entityId. Example: mask 0xC0 sends based_on 0 and ScreenId "1427".
         */
        public static Observable getIgnitionSummaryData$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, int basedOn, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionSummaryData");
            }
            return api.getIgnitionSummaryData(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? 0 : basedOn, (mask & 0x80) != 0 ? "1427" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x80 cover screenId, screenType and entityId at positions 5 to 7; mask 0xE0
         * sends "1228", "Overview" and 0.
         */
        public static Observable getCredit$default(MobileApi api, int userId, String fromDate, String toDate, String action,
                String subAction, String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCredit");
            }
            return api.getCredit(userId, fromDate, toDate, action, subAction, (mask & 0x20) != 0 ? "1228" : screenId,
                    (mask & 0x40) != 0 ? "Overview" : screenType, (mask & 0x80) != 0 ? 0 : entityId);
        }

        /**
         * Only bit 0x40, for projectName at position 6, has an effect, and it sends "fleetview".
         * Every screen-context field is the caller's.
         */
        public static Observable getLiveTrackingData$default(MobileApi api, int userId, String action, String screenId,
                String screenType, String subAction, String entityId, String projectName, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLiveTrackingData");
            }
            return api.getLiveTrackingData(userId, action, screenId, screenType, subAction, entityId,
                    (mask & 0x40) != 0 ? "fleetview" : projectName);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends ScreenId
         * "1361".
         */
        public static Observable getAcMisusedSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedSummary");
            }
            return api.getAcMisusedSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1361" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bit 0x40 defaults callFrom to "battery", and bits 0x80 to 0x200 cover screenId,
         * screenType and entityId. Example: mask 0xC0 sends call_from "battery" and ScreenId
         * "2680".
         */
        public static Observable getAlternateVoltageSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String callFrom, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageSummary");
            }
            return api.getAlternateVoltageSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "battery" : callFrom, (mask & 0x80) != 0 ? "2680" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bit 0x20 sets callFrom to "battery". Bits 0x40 and 0x80 (action, subAction) have no
         * effect, and bits 0x100 to 0x400 cover screenId, screenType and entityId.
         */
        public static Observable getAlternateVoltageDetail$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String redirectScreenId, String callFrom, String action, String subAction,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlternateVoltageDetail");
            }
            // Example: mask 0x120 sends call_from "battery" and ScreenId "2681"; redirectScreenId
            // is always the caller's.
            return api.getAlternateVoltageDetail(userId, fromDate, toDate, vehicleId, redirectScreenId,
                    (mask & 0x20) != 0 ? "battery" : callFrom, action, subAction,
                    (mask & 0x100) != 0 ? "2681" : screenId, (mask & 0x200) != 0 ? "Overview" : screenType,
                    (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x100 to 0x800 cover screenId, screenType, subAction and entityId at positions 8 to
         * 11. Example: mask 0x500 sends "2831" and an empty SubAction.
         */
        public static Observable getADASEventSummary$default(MobileApi api, int userId, String companyId, String branchId,
                String driverId, String adasEventId, String fromDate, String toDate, String action, String screenId,
                String screenType, String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getADASEventSummary");
            }
            return api.getADASEventSummary(userId, companyId, branchId, driverId, adasEventId, fromDate, toDate,
                    action, (mask & 0x100) != 0 ? "2831" : screenId, (mask & 0x200) != 0 ? "Overview" : screenType,
                    (mask & 0x400) != 0 ? "" : subAction, (mask & 0x800) != 0 ? 0 : entityId);
        }

        /**
         * entityId is a String here, so bit 0x100 sends "0". Bits 0x40 and 0x80 cover screenId and
         * screenType; mask 0x40 sends "2347".
         */
        public static Observable getDashboardData$default(MobileApi api, int userId, String status, String vehicleId,
                boolean temperature, String action, String subAction, String screenId, String screenType,
                String entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDashboardData");
            }
            return api.getDashboardData(userId, status, vehicleId, temperature, action, subAction,
                    (mask & 0x40) != 0 ? "2347" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? String.valueOf(0) : entityId);
        }

        /**
         * Bit 2 stands for subResellerId at position 1, so mask 2 sends an empty subreseller_id.
         * Bit 1 (imeiNo) has no effect.
         */
        public static Observable checkInventoryIMEIAvailability$default(MobileApi api, long imeiNo, String subResellerId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkInventoryIMEIAvailability");
            }
            return api.checkInventoryIMEIAvailability(imeiNo, (mask & 2) != 0 ? "" : subResellerId);
        }

        /**
         * entityId is a String defaulting to "0". Bits 0x20 to 0x80 cover screenId, screenType and
         * entityId; mask 0x20 sends "2671".
         */
        public static Observable getTireEventSummaryData$default(MobileApi api, String companyId, String branchId,
                int tireBrand, String action, String subAction, String screenId, String screenType, String entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTireEventSummaryData");
            }
            return api.getTireEventSummaryData(companyId, branchId, tireBrand, action, subAction,
                    (mask & 0x20) != 0 ? "2671" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? String.valueOf(0) : entityId);
        }

        /**
         * screenId comes first and has no default. Bits 2 to 0x10 cover action, screenType,
         * subAction and entityId. Example: mask 6 sends Action "Open" and ScreenType "Detail".
         */
        public static Observable getPOISummaryFilterData$default(MobileApi api, String screenId, String action,
                String screenType, String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPOISummaryFilterData");
            }
            return api.getPOISummaryFilterData(screenId, (mask & 2) != 0 ? "Open" : action,
                    (mask & 4) != 0 ? "Detail" : screenType, (mask & 8) != 0 ? "" : subAction,
                    (mask & 0x10) != 0 ? 0 : entityId);
        }

        /**
         * Bits 4 to 0x20 cover screenId, screenType, subAction and entityId; mask 4 sends ScreenId
         * "2833".
         */
        public static Observable getAdasDetailData$default(MobileApi api, String pid, String action, String screenId,
                String screenType, String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAdasDetailData");
            }
            return api.getAdasDetailData(pid, action, (mask & 4) != 0 ? "2833" : screenId,
                    (mask & 8) != 0 ? "Overview" : screenType, (mask & 0x10) != 0 ? "" : subAction,
                    (mask & 0x20) != 0 ? 0 : entityId);
        }

        /**
         * entityId sits at position 2 and has no bit. Bits 8 to 0x20 cover screenId, screenType
         * and subAction. Example: mask 0x18 sends "2746" and "Detail".
         */
        public static Observable insertScheduleCommandData$default(MobileApi api, String data, String action,
                String entityId, String screenId, String screenType, String subAction, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: insertScheduleCommandData");
            }
            return api.insertScheduleCommandData(data, action, entityId, (mask & 8) != 0 ? "2746" : screenId,
                    (mask & 0x10) != 0 ? "Detail" : screenType, (mask & 0x20) != 0 ? "" : subAction);
        }

        /**
         * Bits 0x10 and 0x40 to 0x2000 cover insertFcm, then version through entityId at positions
         * 6 to 13. The credential, token and projectId arguments always pass through.
         */
        public static Observable doLogin$default(MobileApi api, String userName, String password, String fcmKey,
                String mobileImei, boolean insertFcm, int projectId, String version, String packageName,
                String deviceType, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doLogin");
            }
            // Example: mask 0x3FD0 sends insert_fcm false, fixed version and package strings,
            // devicetype "android", Action "Login", ScreenId "0", ScreenType "Detail", an empty
            // SubAction and EntityId 0.
            return api.doLogin(userName, password, fcmKey, mobileImei, (mask & 0x10) != 0 ? false : insertFcm,
                    projectId, (mask & 0x40) != 0 ? "2.9.8" : version,
                    (mask & 0x80) != 0 ? "com.example.fleetapp" : packageName,
                    (mask & 0x100) != 0 ? "android" : deviceType, (mask & 0x200) != 0 ? "Login" : action,
                    (mask & 0x400) != 0 ? "0" : screenId, (mask & 0x800) != 0 ? "Detail" : screenType,
                    (mask & 0x1000) != 0 ? "" : subAction, (mask & 0x2000) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40, 0x80 and 0x800 default region, geofenceId and subAction to null. Bits 0x2000
         * and 0x4000 set screenId "1205" and screenType "Detail"; other bits do nothing.
         */
        public static Single addUpdateGeofenceData$default(MobileApi api, int userId, String geofenceName,
                String description, String tolerance, String geofencePoint, String geofenceType, String region,
                String geofenceId, String companyId, String mode, String action, String subAction, String entityId,
                String screenId, String screenType, String geofenceCategoryId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUpdateGeofenceData");
            }
            // Nulls passed here become missing form fields, because Retrofit skips null @Field
            // values. Example: mask 0xC0 sends neither Region nor GeofenceID.
            return api.addUpdateGeofenceData(userId, geofenceName, description, tolerance, geofencePoint,
                    geofenceType, (mask & 0x40) != 0 ? null : region, (mask & 0x80) != 0 ? null : geofenceId,
                    companyId, mode, action, (mask & 0x800) != 0 ? null : subAction, entityId,
                    (mask & 0x2000) != 0 ? "1205" : screenId, (mask & 0x4000) != 0 ? "Detail" : screenType,
                    geofenceCategoryId);
        }

        /**
         * Bits 8 to 0x40 cover action, screenId, screenType and subAction. Example: mask 0x18
         * sends Action "Delete" and ScreenId "1199".
         */
        public static Single deletePoiData$default(MobileApi api, String mode, String poiId, String entityId,
                String action, String screenId, String screenType, String subAction, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePoiData");
            }
            return api.deletePoiData(mode, poiId, entityId, (mask & 8) != 0 ? "Delete" : action,
                    (mask & 0x10) != 0 ? "1199" : screenId, (mask & 0x20) != 0 ? "Detail" : screenType,
                    (mask & 0x40) != 0 ? "" : subAction);
        }

        /**
         * Bits 0x800 to 0x2000 cover screenId, screenType and subAction at positions 11 to 13.
         * ScreenId "1199" is the same default as deletePoiData$default.
         */
        public static Single addPoiData$default(MobileApi api, String companyId, String poiTypeId, String placeName,
                String description, String latitude, String longitude, String tolerance, String mode, String poiId,
                String action, String entityId, String screenId, String screenType, String subAction, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPoiData");
            }
            return api.addPoiData(companyId, poiTypeId, placeName, description, latitude, longitude, tolerance, mode,
                    poiId, action, entityId, (mask & 0x800) != 0 ? "1199" : screenId,
                    (mask & 0x1000) != 0 ? "Detail" : screenType, (mask & 0x2000) != 0 ? "" : subAction);
        }

        /**
         * Bits 0x40 to 0x200 cover subAction, screenId, screenType and entityId. Example: mask
         * 0xC0 sends an empty SubAction and "2739".
         */
        public static Observable getRentDetail$default(MobileApi api, int userId, int vehicleId, int companyId,
                String fromDateTime, String toDateTime, String action, String subAction, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentDetail");
            }
            return api.getRentDetail(userId, vehicleId, companyId, fromDateTime, toDateTime, action,
                    (mask & 0x40) != 0 ? "" : subAction, (mask & 0x80) != 0 ? "2739" : screenId,
                    (mask & 0x100) != 0 ? "Detail" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1363".
         */
        public static Observable getAcMisusedDetail$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcMisusedDetail");
            }
            return api.getAcMisusedDetail(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1363" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * subAction has no bit. Bits 0x80 to 0x200 cover screenId, screenType and entityId; mask
         * 0x80 sends "1612".
         */
        public static Observable getTemperatureDetail$default(MobileApi api, int userId, String fromDate, String toDate,
                String objectId, int portId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetail");
            }
            return api.getTemperatureDetail(userId, fromDate, toDate, objectId, portId, action, subAction,
                    (mask & 0x80) != 0 ? "1612" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 8 to 0x80 cover action, screenId, screenType, subAction and entityId. Example: mask
         * 0x18 sends "Open" and "1327".
         */
        public static Observable getDebitDetail$default(MobileApi api, int userId, String fromDate, String toDate,
                String action, String screenId, String screenType, String subAction, int entityId, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitDetail");
            }
            return api.getDebitDetail(userId, fromDate, toDate, (mask & 8) != 0 ? "Open" : action,
                    (mask & 0x10) != 0 ? "1327" : screenId, (mask & 0x20) != 0 ? "Overview" : screenType,
                    (mask & 0x40) != 0 ? "" : subAction, (mask & 0x80) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1374".
         */
        public static Observable getAcSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAcSummary");
            }
            return api.getAcSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1374" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x80 to 0x200 cover screenId, screenType and entityId; mask 0x80 sends "2679", and
         * redirectScreenId is always the caller's.
         */
        public static Observable getEngineTemperaturesDetail$default(MobileApi api, int userId, String fromDate,
                String toDate, String vehicleId, String redirectScreenId, String action, String subAction,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesDetail");
            }
            return api.getEngineTemperaturesDetail(userId, fromDate, toDate, vehicleId, redirectScreenId, action,
                    subAction, (mask & 0x80) != 0 ? "2679" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x100 to 0x400 cover screenId, screenType and entityId at positions 8 to 10; mask
         * 0x100 sends "2205".
         */
        public static Observable getRagScore$default(MobileApi api, int userId, String fromDate, String toDate,
                String companyId, String branchId, String ragScoreConsiderFor, String action, String subAction,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRagScore");
            }
            return api.getRagScore(userId, fromDate, toDate, companyId, branchId, ragScoreConsiderFor, action,
                    subAction, (mask & 0x100) != 0 ? "2205" : screenId, (mask & 0x200) != 0 ? "Overview" : screenType,
                    (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x200 to 0x800 cover screenId, screenType and entityId at positions 9 to 11; mask
         * 0x200 sends "2811".
         */
        public static Observable getEcoDrivingSummary$default(MobileApi api, int userId, String companyId, String branchId,
                String driverId, String rating, String fromDateTime, String toDateTime, String action,
                String subAction, String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingSummary");
            }
            return api.getEcoDrivingSummary(userId, companyId, branchId, driverId, rating, fromDateTime, toDateTime,
                    action, subAction, (mask & 0x200) != 0 ? "2811" : screenId,
                    (mask & 0x400) != 0 ? "Overview" : screenType, (mask & 0x800) != 0 ? 0 : entityId);
        }

        /**
         * entityId is a String defaulting to "0". Bits 0x20 to 0x80 cover screenId, screenType and
         * entityId; mask 0x20 sends "1760".
         */
        public static Observable getTireSatausData$default(MobileApi api, String companyId, String branchId, int tireBrand,
                String action, String subAction, String screenId, String screenType, String entityId, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTireSatausData");
            }
            return api.getTireSatausData(companyId, branchId, tireBrand, action, subAction,
                    (mask & 0x20) != 0 ? "1760" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? String.valueOf(0) : entityId);
        }

        /**
         * Bits 4 to 0x20 cover subAction, screenId, screenType and entityId. Example: mask 0xC
         * sends an empty SubAction and "2812".
         */
        public static Observable getEcoDrivingDetail$default(MobileApi api, String pid, String action, String subAction,
                String screenId, String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEcoDrivingDetail");
            }
            return api.getEcoDrivingDetail(pid, action, (mask & 4) != 0 ? "" : subAction,
                    (mask & 8) != 0 ? "2812" : screenId, (mask & 0x10) != 0 ? "Overview" : screenType,
                    (mask & 0x20) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1247".
         */
        public static Observable getIdleDetailSummaryReport$default(MobileApi api, int userId, int vehicleId,
                String fromDate, String toDate, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdleDetailSummaryReport");
            }
            return api.getIdleDetailSummaryReport(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1247" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Same shape as getTemperatureDetail$default with the same "1612" ScreenId default, but it
         * calls getTemperatureDetailSummary.
         */
        public static Observable getTemperatureDetailSummary$default(MobileApi api, int userId, String fromDate,
                String toDate, String objectId, int portId, String action, String subAction, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureDetailSummary");
            }
            return api.getTemperatureDetailSummary(userId, fromDate, toDate, objectId, portId, action, subAction,
                    (mask & 0x80) != 0 ? "1612" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x80 cover screenId, screenType and entityId; mask 0x20 sends "1228".
         */
        public static Observable getDebitSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String action, String subAction, String screenId, String screenType, int entityId, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDebitSummary");
            }
            return api.getDebitSummary(userId, fromDate, toDate, action, subAction,
                    (mask & 0x20) != 0 ? "1228" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1228".
         */
        public static Observable getAlertVtsData$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlertVtsData");
            }
            return api.getAlertVtsData(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1228" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bit 0x40 sets reportType to "detail", and bits 0x80 to 0x200 cover screenId, screenType
         * and entityId. Example: mask 0xC0 sends "detail" and "2580".
         */
        public static Observable getEventWiseFuelUsageDetail$default(MobileApi api, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String reportType, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventWiseFuelUsageDetail");
            }
            return api.getEventWiseFuelUsageDetail(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "detail" : reportType, (mask & 0x80) != 0 ? "2580" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x100 to 0x400 cover screenId, screenType and entityId at positions 8 to 10; mask
         * 0x100 sends "2055".
         */
        public static Observable getReminderStatus$default(MobileApi api, int userId, String statusId, String maintenanceId,
                String fromDate, String toDate, String vehicleId, String action, String subAction, String screenId,
                String screenType, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReminderStatus");
            }
            return api.getReminderStatus(userId, statusId, maintenanceId, fromDate, toDate, vehicleId, action,
                    subAction, (mask & 0x100) != 0 ? "2055" : screenId, (mask & 0x200) != 0 ? "Overview" : screenType,
                    (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1971".
         */
        public static Observable getIgnitionDetail$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIgnitionDetail");
            }
            return api.getIgnitionDetail(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1971" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x10 to 0x80 cover subAction, screenId, screenType and entityId. Example: mask 0x30
         * sends an empty SubAction and "2745".
         */
        public static Observable getScheduleCommandSummaryData$default(MobileApi api, int userId, String companyId,
                String deviceTypeId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduleCommandSummaryData");
            }
            return api.getScheduleCommandSummaryData(userId, companyId, deviceTypeId, action,
                    (mask & 0x10) != 0 ? "" : subAction, (mask & 0x20) != 0 ? "2745" : screenId,
                    (mask & 0x40) != 0 ? "Overview" : screenType, (mask & 0x80) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1397".
         */
        public static Observable getAnalogDataSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAnalogDataSummary");
            }
            return api.getAnalogDataSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1397" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x80 to 0x400 cover screenId, screenType, subAction and entityId; mask 0x80 sends
         * "2738".
         */
        public static Observable getRentSummary$default(MobileApi api, int userId, String fromDateTime, String toDateTime,
                String companyId, String branchId, String vehicleModelId, String action, String screenId,
                String screenType, String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentSummary");
            }
            return api.getRentSummary(userId, fromDateTime, toDateTime, companyId, branchId, vehicleModelId, action,
                    (mask & 0x80) != 0 ? "2738" : screenId, (mask & 0x100) != 0 ? "Overview" : screenType,
                    (mask & 0x200) != 0 ? "" : subAction, (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1327".
         */
        public static Observable getInactiveDetailData$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveDetailData");
            }
            return api.getInactiveDetailData(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1327" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1285".
         */
        public static Observable getDigitalPortSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDigitalPortSummary");
            }
            return api.getDigitalPortSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1285" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Same bit layout as getRentSummary$default; mask 0x80 sends ScreenId "2741".
         */
        public static Observable getAlriVioSummary$default(MobileApi api, int userId, String fromDateTime,
                String toDateTime, String companyId, String branchId, String vehicleModelId, String action,
                String screenId, String screenType, String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlriVioSummary");
            }
            return api.getAlriVioSummary(userId, fromDateTime, toDateTime, companyId, branchId,
                    vehicleModelId, action, (mask & 0x80) != 0 ? "2741" : screenId,
                    (mask & 0x100) != 0 ? "Overview" : screenType, (mask & 0x200) != 0 ? "" : subAction,
                    (mask & 0x400) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover subAction, screenId, screenType and entityId. Example: mask
         * 0x60 sends an empty SubAction and "1245".
         */
        public static Observable getSmsEmailDetail$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailDetail");
            }
            return api.getSmsEmailDetail(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "" : subAction, (mask & 0x40) != 0 ? "1245" : screenId,
                    (mask & 0x80) != 0 ? "Overview" : screenType, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "2329".
         */
        public static Observable getDriverAlertSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDriverAlertSummary");
            }
            return api.getDriverAlertSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2329" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1218".
         */
        public static Observable getStopPageDetailSummary$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStopPageDetailSummary");
            }
            return api.getStopPageDetailSummary(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1218" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "2678".
         */
        public static Observable getEngineTemperaturesSummary$default(MobileApi api, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEngineTemperaturesSummary");
            }
            return api.getEngineTemperaturesSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2678" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1229".
         */
        public static Observable getTravelDetailSummary$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelDetailSummary");
            }
            return api.getTravelDetailSummary(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1229" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "2576".
         */
        public static Observable getEventWiseFuelUsageSummary$default(MobileApi api, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEventWiseFuelUsageSummary");
            }
            return api.getEventWiseFuelUsageSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2576" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1362".
         */
        public static Observable getTripDetail$default(MobileApi api, int userId, int vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripDetail");
            }
            return api.getTripDetail(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1362" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1448".
         */
        public static Observable getFuelEventDetailData$default(MobileApi api, int userId, String vehicleId,
                String fromDate, String toDate, String action, String screenId, String screenType, String subAction,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventDetailData");
            }
            return api.getFuelEventDetailData(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1448" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1447".
         */
        public static Observable getFuelEventSummaryData$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelEventSummaryData");
            }
            return api.getFuelEventSummaryData(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1447" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1443".
         */
        public static Observable getFuelStatus$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelStatus");
            }
            return api.getFuelStatus(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1443" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "1971".
         */
        public static Observable getFuelUsageDetail$default(MobileApi api, int userId, String vehicleId, String fromDate,
                String toDate, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageDetail");
            }
            return api.getFuelUsageDetail(userId, vehicleId, fromDate, toDate, action,
                    (mask & 0x20) != 0 ? "1971" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1970".
         */
        public static Observable getFuelUsageSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelUsageSummary");
            }
            return api.getFuelUsageSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1970" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "2317".
         */
        public static Observable getGeofenceSummaryReportData$default(MobileApi api, int userId, String fromDate,
                String toDate, String vehicleId, String action, String subAction, String screenId, String screenType,
                int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGeofenceSummaryReportData");
            }
            return api.getGeofenceSummaryReportData(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "2317" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1246".
         */
        public static Observable getIdleSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIdleSummary");
            }
            return api.getIdleSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1246" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1328".
         */
        public static Observable getInactiveSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInactiveSummary");
            }
            return api.getInactiveSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1328" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1785".
         */
        public static Observable getRIFDData$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRIFDData");
            }
            return api.getRIFDData(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1785" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "2737".
         */
        public static Observable getRentOverviewData$default(MobileApi api, int userId, String fromDateTime,
                String toDateTime, String companyId, String action, String screenId, String screenType,
                String subAction, int entityId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentOverviewData");
            }
            return api.getRentOverviewData(userId, fromDateTime, toDateTime, companyId, action,
                    (mask & 0x20) != 0 ? "2737" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x20 to 0x100 cover screenId, screenType, subAction and entityId; mask 0x20 sends
         * "2743".
         */
        public static Observable getRentStatus$default(MobileApi api, int userId, String companyId, String branchId,
                String rentStatus, String action, String screenId, String screenType, String subAction, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRentStatus");
            }
            return api.getRentStatus(userId, companyId, branchId, rentStatus, action,
                    (mask & 0x20) != 0 ? "2743" : screenId, (mask & 0x40) != 0 ? "Overview" : screenType,
                    (mask & 0x80) != 0 ? "" : subAction, (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1244".
         */
        public static Observable getSmsEmailSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSmsEmailSummary");
            }
            return api.getSmsEmailSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1244" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1259".
         */
        public static Observable getSpeedVSDistance$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSpeedVSDistance");
            }
            return api.getSpeedVSDistance(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1259" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1217".
         */
        public static Observable getStoppageSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStoppageSummary");
            }
            return api.getStoppageSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1217" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1611".
         */
        public static Observable getTemperatureSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String objectId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTemperatureSummary");
            }
            return api.getTemperatureSummary(userId, fromDate, toDate, objectId, action, subAction,
                    (mask & 0x40) != 0 ? "1611" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId; mask 0x40 sends "1228".
         */
        public static Observable getTravelSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelSummary");
            }
            return api.getTravelSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1228" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }

        /**
         * Bits 0x40 to 0x100 cover screenId, screenType and entityId. Example: mask 0x1C0 sends
         * "1374", "Overview" and 0.
         */
        public static Observable getTripSummary$default(MobileApi api, int userId, String fromDate, String toDate,
                String vehicleId, String action, String subAction, String screenId, String screenType, int entityId,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTripSummary");
            }
            return api.getTripSummary(userId, fromDate, toDate, vehicleId, action, subAction,
                    (mask & 0x40) != 0 ? "1374" : screenId, (mask & 0x80) != 0 ? "Overview" : screenType,
                    (mask & 0x100) != 0 ? 0 : entityId);
        }
    }
}
