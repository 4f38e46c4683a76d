/*
 * Holds the state behind one vehicle's tooltip and options menu for the UI to observe. Each fetch
 * method launches a coroutine in viewModelScope and sends the user id, project id and vehicle id
 * as JSON through the api. It then posts the outcome, or any caught exception as an error, into
 * its own LiveData. Tooltip results go to tooltipData as Resource2, and option results go to
 * vehicleOptionsData as Resource. vehicleOption stands apart from both: it starts empty and
 * changes only through setVehicleOption.
 */
package welratec.trakzee.main.singlevehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.Resource
import app.base.Resource2
import app.base.toResource
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.network.ApiResponse
import welratec.trakzee.models.ConfigData
import welratec.trakzee.models.OptionMenuItem
import welratec.trakzee.models.SingleVehicleOptionItem
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.models.VideoData

class TooltipViewModel : BaseViewModel() {

    private val tooltipData = MutableLiveData<Resource2<TooltipBean>>()
    private val vehicleOptionsData = MutableLiveData<Resource<SingleVehicleOptionItem>>()
    /**
     * Starts with an empty menu list and default video and config data, so getVehicleOption
     * returns an item even before any set.
     */
    private var vehicleOption = SingleVehicleOptionItem(
        arrayListOf<OptionMenuItem>(),
        VideoData(),
        ConfigData()
    )

    fun getVehicleMoreOptions(vehicleId: Int) {

        viewModelScope.launch {
            try {
                // The api method is handed the continuation itself, and its return is either the
                // result or a suspension marker; in the latter case the coroutine resumes when the
                // continuation is completed.
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<SingleVehicleOptionItem>> { cont -> api.getTooltipOptions(
                    toJson(
                        "user_id" to user.userId,
                        "project_id" to user.projectId,
                        "vehicle_id" to vehicleId
                    )
                , cont) }

                vehicleOptionsData.value = response.toResource()
            } catch (e: Exception) {
                e.printStackTrace()

                vehicleOptionsData.value = Resource.error(e)
            }
        }
    }

    fun setVehicleOption(data:SingleVehicleOptionItem){
        this.vehicleOption = data
    }

    fun getVehicleToolTipDataForMobile(vehicleId: Int) {
        viewModelScope.launch {
            try {
                val response = suspendCoroutineUninterceptedOrReturn<ApiResponse<TooltipBean>> { cont -> api.getVehicleToolTipDataForMobileAsync(
                    toJson(
                        "user_id" to user.userId,
                        "project_id" to user.projectId,
                        "vehicle_id" to vehicleId,
                        "is_smooth" to false
                    )
                , cont) }

                // A success flag with null data is still posted as an error carrying the response
                // message, so observers only ever receive Success with a value.
                if (response.isSuccess) {
                    response.data?.let {
                        tooltipData.value = Resource2.Success(it)
                    } ?: run {
                        tooltipData.value = Resource2.Error(IllegalStateException(response.message))
                    }
                } else {
                    tooltipData.value = Resource2.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tooltipData.value = Resource2.Error(e)
            }

        }
    }

    fun getVehicleOptionsData() = vehicleOptionsData
    fun getTooltipData() = tooltipData
    fun getVehicleOption() = vehicleOption

}
