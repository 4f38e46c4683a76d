/*
 * Supplies the text that the device type adapter's search filter matches, which is each item's
 * model string.
 */
package welratec.trakzee.widget.filter;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.DeviceTypeItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class ModelLabelFunction implements FilterableRecyclerAdapter.TextProvider<DeviceTypeItem> {
    ModelLabelFunction() {
    }

    @Override
    public String apply(DeviceTypeItem item) {
        String deviceModel = item.getDeviceModel();
        // A null model throws NullPointerException instead of returning null.
        if (deviceModel == null) {
            Intrinsics.throwNpe();
        }
        return deviceModel;
    }
}
