/*
 * Groups sensor readings, vehicle details, widget entries and OBD parameters read from one tooltip
 * JSON object.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor for Gson; absent keys keep
 * these defaults, but an explicit JSON null overwrites them.
 */
data class TooltipBean(
    @SerializedName("sensor_data") val sensorData: ArrayList<SensorData>? = arrayListOf(),
    @SerializedName("vehicle_info") val vehicleInfo: VehicleInfo? = null,
    @SerializedName("widget_data") val widgetTooltipData: ArrayList<WidgetTooltipData>? = arrayListOf(),
    @SerializedName("obd_parameters") var obdParameterData: ArrayList<ObdParameterData>? = arrayListOf()
) : Serializable
