/*
 * Describes a table with a main header, a list of column names, and rows of TableData cells in
 * tableData.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * tableData defaults to an empty list, so a Table built in Kotlin without rows has zero rows.
 */
data class Table(
    @SerializedName("column_header")
    val columnHeader: ArrayList<String>,
    @SerializedName("main_header")
    val mainHeader: String,
    @SerializedName("table_data")
    val tableData: ArrayList<ArrayList<TableData>> = arrayListOf()
) : Serializable
