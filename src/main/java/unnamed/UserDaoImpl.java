/*
 * Implements the user cache with SQL on the Room database. getAll reads rows through db.query and
 * a cursor. insert and deleteAll go through execute, which wraps each statement in its own
 * transaction.
 */
package unnamed;

import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * UserDao over the Room database.
 */
public class UserDaoImpl implements UserDao {

    public final RoomDatabase db;

    public UserDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<CachedUser> getAll() {
        List<CachedUser> users = new ArrayList<>();
        // Ordering by rowid returns rows in insertion order. A row replaced by INSERT OR REPLACE
        // gets a fresh rowid, which is how a re-cached user moves to the end.
        try (Cursor cursor = db.query("SELECT username, profilePicUrl, fullName FROM UserModel ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                // Columns are read by position, so this must follow the order of the SELECT list:
                // username, picture, full name.
                users.add(new CachedUser(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return users;
    }

    @Override
    public void insert(CachedUser user) {
        execute("INSERT OR REPLACE INTO UserModel (username, profilePicUrl, fullName) VALUES (?, ?, ?)",
                user.getUsername(), user.getProfilePicUrl(), user.getFullName());
    }

    @Override
    public void deleteAll() {
        execute("DELETE FROM UserModel");
    }

    /**
     * If execSQL throws, setTransactionSuccessful is never reached, so endTransaction rolls the
     * statement back and the exception still propagates to the caller.
     */
    public void execute(String sql, Object... values) {
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL(sql, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
