// MobileApi.getTrakzeeDashboard(userId, subAction): the dashboard call with the other fields at their defaults.
package app.network.service

import app.network.ApiResponse
import app.network.MobileApi
import io.reactivex.Observable
import welratec.trakzee.models.DashboardModel

/**
 * An unchecked cast: a mismatched response type only fails where an element is used, not here.
 */
@Suppress("UNCHECKED_CAST")
fun MobileApi.getTrakzeeDashboard(userId: Int, subAction: String): Observable<ApiResponse<DashboardModel>> =
    MobileApi.DefaultImpls.`getTrakzeeDashboard$default`(this, userId, subAction, null, null, null, 0, 0x3C, null)
        as Observable<ApiResponse<DashboardModel>>
