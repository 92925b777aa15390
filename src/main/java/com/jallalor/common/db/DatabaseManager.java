/*
 * Lazily creates one shared manager that opens the greenDAO database file and hands out its DAO.
 * init must run before getJpushOrderMsgDao, which otherwise dereferences a null session.
 */
package com.jallalor.common.db;

import android.content.Context;

import com.jallalor.common.db.dao.DaoMaster;
import com.jallalor.common.db.dao.DaoSession;
import com.jallalor.common.db.dao.JpushOrderMsgDao;

/**
 * greenDAO 数据库管理，init 后取 Dao
 */
public class DatabaseManager {
    private static final String DB_NAME = "jbt_common.db";
    private static DatabaseManager instance;
    private DaoSession mDaoSession;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public DatabaseManager init(Context context) {
        // getWritableDb creates or upgrades the file through the helper's onCreate or onUpgrade;
        // each init call replaces the session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        return this;
    }

    public JpushOrderMsgDao getJpushOrderMsgDao() {
        return mDaoSession.getJpushOrderMsgDao();
    }
}
