// Stand-in for Google Places SDK's Autocomplete: starts AutocompleteActivity and reads its result (the place found for the typed text).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_NAME = "places_stand_in_name";
    static final String EXTRA_LAT = "places_stand_in_lat";
    static final String EXTRA_LNG = "places_stand_in_lng";
    static final String EXTRA_STATUS = "places_stand_in_status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        String name = intent.getStringExtra(EXTRA_NAME);
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_LAT) && intent.hasExtra(EXTRA_LNG)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0));
        }
        // The id, name and address all hold the typed text here, where the SDK fills each with the
        // value it looked up.
        return new Place(name, name, name, latLng);
    }

    public static Status getStatusFromIntent(Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(EXTRA_STATUS);
        return new Status(message == null ? 0 : 8, message);
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        /**
         * Mode and fields are ignored here, so the same plain search screen opens for any request,
         * where the SDK uses them.
         */
        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
