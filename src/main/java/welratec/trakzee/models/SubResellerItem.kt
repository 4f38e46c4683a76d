/*
 * Carries a sub-reseller's id and name, mapped from sub_reseller_id and sub_reseller_name; either
 * value may be null.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubResellerItem(
    @SerializedName("sub_reseller_id")
    @Expose
    val subResellerId: String?,
    @SerializedName("sub_reseller_name")
    @Expose
    val subResellerName: String?
) : Serializable
