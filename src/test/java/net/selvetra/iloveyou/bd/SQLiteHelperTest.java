/*
 * Checks the database helper's schema lifecycle through Robolectric's application context. Opening
 * at version 1 creates table iloveyou with ids 0 to 100, and reopening the same file at version 2
 * leaves it at that version with an empty table. open builds a helper for the fixed file name at a
 * given version, and msg reads one row's text by its id.
 */
package net.selvetra.iloveyou.bd;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

    private SQLiteDatabase open(int version) {
        return new SQLiteHelper(RuntimeEnvironment.getApplication(), "iloveyou.db", null, version).getWritableDatabase();
    }

    private String msg(SQLiteDatabase db, int id) {
        Cursor cursor = db.rawQuery("SELECT msg FROM iloveyou WHERE id = ?", new String[] {String.valueOf(id)});
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    @Test
    public void firstOpenCreatesAndFillsTheTable() {
        SQLiteDatabase db = open(1);
        Cursor cursor = db.rawQuery("SELECT count(*), min(id), max(id) FROM iloveyou", null);
        cursor.moveToFirst();
        assertEquals(101, cursor.getInt(0));
        assertEquals(0, cursor.getInt(1));
        assertEquals(100, cursor.getInt(2));
        assertEquals("T'estimo", msg(db, 2));
        assertEquals("'In k'aatech", msg(db, 69));
        db.close();
    }

    @Test
    public void newerVersionDropsAndCreatesTheTableAgain() {
        // Closing before reopening at version 2 lets the helper see the stored version 1 and take
        // its upgrade path.
        open(1).close();
        SQLiteDatabase db = open(2);
        assertEquals(2, db.getVersion());
        Cursor cursor = db.rawQuery("SELECT count(*) FROM iloveyou", null);
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        db.close();
    }
}
