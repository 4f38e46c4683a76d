/*
 * Supplies the searchable text for each device type entry, which is its device model string. A
 * null model throws NullPointerException through the Kotlin runtime instead of returning null.
 */
package welratec.trakzee.widget.filter;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.DeviceTypeItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class DeviceModelMapper implements FilterableRecyclerAdapter.TextProvider<DeviceTypeItem> {

    DeviceModelMapper() {}

    @NonNull
    @Override
    public String apply(@NonNull DeviceTypeItem t) {
        String text = t.getDeviceModel();
        if (text == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return text;
    }
}
