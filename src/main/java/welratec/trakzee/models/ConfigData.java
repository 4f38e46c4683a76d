/*
 * Carries four feature flags parsed by Gson: immobilize, security, email configuration and SMS
 * configuration. All fields are final and have only getters, so a value is set only through a
 * constructor or Gson's reflection.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigData implements Serializable {
    @SerializedName("is_email_config")
    private final boolean isEmailConfig;
    @SerializedName("is_immobilize")
    private final boolean isImmobilize;
    @SerializedName("is_security")
    private final boolean isSecurity;
    @SerializedName("is_sms_config")
    private final boolean isSmsConfig;

    public ConfigData() {
        // Mask 15 sets bits 1, 2, 4 and 8, so each flag takes its default of false, which matches
        // the four false arguments passed.
        this(false, false, false, false, 15, null);
    }

    public ConfigData(boolean isImmobilize, boolean isSecurity, boolean isEmailConfig, boolean isSmsConfig) {
        this.isImmobilize = isImmobilize;
        this.isSecurity = isSecurity;
        this.isEmailConfig = isEmailConfig;
        this.isSmsConfig = isSmsConfig;
    }

    // Each set bit of defaultsMask replaces the matching argument with false.
    public ConfigData(boolean isImmobilize, boolean isSecurity, boolean isEmailConfig, boolean isSmsConfig, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? false : isImmobilize, (defaultsMask & 2) != 0 ? false : isSecurity, (defaultsMask & 4) != 0 ? false : isEmailConfig, (defaultsMask & 8) != 0 ? false : isSmsConfig);
    }

    public final boolean isEmailConfig() {
        return this.isEmailConfig;
    }

    public final boolean isImmobilize() {
        return this.isImmobilize;
    }

    public final boolean isSecurity() {
        return this.isSecurity;
    }

    public final boolean isSmsConfig() {
        return this.isSmsConfig;
    }
}
