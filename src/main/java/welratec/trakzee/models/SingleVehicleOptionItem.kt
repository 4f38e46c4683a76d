/*
 * Bundles one vehicle's option menu entries with its config data and, when present, video data,
 * which otherwise stays null.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SingleVehicleOptionItem(
    @SerializedName("options")
    var options: ArrayList<OptionMenuItem>,
    @SerializedName("video_data")
    var videoData: VideoData? = null,
    @SerializedName("config_data")
    var configData: ConfigData
) : Serializable
