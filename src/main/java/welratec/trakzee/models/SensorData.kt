/*
 * Describes one sensor reading as an image string, a label and an integer value, read from
 * matching JSON keys.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SensorData(
    @SerializedName("image")
    val image: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("value")
    val value: Int
): Serializable
