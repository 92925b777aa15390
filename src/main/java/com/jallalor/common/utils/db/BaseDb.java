/*
 * Stores and reads string values by key as KeyValue rows in a DbManager database. The static
 * methods take the database as an argument and do nothing when it is null, while the instance
 * methods pass the subclass's getDb() result to them. The factory methods forward to DBHelper.
 */
package com.jallalor.common.utils.db;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.ex.DbException;

public abstract class BaseDb {
    public static void saveValue(DbManager db, String key, String value){
        if(db!=null) {
            KeyValue keyValue = new KeyValue(key, value);
            try {
                // A DbException is only printed and swallowed, so the caller gets no signal that
                // the write failed.
                db.saveOrUpdate(keyValue);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static String readValue(DbManager db, String key) {
        return readValue(db,key,null);
    }

    public static String readValue(DbManager db, String key, String def) {
        // The default comes back in three cases: db is null, no row matches the key, or the query
        // throws.
        String result = def;
        if (db!=null) {
            try {
                KeyValue keyValue = db.selector(KeyValue.class).where("key", "=", key).findFirst();
                if (keyValue != null) {
                    result = keyValue.getValue();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static DbManager getDbMangerByName(String name,int version,DbManager.DbUpgradeListener listener){
        return DBHelper.getDbMangerByName(name,version,listener);
    }

    public static DbManager getDbManager(String dbPath,int version,DbManager.DbUpgradeListener listener){
        return DBHelper.getDbManager(dbPath,version,listener);
    }

    public static String getCacheDir(){
        return DBHelper.getCacheDir();
    }

    /**
     * Subclasses supply the database for the instance saveValue and readValue methods; returning
     * null makes saves do nothing and reads return the default.
     */
    public  abstract DbManager getDb();


    public void saveValue(String key,String value) {
        saveValue(getDb(),key,value);
    }

    public String readValue(String key) {
        return readValue(getDb(),key);
    }

    public String readValue(String key, String def) {
        return readValue(getDb(),key,def);
    }
}
