/*
 * Holds one admin entry that Gson reads from snake_case JSON keys. It is Serializable, so it can
 * go through Java serialization.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdminItem(
    @Expose
    @SerializedName("admin_id")
    val adminId: String?,

    @Expose
    @SerializedName("admin_name")
    val adminName: String?,

    @Expose
    @SerializedName("is_inventory")
    val isInventory: Boolean
) : Serializable
