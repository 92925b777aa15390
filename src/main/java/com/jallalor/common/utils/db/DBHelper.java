/*
 * Keeps one static registry of DbManager.DaoConfig objects keyed by full database path and opens
 * databases through x.getDb with them. init must run first: it records the Application and the
 * default "app" database path that the app-level methods and getCacheDir depend on. Both
 * getDbManager overloads share the configs map, so whichever call first creates the config for a
 * path fixes its version and upgrade listener for all later calls. destroy closes every registered
 * database and empties the map.
 */
package com.jallalor.common.utils.db;

import android.app.Application;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.table.TableEntity;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.dbutils.x;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

public class DBHelper {
     /**
      * Version used by getAppDb() with no argument; it is public and mutable, so changing it only
      * affects configs not yet cached for the default path.
      */
     public static int VERSION = 1;
     private static String defaultPath;
     /**
      * Guarded by synchronizing on the map itself in getDbManager and destroy.
      */
     private static HashMap<String, DbManager.DaoConfig> configs = new HashMap<>();
     /**
      * Held weakly, so getApplication can return null; callers that dereference it then throw.
      */
     private static WeakReference<Application> applicationWeakReference;

     public static void init(Application application) {
          x.Ext.init(application);
          // Until init runs, defaultPath is null, and getAppDb would fail inside getDbManager on
          // path.lastIndexOf.
          defaultPath = application.getDatabasePath("app")
                  .getAbsolutePath();
          applicationWeakReference = new WeakReference<Application>(application);
     }

     public static Application getApplication() {
          if (applicationWeakReference != null) {
               return applicationWeakReference.get();
          }
          return null;
     }

     /**
      * After destroy, defaultPath is null again, so init must be called before any app-level read
      * or write.
      */
     public static void destroy() {
          DBHelper.defaultPath = null;
          synchronized (configs) {
               Collection<DbManager.DaoConfig> daos= configs.values();
               for (DbManager.DaoConfig daoConfig : daos)  {
                    DbManager dbManager  = x.getDb(daoConfig);
                    try {
                         dbManager.close();
                    } catch (IOException e) {
                         e.printStackTrace();
                    }
               }
               configs.clear();
          }
     }

     /**
      * Splits the path at its last "/": for example "/data/db/app" gives dir "/data/db" and name
      * "app". A path with no "/" makes lastIndexOf return -1, and substring(0, -1) throws.
      */
     public static DbManager getDbManager(String path, int version) {
          DbManager.DaoConfig daoConfig = null;
          synchronized (configs) {
               daoConfig = configs.get(path);
               if (daoConfig == null) {

                    String dir = path.substring(0, path.lastIndexOf("/"));
                    String name = path.substring(path.lastIndexOf("/")+1,path.length());
                    System.out.println("### getDbManager dir:" + dir + " version:" + version);

                    daoConfig = new DbManager.DaoConfig()
                            .setDbName(name)
                            .setDbDir(new File(dir))
                            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                                 @Override
                                 public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                                 }
                            })
                            .setTableCreateListener(new DbManager.TableCreateListener() {
                                 @Override
                                 public void onTableCreated(DbManager db, TableEntity<?> table) {
                                 }
                            }).setDbVersion(version);
                    // Once cached, a later call with the same path but a different version still
                    // gets the first config and its version.
                    configs.put(path, daoConfig);
               }
          }

          return x.getDb(daoConfig);
     }

     public static DbManager getAppDb(int version) {
          return getDbManager(defaultPath, version);
     }

     public static DbManager getAppDb() {
          return getAppDb(VERSION);
     }

     /**
      * Unlike BaseDb.saveValue, no null check is made on the database, and it always writes to the
      * default app database at VERSION.
      */
     public static void saveValue(String key, String val) {
          System.out.println("####saveValue " + key + "->" + val);
          DbManager db = getAppDb();
          KeyValue keyValue = new KeyValue(key, val);
          try {
               db.saveOrUpdate(keyValue);
          } catch (DbException e) {
               e.printStackTrace();
          }
     }

     public static String readValue(String key) {
          return readValue(key,null);
     }

     /**
      * Returns def when no row has the key or the query throws a DbException; the value is also
      * printed to standard output.
      */
     public static String readValue(String key,String def) {
          DbManager db = getAppDb();
          String result = def;
          try {
               KeyValue keyValue =  db.selector(KeyValue.class).where("key", "=", key).findFirst();
               if (keyValue != null) {
                    result = keyValue.getValue();
               }
          } catch (DbException e) {
               e.printStackTrace();
          }
          System.out.println("####readValue " + key + "->" + result);
          return result;
     }


     /**
      * Any exception, including the NullPointerException raised when init was never called, is
      * printed and null is returned.
      */
     public static DbManager getDbMangerByName(String name, int version, DbManager.DbUpgradeListener listener) {
          DbManager db = null;
          try {
               db = getDbManager(getApplication().getDatabasePath(name).getAbsolutePath(),version,listener);
          }catch (Exception e){
               e.printStackTrace();
          }
          return db;
     }

     /**
      * Same caching as the two-argument overload, but the caller's upgrade listener is installed
      * instead of an empty one.
      */
     public static DbManager getDbManager(String path, int version, DbManager.DbUpgradeListener listener) {
          DbManager.DaoConfig daoConfig = null;
          synchronized (configs) {
               daoConfig = configs.get(path);
               if (daoConfig == null) {

                    String dir = path.substring(0, path.lastIndexOf("/"));
                    String name = path.substring(path.lastIndexOf("/")+1,path.length());

                    daoConfig = new DbManager.DaoConfig()
                            .setDbName(name)
                            .setDbDir(new File(dir))
                            .setDbUpgradeListener(listener)
                            .setTableCreateListener(new DbManager.TableCreateListener() {
                                 @Override
                                 public void onTableCreated(DbManager db, TableEntity<?> table) {
                                 }
                            }).setPassword("").setDbVersion(version);
                    configs.put(path, daoConfig);
               }
          }

          return x.getDb(daoConfig);
     }

     /**
      * Throws a NullPointerException if init has not been called or the Application has been
      * collected.
      */
     public static String getCacheDir() {
          return getApplication().getCacheDir().getAbsolutePath();
     }
}
