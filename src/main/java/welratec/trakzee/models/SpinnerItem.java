/*
 * Holds one choice for a selection list, filled either by Gson from JSON or by one of the
 * constructors. It stays mutable through setters, so the checked state, text, id and icon can
 * change after creation.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// One entry of a selection dialog / spinner: id, shown text, checked state and an optional icon resource (0 = none, -1 = blank space).
public class SpinnerItem implements Serializable {

    /**
     * Gson reads the id from "id", "value" or "spinner_id" and writes it back as "id"; the text
     * field works the same way with its own names.
     */
    @SerializedName(value = "id", alternate = {"value", "spinner_id"})
    private String spinnerId = "";

    @SerializedName(value = "name", alternate = {"text", "spinner_text"})
    private String spinnerText = "";

    @SerializedName("is_checked")
    private boolean isChecked;

    private int imageId;

    public SpinnerItem() {
    }

    public SpinnerItem(String spinnerId, String spinnerText) {
        this.spinnerId = spinnerId;
        this.spinnerText = spinnerText;
    }

    /**
     * The three-argument constructors first run the two-argument one, so id and text are set
     * before the flag or icon.
     */
    public SpinnerItem(String spinnerId, String spinnerText, boolean isChecked) {
        this(spinnerId, spinnerText);
        this.isChecked = isChecked;
    }

    public SpinnerItem(String spinnerId, String spinnerText, int imageId) {
        this(spinnerId, spinnerText);
        this.imageId = imageId;
    }

    public final String getSpinnerId() {
        return spinnerId;
    }

    public final void setSpinnerId(String spinnerId) {
        this.spinnerId = spinnerId;
    }

    public final String getSpinnerText() {
        return spinnerText;
    }

    public final void setSpinnerText(String spinnerText) {
        this.spinnerText = spinnerText;
    }

    // Kotlin sees both `isChecked` and `checked` properties; both use setChecked().
    public final boolean isChecked() {
        return isChecked;
    }

    public final boolean getChecked() {
        return isChecked;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    public final int getImageId() {
        return imageId;
    }

    public final void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
