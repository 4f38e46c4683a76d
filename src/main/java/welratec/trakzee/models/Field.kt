/*
 * Holds a single string value, x, under an explicitly given serialized name.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

data class Field(
    @SerializedName("")
    val x: String
)
