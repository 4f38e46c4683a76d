/*
 * Holds one announcement recipient with an id, a name and two flags, is_contact and is_email,
 * which Gson reads and writes under the keys in @SerializedName. Fields start as empty strings and
 * true, so a new item, or a Gson read missing those keys, counts as both contact and email.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class AddAnnouncementItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id = "";
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("is_contact")
    private boolean isContact = true;
    @Expose
    @SerializedName("is_email")
    private boolean isEmail = true;
    public final String getId() {
        return this.id;
    }
    public final String getName() {
        return this.name;
    }
    public final boolean isContact() {
        return this.isContact;
    }
    public final boolean isEmail() {
        return this.isEmail;
    }
    public final void setContact(boolean isContact) {
        this.isContact = isContact;
    }
    public final void setEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }
    public final void setId(String id) {
        // String setters throw on null, so id and name are never null when set this way.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }
}
