/*
 * Exercises the bookmark screen end to end under Robolectric. Rows are seeded straight into the
 * database through DBAdapter, and the screen is opened with the "from" extra set to TYPE. Each
 * test then reads the RecyclerView rows or counts the stored rows. The cases cover filtering by
 * type with newest-first order, copying a URL to the clipboard, deleting a row from its option
 * popup and clearing all rows through a confirmation dialog.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.multiscreenwebbrowser.Acti.BookMarkActi;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookMarkActiTest {

    /**
     * Used both as the "from" extra and as the type of seeded rows, so the screen shows only those
     * rows.
     */
    private static final String TYPE = "firstdual";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        IntertialAds.newContext = null;
        // Static values the screen can change, reset so tests don't affect each other.
        Utility.margin_top = 0;
    }

    private void addBookmark(String url, String type) {
        DBAdapter db = new DBAdapter(app).openDB();
        db.add_bookmark(url, "name", type);
        // Closed after each insert, so the screen reads through its own connection.
        db.close();
    }

    private BookMarkActi open() {
        Intent intent = new Intent(app, BookMarkActi.class).putExtra("from", TYPE);
        BookMarkActi screen = Robolectric.buildActivity(BookMarkActi.class, intent).setup().get();
        // Runs work the screen posted to the main looper before any rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The URLs the list shows, row by row. */
    private static List<String> shownUrls(BookMarkActi screen) {
        RecyclerView list = screen.findViewById(R.id.rv_bookmark);
        List<String> urls = new ArrayList<>();
        // Counts only the rows the RecyclerView has laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            urls.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_url)).getText().toString());
        }
        return urls;
    }

    private View optionPopupOfFirstRow(BookMarkActi screen) {
        RecyclerView list = screen.findViewById(R.id.rv_bookmark);
        list.getChildAt(0).findViewById(R.id.item_option).performClick();
        // The option button opens a PopupWindow, whose content view holds the copy and delete
        // items.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private int storedCount() {
        DBAdapter db = new DBAdapter(app).openDB();
        // Counts only rows stored with TYPE.
        Cursor cursor = db.getAllBookMark(TYPE);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    @Test
    public void listsBookmarksOfItsTypeNewestFirst() {
        addBookmark("https://old.example/", TYPE);
        // Stored under another type, so it must not appear.
        addBookmark("https://other-pane.example/", "dual");
        addBookmark("https://new.example/", TYPE);

        // The row added last is listed first.
        assertEquals(Arrays.asList("https://new.example/", "https://old.example/"),
                shownUrls(open()));
    }

    @Test
    public void copyPutsBookmarkUrlOnClipboard() {
        addBookmark("https://copy.example/", TYPE);
        optionPopupOfFirstRow(open()).findViewById(R.id.item_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://copy.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteRemovesBookmarkFromListAndDatabase() {
        addBookmark("https://keep.example/", TYPE);
        addBookmark("https://gone.example/", TYPE);
        BookMarkActi screen = open();
        // Row 0 is gone.example, the newest, so that is the one deleted.
        optionPopupOfFirstRow(screen).findViewById(R.id.item_delete).performClick();
        // Lets the list refresh before its rows are read again.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("https://keep.example/"), shownUrls(screen));
        // Checks the database as well, not only the list.
        assertEquals(1, storedCount());
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyView() {
        addBookmark("https://a.example/", TYPE);
        BookMarkActi screen = open();
        screen.findViewById(R.id.clear_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Yes_btn).performClick();

        // After clearing, the empty-state text shows, the list is hidden and no rows of TYPE
        // remain stored.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_bookmark).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_bookmark).getVisibility());
        assertEquals(0, storedCount());
    }
}
