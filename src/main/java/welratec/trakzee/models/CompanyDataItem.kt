/*
 * Holds a company's id and name for Gson, which reads either the lowercase keys or their uppercase
 * alternates.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CompanyDataItem(
    @Expose
    @SerializedName(value = "company_id", alternate = ["COMPANYID"])
    val companyId: String,

    @Expose
    @SerializedName(value = "company_name", alternate = ["COMPANYNAME"])
    val companyName: String
) : Serializable
