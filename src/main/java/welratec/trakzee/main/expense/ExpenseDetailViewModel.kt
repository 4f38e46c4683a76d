/*
 * Loads the pick lists and expense records an expense screen needs, and sends expense inserts,
 * updates and deletes. Each public method launches a coroutine in viewModelScope and builds a
 * request body with toJson from user.userId, user.projectId and its own arguments. It then calls
 * one api method and posts a Resource2 Success or Error to a single LiveData. No method returns
 * anything, so callers observe the fields. The lookups chain through ids: branches take a company
 * id, vehicles take company and branch ids, and fuel stations take a vehicle id.
 */
package welratec.trakzee.main.expense

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.network.ApiResponse
import welratec.trakzee.models.VehicleItem
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AddExpenseItem
import welratec.trakzee.models.DefaultItem
import welratec.trakzee.models.ExpenseOverViewItem

class ExpenseDetailViewModel : BaseViewModel() {

    /**
     * Each LiveData gets one post per call. Because postValue is used, two calls that finish close
     * together may let observers see only the later result.
     */
    val companyList = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val branchData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val vehicleData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val fuelStationData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val maintenanceList = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()

    val insertUpdateDeleteResult = MutableLiveData<Resource2<String>>()
    /**
     * Set only when an insert, update or delete succeeds, and posted just before
     * insertUpdateDeleteResult, so observers can tell which mode produced the success message.
     */
    val expenseMode = MutableLiveData<Int>()
    val vehicleExpense = MutableLiveData<Resource2<ArrayList<ExpenseOverViewItem>>>()

    fun getCompanyData() {
        viewModelScope.launch {
            try {
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId
                )
                // The continuation goes straight to the api method. If that method returns a value
                // instead of the suspension marker, the value becomes res at once. Otherwise the
                // coroutine waits until the continuation is resumed. An exception thrown here is
                // caught below.
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<DefaultItem>>> { cont -> api.getUserCompany(o, cont) }
                // Success needs both isSuccess() and non-null data. A successful response with
                // null data is still reported as an Error carrying the server message.
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        companyList.postValue(Resource2.Success(data))
                    } else {
                        companyList.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    companyList.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                companyList.postValue(Resource2.Error(e))
            }
        }
    }


    /**
     * Branches are requested for one company, so this is meant to follow a company choice from
     * companyList.
     */
    fun getBranchData(companyId: String) {
        viewModelScope.launch {
            try {
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "company_id" to companyId
                )
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<DefaultItem>>> { cont -> api.getBranchDefaultItem(o, cont) }
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        branchData.postValue(Resource2.Success(data))
                    } else {
                        branchData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    branchData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                branchData.postValue(Resource2.Error(e))
            }
        }
    }

    fun getVehicleData(companyId: String, branchId: String) {
        viewModelScope.launch {
            try {
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "company_id" to companyId,
                    "is_map_data" to false,
                    "branch_id" to branchId
                )
                // This endpoint returns VehicleItem rather than DefaultItem, and is_map_data is
                // sent as false.
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<VehicleItem>>> { cont -> api.getUserVehicle(o, cont) }
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        // Converts each vehicle to DefaultItem(vehicleId, vehicleNo) in the same
                        // order, so vehicleData has the same element type as the other lookup
                        // lists. For example, two vehicles give two DefaultItems, and an empty
                        // list gives Success with an empty list.
                        val vData = arrayListOf<DefaultItem>()
                        for (item in data) {
                            vData.add(
                                DefaultItem(
                                    item.vehicleId,
                                    item.vehicleNo
                                )
                            )
                        }
                        vehicleData.postValue(Resource2.Success(vData))
                    } else {
                        vehicleData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    vehicleData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleData.postValue(Resource2.Error(e))
            }
        }
    }

    fun getMaintenanceData() {
        viewModelScope.launch {
            try {
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId
                )
                // Maintenance types are scoped only by user and project, so this call needs no
                // prior selection.
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<DefaultItem>>> { cont -> api.getUserMaintenanceType(o, cont) }
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        maintenanceList.postValue(Resource2.Success(data))
                    } else {
                        maintenanceList.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    maintenanceList.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                maintenanceList.postValue(Resource2.Error(e))
            }
        }
    }

    /**
     * companyId and branchId are Int here, while getBranchData and getVehicleData take them as
     * String. The vehicle id stays a String.
     */
    fun getVehicleExpense(
        calFrom: Calendar,
        calTo: Calendar,
        companyId: Int,
        branchId: Int,
        mVehicleId: String
    ) {
        viewModelScope.launch {
            try {
                // Both ends of the range use the pattern dd-MM-yyyy, which has no time fields. A
                // range that starts and ends on the same day therefore sends identical from_date
                // and to_date strings.
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "from_date" to DateHelper.formatDate("dd-MM-yyyy", calFrom.time),
                    "to_date" to DateHelper.formatDate("dd-MM-yyyy", calTo.time),
                    "company_id" to companyId,
                    "branch_id" to branchId,
                    "vehicle_id" to mVehicleId
                )
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<ExpenseOverViewItem>>> { cont -> api.getUserVehicleExpense(o, cont) }
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        vehicleExpense.postValue(Resource2.Success(data))
                    } else {
                        vehicleExpense.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    vehicleExpense.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleExpense.postValue(Resource2.Error(e))
            }
        }
    }

    fun getFuelStationData(vehicleId: Int) {
        viewModelScope.launch {
            try {
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "vehicle_id" to vehicleId
                )
                // Fuel stations are requested per vehicle id, so this list depends on a vehicle
                // already being chosen.
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<DefaultItem>>> { cont -> api.getUserFuelStation(o, cont) }
                if (res.isSuccess()) {
                    val data = res.data
                    if (data != null) {
                        fuelStationData.postValue(Resource2.Success(data))
                    } else {
                        fuelStationData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                    }
                } else {
                    fuelStationData.postValue(Resource2.Error(IllegalStateException(res.getMessage())))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fuelStationData.postValue(Resource2.Error(e))
            }
        }
    }

    /**
     * One endpoint serves insert, update and delete, and the mode value sent to the server tells
     * them apart. The same mode is echoed to expenseMode on success.
     */
    fun insertUpdateDeleteData(mode: Int, data: AddExpenseItem) {
        viewModelScope.launch {
            try {
                // Every field of AddExpenseItem is sent whatever the expense type, so fuel fields
                // go with maintenance expenses and the other way round.
                val o = toJson(
                    "user_id" to user.userId,
                    "project_id" to user.projectId,
                    "vehicle_id" to data.objectId,
                    "mode" to mode,
                    "description" to data.description,
                    "maintenance_type" to data.maintenanceTypeId,
                    "fuel_station" to data.fuelStationId,
                    "odometer" to data.odometer,
                    "filling_type" to data.fillingType,
                    "filled_liter" to data.filledLiter,
                    "amount" to data.amount,
                    "date" to data.date,
                    "expense_id" to data.expenseId,
                    "engine_hour" to data.engineHour,
                    "type" to if (data.expenseTypeId == 0) "fuel" else "maintenance"
                )
                // The response body is ignored. Only the success flag and the message are used.
                val res = suspendCoroutineUninterceptedOrReturn<ApiResponse<Any>> { cont -> api.addUserVehicleExpense(o, cont) }
                if (res.isSuccess()) {
                    expenseMode.postValue(mode)
                    // A null message becomes an empty string, so the Success always holds a
                    // String.
                    insertUpdateDeleteResult.postValue(Resource2.Success(res.getMessage() ?: ""))
                } else {
                    // On failure the server message, which may be null, becomes the exception
                    // message, and expenseMode is left unchanged.
                    insertUpdateDeleteResult.postValue(Resource2.Error(IllegalStateException((res.getMessage()))))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                insertUpdateDeleteResult.postValue(Resource2.Error(e))
            }
        }
    }


}
