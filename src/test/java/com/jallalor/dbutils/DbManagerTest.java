/*
 * Opens a database through DBHelper before each test and exercises the annotation-mapped
 * DbManager. The tests cover BaseDb's key-value helpers and saving a list of Record rows. They
 * cover selector queries with where, orderBy, limit and offset, and saveOrUpdate reusing the id
 * written back by the first save. They also cover deleting a table's rows and the upgrade listener
 * run when a database name is opened again with a higher version.
 */
package com.jallalor.dbutils;

import android.app.Application;

import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.common.utils.db.DBHelper;
import com.jallalor.dbutils.db.annotation.Column;
import com.jallalor.dbutils.db.annotation.Table;
import com.jallalor.dbutils.db.sqlite.WhereBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    /**
     * Maps to the table named record, with the id column as the key, so saveOrUpdate can tell a
     * stored row from a new one.
     */
    @Table(name = "record")
    public static class Record {
        @Column(name = "id", isId = true)
        private int id;
        @Column(name = "name")
        private String name;
        @Column(name = "time")
        private long time;
        @Column(name = "read")
        private boolean read;

        public Record() {
        }

        Record(String name, long time, boolean read) {
            this.name = name;
            this.time = time;
            this.read = read;
        }
    }

    private DbManager db;

    @Before
    public void setUp() {
        DBHelper.init(RuntimeEnvironment.getApplication());
        db = DBHelper.getDbMangerByName("test.db", 1, null);
    }

    private static List<String> names(List<Record> records) {
        List<String> names = new ArrayList<>();
        for (Record record : records) {
            names.add(record.name);
        }
        return names;
    }

    @Test
    public void keyValueIsSavedAndReplacedUnderItsKey() {
        // Two saves under one key leave only the last value, and a key never saved returns the
        // default passed in.
        BaseDb.saveValue(db, "username", "zhang");
        BaseDb.saveValue(db, "username", "li");
        assertEquals("li", BaseDb.readValue(db, "username", ""));
        assertEquals("def", BaseDb.readValue(db, "password", "def"));
    }

    @Test
    public void queryFiltersOrdersAndPages() throws Exception {
        List<Record> records = new ArrayList<>();
        records.add(new Record("a", 1, true));
        records.add(new Record("b", 4, true));
        records.add(new Record("c", 3, false));
        records.add(new Record("d", 2, true));
        records.add(new Record("e", 5, true));
        db.save(records);

        // A boolean compared with = picks out c, the only record saved as unread.
        List<Record> unread = db.selector(Record.class).where("read", "=", false).findAll();
        assertEquals(names(unread).toString(), "[c]");
        // read ones by time descending: e(5) b(4) d(2) a(1); page 2 of size 2
        List<Record> page = db.selector(Record.class).where(WhereBuilder.b("read", "=", true))
                .orderBy("time", true).limit(2).offset(2).findAll();
        assertEquals("[d, a]", names(page).toString());
        // Adding time < 5 drops e, so the first row in descending time order is b, with time 4.
        Record latest = db.selector(Record.class).where("read", "=", true).and("time", "<", 5)
                .orderBy("time", true).findFirst();
        assertEquals("b", latest.name);
    }

    @Test
    public void saveOrUpdateUpdatesTheRowWithTheSameId() throws Exception {
        Record record = new Record("draft", 1, false);
        db.saveOrUpdate(record);
        // the generated id is written back, so the next saveOrUpdate replaces the row
        record.name = "final";
        record.read = true;
        db.saveOrUpdate(record);

        // Exactly one row after two saveOrUpdate calls shows the second call updated the row
        // instead of inserting a new one.
        List<Record> all = db.selector(Record.class).findAll();
        assertEquals(1, all.size());
        assertEquals("final", all.get(0).name);
        assertEquals(true, all.get(0).read);

        // Once the table has held rows, deleting them leaves findAll returning an empty list and
        // findFirst returning null.
        db.delete(Record.class);
        assertEquals(0, db.selector(Record.class).findAll().size());
        assertNull(db.selector(Record.class).findFirst());
    }

    @Test
    public void tableNeverWrittenReadsAsNull() throws Exception {
        // A table never written returns null from findAll, not an empty list, so callers have to
        // check for null.
        assertNull(db.selector(Record.class).findAll());
    }

    @Test
    public void openingWithANewVersionCallsTheUpgradeListener() throws Exception {
        // The array stays {0, 0} until the listener runs, so a zero new version means onUpgrade
        // was not called.
        final int[] versions = new int[2];
        DbManager.DbUpgradeListener listener = new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                versions[0] = oldVersion;
                versions[1] = newVersion;
            }
        };
        DbManager.DaoConfig config = new DbManager.DaoConfig().setDbName("upgrade.db").setDbVersion(1).setDbUpgradeListener(listener);
        x.getDb(config).close();
        // a new database is created at its version without an upgrade
        assertEquals(0, versions[1]);
        // Reopening upgrade.db at version 2 is expected to call onUpgrade with old version 1 and
        // new version 2.
        x.getDb(config.setDbVersion(2)).close();
        assertEquals(1, versions[0]);
        assertEquals(2, versions[1]);
    }
}
