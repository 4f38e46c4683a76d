/*
 * Holds one table cell as Gson reads it from JSON, with flags for how the cell is shown and nested
 * form and table data.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, yet Gson fills them without the constructor, so a missing key can still
 * leave one null; only value can change later.
 */
data class TableData(
    @SerializedName("form_data") val formData: FormData,
    @SerializedName("icon") val icon: String,
    @SerializedName("is_button") val isButton: Boolean,
    @SerializedName("is_clickable") val isClickable: Boolean,
    @SerializedName("is_from") val isFrom: Boolean,
    @SerializedName("is_icon") val isIcon: Boolean,
    @SerializedName("is_sub_table") val isSubTable: Boolean,
    @SerializedName("table") val table: Table,
    @SerializedName("value") var value: String
) : Serializable
