/*
 * Holds one OBD parameter's name, value and code, each nullable and empty by default.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ObdParameterData(
    @SerializedName(value = "name") var name: String? = "",
    @SerializedName(value = "value") var value: String? = "",
    @SerializedName(value = "code") var code: String? = ""
) : Serializable
