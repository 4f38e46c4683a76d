package welratec.trakzee.main;

import java.util.ArrayList;

import o.a.j;
import o.a.p.Function;

import r.z.d.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.FilterItems;

final class FilterItemsResponseHandler<T, R> implements Function<ApiResponse<ArrayList<FilterItems>>, j<ApiResponse<ArrayList<FilterItems>>>> {
    public static final FilterItemsResponseHandler INSTANCE = new FilterItemsResponseHandler<>();

    public final j<ApiResponse<ArrayList<FilterItems>>> apply(ApiResponse<ArrayList<FilterItems>> apiResponse) {
        Intrinsics.b(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                ArrayList<FilterItems> arrayList = apiResponse.getData();
                if (arrayList != null) {
                    VTSApplication.Companion.getInstance().setFilterItems(arrayList);
                }
            } else {
                apiResponse = ApiResponse.Companion.empty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return j.a(apiResponse);
    }
}
