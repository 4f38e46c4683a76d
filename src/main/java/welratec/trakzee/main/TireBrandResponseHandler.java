package welratec.trakzee.main;

import java.util.ArrayList;
import java.util.Collection;

import o.a.e;
import o.a.p.Function;

import r.Unit;
import r.u.CollectionsKt;
import r.z.d.Intrinsics;

import app.network.ApiResponse;
import welratec.trakzee.extra.VTSApplication;
import welratec.trakzee.models.TireBrandFilterItem;

final class TireBrandResponseHandler<T, R> implements Function<ApiResponse<ArrayList<TireBrandFilterItem>>, e<ApiResponse<ArrayList<TireBrandFilterItem>>>> {
    public static final TireBrandResponseHandler INSTANCE = new TireBrandResponseHandler<>();

    public final e<ApiResponse<ArrayList<TireBrandFilterItem>>> apply(ApiResponse<ArrayList<TireBrandFilterItem>> apiResponse) {
        Intrinsics.b(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                ArrayList<TireBrandFilterItem> arrayList = new ArrayList<>();
                ArrayList<TireBrandFilterItem> arrayList2 = apiResponse.getData();
                if (arrayList2 != null) {
                    // Every received item starts out checked.
                    Collection collections = new ArrayList(CollectionsKt.a(arrayList2, 10));
                    for (TireBrandFilterItem tireBrandFilterItem : arrayList2) {
                        tireBrandFilterItem.setChecked(true);
                        collections.add(Unit.a);
                    }
                    arrayList.addAll(arrayList2);
                }
                VTSApplication.Companion.getInstance().setTireBrandFilterData(arrayList);
            } else {
                apiResponse = ApiResponse.Companion.empty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return e.b(apiResponse);
    }
}
