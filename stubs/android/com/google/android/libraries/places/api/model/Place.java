// Stand-in for Google Places SDK's Place: holds what the autocomplete stand-in returns (the typed name).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { ID, ADDRESS, LAT_LNG, NAME }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    /**
     * This stub has a public constructor; the SDK's Place is abstract and is built through its
     * builder.
     */
    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
