/*
 * Immutable labelled distance that Gson fills from the label, unit and value keys, or that callers
 * build through the constructor.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

public final class TotalDistance {
    @SerializedName("label")
    private final String label;
    @SerializedName("unit")
    private final String unit;
    /**
     * Whole number, so fractional distances are not kept.
     */
    @SerializedName("value")
    private final long value;

    public TotalDistance(String label, String unit, long value) {
        this.label = label;
        this.unit = unit;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getUnit() {
        return unit;
    }

    public final long getValue() {
        return value;
    }
}
