/*
 * Builds a greenDAO session holding the single DAO for CacheData. The constructor clones the
 * shared config for CacheDataDao, gives the clone an identity scope of the requested type, and
 * registers the DAO, so session calls such as insert or deleteAll on CacheData reach it. clear
 * empties only that identity scope, not the table.
 */
package com.brivezo.net.cache;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataDaoConfig;

    private final CacheDataDao cacheDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        cacheDataDaoConfig = daoConfigMap.get(CacheDataDao.class).clone();
        cacheDataDaoConfig.initIdentityScope(type);

        cacheDataDao = new CacheDataDao(cacheDataDaoConfig, this);

        registerDao(CacheData.class, cacheDataDao);
    }
    
    public void clear() {
        cacheDataDaoConfig.getIdentityScope().clear();
    }

    public CacheDataDao getCacheDataDao() {
        return cacheDataDao;
    }

}
