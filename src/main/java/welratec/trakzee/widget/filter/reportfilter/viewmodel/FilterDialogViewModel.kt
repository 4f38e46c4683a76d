package welratec.trakzee.widget.filter.reportfilter.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.widget.branchfilter.model.SelectableItem

class FilterDialogViewModel : BaseViewModel() {

    fun getBranchData(companyId: String = "0") {
        viewModelScope.launch {
            try {
                mobileApi.getUserBranchWidget(
                    toJsonObject(
                        "user_id" to session.userId,
                        "project_id" to session.projectId,
                        "company_id" to companyId
                    )
                ).let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        resp.data?.let {
                            VTSApplication.get().vehicleMap[2] = it
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getVehicleData(branchId: String = "0", companyId: String = "0") {
        viewModelScope.launch {
            try {
                mobileApi.getUserVehicleList(
                    toJsonObject(
                        "user_id" to session.userId,
                        "company_id" to companyId,
                        "project_id" to session.projectId,
                        "branch_id" to branchId
                    )
                ).let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        resp.data?.let {
                            val list = ArrayList<SelectableItem>()
                            it.forEach { item ->
                                list.add(
                                    SelectableItem(
                                        item.vehicleNo,
                                        item.vehicleId,
                                        item.companyId,
                                        item.branchId
                                    )
                                )
                            }
                            VTSApplication.get().vehicleMap[3] = list
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCompanyData() {
        viewModelScope.launch {
            try {
                mobileApi.getUserCompanyWidget(
                    toJsonObject(
                        "user_id" to session.userId,
                        "project_id" to session.projectId
                    )
                ).let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        resp.data?.let {
                            VTSApplication.get().vehicleMap[1] = it
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
