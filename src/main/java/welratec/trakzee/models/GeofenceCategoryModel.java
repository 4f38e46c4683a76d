/*
 * Holds one geofence category: a name and an integer value that are set only in the constructor,
 * plus fill and stroke colours that may be changed later. Gson maps all four fields by their
 * serialized keys.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GeofenceCategoryModel {

    @SerializedName("name")
    private final String name;

    @SerializedName("value")
    private final int value;

    @SerializedName("fill_color")
    private String fillColor;

    @SerializedName("stroke_color")
    private String strokeColor;

    public final String getFillColor() {
        return this.fillColor;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStrokeColor() {
        return this.strokeColor;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public final void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public GeofenceCategoryModel(String name, int value, String fillColor, String strokeColor) {
        this.name = name;
        this.value = value;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    // Bits 4 and 8 of mask select the default fill and stroke colours.
    public GeofenceCategoryModel(String name, int value, String fillColor, String strokeColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 12 has both bits set, so the passed colours are ignored and both
        // defaults are used. Mask 4 takes the default fill but keeps the given stroke.
        this(name, value, (mask & 4) != 0 ? "#803388ff" : fillColor, (mask & 8) != 0 ? "#3388ff" : strokeColor);
    }

}
