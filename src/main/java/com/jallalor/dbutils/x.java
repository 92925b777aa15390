package com.jallalor.dbutils;

import android.app.Application;

import com.jallalor.dbutils.db.DbManagerImpl;

/**
 * 入口：Ext.init 后用 getDb 取得数据库
 */
public final class x {

    private x() {
    }

    public static Application app() {
        if (Ext.app == null) {
            throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate()");
        }
        return Ext.app;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return DbManagerImpl.getInstance(daoConfig);
    }

    public static class Ext {
        private static Application app;

        private Ext() {
        }

        public static void init(Application app) {
            Ext.app = app;
        }
    }
}
