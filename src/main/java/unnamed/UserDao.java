/*
 * Declares the cached-user store's reads and writes; UserDaoImpl carries each one out as SQL on
 * the UserModel table.
 */
package unnamed;

import java.util.List;

/**
 * The cache of opened users: the "UserModel" table.
 */
public interface UserDao {

    /** Every cached user, the first stored first. */
    List<CachedUser> getAll();

    /** Stores the user; one already cached moves to the end. */
    void insert(CachedUser user);

    void deleteAll();
}
