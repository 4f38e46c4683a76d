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
import welratec.trakzee.models.SpinnerItem;

final class SpinnerItemsResponseHandler<T, R> implements Function<ApiResponse<ArrayList<SpinnerItem>>, e<ApiResponse<ArrayList<SpinnerItem>>>> {
    public static final SpinnerItemsResponseHandler INSTANCE = new SpinnerItemsResponseHandler<>();

    public final e<ApiResponse<ArrayList<SpinnerItem>>> apply(ApiResponse<ArrayList<SpinnerItem>> apiResponse) {
        Intrinsics.b(apiResponse, "response");
        try {
            if (apiResponse.isSuccess()) {
                ArrayList<SpinnerItem> arrayList = new ArrayList<>();
                ArrayList<SpinnerItem> arrayList2 = apiResponse.getData();
                if (arrayList2 != null) {
                    // Every received item starts out checked.
                    Collection collections = new ArrayList(CollectionsKt.a(arrayList2, 10));
                    for (SpinnerItem spinnerItem : arrayList2) {
                        spinnerItem.setChecked(true);
                        collections.add(Unit.a);
                    }
                    arrayList.addAll(arrayList2);
                }
                VTSApplication.Companion.getInstance().setMaintenanceData(arrayList);
            } else {
                apiResponse = ApiResponse.Companion.empty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return e.b(apiResponse);
    }
}
