// Default-argument helpers for MobileApi calls made from Java (the Kotlin default of subreseller_id is "").
package app.network;

import io.reactivex.Observable;
import welratec.trakzee.models.SignUpItem;

public final class MobileApiDefaults {

    private MobileApiDefaults() {
    }

    /**
     * checkInventoryIMEIAvailability with Kotlin-style defaults: bit 0x2 of mask set = subResellerId defaulted to "".
     */
    public static Observable<ApiResponse<SignUpItem>> checkInventoryImeiAvailabilityDefault(MobileApi api, long imeiNo,
            String subResellerId, int mask, Object marker) {
        // A non-null marker is refused before any request is made, so such callers always get
        // UnsupportedOperationException.
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: checkInventoryIMEIAvailability");
        }
        // Mask 3 has bit 0x2 set, so "" is sent whatever subResellerId holds. Mask 1 sends
        // subResellerId as given.
        return api.checkInventoryIMEIAvailability(imeiNo, (mask & 2) != 0 ? "" : subResellerId);
    }
}
