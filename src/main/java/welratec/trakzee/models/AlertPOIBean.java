/*
 * Holds a point of interest's address-book id, sub-category id and reference name as Gson reads
 * them.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AlertPOIBean {
    @Expose
    @SerializedName("address_book_id")
    private String addressBookId;
    @Expose
    @SerializedName("sub_category_id")
    private String poiTypeId = "";
    @Expose
    @SerializedName("reference_name")
    private String referenceName;

    /**
     * Returns an empty string in place of null, so callers never get null here; getReferenceName
     * does the same.
     */
    public final String getAddressBookId() {
        String addressBookId = this.addressBookId;
        return addressBookId == null ? "" : addressBookId;
    }

    /**
     * Starts as an empty string but has no null fallback, so a null set through the setter or the
     * JSON comes back as null.
     */
    public final String getPoiTypeId() {
        return this.poiTypeId;
    }

    public final String getReferenceName() {
        String referenceName = this.referenceName;
        return referenceName == null ? "" : referenceName;
    }

    public final void setAddressBookId(String addressBookId) {
        this.addressBookId = addressBookId;
    }

    public final void setPoiTypeId(String poiTypeId) {
        this.poiTypeId = poiTypeId;
    }

    public final void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }
}
