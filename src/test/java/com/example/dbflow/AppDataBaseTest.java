/*
 * Robolectric tests of the DBFlow database AppDataBase, which FlowManager opens by name. The first
 * test has FlowManager create the database file, then reopens that file with plain SQLite to check
 * the schema version and that both tables exist. The other tests save, insert, update and delete
 * SearchHistoryBean and ShareBean rows through their model adapters. Each check reads rows back
 * with load, which fills a new model from the row with a given id.
 */
package com.example.dbflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's local database as the Application registers it at start. */
@RunWith(RobolectricTestRunner.class)
public class AppDataBaseTest {

    @Test
    public void opensUnderItsNameAndVersionWithBothTables() {
        // getWritableDatabase creates the file and its tables if they are absent, so the read-only
        // open below has a file to open.
        FlowManager.getDatabase(AppDataBase.NAME).getWritableDatabase();
        File file = RuntimeEnvironment.getApplication().getDatabasePath(AppDataBase.NAME);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The two names are bound to the placeholders, and the count is 2 only if both tables
        // exist.
        try (Cursor tables = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name IN (?,?)",
                new String[]{"SearchHistoryBean", "ShareBean"})) {
            assertEquals(AppDataBase.VERSION, db.getVersion());
            assertTrue(tables.moveToFirst());
            assertEquals(2, tables.getInt(0));
        } finally {
            db.close();
        }
    }

    private static SearchHistoryBean history(String content, String type) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setContent(content);
        bean.setType(type);
        return bean;
    }

    /** A fresh model of the table, filled from the row with this id. */
    private static <T> T load(Class<T> table, long id) {
        // load works in three steps: newInstance gives an empty model, updateAutoIncrement puts
        // the id into it, and load fills the other fields from the matching row. If no row
        // matches, the fields keep their defaults, and the delete checks rely on this.
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        T model = adapter.newInstance();
        adapter.updateAutoIncrement(model, id);
        adapter.load(model);
        return model;
    }

    @Test
    public void searchHistorySavedReadUpdatedAndDeleted() {
        ModelAdapter<SearchHistoryBean> adapter = FlowManager.getModelAdapter(SearchHistoryBean.class);
        SearchHistoryBean shoes = history("shoes", "goods");
        SearchHistoryBean cafe = history("cafe", "shop");
        // The bean has never been stored, so no row matches it.
        assertFalse(adapter.exists(shoes));
        // The first save inserts the row and sets the bean's auto-increment id, which the id
        // checks below depend on.
        assertTrue(adapter.save(shoes));
        assertTrue(adapter.save(cafe));
        assertTrue(shoes.getId() > 0);
        assertNotEquals(shoes.getId(), cafe.getId());
        assertEquals("shoes", load(SearchHistoryBean.class, shoes.getId()).getContent());
        assertEquals("shop", load(SearchHistoryBean.class, cafe.getId()).getType());

        cafe.setContent("coffee");
        cafe.setType(null);
        // Saving the same bean again updates its row by id, and the null type is stored and read
        // back as null.
        assertTrue(adapter.save(cafe));
        SearchHistoryBean updated = load(SearchHistoryBean.class, cafe.getId());
        assertEquals("coffee", updated.getContent());
        assertNull(updated.getType());

        assertTrue(adapter.delete(shoes));
        assertFalse(adapter.exists(shoes));
        assertTrue(adapter.exists(cafe));
        // No row has this id any more, so the loaded model's content keeps its null default.
        assertNull(load(SearchHistoryBean.class, shoes.getId()).getContent());
    }

    @Test
    public void shareCountsPerUserKeptUpdatedAndDeleted() {
        ModelAdapter<ShareBean> adapter = FlowManager.getModelAdapter(ShareBean.class);
        ShareBean first = new ShareBean();
        first.setUserCode("u1");
        first.setCount(1);
        first.setUpdateTime("2024-05-01");
        ShareBean second = new ShareBean();
        second.setUserCode("u2");
        assertFalse(adapter.exists(first));
        // insert returns the new row id, which is positive when the insert succeeds.
        assertTrue(adapter.insert(first) > 0);
        // second only has a userCode, so its updateTime stays null; this is checked after the
        // update of first.
        assertTrue(adapter.insert(second) > 0);
        assertNotEquals(first.getId(), second.getId());

        first.setCount(2);
        first.setUpdateTime("2024-05-02");
        // The update writes first's changed count and time by id and leaves second's row
        // unchanged.
        assertTrue(adapter.update(first));
        ShareBean read = load(ShareBean.class, first.getId());
        assertEquals("u1", read.getUserCode());
        assertEquals(2, read.getCount());
        assertEquals("2024-05-02", read.getUpdateTime());
        assertNull(load(ShareBean.class, second.getId()).getUpdateTime());

        assertTrue(adapter.delete(second));
        assertFalse(adapter.exists(second));
        assertTrue(adapter.exists(first));
    }
}
