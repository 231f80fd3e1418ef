package com.melrelix.android.db;

import unnamed.CallbackAdapter;
import unnamed.DatabaseConfig;
import unnamed.InvalidationTracker;
import unnamed.SchemaCallback;
import unnamed.SqliteOpenHelper;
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
    public SqliteOpenHelper createOpenHelper(DatabaseConfig config) {

        SchemaCallback callback = new SchemaCallback(
                config,
                new CallbackAdapter(this, 1),
                "183c5266b2223718174c1b79ba925a5c");

        SqliteOpenHelper.Configuration.Builder configurationBuilder =
                SqliteOpenHelper.Configuration.builder(config.context);
        configurationBuilder.name(config.name);
        configurationBuilder.callback(callback);

        SqliteOpenHelper.Configuration configuration = configurationBuilder.build();

        // The helper comes from the factory in config, and the database file name comes from
        // config.name.
        return config.openHelperFactory.create(configuration);
    }
}
