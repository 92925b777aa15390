/*
 * Static helpers over the DatabaseManager singleton's JpushOrderMsgDao. They insert push order
 * messages, list the ones not yet played to the end, pick the next one to resume, and write
 * changes back. initDatabase hands the context to the manager, and every other helper fetches the
 * DAO from that same instance.
 */
package com.jallalor.common.db;

import android.content.Context;

import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.db.dao.JpushOrderMsgDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DatabaseHelper {
    public static void initDatabase(Context context) {
        DatabaseManager.getInstance().init(context);
    }

    //插入极光消息
    public static void insertJpushMessage(JpushOrderMsg jpushOrderMsg) {
        DatabaseManager.getInstance().getJpushOrderMsgDao().insert(jpushOrderMsg);
    }

    //查询未播放完的极光消息列表
    public static List<JpushOrderMsg> queryJspushMessageList() {
        // PlayEnd equal to 0 selects messages not yet played to the end.
        return DatabaseManager.getInstance().getJpushOrderMsgDao().queryBuilder().where(JpushOrderMsgDao.Properties.PlayEnd.eq(0)).list();
    }

    //查询未播放完的极光消息中停止时间最早的记录
    public static JpushOrderMsg queryJpushMessageRecord() {
        // Loads all messages that are not played to the end and sorts them by stop time in
        // ascending order. It returns the first one, or null when there are none. For example,
        // stop times 300, 100 and 200 are sorted to 100, 200, 300, so the message stopped at 100
        // is returned.
        List<JpushOrderMsg> list = DatabaseManager.getInstance().getJpushOrderMsgDao().queryBuilder().where(JpushOrderMsgDao.Properties.PlayEnd.eq(0)).list();
        JpushOrderMsg msg = null;
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<JpushOrderMsg>() {
                @Override
                public int compare(JpushOrderMsg o1, JpushOrderMsg o2) {
                    long stopTime1 = o1.getStopTime();
                    long stopTime2 = o2.getStopTime();
                    return stopTime2 > stopTime1 ? -1 : stopTime2 == stopTime1 ? 0 : 1;
                }
            });
            msg = list.get(0);
        }
        return msg;
    }

    //更新极光消息
    public static void updateJpushMessageRecord(JpushOrderMsg jpushOrderMsg) {
        // Writes back a message entity loaded earlier, such as the one returned by
        // queryJpushMessageRecord, after its fields have been changed.
        DatabaseManager.getInstance().getJpushOrderMsgDao().update(jpushOrderMsg);
    }
}
