/*
 * Holds one tracked object's full record for a create-or-edit form: owner hierarchy ids and names,
 * device settings, vehicle details and a list of port assignments, mapped to snake_case JSON keys
 * through Gson annotations. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor; Gson can use it, and any key missing from the JSON leaves that field at
 * its default. Both classes implement Serializable, so a whole record, port list included, can go
 * through Java serialization. The ports are only serializable because the nested class implements
 * it too.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddEditObjectItem(

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0,

    @Expose
    @SerializedName("admin_id")
    var adminId: Int = 0,

    @Expose
    @SerializedName("admin_name")
    var adminName: String = "",


    @Expose
    @SerializedName("is_inventory")
    var isInventory: Boolean = false,


    // reseller
    @Expose
    @SerializedName("reseller_id")
    var resellerId: Int = 0,

    @Expose
    @SerializedName("reseller_name")
    var resellerName: String = "",


    // sub reseller
    @Expose
    @SerializedName("sub_reseller_id")
    var subResellerId: Int = 0,

    @Expose
    @SerializedName("sub_reseller_name")
    var subResellerName: String = "",


    // company
    @Expose
    @SerializedName("company_id")
    var companyId: Int = 0,

    @Expose
    @SerializedName("company_name")
    var companyName: String = "",


    // Branch
    @Expose
    @SerializedName("branch_id")
    var branchId: Int = 0,

    @Expose
    @SerializedName("branch_name")
    var branchName: String = "",

    //Device

    @Expose
    @SerializedName("name")
    var name: String = "",


    @Expose
    @SerializedName("device_model_id")
    var deviceModelId: Int = 0,

    @Expose
    @SerializedName("device_model")
    var deviceModel: String = "",


    @Expose
    @SerializedName("imei_no")
    var imeiNumber: Long = 0,

    @Expose
    @SerializedName("sim_number")
    var simNumber: String = "",

    @Expose
    @SerializedName("secondary_sim_number")
    var secondarySimNumber: String = "",

    @Expose
    @SerializedName("device_sim_card_id")
    var deviceSimCardId: Int = 0,

    @Expose
    @SerializedName("device_secondary_sim_card_id")
    var deviceSecondarySimCardId: Int = 0,


    @Expose
    @SerializedName("timezone_name")
    var timezoneName: String = "",

    @Expose
    @SerializedName("timezone_value")
    var timezoneValue: String = "",


    @Expose
    @SerializedName("distance_counter_name")
    var distanceCounterName: String = "",

    @Expose
    @SerializedName("distance_counter_value")
    var distanceCounterValue: String = "",


    @Expose
    @SerializedName("unit_of_distance_name")
    var unitOfDistanceName: String = "",

    @Expose
    @SerializedName("unit_of_distance_value")
    var unitOfDistanceValue: String = "",


    @Expose
    @SerializedName("speed_detection_name")
    var speedDetectionName: String = "",

    @Expose
    @SerializedName("speed_detection_value")
    var speedDetectionValue: String = "",


    @Expose
    @SerializedName("gps_odometer")
    var gpsOdometer: Double = 0.0,

    @Expose
    @SerializedName("relative_odometer")
    var relativeOdometer: Double = 0.0,

    @Expose
    @SerializedName("lbs_detection_radius")
    var lbsDetectionRadius: Int = 0,

    //Vehicle

    @Expose
    @SerializedName("plate_number")
    var plateNumber: String = "",

    @Expose
    @SerializedName("vehicle_model_id")
    var vehicleModelId: Int = 0,

    @Expose
    @SerializedName("object_type")
    var objectType: String = "",

    @Expose
    @SerializedName("category_id")
    var categoryId: Int = 0,

    @Expose
    @SerializedName("manufacture_date")
    var manufactureDate: String = "",

    @Expose
    @SerializedName("purchase_date")
    var purchaseDate: String = "",

    @Expose
    @SerializedName("installation_date")
    var installationDate: String = "",

    @Expose
    @SerializedName("mileage_based_on_distance")
    var mileageBasedOnDistance: Int = 0,

    @Expose
    @SerializedName("mileage_based_on_duration")
    var mileageBasedOnDuration: Int = 0,

    @Expose
    @SerializedName("registration_number")
    var registrationNumber: String = "",

    @Expose
    @SerializedName("vin_no")
    var vinNo: String = "",

    @Expose
    @SerializedName("engine_no")
    var engineNo: String = "",

    var subAccountId: String? = "",
    @Expose
    @SerializedName("port_specification")
    var alPortSpecification: ArrayList<PortSpecification> = ArrayList()
) : Serializable {

    // Nested rather than inner, so it holds no reference to the outer record and can be built or
    // deserialized on its own. isChecked defaults to true, so a port whose JSON lacks is_checked
    // counts as checked. isNewPort has neither @Expose nor @SerializedName. Under expose-only Gson
    // it therefore stays false after parsing and is left out of output, so it is only set in code.
    data class PortSpecification(
        @Expose
        @SerializedName("device_port_specification_id")
        var devicePortSpecificationId: Int = 0,

        @Expose
        @SerializedName("property_name")
        var propertyName: String = "",

        @Expose
        @SerializedName("property_category")
        var propertyCategory: String = "",

        @Expose
        @SerializedName("model_port_specification_id")
        var modelPortSpecificationId: Int = 0,

        @Expose
        @SerializedName("port_allocation_id")
        var portAllocationId: Int = 0,

        @Expose
        @SerializedName("port_name")
        var portName: String = "",

        @Expose
        @SerializedName("is_checked")
        var isChecked: Boolean = true,

        var isNewPort: Boolean = false

    ) : Serializable


}
