/*
 * Builds one working session over the database. It clones the master's DAO configuration, gives
 * the clone its own identity scope, and creates the DAO that callers obtain through the getter.
 */
package com.jallalor.common.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jpushOrderMsgDaoConfig;

    private final JpushOrderMsgDao jpushOrderMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions made from the
        // same master.
        jpushOrderMsgDaoConfig = daoConfigMap.get(JpushOrderMsgDao.class).clone();
        jpushOrderMsgDaoConfig.initIdentityScope(type);

        jpushOrderMsgDao = new JpushOrderMsgDao(jpushOrderMsgDaoConfig, this);

        // Lets the generic session methods find this DAO by entity class.
        registerDao(JpushOrderMsg.class, jpushOrderMsgDao);
    }
    
    public void clear() {
        // Empties the cached entities so the next load reads from the database again.
        jpushOrderMsgDaoConfig.clearIdentityScope();
    }

    public JpushOrderMsgDao getJpushOrderMsgDao() {
        return jpushOrderMsgDao;
    }

}
