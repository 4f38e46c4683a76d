package welratec.trakzee.main.expense

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource2
import kotlinx.coroutines.launch
import java.util.Calendar
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AddExpenseItem
import welratec.trakzee.models.DefaultItem
import welratec.trakzee.models.ExpenseOverViewItem

class ExpenseDetailViewModel : BaseViewModel() {

    val companyList = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val branchData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val vehicleData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val fuelStationData = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()
    val maintenanceList = MutableLiveData<Resource2<ArrayList<DefaultItem>>>()

    val insertUpdateDeleteResult = MutableLiveData<Resource2<String>>()
    val expenseMode = MutableLiveData<Int>()
    val vehicleExpense = MutableLiveData<Resource2<ArrayList<ExpenseOverViewItem>>>()

    fun getCompanyData() {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId
                )
                val res = mobileApi.getUserCompany(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        companyList.b(Resource2.Success(data))
                    } else {
                        companyList.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    companyList.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                companyList.b(Resource2.Error(e))
            }
        }
    }


    fun getBranchData(companyId: String) {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId,
                    "company_id" to companyId
                )
                val res = mobileApi.getUserBranch(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        branchData.b(Resource2.Success(data))
                    } else {
                        branchData.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    branchData.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                branchData.b(Resource2.Error(e))
            }
        }
    }

    fun getVehicleData(companyId: String, branchId: String) {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId,
                    "company_id" to companyId,
                    "is_map_data" to false,
                    "branch_id" to branchId
                )
                val res = mobileApi.getUserVehicleAsync(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        val vData = arrayListOf<DefaultItem>()
                        for (item in data) {
                            vData.add(
                                DefaultItem(
                                    item.vehicleId,
                                    item.vehicleNo
                                )
                            )
                        }
                        vehicleData.b(Resource2.Success(vData))
                    } else {
                        vehicleData.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    vehicleData.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleData.b(Resource2.Error(e))
            }
        }
    }

    fun getMaintenanceData() {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId
                )
                val res = mobileApi.getUserMaintenanceType(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        maintenanceList.b(Resource2.Success(data))
                    } else {
                        maintenanceList.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    maintenanceList.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                maintenanceList.b(Resource2.Error(e))
            }
        }
    }

    fun getVehicleExpense(
        calFrom: Calendar,
        calTo: Calendar,
        companyId: Int,
        branchId: Int,
        mVehicleId: String
    ) {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId,
                    "from_date" to DateHelper.formatDate("dd-MM-yyyy", calFrom.time),
                    "to_date" to DateHelper.formatDate("dd-MM-yyyy", calTo.time),
                    "company_id" to companyId,
                    "branch_id" to branchId,
                    "vehicle_id" to mVehicleId
                )
                val res = mobileApi.getUserVehicleExpense(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        vehicleExpense.b(Resource2.Success(data))
                    } else {
                        vehicleExpense.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    vehicleExpense.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleExpense.b(Resource2.Error(e))
            }
        }
    }

    fun getFuelStationData(vehicleId: Int) {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId,
                    "vehicle_id" to vehicleId
                )
                val res = mobileApi.getUserFuelStation(o)
                if (res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        fuelStationData.b(Resource2.Success(data))
                    } else {
                        fuelStationData.b(Resource2.Error(IllegalStateException(res.message)))
                    }
                } else {
                    fuelStationData.b(Resource2.Error(IllegalStateException(res.message)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fuelStationData.b(Resource2.Error(e))
            }
        }
    }

    fun insertUpdateDeleteData(mode: Int, data: AddExpenseItem) {
        viewModelScope.launch {
            try {
                val o = jsonObject(
                    "user_id" to session.userId,
                    "project_id" to session.projectId,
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
                val res = mobileApi.addUserVehicleExpense(o)
                if (res.isSuccess) {
                    expenseMode.b(mode)
                    insertUpdateDeleteResult.b(Resource2.Success(res.message ?: ""))
                } else {
                    insertUpdateDeleteResult.b(Resource2.Error(IllegalStateException((res.message))))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                insertUpdateDeleteResult.b(Resource2.Error(e))
            }
        }
    }


}
