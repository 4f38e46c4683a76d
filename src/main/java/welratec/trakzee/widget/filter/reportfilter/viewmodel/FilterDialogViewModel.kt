/*
 * Loads company, branch and vehicle lists for a report filter and stores them in the shared
 * VTSApplication vehicleMap under keys 1, 2 and 3 respectively. Each method launches its own
 * coroutine in viewModelScope and sends the current user's ids as a JSON body. Nothing is
 * returned; callers read the results from the map. The calls are independent, so no order is
 * enforced, and a later call replaces an earlier result for the same key.
 */
package welratec.trakzee.widget.filter.reportfilter.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.network.ApiResponse
import welratec.trakzee.models.VehicleItem
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.widget.branchfilter.model.SelectableItem

class FilterDialogViewModel : BaseViewModel() {

    fun getBranchData(companyId: String = "0") {
        viewModelScope.launch {
            try {
                // The api method is handed the continuation directly. If it returns the suspension
                // marker, the coroutine waits until it is resumed; otherwise its result is used at
                // once.
                suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<SelectableItem>>> { cont -> api.getUserBranchForFilter(
                    toJson(
                        "user_id" to user.userId,
                        "project_id" to user.projectId,
                        "company_id" to companyId
                    )
                , cont) }.let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        // takeIf on the ViewModel only gates on isSuccess. A failed response or
                        // null data leaves the previous map entry untouched.
                        resp.data?.let {
                            VTSApplication.getInstance().vehicleMap[2] = it
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is only printed; the map keeps its old value and no caller is
                // told.
                e.printStackTrace()
            }
        }
    }

    fun getVehicleData(branchId: String = "0", companyId: String = "0") {
        viewModelScope.launch {
            try {
                suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<VehicleItem>>> { cont -> api.getUserVehicle(
                    toJson(
                        "user_id" to user.userId,
                        "company_id" to companyId,
                        "project_id" to user.projectId,
                        "branch_id" to branchId
                    )
                , cont) }.let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        resp.data?.let {
                            val list = ArrayList<SelectableItem>()
                            // Every vehicle starts selected, with vehicleNo as its display name
                            // and its company and branch ids carried along.
                            it.forEach { item ->
                                list.add(
                                    SelectableItem(
                                        item.vehicleNo,
                                        item.vehicleId,
                                        item.companyId,
                                        item.branchId,
                                        true
                                    )
                                )
                            }
                            VTSApplication.getInstance().vehicleMap[3] = list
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
                suspendCoroutineUninterceptedOrReturn<ApiResponse<ArrayList<SelectableItem>>> { cont -> api.getUserCompanyForFilter(
                    toJson(
                        "user_id" to user.userId,
                        "project_id" to user.projectId
                    )
                , cont) }.let { resp ->
                    takeIf { resp.isSuccess }?.let {
                        resp.data?.let {
                            VTSApplication.getInstance().vehicleMap[1] = it
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
