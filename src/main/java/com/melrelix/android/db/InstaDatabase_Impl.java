package com.melrelix.android.db;

import unnamed.CallbackAdapter;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import unnamed.UserDao;
import unnamed.UserDaoImpl;

public class InstaDatabase_Impl extends InstaDatabase {

    public volatile UserDao _userDao;

    /**
     * Double-checked lazy creation. _userDao is volatile, so a thread that skips the lock sees a
     * fully built UserDaoImpl.
     */
    @Override
    public UserDao getUserDao() {

        if (_userDao != null) {
            return _userDao;
        }

        synchronized (this) {

            if (_userDao == null) {
                _userDao = new UserDaoImpl(this);
            }

            return _userDao;
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Invalidation is tracked for the "UserModel" table only.
        return new InvalidationTracker(this, "UserModel");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {

        RoomOpenHelper callback = new RoomOpenHelper(
                config,
                new CallbackAdapter(this, 1),
                "183c5266b2223718174c1b79ba925a5c");

        SupportSQLiteOpenHelper.Configuration.Builder configurationBuilder =
                SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configurationBuilder.name(config.name);
        configurationBuilder.callback(callback);

        SupportSQLiteOpenHelper.Configuration configuration = configurationBuilder.build();

        // The helper comes from the factory in config, and the database file name comes from
        // config.name.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        getUserDao().deleteAll();
    }

    /**
     * Called by CallbackAdapter when the file is open: keeps the database for isOpen and starts
     * invalidation tracking on it.
     */
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
