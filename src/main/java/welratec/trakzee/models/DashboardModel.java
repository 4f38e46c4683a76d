/*
 * Holds the dashboard payload that Gson builds from JSON: DashboardModel is the root, and each
 * annotated field ties one JSON key, through @SerializedName, to a value, a nested static class or
 * a list of them. Gson fills the fields by reflection, and the setters are the only other way to
 * change them; no setter checks or copies what it is given. After Gson has filled the model,
 * primitive fields whose key was absent stay 0, and object and list fields stay null. The
 * exception is todayAlertData, which starts as an empty list. No nested class holds a reference
 * back to DashboardModel, so each can be built and read on its own.
 */
package welratec.trakzee.models;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the deserialized dashboard. It has no explicit constructor, so Gson uses the implicit
 * no-arg one, and field initializers such as the one on todayAlertData run before the JSON values
 * are written.
 */
public final class DashboardModel {

    /**
     * Returns null when the payload had no "activity" key and setActivity was never called.
     */
    public final ActivityEntity getActivity() {
        return this.activity;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this model; null when "alert" was absent.
     */
    public final ArrayList<AlertEntity> getAlert() {
        return this.alert;
    }

    /**
     * Comes from the key "ALERTS", which is distinct from "alert" because Gson matches keys
     * case-sensitively: a payload {"alert":[...],"ALERTS":5} fills getAlert with the array and
     * makes this return 5. Returns 0 when the key is absent.
     */
    public final int getAlerts() {
        return this.alerts;
    }

    public final DtcEntity getDtc() {
        return this.dtc;
    }

    public final ExpenseEntity getExpense() {
        return this.expense;
    }

    public final FuelConsumptionDistanceEntity getFuelConsumptionDistance() {
        return this.fuelConsumptionDistance;
    }

    /**
     * Same mapping rule as getFuelConsumptionDistance: no annotation on the field, so only the
     * Java field name or the setter can fill it.
     */
    public final FuelRefillDrainEntity getFuelRefillDrain() {
        return this.fuelRefillDrain;
    }

    public final ObjectHealthEntity getObjectHealth() {
        return this.objectHealth;
    }

    public final ObjectStatusEntity getObjectStatus() {
        return this.objectStatus;
    }

    public final RenewalReminderEntity getRenewalReminder() {
        return this.renewalReminder;
    }

    public final ServiceReminderEntity getServiceReminder() {
        return this.serviceReminder;
    }

    /**
     * Returns the list that Gson read from "alarm_data". When that key is missing it returns the
     * initial empty list rather than null, but a JSON null or setTodayAlertData(null) makes it
     * null.
     */
    public final ArrayList<TodayAlertData> getTodayAlertData() {
        return this.todayAlertData;
    }

    /**
     * Items keep the order of the JSON array, since nothing here sorts them or enforces a length
     * of ten.
     */
    public final ArrayList<Top10DistanceEntity> getTop10Distance() {
        return this.top10Distance;
    }

    public final ArrayList<Top10IdlerEntity> getTop10Idler() {
        return this.top10Idler;
    }

    public final ArrayList<Top10InactiveEntity> getTop10Inactive() {
        return this.top10Inactive;
    }

    /**
     * The element type has the same four fields as Top10StoperEntity, Top10IdlerEntity and
     * Top10InactiveEntity, but it is a separate class, so values are not interchangeable between
     * these lists without copying field by field.
     */
    public final ArrayList<Top10Running> getTop10RunningData() {
        return this.top10RunningData;
    }

    public final ArrayList<Top10SpeederEntity> getTop10Speeder() {
        return this.top10Speeder;
    }

    public final ArrayList<Top10StoperEntity> getTop10Stoper() {
        return this.top10Stoper;
    }


    /**
     * Returns 0 when "unread_announcement_count" is absent, the same as when the server sends 0,
     * so the two cases cannot be told apart here.
     */
    public final int getUnreadAnnouncementCount() {
        return this.unreadAnnouncementCount;
    }


    /**
     * Stores the reference as given, so later changes to activityEntity show through getActivity.
     */
    public final void setActivity(ActivityEntity activityEntity) {
        this.activity = activityEntity;
    }


    /**
     * Keeps the caller's list object; the model and the caller then share it.
     */
    public final void setAlert(ArrayList<AlertEntity> alert) {
        this.alert = alert;
    }


    /**
     * Sets only the count read from "ALERTS"; it does not touch the alert list, and the two are
     * not kept in step.
     */
    public final void setAlerts(int alerts) {
        this.alerts = alerts;
    }


    public final void setDtc(DtcEntity dtcEntity) {
        this.dtc = dtcEntity;
    }


    public final void setExpense(ExpenseEntity expenseEntity) {
        this.expense = expenseEntity;
    }


    public final void setFuelConsumptionDistance(FuelConsumptionDistanceEntity fuelConsumptionDistanceEntity) {
        this.fuelConsumptionDistance = fuelConsumptionDistanceEntity;
    }


    public final void setFuelRefillDrain(FuelRefillDrainEntity fuelRefillDrainEntity) {
        this.fuelRefillDrain = fuelRefillDrainEntity;
    }


    public final void setObjectHealth(ObjectHealthEntity objectHealthEntity) {
        this.objectHealth = objectHealthEntity;
    }


    public final void setObjectStatus(ObjectStatusEntity objectStatusEntity) {
        this.objectStatus = objectStatusEntity;
    }


    public final void setRenewalReminder(RenewalReminderEntity renewalReminderEntity) {
        this.renewalReminder = renewalReminderEntity;
    }


    public final void setServiceReminder(ServiceReminderEntity serviceReminderEntity) {
        this.serviceReminder = serviceReminderEntity;
    }


    /**
     * Replaces the initial empty list; passing null makes getTodayAlertData return null.
     */
    public final void setTodayAlertData(ArrayList<TodayAlertData> todayAlertData) {
        this.todayAlertData = todayAlertData;
    }


    public final void setTop10Distance(ArrayList<Top10DistanceEntity> top10Distance) {
        this.top10Distance = top10Distance;
    }


    public final void setTop10Idler(ArrayList<Top10IdlerEntity> top10Idler) {
        this.top10Idler = top10Idler;
    }


    public final void setTop10Inactive(ArrayList<Top10InactiveEntity> top10Inactive) {
        this.top10Inactive = top10Inactive;
    }


    public final void setTop10RunningData(ArrayList<Top10Running> top10RunningData) {
        this.top10RunningData = top10RunningData;
    }


    public final void setTop10Speeder(ArrayList<Top10SpeederEntity> top10Speeder) {
        this.top10Speeder = top10Speeder;
    }


    public final void setTop10Stoper(ArrayList<Top10StoperEntity> top10Stoper) {
        this.top10Stoper = top10Stoper;
    }


    public final void setUnreadAnnouncementCount(int unreadAnnouncementCount) {
        this.unreadAnnouncementCount = unreadAnnouncementCount;
    }

    @Expose
    @SerializedName("activity")
    private ActivityEntity activity;
    @Expose
    @SerializedName("alert")
    private ArrayList<AlertEntity> alert;
    /**
     * Upper-case key, unlike every other key in this class.
     */
    @Expose
    @SerializedName("ALERTS")
    private int alerts;
    @Expose
    @SerializedName("dtc")
    private DtcEntity dtc;
    @Expose
    @SerializedName("expense")
    private ExpenseEntity expense;
    /**
     * Unannotated, unlike the fields around it; see getFuelConsumptionDistance for how it gets a
     * value.
     */
    private FuelConsumptionDistanceEntity fuelConsumptionDistance;
    private
    FuelRefillDrainEntity fuelRefillDrain;
    @Expose
    @SerializedName("object_health")
    private ObjectHealthEntity objectHealth;
    @Expose
    @SerializedName("object_status")
    private ObjectStatusEntity objectStatus;
    @Expose
    @SerializedName("renewal_reminder")
    private
    RenewalReminderEntity renewalReminder;
    @Expose
    @SerializedName("service_reminder")
    private ServiceReminderEntity serviceReminder;
    @Expose
    @SerializedName("top_10_distance")
    private ArrayList<
            Top10DistanceEntity>
            top10Distance;
    @Expose
    @SerializedName("top_10_idler")
    private ArrayList<
            Top10IdlerEntity>
            top10Idler;
    @Expose
    @SerializedName("top_10_inactive")
    private ArrayList<Top10InactiveEntity> top10Inactive;
    @Expose
    @SerializedName("top_10_running")
    private ArrayList<
            Top10Running>
            top10RunningData;
    @Expose
    @SerializedName("top_10_speeder")
    private ArrayList<
            Top10SpeederEntity>
            top10Speeder;
    @Expose
    @SerializedName("top_10_stoper")
    private ArrayList<Top10StoperEntity> top10Stoper;
    /**
     * The initializer runs in the implicit constructor that Gson calls, so this is an empty list,
     * not null, whenever "alarm_data" is missing from the JSON.
     */
    @Expose
    @SerializedName("alarm_data")
    private ArrayList<TodayAlertData> todayAlertData =
            new ArrayList<>();
    @Expose
    @SerializedName("unread_announcement_count")
    private int unreadAnnouncementCount;


    /**
     * Carries four activity states: idle, inactive, running and stop. Each state comes three ways:
     * a display string, a millisecond count and a percentage, each from its own JSON key. Nothing
     * derives one form from another, so setting a duration string leaves the matching millis and
     * percentage unchanged.
     */
    public static final class ActivityEntity {

        public final String getIdleDuration() {
            return this.idleDuration;
        }

        public final long getIdleDurationMillis() {
            return this.idleDurationMillis;
        }

        public final double getIdlePercentage() {
            return this.idlePercentage;
        }

        public final String getInactiveDuration() {
            return this.inactiveDuration;
        }

        public final long getInactiveDurationMillis() {
            return this.inactiveDurationMillis;
        }

        public final double getInactivePercentage() {
            return this.inactivePercentage;
        }

        /**
         * Backed by the key "running_dura_millis", which differs from the pattern of the other
         * three (idle_duration_millis, inactive_duration_millis, stop_duration_millis). A payload
         * with "running_duration_millis" would therefore leave this at 0.
         */
        public final long getRunningDuraMillis() {
            return this.runningDuraMillis;
        }

        public final String getRunningDuration() {
            return this.runningDuration;
        }

        public final double getRunningPercentage() {
            return this.runningPercentage;
        }

        public final String getStopDuration() {
            return this.stopDuration;
        }

        public final long getStopDurationMillis() {
            return this.stopDurationMillis;
        }

        public final double getStopPercentage() {
            return this.stopPercentage;
        }


        public final void setIdleDuration(String idleDuration) {
            this.idleDuration = idleDuration;
        }


        public final void setIdleDurationMillis(long idleDurationMillis) {
            this.idleDurationMillis = idleDurationMillis;
        }


        public final void setIdlePercentage(double idlePercentage) {
            this.idlePercentage = idlePercentage;
        }


        public final void setInactiveDuration(String inactiveDuration) {
            this.inactiveDuration = inactiveDuration;
        }


        public final void setInactiveDurationMillis(long inactiveDurationMillis) {
            this.inactiveDurationMillis = inactiveDurationMillis;
        }


        public final void setInactivePercentage(double inactivePercentage) {
            this.inactivePercentage = inactivePercentage;
        }


        public final void setRunningDuraMillis(long runningDuraMillis) {
            this.runningDuraMillis = runningDuraMillis;
        }


        public final void setRunningDuration(String runningDuration) {
            this.runningDuration = runningDuration;
        }


        public final void setRunningPercentage(double runningPercentage) {
            this.runningPercentage = runningPercentage;
        }


        public final void setStopDuration(String stopDuration) {
            this.stopDuration = stopDuration;
        }


        public final void setStopDurationMillis(long stopDurationMillis) {
            this.stopDurationMillis = stopDurationMillis;
        }


        public final void setStopPercentage(double stopPercentage) {
            this.stopPercentage = stopPercentage;
        }

        @Expose
        @SerializedName("idle_duration")
        private String idleDuration;
        @Expose
        @SerializedName("idle_duration_millis")
        private long idleDurationMillis;
        @Expose
        @SerializedName("idle_percentage")
        private double idlePercentage;
        @Expose
        @SerializedName("inactive_duration")
        private String inactiveDuration;
        @Expose
        @SerializedName("inactive_duration_millis")
        private long inactiveDurationMillis;
        @Expose
        @SerializedName("inactive_percentage")
        private double inactivePercentage;
        /**
         * Key spelling differs from the other *_duration_millis keys; Gson matches it exactly as
         * written.
         */
        @Expose
        @SerializedName("running_dura_millis")
        private long runningDuraMillis;
        @Expose
        @SerializedName("running_duration")
        private String runningDuration;
        @Expose
        @SerializedName("running_percentage")
        private double runningPercentage;
        @Expose
        @SerializedName("stop_duration")
        private String stopDuration;
        @Expose
        @SerializedName("stop_duration_millis")
        private long stopDurationMillis;
        @Expose
        @SerializedName("stop_percentage")
        private double stopPercentage;
    }


    /**
     * Wraps a single count from the key "open"; 0 when that key is absent.
     */
    public static final class DtcEntity {

        public final int getOpen() {
            return this.open;
        }


        public final void setOpen(int open) {
            this.open = open;
        }

        @Expose
        @SerializedName("open")
        private
        int open;
    }


    /**
     * Four amounts, each read from its own key. getTotalExpense returns "total_expense" as sent
     * and is not summed here. With fuel 10, renewal 5, service 5 and total_expense 25, it returns
     * 25.
     */
    public static final class ExpenseEntity {

        public final double getFuel() {
            return this.fuel;
        }

        public final double getRenewal() {
            return this.renewal;
        }

        public final double getService() {
            return this.service;
        }

        public final double getTotalExpense() {
            return this.totalExpense;
        }


        public final void setFuel(double fuel) {
            this.fuel = fuel;
        }


        public final void setRenewal(double renewal) {
            this.renewal = renewal;
        }


        public final void setService(double service) {
            this.service = service;
        }


        public final void setTotalExpense(double totalExpense) {
            this.totalExpense = totalExpense;
        }

        @Expose
        @SerializedName("fuel")
        private double fuel;
        @Expose
        @SerializedName("renewal")
        private double renewal;
        @Expose
        @SerializedName("service")
        private double service;
        @Expose
        @SerializedName("total_expense")
        private double totalExpense;
    }


    /**
     * Same shape and keys ("due_soon", "over_due") as RenewalReminderEntity. Which class is used
     * depends only on the parent key: "service_reminder" here, "renewal_reminder" there.
     */
    public static final class ServiceReminderEntity {

        public final int getDueSoon() {
            return this.dueSoon;
        }

        public final int getOverDue() {
            return this.overDue;
        }


        public final void setDueSoon(int dueSoon) {
            this.dueSoon = dueSoon;
        }


        public final void setOverDue(int overDue) {
            this.overDue = overDue;
        }

        @Expose
        @SerializedName("due_soon")
        private
        int dueSoon;
        @Expose
        @SerializedName("over_due")
        private
        int overDue;
    }


    /**
     * Counterpart of ServiceReminderEntity, filled from the parent key "renewal_reminder".
     */
    public static final class RenewalReminderEntity {

        public final int getDueSoon() {
            return this.dueSoon;
        }

        public final int getOverDue() {
            return this.overDue;
        }


        public final void setDueSoon(int dueSoon) {
            this.dueSoon = dueSoon;
        }


        public final void setOverDue(int overDue) {
            this.overDue = overDue;
        }

        @Expose
        @SerializedName("due_soon")
        private
        int dueSoon;
        @Expose
        @SerializedName("over_due")
        private
        int overDue;
    }


    /**
     * Two fuel amounts. The refill value comes from the JSON key "fill", not "refill".
     */
    public static final class FuelRefillDrainEntity {

        public final double getDrain() {
            return this.drain;
        }

        public final double getRefill() {
            return this.refill;
        }


        public final void setDrain(double drain) {
            this.drain = drain;
        }


        public final void setRefill(double refill) {
            this.refill = refill;
        }

        @Expose
        @SerializedName("drain")
        private
        double drain;
        /**
         * The Java name refill and the JSON key fill differ, so renaming the key in the annotation
         * changes what Gson reads.
         */
        @Expose
        @SerializedName("fill")
        private double refill;
    }


    /**
     * The Java field consumption is read from the key "fuel_consume"; distance uses its own name
     * as the key.
     */
    public static final class FuelConsumptionDistanceEntity {

        public final double getConsumption() {
            return this.consumption;
        }

        public final double getDistance() {
            return this.distance;
        }


        public final void setConsumption(double consumption) {
            this.consumption = consumption;
        }


        public final void setDistance(double distance) {
            this.distance = distance;
        }

        @Expose
        @SerializedName("fuel_consume")
        private
        double consumption;
        @Expose
        @SerializedName("distance")
        private
        double distance;
    }


    /**
     * Has no setters, so alertCount, alertId and alertName change only when Gson writes them by
     * reflection. alertName is final, and Gson still overwrites it when "alert_name" is present.
     */
    public static final class TodayAlertData {

        public final int getAlertCount() {
            return this.alertCount;
        }

        /**
         * The id comes from the key "alarm_category_id"; 0 when absent.
         */
        public final int getAlertId() {
            return this.alertId;
        }


        /**
         * Returns the constructor's empty string, not null, when "alert_name" was missing, because
         * Gson runs this class's no-arg constructor before writing fields.
         */
        public final String getAlertName() {
            return this.alertName;
        }

        @Expose
        @SerializedName("count")
        private
        int alertCount;
        /**
         * Key is "alarm_category_id", not "alert_id".
         */
        @Expose
        @SerializedName("alarm_category_id")
        private
        int alertId;
        @Expose
        @SerializedName("alert_name")
        private final String alertName;

        /**
         * Gson uses this no-arg constructor, so alertName starts as an empty string and the two
         * int fields start at 0 before JSON values are applied.
         */
        public TodayAlertData() {
            this.alertName = "";
        }
    }


    /**
     * Groups three severity buckets under the keys "critical", "major" and "minor". Each bucket
     * has its own class, though all three hold the same two fields.
     */
    public static final class ObjectHealthEntity {

        public final void setCritical(CriticalEntity criticalEntity) {
            this.critical = criticalEntity;
        }


        public final void setMajor(MajorEntity majorEntity) {
            this.major = majorEntity;
        }


        public final void setMinor(MinorEntity minorEntity) {
            this.minor = minorEntity;
        }

        @Expose
        @SerializedName("critical")
        private CriticalEntity critical;
        @Expose
        @SerializedName("major")
        private MajorEntity major;
        @Expose
        @SerializedName("minor")
        private MinorEntity minor;


        public final CriticalEntity getCritical() {
            return this.critical;
        }

        public final MajorEntity getMajor() {
            return this.major;
        }

        public final MinorEntity getMinor() {
            return this.minor;
        }
    }


    /**
     * One severity bucket: a display name from "type_name" and an int count from "value". It has
     * the same shape as CriticalEntity and MinorEntity but is not interchangeable with them.
     */
    public static final class MajorEntity {

        public final String getTypeName() {
            return this.typeName;
        }

        public final int getValue() {
            return this.value;
        }


        public final void setTypeName(String typeName) {
            this.typeName = typeName;
        }


        public final void setValue(int value) {
            this.value = value;
        }

        @Expose
        @SerializedName("type_name")
        private String typeName;
        @Expose
        @SerializedName("value")
        private
        int value;
    }


    public static final class CriticalEntity {

        public final String getTypeName() {
            return this.typeName;
        }

        public final int getValue() {
            return this.value;
        }


        public final void setTypeName(String typeName) {
            this.typeName = typeName;
        }


        public final void setValue(int value) {
            this.value = value;
        }

        @Expose
        @SerializedName("type_name")
        private String typeName;
        @Expose
        @SerializedName("value")
        private
        int value;
    }


    public static final class MinorEntity {

        public final String getTypeName() {
            return this.typeName;
        }

        public final int getValue() {
            return this.value;
        }


        public final void setTypeName(String typeName) {
            this.typeName = typeName;
        }


        public final void setValue(int value) {
            this.value = value;
        }

        @Expose
        @SerializedName("type_name")
        private String typeName;
        @Expose
        @SerializedName("value")
        private
        int value;
    }


    /**
     * One ranked vehicle row. duration is a display string and time is a separate long, both sent
     * by the server; setting one leaves the other unchanged.
     */
    public static final class Top10Running {

        public final String getDuration() {
            return this.duration;
        }

        public final long getTime() {
            return this.time;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setDuration(String duration) {
            this.duration = duration;
        }


        public final void setTime(long time) {
            this.time = time;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("time")
        private long time;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Same four fields and keys as Top10Running, filled from the parent list "top_10_stoper".
     */
    public static final class Top10StoperEntity {

        public final String getDuration() {
            return this.duration;
        }

        public final long getTime() {
            return this.time;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setDuration(String duration) {
            this.duration = duration;
        }


        public final void setTime(long time) {
            this.time = time;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("time")
        private long time;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Same shape as Top10StoperEntity, filled from the parent list "top_10_idler".
     */
    public static final class Top10IdlerEntity {

        public final String getDuration() {
            return this.duration;
        }

        public final long getTime() {
            return this.time;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setDuration(String duration) {
            this.duration = duration;
        }


        public final void setTime(long time) {
            this.time = time;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("time")
        private long time;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Same shape as Top10StoperEntity, filled from the parent list "top_10_inactive".
     */
    public static final class Top10InactiveEntity {

        public final String getDuration() {
            return this.duration;
        }

        public final long getTime() {
            return this.time;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setDuration(String duration) {
            this.duration = duration;
        }


        public final void setTime(long time) {
            this.time = time;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("time")
        private long time;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Ranked row holding a double distance instead of the duration and time pair used by the
     * running, stop, idle and inactive lists.
     */
    public static final class Top10DistanceEntity {

        public final double getDistance() {
            return this.distance;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setDistance(double distance) {
            this.distance = distance;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("distance")
        private double distance;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Ranked row holding a double speed read from "speed", with the same vehicle keys as the other
     * rows.
     */
    public static final class Top10SpeederEntity {

        public final double getSpeed() {
            return this.speed;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setSpeed(double speed) {
            this.speed = speed;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("speed")
        private double speed;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Per-vehicle row whose int alert count comes from the key "alert", the same key name the
     * parent uses for the list of these rows.
     */
    public static final class AlertEntity {

        public final int getAlert() {
            return this.alert;
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public final String getVehicleNo() {
            return this.vehicleNo;
        }


        public final void setAlert(int alert) {
            this.alert = alert;
        }


        public final void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }


        public final void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Expose
        @SerializedName("alert")
        private
        int alert;
        @Expose
        @SerializedName("vehicle_name")
        private String vehicleName;
        @Expose
        @SerializedName("vehicle_no")
        private String vehicleNo;
    }


    /**
     * Vehicle counts per state, plus nodata and total, each read from its own key. total is stored
     * as sent and is not computed from the other five, so a setter on one count leaves total
     * unchanged.
     */
    public static final class ObjectStatusEntity {

        public final int getIdle() {
            return this.idle;
        }

        public final int getInactive() {
            return this.inactive;
        }

        public final int getNodata() {
            return this.nodata;
        }

        public final int getRunning() {
            return this.running;
        }

        public final int getStop() {
            return this.stop;
        }

        public final int getTotal() {
            return this.total;
        }


        public final void setIdle(int idle) {
            this.idle = idle;
        }


        public final void setInactive(int inactive) {
            this.inactive = inactive;
        }


        public final void setNodata(int nodata) {
            this.nodata = nodata;
        }


        public final void setRunning(int running) {
            this.running = running;
        }


        public final void setStop(int stop) {
            this.stop = stop;
        }


        public final void setTotal(int total) {
            this.total = total;
        }

        @Expose
        @SerializedName("idle")
        private
        int idle;
        @Expose
        @SerializedName("inactive")
        private
        int inactive;
        @Expose
        @SerializedName("nodata")
        private
        int nodata;
        @Expose
        @SerializedName("running")
        private
        int running;
        @Expose
        @SerializedName("stop")
        private
        int stop;
        @Expose
        @SerializedName("total")
        private
        int total;
    }
}
