/*
 * Opens a SQLite database through greenDAO's generated helper, named "db_json_cache" by default,
 * and stores response bodies keyed by request address. The three writes and reset share one static
 * lock, so they run one at a time across all helper instances. queryCacheData and close lock the
 * instance instead, so a read is not held back by a write. Each write builds a fresh CacheData
 * stamped with the current time.
 */
package com.brivezo.net.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.Closeable;

public class RequestCacheHelper implements Closeable {

    private DaoMaster.DevOpenHelper openHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    /**
     * Static and shared by every helper; the zero-length array serves only as a monitor.
     */
    private static final Object[] lock = new Object[0];

    public RequestCacheHelper(Context context) {
        this(context, "db_json_cache", null);
    }

    public RequestCacheHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super();

        openHelper = new DaoMaster.DevOpenHelper(context, name, factory);
        // Asking for the writable database here creates or upgrades the file at construction time,
        // not on the first query.
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public void insertCacheData(String url, String data, long expiredTime) {
        synchronized (lock) {
            CacheData cacheData = new CacheData(url, data, expiredTime, System.currentTimeMillis());

            cacheData.setData(data);
            cacheData.setKey(url);
            cacheData.setExpiredTime(expiredTime);

            daoSession.insert(cacheData);
        }
    }

    /**
     * The variant RequestCacheManager uses when saving a response.
     */
    public void insertOrReplaceCacheData(String url, String data, long expiredTime) {
        synchronized (lock) {
            CacheData cacheData = new CacheData(url, data, expiredTime, System.currentTimeMillis());

            cacheData.setData(data);
            cacheData.setKey(url);
            cacheData.setExpiredTime(expiredTime);

            daoSession.insertOrReplace(cacheData);
        }
    }

    public void updateCacheData(String url, String data, long expiredTime) {
        synchronized (lock) {
            CacheData cacheData = new CacheData(url, data, expiredTime, System.currentTimeMillis());

            cacheData.setData(data);
            cacheData.setKey(url);
            cacheData.setExpiredTime(expiredTime);

            daoSession.update(cacheData);
        }
    }

    public void clearExpiredCacheData() {
        synchronized (lock) {
            // 目前不清理过期数据
        }
    }

    /**
     * Deletes every cached row, for all addresses.
     */
    public void reset() {
        synchronized (lock) {
            daoSession.deleteAll(CacheData.class);
        }
    }

    /**
     * Returns the single row whose Key equals url, or null when none matches; greenDAO's unique()
     * throws if more than one row matches. The logging flags are static, so switching them off
     * here affects every query builder in the process.
     */
    public synchronized CacheData queryCacheData(String url) {
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;

        CacheDataDao cacheDataDao = daoSession.getCacheDataDao();
        QueryBuilder<CacheData> qb = cacheDataDao.queryBuilder();
        Query<CacheData> query = qb.where(CacheDataDao.Properties.Key.eq(url)).build();
        // forCurrentThread gives a query instance that belongs to the calling thread.
        CacheData result = query.forCurrentThread().unique();
        return result;
    }

    /**
     * Closes the open helper and with it the database.
     */
    @Override
    public final synchronized void close() {
        openHelper.close();
    }

    /**
     * Returns true only when a non-null closeable closes without throwing; any failure is printed
     * and reported as false.
     */
    protected final synchronized boolean close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
