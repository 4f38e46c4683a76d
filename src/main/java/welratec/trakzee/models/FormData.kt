/*
 * Describes a form read from JSON as a heading, a method name, a default save parameter and its
 * element list; it is Serializable so the whole form can be carried with Java serialization.
 */
package welratec.trakzee.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class FormData(
    @SerializedName("main_header")
    val mainHeader: String,
    @SerializedName("method_name")
    val methodName: String,
    @SerializedName("default_save_request_param")
    val defaultSaveRequestParam: String,
    @SerializedName("elements")
    val tableFormItems: ArrayList<TableFormItem> = arrayListOf()
) : Serializable
