package com.melrelix.android.db;

import android.content.Context;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.Room;
import unnamed.UserDao;

public abstract class InstaDatabase extends RoomDatabase {

    public static volatile InstaDatabase instance;

    /**
     * Double-checked lazy singleton. The inner null check stops two threads that both passed the
     * outer check from building two databases.
     */
    public static InstaDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (InstaDatabase.class) {
                if (instance == null) {

                    Builder builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            InstaDatabase.class,
                            "com.stalkerforinsta.android"
                    );

                    // Queries may run on the main thread, and a schema version change rebuilds the
                    // database rather than migrating it.
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();

                    instance = (InstaDatabase) builder.build();

                }
            }
        }

        return instance;
    }

    public abstract UserDao getUserDao();
}
