/*
 * Holds a user's username, full name and picture URL as a Serializable, so it can travel in an
 * Intent extra. The CachedUser constructor copies all three values.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user that UserDetailActivity shows, handed on as the "resultModel" extra.
 */
public class UserDetailModel implements Serializable {

    public String username;
    public String fullName;
    public String profilePicUrl;

    public UserDetailModel() {
    }

    /**
     * Copies through the setters, so a user opened from the cache carries the same three values as
     * its CachedUser.
     */
    public UserDetailModel(CachedUser user) {
        setUsername(user.getUsername());
        setProfilePicUrl(user.getProfilePicUrl());
        setFullName(user.getFullName());
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * Returns profilePicUrl; there is no getProfilePicUrl, so callers read the picture through
     * this method.
     */
    public String getImageUrl() {
        return profilePicUrl;
    }
}
