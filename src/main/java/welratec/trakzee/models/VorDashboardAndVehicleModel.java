/*
 * Models a vehicle dashboard response. Gson fills the vehicle_data list and the status counts, and
 * four further lists hold location-wise, VorAlriVioModel, invoice and rent entries through setters
 * that refuse null. Each vehicle record can turn itself into a table row, and its nested Companion
 * builds the matching column headers from string resources, so cell order and header order must
 * stay in step. getVehicleDataOnRent rebuilds the same records as on-rent entries by writing the
 * list to JSON and parsing it back, which works because both entity classes declare the same JSON
 * keys. On-rent rows show invoice number and rent duration where plain rows show the model name.
 */
package welratec.trakzee.models;

import android.content.Context;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.model.ColumnHeader;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VorDashboardAndVehicleModel {

    /**
     * Null until parsed, and it stays null if the response has no vehicle_data key, so callers and
     * getVehicleDataOnRent must allow for a null list.
     */
    @Expose
    @SerializedName("vehicle_data")
    private ArrayList<VehicleDataEntity> vehicleData;

    /**
     * Follows the same null rule as vehicleData: an absent status key leaves this null, while a
     * present object that lacks some count keys gets 0 for each of them.
     */
    @Expose
    @SerializedName("status")
    private StatusEntity status;

    /**
     * Returns the held list itself, not a copy, so changes made through it change this model.
     */
    public final ArrayList<VehicleDataEntity> getVehicleData() {
        return vehicleData;
    }

    public final void setVehicleData(ArrayList<VehicleDataEntity> vehicleData) {
        this.vehicleData = vehicleData;
    }

    public final StatusEntity getStatus() {
        return this.status;
    }

    public final void setStatus(StatusEntity status) {
        this.status = status;
    }

    // Re-reads the vehicle list as on-rent entries by a JSON round trip.
    public final ArrayList<VehicleDataEntityOnRent> getVehicleDataOnRent() {
        // A Gson built with defaults ignores @Expose, so every field is written and read here;
        // only the @SerializedName keys decide how values are matched.
        Gson mGson = new Gson();
        // A null vehicleData is written as the JSON text null, and parsing that back yields a null
        // result rather than an empty list.
        String json = mGson.toJson(vehicleData);
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it
        // Gson would build generic maps instead of VehicleDataEntityOnRent objects.
        Type collectionType = new TypeToken<ArrayList<VehicleDataEntityOnRent>>() {
        }.getType();

        // Gson builds each element through the no-argument constructor and then sets fields by
        // key. Both classes declare the same 21 keys, so every value carries over, and the result
        // is a set of new objects whose edits leave vehicleData untouched.
        ArrayList<VehicleDataEntityOnRent> answer = new Gson().fromJson(json, collectionType);
        return answer;
    }

    /**
     * Holds one vehicle count per status, keyed exactly as the JSON spells them. A count missing
     * from the JSON stays 0, so a zero cannot be told apart from an absent key.
     */
    public static final class StatusEntity {

        @Expose
        @SerializedName("Available")
        private int available;

        @Expose
        @SerializedName("IDLE")
        private int idle;

        @Expose
        @SerializedName("INACTIVE")
        private int inactive;

        @Expose
        @SerializedName("NODATA")
        private int nodata;

        /**
         * Rent and Available use a capital first letter only, unlike the all-caps keys beside
         * them; Gson matches keys case-sensitively, so the spelling must match the JSON exactly.
         */
        @Expose
        @SerializedName("Rent")
        private int rent;

        @Expose
        @SerializedName("RUNNING")
        private int running;

        @Expose
        @SerializedName("STOP")
        private int stop;

        public final int getAvailable() {
            return available;
        }

        public final void setAvailable(int available) {
            this.available = available;
        }

        public final int getIdle() {
            return idle;
        }

        public final void setIdle(int idle) {
            this.idle = idle;
        }

        public final int getInactive() {
            return inactive;
        }

        public final void setInactive(int inactive) {
            this.inactive = inactive;
        }

        public final int getNodata() {
            return nodata;
        }

        public final void setNodata(int nodata) {
            this.nodata = nodata;
        }

        public final int getRent() {
            return rent;
        }

        public final void setRent(int rent) {
            this.rent = rent;
        }

        public final int getRunning() {
            return running;
        }

        public final void setRunning(int running) {
            this.running = running;
        }

        public final int getStop() {
            return stop;
        }

        public final void setStop(int stop) {
            this.stop = stop;
        }
    }

    /**
     * Holds one record from vehicle_data, shown in a table as two columns. String fields stay null
     * and numeric fields stay 0 or 0.0 when their keys are absent.
     */
    public static final class VehicleDataEntity implements TableItem {
        /**
         * The single instance through which callers reach getTitleItems, written as
         * VehicleDataEntity.Companion.getTitleItems(context).
         */
        public static final Companion Companion = new Companion(null);

        @Expose
        @SerializedName("ANGLE")
        private int angle;

        @Expose
        @SerializedName("COMPANYID")
        private int companyid;

        @Expose
        @SerializedName("COMPANYNAME")
        private String companyname;

        /**
         * Read as an int, so a fractional value or one outside int range under INVOICE_NO makes
         * Gson fail to parse the whole response.
         */
        @Expose
        @SerializedName("INVOICE_NO")
        private int invoiceNo;

        @Expose
        @SerializedName("INVOICE_RELATED_VEHICLES_ID")
        private String invoiceRelatedVehiclesId;

        /**
         * Kept as the raw JSON string; nothing in this class parses it as a time.
         */
        @Expose
        @SerializedName("LASTUPDATED")
        private String lastupdated;

        /**
         * Latitude and longitude are primitive doubles, so a record without them reads as 0.0, 0.0
         * rather than as missing.
         */
        @Expose
        @SerializedName("LATITUDE")
        private double latitude;

        @Expose
        @SerializedName("LOCATION")
        private String location;

        @Expose
        @SerializedName("LOCATIONID")
        private int locationid;

        @Expose
        @SerializedName("LOCATIONNAME")
        private String locationname;

        @Expose
        @SerializedName("LONGITUDE")
        private double longitude;

        @Expose
        @SerializedName("MODEL_NAME")
        private String modelName;

        /**
         * Kept as text exactly as received; the on-rent row shows it unchanged.
         */
        @Expose
        @SerializedName("RENT_DURATION")
        private String rentDuration;

        @Expose
        @SerializedName("SPEED")
        private int speed;

        @Expose
        @SerializedName("STATUS")
        private String status;

        @Expose
        @SerializedName("TRAVEL_STATUS")
        private String travelStatus;

        @Expose
        @SerializedName("UNIT")
        private String unit;

        @Expose
        @SerializedName("VEHICLEID")
        private int vehicleid;

        @Expose
        @SerializedName("VEHICLENAME")
        private String vehiclename;

        @Expose
        @SerializedName("VEHICLENO")
        private String vehicleno;

        @Expose
        @SerializedName("VEHICLETYPE")
        private String vehicletype;

        public final int getAngle() {
            return this.angle;
        }

        public final int getCompanyid() {
            return this.companyid;
        }

        public final String getCompanyname() {
            return this.companyname;
        }

        public final int getInvoiceNo() {
            return this.invoiceNo;
        }

        public final String getInvoiceRelatedVehiclesId() {
            return this.invoiceRelatedVehiclesId;
        }

        public final String getLastupdated() {
            return this.lastupdated;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final String getLocation() {
            return this.location;
        }

        public final int getLocationid() {
            return this.locationid;
        }

        public final String getLocationname() {
            return this.locationname;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        public final String getModelName() {
            return this.modelName;
        }

        public final String getRentDuration() {
            return this.rentDuration;
        }

        public final int getSpeed() {
            return this.speed;
        }

        public final String getStatus() {
            return this.status;
        }

        public final String getTravelStatus() {
            return this.travelStatus;
        }

        public final String getUnit() {
            return this.unit;
        }

        public final int getVehicleid() {
            return this.vehicleid;
        }

        public final String getVehiclename() {
            return this.vehiclename;
        }

        public final String getVehicleno() {
            return this.vehicleno;
        }

        public final String getVehicletype() {
            return this.vehicletype;
        }

        public final void setAngle(int angle) {
            this.angle = angle;
        }

        public final void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public final void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public final void setInvoiceNo(int invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public final void setInvoiceRelatedVehiclesId(String invoiceRelatedVehiclesId) {
            this.invoiceRelatedVehiclesId = invoiceRelatedVehiclesId;
        }

        public final void setLastupdated(String lastupdated) {
            this.lastupdated = lastupdated;
        }

        public final void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setLocationid(int locationid) {
            this.locationid = locationid;
        }

        public final void setLocationname(String locationname) {
            this.locationname = locationname;
        }

        public final void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public final void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public final void setRentDuration(String rentDuration) {
            this.rentDuration = rentDuration;
        }

        public final void setSpeed(int speed) {
            this.speed = speed;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setTravelStatus(String travelStatus) {
            this.travelStatus = travelStatus;
        }

        public final void setUnit(String unit) {
            this.unit = unit;
        }

        public final void setVehicleid(int vehicleid) {
            this.vehicleid = vehicleid;
        }

        public final void setVehiclename(String vehiclename) {
            this.vehiclename = vehiclename;
        }

        public final void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public final void setVehicletype(String vehicletype) {
            this.vehicletype = vehicletype;
        }

        /**
         * Builds the row in the same order as Companion.getTitleItems: vehicle number first, model
         * name second. A null field becomes an empty cell, so each record yields exactly two cells
         * and the columns stay aligned.
         */
        @Override
        public ArrayList<CellData> getTableRowData() {
            ArrayList<CellData> rowData = new ArrayList<>();
            // Cells are gathered in a scratch list and then copied into rowData in one addAll,
            // which keeps their order.
            ArrayList<CellData> cells = new ArrayList<>();
            // A null vehicle number falls back to "", giving a blank cell in the first column
            // instead of a missing one.
            String vehicleno = this.vehicleno != null ? this.vehicleno : "";
            if (vehicleno != null) {
                cells.add(new CellData(vehicleno));
                // A null model name likewise becomes "", so the second column is always present.
                String modelName = this.modelName != null ? this.modelName : "";
                if (modelName != null) {
                    cells.add(new CellData(modelName));
                    rowData.addAll(cells);
                    return rowData;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        /**
         * Holds no state, so a single shared instance serves every call.
         */
        public static final class Companion {
            private Companion() {
            }

            /**
             * The marker argument is not used; this overload only forwards to the private
             * constructor so that the outer class can create its one instance with a null marker.
             */
            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns a new list on each call, with the vehicle title first and the model title
             * second, matching getTableRowData. Throws at once if context is null.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ArrayList<ColumnHeader> titleItems = new ArrayList<>();
                String vehicleTitle = context.getString(R.string.master_vehicle);
                // Fails fast if the resource lookup gives null, before a null title can reach a
                // header.
                Intrinsics.checkExpressionValueIsNotNull((Object) vehicleTitle, "context.getString(R.string.master_vehicle)");
                titleItems.add(new ColumnHeader(vehicleTitle, 0, false, 0, 14, null));
                String modelTitle = context.getString(R.string.master_vehicle_model);
                Intrinsics.checkExpressionValueIsNotNull((Object) modelTitle, "context.getString(R.string.master_vehicle_model)");
                // The model header passes 230 and 12 where the vehicle header passes 0 and 14; the
                // other arguments match.
                titleItems.add(new ColumnHeader(modelTitle, 230, false, 0, 12, null));
                return titleItems;
            }
        }
    }

    /**
     * Holds the same record as VehicleDataEntity under identical JSON keys, but shows it as three
     * columns: vehicle number, invoice number and rent duration. Unlike VehicleDataEntity it has
     * an all-arguments constructor and a no-argument one.
     */
    public static final class VehicleDataEntityOnRent implements TableItem {
        public static final Companion Companion = new Companion(null);

        @Expose
        @SerializedName("ANGLE")
        private int angle;

        @Expose
        @SerializedName("COMPANYID")
        private int companyid;

        @Expose
        @SerializedName("COMPANYNAME")
        private String companyname;

        @Expose
        @SerializedName("INVOICE_NO")
        private int invoiceNo;

        @Expose
        @SerializedName("INVOICE_RELATED_VEHICLES_ID")
        private String invoiceRelatedVehiclesId;

        @Expose
        @SerializedName("LASTUPDATED")
        private String lastupdated;

        @Expose
        @SerializedName("LATITUDE")
        private double latitude;

        @Expose
        @SerializedName("LOCATION")
        private String location;

        @Expose
        @SerializedName("LOCATIONID")
        private int locationid;

        @Expose
        @SerializedName("LOCATIONNAME")
        private String locationname;

        @Expose
        @SerializedName("LONGITUDE")
        private double longitude;

        @Expose
        @SerializedName("MODEL_NAME")
        private String modelName;

        @Expose
        @SerializedName("RENT_DURATION")
        private String rentDuration;

        @Expose
        @SerializedName("SPEED")
        private int speed;

        @Expose
        @SerializedName("STATUS")
        private String status;

        @Expose
        @SerializedName("TRAVEL_STATUS")
        private String travelStatus;

        @Expose
        @SerializedName("UNIT")
        private String unit;

        @Expose
        @SerializedName("VEHICLEID")
        private int vehicleid;

        @Expose
        @SerializedName("VEHICLENAME")
        private String vehiclename;

        @Expose
        @SerializedName("VEHICLENO")
        private String vehicleno;

        @Expose
        @SerializedName("VEHICLETYPE")
        private String vehicletype;

        /**
         * Mask 2097151 is twenty-one 1 bits, one per argument, so every argument is replaced by
         * its default: 0 or 0.0 for numbers and null for strings. Gson uses this constructor
         * before it sets fields by key.
         */
        public VehicleDataEntityOnRent() {
            this(0.0d, null, 0, null, null, 0, null, null, 0, 0, 0, null, null, null, 0.0d, null, null, null, null, null, 0, 2097151, null);
        }

        /**
         * Parameters follow their own order, not the field declaration order, so positional calls
         * must follow this list, from latitude first to locationid last. Each value is stored as
         * given, with no checks.
         */
        public VehicleDataEntityOnRent(double latitude, String vehicletype, int companyid, String vehicleno, String companyname, int vehicleid, String status, String locationname, int speed, int invoiceNo, int angle, String rentDuration, String lastupdated, String travelStatus, double longitude, String modelName, String unit, String invoiceRelatedVehiclesId, String location, String vehiclename, int locationid) {
            this.latitude = latitude;
            this.vehicletype = vehicletype;
            this.companyid = companyid;
            this.vehicleno = vehicleno;
            this.companyname = companyname;
            this.vehicleid = vehicleid;
            this.status = status;
            this.locationname = locationname;
            this.speed = speed;
            this.invoiceNo = invoiceNo;
            this.angle = angle;
            this.rentDuration = rentDuration;
            this.lastupdated = lastupdated;
            this.travelStatus = travelStatus;
            this.longitude = longitude;
            this.modelName = modelName;
            this.unit = unit;
            this.invoiceRelatedVehiclesId = invoiceRelatedVehiclesId;
            this.location = location;
            this.vehiclename = vehiclename;
            this.locationid = locationid;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Returns a new list on each call with three headers in the order of getTableRowData's
             * cells: vehicle, invoice, duration. Throws if context is null or if any title lookup
             * gives null.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                ArrayList<ColumnHeader> titleItems = new ArrayList<>();
                String vehicleTitle = context.getString(R.string.master_vehicle);
                Intrinsics.checkExpressionValueIsNotNull((Object) vehicleTitle, "context.getString(R.string.master_vehicle)");
                titleItems.add(new ColumnHeader(vehicleTitle, 0, false, 0, 14, null));
                String invoiceTitle = context.getString(R.string.master_vor_invoice);
                Intrinsics.checkExpressionValueIsNotNull((Object) invoiceTitle, "context.getString(R.string.master_vor_invoice)");
                // Only the invoice header passes Gravity.END, plus 80 and 4, where the other two
                // headers pass 0, 0 and 14.
                titleItems.add(new ColumnHeader(invoiceTitle, 80, false, Gravity.END, 4, null));
                String durationTitle = context.getString(R.string.master_duration);
                Intrinsics.checkExpressionValueIsNotNull((Object) durationTitle, "context.getString(R.string.master_duration)");
                titleItems.add(new ColumnHeader(durationTitle, 0, false, 0, 14, null));
                return titleItems;
            }
        }

        /**
         * Builds three cells, in header order, from vehicle number, invoice number and rent
         * duration; null strings become empty cells so the row always has three cells.
         */
        @Override
        public ArrayList<CellData> getTableRowData() {
            ArrayList<CellData> rowData = new ArrayList<>();
            ArrayList cells = new ArrayList();
            String vehicleno = this.vehicleno != null ? this.vehicleno : "";
            if (vehicleno != null) {
                cells.add(new CellData(vehicleno));
                // invoiceNo is a primitive int and cannot be null, so it needs no fallback;
                // String.valueOf gives plain decimal digits, so 1042 shows as "1042" and a missing
                // key shows as "0".
                cells.add(new CellData(String.valueOf(this.invoiceNo)));
                // A null rent duration becomes "", keeping the third column present.
                String rentDuration = this.rentDuration != null ? this.rentDuration : "";
                if (rentDuration != null) {
                    cells.add(new CellData(rentDuration));
                    rowData.addAll(cells);
                    return rowData;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }

        public final int getAngle() {
            return this.angle;
        }

        public final int getCompanyid() {
            return this.companyid;
        }

        public final String getCompanyname() {
            return this.companyname;
        }

        public final int getInvoiceNo() {
            return this.invoiceNo;
        }

        public final String getInvoiceRelatedVehiclesId() {
            return this.invoiceRelatedVehiclesId;
        }

        public final String getLastupdated() {
            return this.lastupdated;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final String getLocation() {
            return this.location;
        }

        public final int getLocationid() {
            return this.locationid;
        }

        public final String getLocationname() {
            return this.locationname;
        }

        public final double getLongitude() {
            return this.longitude;
        }

        public final String getModelName() {
            return this.modelName;
        }

        public final String getRentDuration() {
            return this.rentDuration;
        }

        public final int getSpeed() {
            return this.speed;
        }

        public final String getStatus() {
            return this.status;
        }

        public final String getTravelStatus() {
            return this.travelStatus;
        }

        public final String getUnit() {
            return this.unit;
        }

        public final int getVehicleid() {
            return this.vehicleid;
        }

        public final String getVehiclename() {
            return this.vehiclename;
        }

        public final String getVehicleno() {
            return this.vehicleno;
        }

        public final String getVehicletype() {
            return this.vehicletype;
        }

        public final void setAngle(int angle) {
            this.angle = angle;
        }

        public final void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public final void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public final void setInvoiceNo(int invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public final void setInvoiceRelatedVehiclesId(String invoiceRelatedVehiclesId) {
            this.invoiceRelatedVehiclesId = invoiceRelatedVehiclesId;
        }

        public final void setLastupdated(String lastupdated) {
            this.lastupdated = lastupdated;
        }

        public final void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public final void setLocation(String location) {
            this.location = location;
        }

        public final void setLocationid(int locationid) {
            this.locationid = locationid;
        }

        public final void setLocationname(String locationname) {
            this.locationname = locationname;
        }

        public final void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public final void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public final void setRentDuration(String rentDuration) {
            this.rentDuration = rentDuration;
        }

        public final void setSpeed(int speed) {
            this.speed = speed;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final void setTravelStatus(String travelStatus) {
            this.travelStatus = travelStatus;
        }

        public final void setUnit(String unit) {
            this.unit = unit;
        }

        public final void setVehicleid(int vehicleid) {
            this.vehicleid = vehicleid;
        }

        public final void setVehiclename(String vehiclename) {
            this.vehiclename = vehiclename;
        }

        public final void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public final void setVehicletype(String vehicletype) {
            this.vehicletype = vehicletype;
        }

        // Each set bit in mask replaces the matching argument with its default value.
        public VehicleDataEntityOnRent(double latitude, String vehicletype, int companyid, String vehicleno, String companyname, int vehicleid, String status, String locationname, int speed, int invoiceNo, int angle, String rentDuration, String lastupdated, String travelStatus, double longitude, String modelName, String unit, String invoiceRelatedVehiclesId, String location, String vehiclename, int locationid, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bits follow the parameter order, from 1 for latitude up to 1048576 for locationid.
            // For example, mask 2048 resets only rentDuration to null and keeps the other twenty
            // arguments as passed.
            this((mask & 1) != 0 ? 0.0d : latitude, (mask & 2) != 0 ? null : vehicletype, (mask & 4) != 0 ? 0 : companyid, (mask & 8) != 0 ? null : vehicleno, (mask & 16) != 0 ? null : companyname, (mask & 32) != 0 ? 0 : vehicleid, (mask & 64) != 0 ? null : status, (mask & 128) != 0 ? null : locationname, (mask & 256) != 0 ? 0 : speed, (mask & 512) != 0 ? 0 : invoiceNo, (mask & 1024) != 0 ? 0 : angle, (mask & 2048) != 0 ? null : rentDuration, (mask & 4096) != 0 ? null : lastupdated, (mask & 8192) != 0 ? null : travelStatus, (mask & 16384) != 0 ? 0.0d : longitude, (32768 & mask) != 0 ? null : modelName, (65536 & mask) != 0 ? null : unit, (131072 & mask) != 0 ? null : invoiceRelatedVehiclesId, (262144 & mask) != 0 ? null : location, (524288 & mask) != 0 ? null : vehiclename, (mask & 1048576) != 0 ? 0 : locationid);
        }
    }

    /**
     * These four lists carry no Gson annotations; a default Gson instance still maps them by field
     * name. Each starts as an empty list and each setter throws on null, so a list changed only
     * through the setters is never null.
     */
    private ArrayList<VorLocationWiseModel> alLocationWiseData = new ArrayList<>();

    private ArrayList<VorAlriVioModel> alAlriVioData = new ArrayList<>();

    private ArrayList<VorInvoiceModel> alInvoiceData = new ArrayList<>();

    private ArrayList<VorRentDataModel> alRentData = new ArrayList<>();

    /**
     * Returns the held list itself, so adding to it changes this model.
     */
    public final ArrayList<VorLocationWiseModel> getAlLocationWiseData() {
        return this.alLocationWiseData;
    }

    public final void setAlLocationWiseData(ArrayList<VorLocationWiseModel> alLocationWiseData) {
        // Throws if the new list is null; the check runs before the assignment, so the old list is
        // kept in that case.
        Intrinsics.checkParameterIsNotNull(alLocationWiseData, "<set-?>");
        this.alLocationWiseData = alLocationWiseData;
    }

    public final ArrayList<VorAlriVioModel> getAlAlriVioData() {
        return this.alAlriVioData;
    }

    public final void setAlAlriVioData(ArrayList<VorAlriVioModel> alAlriVioData) {
        // Same null rule as the other list setters: a null argument throws and the current list
        // stays in place.
        Intrinsics.checkParameterIsNotNull(alAlriVioData, "<set-?>");
        this.alAlriVioData = alAlriVioData;
    }

    public final ArrayList<VorInvoiceModel> getAlInvoiceData() {
        return this.alInvoiceData;
    }

    public final void setAlInvoiceData(ArrayList<VorInvoiceModel> alInvoiceData) {
        // Rejects null before the assignment, so a failed call leaves the current invoice list
        // unchanged.
        Intrinsics.checkParameterIsNotNull(alInvoiceData, "<set-?>");
        this.alInvoiceData = alInvoiceData;
    }

    public final ArrayList<VorRentDataModel> getAlRentData() {
        return this.alRentData;
    }

    public final void setAlRentData(ArrayList<VorRentDataModel> alRentData) {
        // Rejects null like the other list setters, keeping alRentData non-null across setter
        // calls.
        Intrinsics.checkParameterIsNotNull(alRentData, "<set-?>");
        this.alRentData = alRentData;
    }
}
