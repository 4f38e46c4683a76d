/*
 * Describes one port property and its allowed port allocations, read from upper-case JSON keys.
 * The last two fields have no JSON mapping and hold local state: the chosen allocation, null until
 * set, and a click flag defaulting to false.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PortSpecificationItem(
    @SerializedName("MODELPORTSPECIFICATIONID")
    @Expose
    var modelPortSpecificationId: String,
    @SerializedName("PROPERTYNAME")
    @Expose
    var propertyName: String,
    @SerializedName("PROPERTYCATEGORY")
    @Expose
    var propertyCategory: String,
    @SerializedName("PORTALLOCATIONDATA")
    @Expose
    var portAllocationDataEntity: ArrayList<PortAllocationDataEntity>,
    var selectedPortAllocationDataEntity:PortAllocationDataEntity?=null,
    var isClickable:Boolean=false,
) : Serializable {
    /**
     * One allocation option pairing an id with a port name; Serializable so the outer list
     * serializes with it.
     */
    data class PortAllocationDataEntity(
        @SerializedName("PORTALLOCATIONID")
        @Expose
        var portAllocationId: String,
        @SerializedName("PORTNAME")
        @Expose
        var portName: String,
    ) : Serializable
}
