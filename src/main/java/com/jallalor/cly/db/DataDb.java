/*
 * Gives each user a separate data database. getDb reads the current user from ClySDK and places
 * the file in that user's folder under the cache directory, or at the cache root when no user is
 * set. The manager is obtained by path with a fixed version and an empty upgrade listener.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;

public class DataDb extends BaseDb {
    public static final String NAME = "data.db";
    public static final int VERSION = 1;

    private static volatile DataDb instance = null;

    public static DataDb getInstance() {
        if (instance == null) {
            synchronized (DataDb.class) {
                if (instance == null) {
                    instance = new DataDb();
                }
            }
        }
        return instance;
    }


    private DbManager.DbUpgradeListener upgradeListener = new DbManager.DbUpgradeListener() {

        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

        }
    };

    @Override
    public DbManager getDb() {

        return getDb(ClySDK.getInstance().getUser());
    }

    public DbManager getDb(String user) {
        String path;
        // Example: user "u1" gives <cacheDir>/u1/data.db, while a null or empty user gives
        // <cacheDir>/data.db.
        if (TextUtils.isEmpty(user)) {
            path = getCacheDir() + "/" + NAME;
        } else {
            path = getCacheDir() + "/" + user + "/" + NAME;
        }

        return getDbManager(path, VERSION, upgradeListener);
    }

}
