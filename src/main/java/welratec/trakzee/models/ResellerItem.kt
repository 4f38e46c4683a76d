/*
 * Carries a reseller's id and name, mapped from the JSON keys reseller_id and reseller_name;
 * either value may be null.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResellerItem(
    @SerializedName("reseller_id")
    @Expose
    val resellerId: String?,
    @SerializedName("reseller_name")
    @Expose
    val resellerName: String?
) : Serializable
