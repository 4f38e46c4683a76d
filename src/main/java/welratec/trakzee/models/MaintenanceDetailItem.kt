/*
 * Describes one vehicle maintenance record, read from snake_case JSON keys, and shows it as a row
 * of a report table. getTableRowData turns a record into ten text cells, and getTitleItems builds
 * ten column headers from string resources, so cell i sits under header i. Ids and millisecond
 * timestamps are kept on the object but are not shown in the table.
 */
package welratec.trakzee.models

import android.content.Context
import android.view.Gravity
import androidx.core.view.GravityCompat
import com.google.gson.annotations.SerializedName
import com.trackindia.trackworld.R
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.CellData
import com.welratec.report.overview.model.ColumnHeader
import java.io.Serializable

/**
 * Serializable lets a record travel in an Intent or Bundle. The empty-string default for vehicle
 * applies only when Kotlin code leaves that argument out.
 */
data class MaintenanceDetailItem(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("company_name") val company: String,
    @SerializedName("branch_id") val branchId: Int,
    @SerializedName("branch_name") val branch: String,
    @SerializedName("vehicle_id") val vehicleId: Int,
    @SerializedName("vehicle_name") val vehicle: String = "",
    @SerializedName("maintenance_id") val maintenanceId: Int,
    @SerializedName("maintenance_date") val maintenanceDate: String,
    @SerializedName("maintenance_date_millis") val maintenanceDateMillies: Long,
    @SerializedName("maintenance_for") val maintenanceType: String,
    @SerializedName("maintenance_for_id") val maintenanceTypeId: Int,
    @SerializedName("estimated_recovery_date") val estimateRecoveryDate: String,
    @SerializedName("estimated_recovery_date_millis") val estimateRecoveryMillies: Long,
    @SerializedName("recovery_date_millis") val recoveryDateMillies: Long,
    @SerializedName("recovery_date") val recoveryDate: String,
    @SerializedName("time_taken") val timeTaken: String,
    @SerializedName("is_vehicle_in_maintenance") val isVehicleInMaintenance: Boolean,
    @SerializedName("remarks") val remark: String
) : TableItem, Serializable {
    /**
     * Cells follow the header order in getTitleItems. Adding or moving a cell here needs the same
     * change there, or values land under the wrong titles. The in-maintenance flag shows as the
     * text true or false.
     */
    override fun getTableRowData(): ArrayList<CellData> {
        return arrayListOf(
            CellData(vehicle),
            CellData(company),
            CellData(branch),
            CellData(isVehicleInMaintenance.toString()),
            CellData(maintenanceType),
            CellData(maintenanceDate),
            CellData(estimateRecoveryDate),
            CellData(recoveryDate),
            CellData(timeTaken),
            CellData(remark)
        )
    }

    companion object {
        /**
         * Each call builds new headers and reads their labels through the given Context. Every
         * column gets the same true flag. Text columns align to the start, the three dates are
         * centered, and the time column aligns to the end.
         */
        fun getTitleItems(context: Context): ArrayList<ColumnHeader> {
            val items = arrayListOf<ColumnHeader>()
            items.add(ColumnHeader(context.getString(R.string.vehicle), ITEM_WIDTH_120, true, GravityCompat.START))
            items.add(ColumnHeader(context.getString(R.string.company), ITEM_WIDTH_120, true, GravityCompat.START))
            items.add(ColumnHeader(context.getString(R.string.branch), ITEM_WIDTH_120, true, GravityCompat.START))
            // This 200-wide column holds the true or false in-maintenance flag.
            items.add(ColumnHeader(context.getString(R.string.maintenance), ITEM_WIDTH_200, true, GravityCompat.START))
            items.add(ColumnHeader(context.getString(R.string.maintenance_type), ITEM_WIDTH_120, true, GravityCompat.START))
            items.add(ColumnHeader(context.getString(R.string.maintenance_date), ITEM_WIDTH_120, true, Gravity.CENTER))
            items.add(ColumnHeader(context.getString(R.string.estimate_recovery_date), ITEM_WIDTH_120, true, Gravity.CENTER))
            items.add(ColumnHeader(context.getString(R.string.recovery_date), ITEM_WIDTH_120, true, Gravity.CENTER))
            items.add(ColumnHeader(context.getString(R.string.time), ITEM_WIDTH_80, true, GravityCompat.END))
            items.add(ColumnHeader(context.getString(R.string.remark), ITEM_WIDTH_120, true, GravityCompat.START))
            return items
        }

        private const val ITEM_WIDTH_80 = 80
        private const val ITEM_WIDTH_120 = 120
        private const val ITEM_WIDTH_200 = 200
    }
}
