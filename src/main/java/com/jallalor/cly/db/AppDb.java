/*
 * Lazily creates one shared AppDb and hands out its database, opened by name with a fixed version
 * and an upgrade listener. How the name maps to a file is left to the base class.
 */
package com.jallalor.cly.db;

import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;

public class AppDb extends BaseDb {

    public static final String NAME = "app";
    public static final int VERSION = 1;

    private static volatile AppDb instance = null;

    public static AppDb getInstance() {
        if (instance == null) {
            synchronized (AppDb.class) {
                if (instance == null) {
                    instance = new AppDb();
                }
            }
        }
        return instance;
    }

    /**
     * The body is empty, so raising VERSION runs no migration steps from this class.
     */
    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {

        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };

    @Override
    public DbManager getDb() {

        return getDbMangerByName(NAME, VERSION, upgradeListener);
    }
}
