/*
 * Maps CacheData entities to rows of the CACHE_DATA table and back, using a string primary key.
 * Each Properties ordinal is used in three places: as its column's bind index minus one in
 * bindValues, and as its offset from the cursor start in readKey and readEntity. Those three must
 * change together with createTable's column order. DaoMaster's open helper calls createTable and
 * dropTable, and the base DAO calls the overridden hooks during inserts, updates and loads.
 */
package com.brivezo.net.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CACHE_DATA" (greenDAO 2.1); the key is the request URL.
 */
public class CacheDataDao extends AbstractDao<CacheData, String> {

    public static final String TABLENAME = "CACHE_DATA";

    /** Properties of entity CacheData; DaoConfig reads them by reflection. */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key column, so it must stay at bind index 1 and at the
         * starting cursor offset.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property ExpiredTime = new Property(2, Long.class, "expiredTime", false, "EXPIRED_TIME");
        public final static Property SavedTime = new Property(3, Long.class, "savedTime", false, "SAVED_TIME");
    }

    public CacheDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw an
        // SQLException.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CACHE_DATA\" ("
                + "\"KEY\" TEXT PRIMARY KEY NOT NULL ,\"DATA\" TEXT,\"EXPIRED_TIME\" INTEGER,\"SAVED_TIME\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_DATA\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CacheData entity) {
        // Null fields are skipped below rather than bound. Without this call, a skipped slot would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        if (entity.getKey() != null) {
            stmt.bindString(1, entity.getKey());
        }
        if (entity.getData() != null) {
            stmt.bindString(2, entity.getData());
        }
        if (entity.getExpiredTime() != null) {
            stmt.bindLong(3, entity.getExpiredTime());
        }
        if (entity.getSavedTime() != null) {
            stmt.bindLong(4, entity.getSavedTime());
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key sits at the start offset itself, matching the ordinal 0 of Properties.Key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected CacheData readEntity(Cursor cursor, int offset) {
        CacheData entity = new CacheData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, CacheData entity, int offset) {
        entity.setKey(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Null columns stay null here, which is why the two times are boxed Longs rather than 0.
        entity.setExpiredTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSavedTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(CacheData entity, long rowId) {
        // The key is set by the caller, not generated by SQLite, so rowId is ignored and the
        // entity's own key is returned unchanged.
        return entity.getKey();
    }

    @Override
    protected String getKey(CacheData entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
