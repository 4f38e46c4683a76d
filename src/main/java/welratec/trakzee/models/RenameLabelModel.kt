/*
 * Pairs a label name with its value, both read from JSON.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

data class RenameLabelModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
