/*
 * greenDAO session that holds the only DAO, the one for DBWord. The constructor clones the shared
 * config for that DAO, gives the clone an identity scope of the requested type, builds the DAO on
 * it and registers it for DBWord. clear empties that identity scope.
 */
package de.calrinix.wordoftheday.persistence.models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dBWordDaoConfig;

    private final DBWordDao dBWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so initIdentityScope below does not change
        // the shared entry in the map.
        dBWordDaoConfig = daoConfigMap.get(DBWordDao.class).clone();
        dBWordDaoConfig.initIdentityScope(type);

        dBWordDao = new DBWordDao(dBWordDaoConfig, this);

        registerDao(DBWord.class, dBWordDao);
    }
    
    public void clear() {
        dBWordDaoConfig.clearIdentityScope();
    }

    public DBWordDao getDBWordDao() {
        return dBWordDao;
    }

}
