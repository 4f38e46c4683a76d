/*
 * Holds process-wide settings as static fields: a session value defaulting to 37, a privacy-policy
 * URL and a Table. The Companion forwards each call to the matching static method, so both access
 * styles read and write the same fields. DeviceType maps each device kind to a lower-case code
 * string.
 */
package welratec.trakzee.extra;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.models.Table;

public final class AppConfig {

    private static Table table;
    /**
     * Shared stateless forwarder. Its null argument only selects the public constructor.
     */
    public static final Companion companion = new Companion(null);
    /**
     * VTSApplication.initDrawerData overwrites this with 47 when the build flavor is "partner".
     */
    private static int sessionValue = 37;
    private static String privacyPolicyUrl = "http://tracking.example/privacy_policy.html";

    public static final int getSessionValue() {
        return sessionValue;
    }

    public static final void setSessionValue(int sessionValue) {
        AppConfig.sessionValue = sessionValue;
    }

    public static final void setPrivacyPolicyUrl(String url) {
        privacyPolicyUrl = url;
    }

    public static final void setTable(Table table) {
        AppConfig.table = table;
    }

    public static final Table getTable() {
        return table;
    }

    public static final void ignoreValue(int sessionType) {
    }

    public static final String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getSessionValue() {
            return AppConfig.getSessionValue();
        }

        public final void setSessionValue(int sessionValue) {
            AppConfig.setSessionValue(sessionValue);
        }

        public final void setPrivacyPolicyUrl(String url) {
            // Only this Companion path rejects a null URL. The static setter stores whatever it is
            // given.
            Intrinsics.checkParameterIsNotNull(url, "<set-?>");
            AppConfig.setPrivacyPolicyUrl(url);
        }

        public final void setTable(Table table) {
            AppConfig.setTable(table);
        }

        public final Table getTable() {
            return AppConfig.getTable();
        }

        public final void ignoreValue(int sessionType) {
            AppConfig.ignoreValue(sessionType);
        }

        public final String getPrivacyPolicyUrl() {
            return AppConfig.getPrivacyPolicyUrl();
        }
    }

    /**
     * getCode returns the string given at construction, for example MDVR yields "mdvr".
     */
    public static enum DeviceType {
        DASHCAM("dashcam"),
        MDVR("mdvr");

        private String code;

        private DeviceType(String code) {
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }
    }
}
