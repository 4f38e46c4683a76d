/*
 * Mutable holder that pairs an int image id, zero until set, with a text label that starts as an
 * empty string.
 */
package welratec.trakzee.models;

public final class StoppageDetailImageTextBean {
    private int imageId;
    private String text = "";

    public final int getImageId() {
        return this.imageId;
    }

    public final String getText() {
        return this.text;
    }

    public final void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
