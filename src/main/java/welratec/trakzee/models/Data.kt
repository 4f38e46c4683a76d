/*
 * Describes one labelled reading (value, unit, image, color) and turns it into a two-column report
 * table row, with the matching column headers built by the companion.
 */
package welratec.trakzee.models

import android.content.Context

import com.trackindia.trackworld.R
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.CellData
import com.welratec.report.overview.model.ColumnHeader

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("extra_value")
    val extraValue: ArrayList<String> = arrayListOf(),
    @SerializedName("image")
    val image: String = "",
    @SerializedName("label")
    val label: ArrayList<String> = arrayListOf(),
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("color")
    val color: String? = ""
) : Serializable, TableItem {
    override fun getTableRowData(): ArrayList<CellData> {
        val rowData = arrayListOf<CellData>()
        // Only the first label is shown; with no labels the row has just the value cell, one fewer
        // than the two headers.
        if (label.size > 0) rowData.add(CellData(label.get(0)))
        // Value "25" with unit "C" gives "25 C"; an empty unit still leaves a trailing space.
        rowData.add(CellData(value + " " + unit))

        return rowData
    }


    companion object {
        /**
         * Both headers use the same width of 200, so port and value columns line up with the two
         * row cells.
         */
        fun getTemperatureTitleItems(context: Context): ArrayList<ColumnHeader> {
            val list = arrayListOf<ColumnHeader>()
            // 17 is the centered gravity for the column header
            list.add(ColumnHeader(context.getString(R.string.port), 200, false, 17))
            list.add(ColumnHeader(context.getString(R.string.value), 200, false, 17))
            return list
        }

    }
}
