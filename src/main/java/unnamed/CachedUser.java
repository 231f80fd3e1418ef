/*
 * Holds the username, picture URL and full name of one opened user, built either directly or from
 * a user JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A user opened from the search tab or the friends row, as a row of the "UserModel" table.
 */
public class CachedUser {

    public String username;
    public String profilePicUrl;
    public String fullName;

    public CachedUser(String username, String profilePicUrl, String fullName) {
        this.username = username;
        this.profilePicUrl = profilePicUrl;
        this.fullName = fullName;
    }

    /** A user object of the web service's answers. */
    public CachedUser(JSONObject user) {
        // optString never returns null, so none of the three fields is null on this path. This
        // matters because username is the table's non-null key.
        this(user.optString("username"), user.optString("profile_pic_url"), user.optString("full_name"));
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getFullName() {
        return fullName;
    }
}
