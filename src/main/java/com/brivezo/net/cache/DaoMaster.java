/*
 * Builds the cache database. DevOpenHelper creates CACHE_DATA at schema version 1. DaoMaster wraps
 * an open database, registers CacheDataDao and hands out DaoSessions that share that database and
 * the DAO configs.
 */
package com.brivezo.net.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the cache schema (greenDAO 2.1): one table, CacheDataDao.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CacheDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Default sessions use Session identity scope, so within one session each key loads as the
        // same CacheData object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the table; an upgrade drops the cached data and starts anew. */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CacheDataDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops every cached row. ifExists true keeps the drop from failing
            // when the table is missing.
            CacheDataDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
