/*
 * Tests DBAdapter directly against Robolectric's SQLite, opening a fresh adapter before each test
 * and closing it after. The tests show that both history and bookmark rows store URLs
 * percent-decoded with spaces removed. They also show that lookups and bulk deletes are keyed by
 * type or by row id. BookmarkExists leaves the adapter closed, so the test reopens it before every
 * later call.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.database.Cursor;

import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private DBAdapter db;

    @Before
    public void setUp() {
        db = new DBAdapter(RuntimeEnvironment.getApplication()).openDB();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /** Column 1 (url or burl) of every row the cursor holds. */
    private static List<String> urls(Cursor cursor) {
        List<String> urls = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits each row exactly once. The
        // cursor is closed here, so callers must pass a fresh query.
        while (cursor.moveToNext()) {
            urls.add(cursor.getString(1));
        }
        cursor.close();
        return urls;
    }

    @Test
    public void addAndAddBookmarkStoreUrlPercentDecodedWithoutSpaces() {
        // %20 and '+' both decode to a space, and spaces are dropped.
        db.add("https://a.example/x%20y?q=a+b", "t", "single", "01-01-2024", null);
        db.add_bookmark("https://a.example/x%20y?q=a+b", "t", "single");

        // "x%20y" decodes to "x y" and "a+b" to "a b"; with the spaces removed, both become "xy"
        // and "ab".
        assertEquals(Arrays.asList("https://a.example/xy?q=ab"), urls(db.getAllHistory("single")));
        assertEquals(Arrays.asList("https://a.example/xy?q=ab"), urls(db.getAllBookMark("single")));
    }

    @Test
    public void bookmarkExistsMatchesStoredFormAndTypeAndDeleteByLinkNormalises() {
        db.add_bookmark("https://a.example/a%20b", "t", "firstdual");

        // The decoded, space-free form matches the stored row, but the raw encoded form does not.
        // BookmarkExists compares its argument as given against the stored text.
        assertTrue(db.BookmarkExists("https://a.example/ab", "firstdual"));
        // BookmarkExists closes the database, so each call needs openDB again.
        assertFalse(db.openDB().BookmarkExists("https://a.example/a%20b", "firstdual"));
        // The same URL under a different type is not found.
        assertFalse(db.openDB().BookmarkExists("https://a.example/ab", "dual"));

        // DeleteBookMarkLink normalises its argument the same way add_bookmark does, so the
        // encoded link removes the decoded row and returns a count of 1.
        assertEquals(1, db.openDB().DeleteBookMarkLink("https://a.example/a%20b"));
        assertTrue(urls(db.getAllBookMark("firstdual")).isEmpty());
    }

    @Test
    public void deleteByUrlAndDeleteAllByTypeKeepOtherRows() {
        db.add("https://same.example/", "t", "single", "01-01-2024", null);
        db.add("https://same.example/", "t", "single", "02-01-2024", null);
        db.add("https://other.example/", "t", "single", "01-01-2024", null);
        db.add("https://dual.example/", "t", "dual", "01-01-2024", null);
        db.add_bookmark("https://a.example/", "t", "firstdual");
        db.add_bookmark("https://b.example/", "t", "dual");

        // Delete removes every history row with that URL, whatever its date: here 2 rows.
        assertEquals(2, db.Delete("https://same.example/"));
        assertEquals(Arrays.asList("https://other.example/"), urls(db.getAllHistory("single")));

        // deleteAll and deleteAllBookmark clear only the given type; the "dual" rows in both
        // tables survive.
        db.deleteAll("single");
        db.deleteAllBookmark("firstdual");
        assertTrue(urls(db.getAllHistory("single")).isEmpty());
        assertEquals(Arrays.asList("https://dual.example/"), urls(db.getAllHistory("dual")));
        assertTrue(urls(db.getAllBookMark("firstdual")).isEmpty());
        assertEquals(Arrays.asList("https://b.example/"), urls(db.getAllBookMark("dual")));
    }

    @Test
    public void deleteBookMarkRemovesOnlyTheRowWithThatId() {
        long first = db.add_bookmark("https://first.example/", "t", "single");
        db.add_bookmark("https://second.example/", "t", "single");

        // add_bookmark returns the new row id as a long, which is narrowed to int for
        // DeleteBookMark.
        assertEquals(1, db.DeleteBookMark((int) first));
        assertEquals(Arrays.asList("https://second.example/"), urls(db.getAllBookMark("single")));
    }
}
