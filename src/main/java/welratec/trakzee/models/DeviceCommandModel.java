/*
 * Holds two lists of ValueNameData that Gson fills from the sms and gprs JSON keys. Both lists
 * start empty, and the getters return the live lists themselves.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DeviceCommandModel {
    @SerializedName("sms")
    private final ArrayList<ValueNameData> sms = new ArrayList();
    @SerializedName("gprs")
    private final ArrayList<ValueNameData> gprs = new ArrayList();

    public final ArrayList<ValueNameData> getGprs() {
        return this.gprs;
    }

    public final ArrayList<ValueNameData> getSms() {
        return this.sms;
    }
}
