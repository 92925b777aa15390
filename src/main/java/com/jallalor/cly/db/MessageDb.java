/*
 * Keeps messages in a per-user message.db under the cache directory, chosen the same way as the
 * data database, and offers paging, bulk insert, clearing and duplicate filtering. Every query
 * calls getDb afresh, so the ClySDK user at call time decides which file is used. Database errors
 * are logged and turned into null, false or a partial list instead of being thrown.
 */
package com.jallalor.cly.db;

import android.text.TextUtils;

import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public class MessageDb extends BaseDb {

    public static final String NAME = "message.db";
    public static final int VERSION = 1;

    private static volatile MessageDb instance = null;

    public static MessageDb getInstance() {
        if (instance == null) {
            synchronized (MessageDb.class) {
                if (instance == null) {
                    instance = new MessageDb();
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
        if (TextUtils.isEmpty(user)) {
            path = getCacheDir() + "/" + NAME;
        } else {
            path = getCacheDir() + "/" + user + "/" + NAME;
        }
        return getDbManager(path, VERSION, upgradeListener);
    }

    public List<JBTMessage> getMessages(int page, int count) {
        List<JBTMessage> data = null;
        try {
            // Rows are ordered by the TIME column with the flag set to true. The page number is
            // zero-based: page 2 with count 20 skips 40 rows and returns up to 20. If the query
            // fails, null is returned.
            data = getDb().selector(JBTMessage.class).orderBy("TIME", true).limit(count).offset(page * count).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return data;
    }


    public boolean insert(List<JBTMessage> messages) {
        boolean result = false;
        // A null or empty list writes nothing and returns false.
        if (messages != null && messages.size() > 0) {
            DbManager dbManager = getDb();
            try {
                // Messages are saved one at a time with no transaction here. If one save throws,
                // the earlier ones stay stored and false is returned.
                for (JBTMessage message : messages) {
                    dbManager.saveOrUpdate(message);
                }
                result = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean clearMessage() {
        boolean result = false;
        try {
            // Deletes every stored message in the current user's file.
            getDb().delete(JBTMessage.class);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages) {
        // Null or empty input gives an empty list, never null.
        ArrayList<JBTMessage> datas = new ArrayList<JBTMessage>();
        if (messages != null && messages.size() > 0) {
            DbManager dbManager = getDb();
            try {
                for (JBTMessage message : messages) {
                    boolean exist = dbManager.selector(JBTMessage.class).where("MSGID", "=", message.getMSGID()).findFirst() != null;
                    // Scanning stops at the first message whose MSGID is already stored, so only
                    // the leading run of unseen messages is kept. For example, [new, new, stored,
                    // new] returns the first two.
                    if (exist) {
                        break;
                    } else {
                        datas.add(message);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }
}
