/*
 * Wraps one CachedUser; SearchAdapter reads its user field to fill in a row.
 */
package unnamed;

/**
 * One row of the search tab's list.
 */
public class SearchResultItem {

    public final CachedUser user;

    public SearchResultItem(CachedUser user) {
        this.user = user;
    }
}
