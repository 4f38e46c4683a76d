package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Generic id/name pair (company, branch, vehicle, fuel station, maintenance type) for the expense single-selection dialogs.
public final class DefaultItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name = "";

    /**
     * Gson uses this no-arg constructor, so a missing "name" key leaves the empty string. An
     * explicit JSON null still replaces it.
     */
    public DefaultItem() {
    }

    public DefaultItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
