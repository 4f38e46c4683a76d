/*
 * Supplies each POI type's name as the text the POI type adapter's search filter matches;
 * PoiFilterDialog registers it on that adapter.
 */
package welratec.trakzee.widget.filter;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.POITypeBean;
import welratec.trakzee.widget.FilterableRecyclerAdapter.TextProvider;

public final class PoiTypeLabelProvider implements TextProvider<POITypeBean> {
    PoiTypeLabelProvider() {}

    @Override
    public String apply(POITypeBean item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item.getPoiType();
    }
}
