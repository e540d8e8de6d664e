/*
 * Seeds history rows through DBAdapter with dates a number of days in the past, then opens
 * HistoryActi for one type. The tests check the day groups and their row order, the row popup's
 * copy and delete actions, and clear-all together with the empty view. Deletions are confirmed
 * both in the adapter and by reading the database again. Static fields are reset after each test
 * because they outlive the activity.
 */
package com.lorlelix.multiscreenwebbrowser;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lorlelix.multiscreenwebbrowser.Acti.HistoryActi;
import com.lorlelix.multiscreenwebbrowser.Adap.BinderCustomExpandableList;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.model.WebViewData;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActiTest {

    /**
     * This value is sent as the "from" extra and used as the row type; rows stored under other
     * types must not appear.
     */
    private static final String TYPE = "normal_tab";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Static fields outlive the activity, so they are cleared after each test to keep one
        // test's values out of the next.
        IntertialAds.newContext = null;
        BinderCustomExpandableList.selected_url = null;
        Utility.margin_top = 0;
    }

    private void addRow(String url, int daysBack, String type) {
        // Calendar.add rolls back across month and year boundaries. The date is written as
        // dd-MM-yyyy, and a daysBack of 0 gives today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysBack);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(day.getTime());
        DBAdapter db = new DBAdapter(app).openDB();
        db.add(url, "title", type, date, null);
        db.close();
    }

    private HistoryActi open() {
        Intent intent = new Intent(app, HistoryActi.class).putExtra("from", TYPE);
        // setup runs the activity through create, start and resume, so the list is filled before
        // the test reads it.
        return Robolectric.buildActivity(HistoryActi.class, intent).setup().get();
    }

    private static List<String> urls(ExpandableListAdapter adapter, int group) {
        List<String> urls = new ArrayList<>();
        // Each child is cast to WebViewData; a child of another type would throw
        // ClassCastException.
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            urls.add(((WebViewData) adapter.getChild(group, i)).getUrl());
        }
        return urls;
    }

    private static ExpandableListView list(HistoryActi screen) {
        return screen.findViewById(R.id.expandableListView);
    }

    /** Expands Today, taps the option of its first row and returns the popup's content. */
    private View optionPopupOfFirstTodayRow(HistoryActi screen) {
        ExpandableListView list = list(screen);
        list.expandGroup(0);
        // Idling lets the expanded group lay out its child rows before getChildAt looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 of group 0 sits right below the group header at flat position 1.
        list.getChildAt(1).findViewById(R.id.expandedListItem_option).performClick();
        // The content view of the popup window shown most recently.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * Reads the database rather than the adapter, to prove that a change reached storage.
     */
    private List<String> storedUrls() {
        DBAdapter db = new DBAdapter(app).openDB();
        Cursor cursor = db.getAllHistory(TYPE);
        List<String> urls = new ArrayList<>();
        while (cursor.moveToNext()) {
            urls.add(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return urls;
    }

    @Test
    public void rowsLandInDayGroupsHighestIdFirst() {
        addRow("https://today1.example/", 0, TYPE);
        // The later insert gets the higher id, so today2 is expected to be listed above today1.
        addRow("https://today2.example/", 0, TYPE);
        addRow("https://yesterday.example/", 1, TYPE);
        // Six days back is the last day of "Last 7 days"; exactly seven days back is Older.
        addRow("https://six.example/", 6, TYPE);
        addRow("https://seven.example/", 7, TYPE);
        // A row of another type, which must not appear in any group.
        addRow("https://other-type.example/", 0, "dual");

        ExpandableListAdapter adapter = list(open()).getExpandableListAdapter();
        assertEquals(Arrays.asList("Today", "Yesterday", "Last 7 days", "Older"),
                Arrays.asList(adapter.getGroup(0), adapter.getGroup(1),
                        adapter.getGroup(2), adapter.getGroup(3)));
        assertEquals(Arrays.asList("https://today2.example/", "https://today1.example/"), urls(adapter, 0));
        assertEquals(Arrays.asList("https://yesterday.example/"), urls(adapter, 1));
        assertEquals(Arrays.asList("https://six.example/"), urls(adapter, 2));
        assertEquals(Arrays.asList("https://seven.example/"), urls(adapter, 3));
    }

    @Test
    public void copyPutsRowUrlOnClipboard() {
        addRow("https://copy.example/", 0, TYPE);
        View popup = optionPopupOfFirstTodayRow(open());
        popup.findViewById(R.id.item_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://copy.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteRemovesRowFromListAndDatabase() {
        addRow("https://keep.example/", 0, TYPE);
        addRow("https://gone.example/", 0, TYPE);
        HistoryActi screen = open();
        // Highest id comes first, so the first Today row is gone.example; deleting it leaves only
        // keep.example.
        optionPopupOfFirstTodayRow(screen).findViewById(R.id.item_delete).performClick();

        assertEquals(Arrays.asList("https://keep.example/"),
                urls(list(screen).getExpandableListAdapter(), 0));
        assertEquals(Arrays.asList("https://keep.example/"), storedUrls());
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyView() {
        addRow("https://a.example/", 0, TYPE);
        HistoryActi screen = open();
        screen.findViewById(R.id.clear_all).performClick();
        // clear_all asks for confirmation, and only Yes empties the list and the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.Yes_btn).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_list_history).getVisibility());
        assertEquals(0, storedUrls().size());
    }

    @Test
    public void noRowsShowsEmptyView() {
        // With no rows, the empty view is shown in place of the list.
        HistoryActi screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_history).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_list_history).getVisibility());
    }
}
