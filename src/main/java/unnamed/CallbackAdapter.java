/*
 * Room's open-helper delegate for InstaDatabase. createAllTables builds the UserModel table and
 * writes IDENTITY_HASH into room_master_table. dropAllTables removes UserModel, and onOpen hands
 * the opened database back to InstaDatabase_Impl.
 */
package unnamed;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import com.melrelix.android.db.InstaDatabase_Impl;

/**
 * Creates, drops and opens the schema of InstaDatabase: the "UserModel" table and Room's identity
 * table.
 */
public class CallbackAdapter extends RoomOpenHelper.Delegate {

    public static final String IDENTITY_HASH = "183c5266b2223718174c1b79ba925a5c";

    public final InstaDatabase_Impl database;

    public CallbackAdapter(InstaDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // username is the primary key, so each user is stored at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`username` TEXT NOT NULL, `profilePicUrl` TEXT, "
                + "`fullName` TEXT, PRIMARY KEY(`username`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row in the identity table even if table creation runs
        // again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)",
                new Object[]{42, IDENTITY_HASH});
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only UserModel is dropped; room_master_table is left for createAllTables to overwrite.
        db.execSQL("DROP TABLE IF EXISTS `UserModel`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
    }
}
