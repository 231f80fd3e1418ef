/*
 * The callback that SearchAdapter calls after it has stored the tapped user in the cache.
 */
package unnamed;

/**
 * Told of the user tapped in a list of users.
 */
public interface SearchResultListener {

    void onUserClick(CachedUser user);
}
