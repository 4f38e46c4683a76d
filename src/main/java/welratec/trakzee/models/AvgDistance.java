/*
 * Holds a labelled distance value with its unit, filled by Gson from "label", "unit" and "value".
 * The constructor sets label and unit to "" so they are non-null when those keys are missing.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class AvgDistance {
    @SerializedName("label")
    private final String label;
    @SerializedName("unit")
    private final String unit;
    @SerializedName("value")
    private long value;

    public AvgDistance() {
        this.label = "";
        this.unit = "";
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final long getValue() {
        return this.value;
    }
}
