/*
 * RxJava function for filter-items responses. On success it stores the list in the application
 * instance and re-emits the response unchanged; otherwise it emits an empty response. The result
 * is wrapped in a one-item Single.
 */
package welratec.trakzee.main;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.FilterItems;

final class FilterItemsResponseHandler<T, R> implements Function<ApiResponse<ArrayList<FilterItems>>, Single<ApiResponse<ArrayList<FilterItems>>>> {
    public static final FilterItemsResponseHandler INSTANCE = new FilterItemsResponseHandler<>();

    public final Single<ApiResponse<ArrayList<FilterItems>>> apply(ApiResponse<ArrayList<FilterItems>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                ArrayList<FilterItems> arrayList = apiResponse.getData();
                // A successful response with null data stores nothing, so previously stored filter
                // items stay in place.
                if (arrayList != null) {
                    VTSApplication.Companion.getInstance().setFilterItems(arrayList);
                }
            } else {
                apiResponse = ApiResponse.Companion.empty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Single.just(apiResponse);
    }
}
