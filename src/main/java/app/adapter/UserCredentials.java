/*
 * Holds a user name and a password, which the constructors set and the getters read.
 */
package app.adapter;

public final class UserCredentials {
    private String password;
    private String userName;

    public final String getUserName() {
        return this.userName;
    }

    public final String getPassword() {
        return this.password;
    }

    public UserCredentials() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments become empty strings; a mask of 2
        // alone would blank only the user name.
        this(null, null, null, 7, null);
    }

    public UserCredentials(String userid, String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    // Each set bit of defaultsMask replaces the matching argument with an empty string.
    public UserCredentials(String userid, String userName, String password, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "" : userid,
                (defaultsMask & 2) != 0 ? "" : userName,
                (defaultsMask & 4) != 0 ? "" : password);
    }
}
