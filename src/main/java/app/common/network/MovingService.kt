// Retrofit service of the floating vehicle window: the live tooltip (position, status, speed) of one vehicle.
package app.common.network

import app.network.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import welratec.trakzee.models.TooltipBean

interface MovingService {
    /**
     * The method name goes in the query string, and every input goes in the JSON body.
     */
    @POST("mobileservice?method=getVehicleToolTipDataForMobile")
    fun getLiveTooltip(@Body json: JsonObject): Observable<ApiResponse<TooltipBean>>
}
