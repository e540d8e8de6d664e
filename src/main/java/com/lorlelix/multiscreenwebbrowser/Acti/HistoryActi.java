/*
 * Shows the browsing history for the source named by the "from" intent extra, grouped into Today,
 * Yesterday, Last 7 days and Older. onCreate computes the start of today, of yesterday and of
 * seven days back as Date fields. retrieve then reads every history row, puts each one into one of
 * four lists by comparing its parsed create_date with those dates, and hands a title list plus a
 * title-to-list map to BinderCustomExpandableList. The date fields must be set before retrieve
 * runs, because every comparison uses them. Clearing deletes all rows for "from" and swaps the
 * list for the empty view without reading the database again.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.lorlelix.multiscreenwebbrowser.Adap.BinderCustomExpandableList;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.model.WebViewData;
import com.yandex.metrica.YandexMetrica;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HistoryActi extends AppCompatActivity {
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    /**
     * Day-only pattern shared by the date setup and by the parsing of create_date; parsed values
     * fall at the start of their day, so two times on the same day compare equal.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * String forms of today, seven days back and yesterday; retrieve compares only the Date fields
     * below.
     */
    String Today_date, last7date, yesterday;
    Date date, date_7_before, date_yesterday;
    LinearLayout btn_back, tv_no_history;
    TextView clear_all;
    /**
     * Value of the "from" intent extra, passed to getAllHistory and deleteAll to choose which rows
     * are read and cleared.
     */
    String from;
    ArrayList<String> expandableListTitle = new ArrayList<>();
    /**
     * Rebuilt on each retrieve call; maps each group title to its bucket list, using the strings
     * held in expandableListTitle as keys.
     */
    private HashMap<String, ArrayList<WebViewData>> expandableListDetail;
    Boolean is_back = false;
    /**
     * Four buckets filled by retrieve, each ending up with the highest id first.
     */
    public ArrayList<WebViewData> older_list = new ArrayList<WebViewData>();
    public ArrayList<WebViewData> sevenday_list = new ArrayList<WebViewData>();
    public ArrayList<WebViewData> today_list = new ArrayList<WebViewData>();
    public ArrayList<WebViewData> yesterday_list = new ArrayList<WebViewData>();
    Toolbar toolbar;
    LinearLayout ll_list_history;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        IntertialAds.newContext = this;

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

        RelativeLayout rl_native_banner_ad = findViewById(R.id.rl_native_banner_ad);
        ImageView img_native_banner = findViewById(R.id.img_native_banner);
        new NativeBannerAds(this, img_native_banner, rl_native_banner_ad);
        findId();
        from = getIntent().getStringExtra("from");

        // Formatting the current time and parsing it back with the day-only pattern drops the time
        // of day, leaving the start of today in date.
        Today_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

        // Any exception in this block is ignored, so the Date fields keep their previous values,
        // which are null on a first create.
        try {
            date = dateFormat.parse(Today_date);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // DAY_OF_YEAR arithmetic carries across month and year ends, so seven days back from
            // the 3rd of a month lands in the previous month.
            c.add(Calendar.DAY_OF_YEAR, -7);

            date_7_before = c.getTime();
            last7date = dateFormat.format(date_7_before);

            Calendar cl = Calendar.getInstance();
            cl.setTime(date);
            cl.add(Calendar.DAY_OF_YEAR, -1);

            date_yesterday = cl.getTime();
            yesterday = dateFormat.format(date_yesterday);
        } catch (Exception e) {

        }


        retrieve();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(HistoryActi.this);
                dialog.setContentView(R.layout.confirm_dialog);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);   // For background color transparent
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(dialog.getWindow().getAttributes());
                wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.1);
                wlp.dimAmount = 0.7f;
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialog.getWindow().setAttributes(wlp);
                dialog.show();
                CardView main_layout = (CardView) dialog.findViewById(R.id.main_layout);
                TextView No_btn = (TextView) dialog.findViewById(R.id.No_btn);
                TextView Yes_btn = (TextView) dialog.findViewById(R.id.Yes_btn);
                TextView title = (TextView) dialog.findViewById(R.id.Title);
                title.setText("Are you sure want to clear all history?");
                No_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                Yes_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DBAdapter db = new DBAdapter(HistoryActi.this);
                        db.openDB();
                        // Only the database is cleared here; the in-memory buckets and the adapter
                        // keep their contents while the list view is hidden.
                        db.deleteAll(from);
                        db.close();

                        // Puts the screen into the same state that retrieve sets when it finds no
                        // rows.
                        is_back = true;
                        ll_list_history.setVisibility(View.GONE);
                        tv_no_history.setVisibility(View.VISIBLE);
                        clear_all.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Binds the views used by retrieve and the clear action, and applies the list shadow and
     * toolbar header backgrounds.
     */
    public void findId() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        tv_no_history = (LinearLayout) findViewById(R.id.tv_no_history);
        clear_all = (TextView) findViewById(R.id.clear_all);
        ll_list_history = (LinearLayout) findViewById(R.id.ll_list_history);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ll_list_history.setBackgroundResource(R.drawable.back_shadow);
        toolbar.setBackgroundResource(R.drawable.header);
    }

    /**
     * Resets every bucket and the group titles, then reads history rows as id, link, title, info,
     * create_date and an image blob. Each row goes into exactly one bucket by its create_date.
     */
    private void retrieve() {
        // A fresh map on each call means the adapter built below never shares a map with an
        // earlier adapter.
        expandableListDetail = new HashMap<String, ArrayList<WebViewData>>();
        today_list.clear();
        yesterday_list.clear();
        sevenday_list.clear();
        older_list.clear();
        expandableListTitle.clear();

        DBAdapter db = new DBAdapter(this);
        db.openDB();

        Cursor cursor;

        cursor = db.getAllHistory(from);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String link = cursor.getString(1);
            String title = cursor.getString(2);
            String info = cursor.getString(3);
            String create_date = cursor.getString(4);
            // Column 5 is read as a blob and stored in the WebViewData together with the text
            // fields.
            byte[] image = cursor.getBlob(5);

            WebViewData history_data = new WebViewData(id, link, title, info, create_date, image);
            try {

                // With today as day D: a row dated D equals date and goes to Today; D−1 equals
                // date_yesterday and goes to Yesterday; D−3 is after date_7_before and goes to
                // Last 7 days; D−7 equals date_7_before, which is not after it, so it goes to
                // Older, as does anything earlier. A row dated after today also lands in Last 7
                // days.
                if (dateFormat.parse(create_date).compareTo(date) == 0) {
                    today_list.add(history_data);
                } else if (dateFormat.parse(create_date).compareTo(date_yesterday) == 0) {
                    yesterday_list.add(history_data);
                } else if (dateFormat.parse(create_date).compareTo(date_7_before) > 0) {
                    sevenday_list.add(history_data);
                } else {
                    older_list.add(history_data);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }



            // Each bucket is sorted by id, highest first, with ids compared as long values; the
            // sorts run after every row read, so all four lists are in that order when the loop
            // ends.
            Collections.sort(today_list, new Comparator<WebViewData>() {
                @Override
                public int compare(WebViewData o1, WebViewData o2) {
                    return Long.valueOf(o2.getId()).compareTo(Long.valueOf(o1.getId()));
                }
            });


            Collections.sort(yesterday_list, new Comparator<WebViewData>() {
                @Override
                public int compare(WebViewData o1, WebViewData o2) {
                    return Long.valueOf(o2.getId()).compareTo(Long.valueOf(o1.getId()));
                }
            });


            Collections.sort(sevenday_list, new Comparator<WebViewData>() {
                @Override
                public int compare(WebViewData o1, WebViewData o2) {
                    return Long.valueOf(o2.getId()).compareTo(Long.valueOf(o1.getId()));
                }
            });


            Collections.sort(older_list, new Comparator<WebViewData>() {
                @Override
                public int compare(WebViewData o1, WebViewData o2) {
                    return Long.valueOf(o2.getId()).compareTo(Long.valueOf(o1.getId()));
                }
            });
        }
        cursor.close();
        db.close();



        // All four buckets being empty covers both a cursor with no rows and one whose rows all
        // failed to parse.
        if (today_list.size() == 0 && yesterday_list.size() == 0 && sevenday_list.size() == 0 && older_list.size() == 0) {
            is_back = true;
            ll_list_history.setVisibility(View.GONE);
            tv_no_history.setVisibility(View.VISIBLE);
            clear_all.setVisibility(View.GONE);
        } else {
            ll_list_history.setVisibility(View.VISIBLE);
            tv_no_history.setVisibility(View.GONE);
            clear_all.setVisibility(View.VISIBLE);
            // All four titles are added even when some buckets are empty, so there are always four
            // groups, and the index given to each title is its group position.
            expandableListTitle.add(0,"Today");
            expandableListTitle.add(1,"Yesterday");
            expandableListTitle.add(2,"Last 7 days");
            expandableListTitle.add(3,"Older");


            // Each title maps to the bucket list object itself, so the adapter sees the same lists
            // that retrieve filled.
            expandableListDetail.put(expandableListTitle.get(0),today_list);
            expandableListDetail.put(expandableListTitle.get(1),yesterday_list);
            expandableListDetail.put(expandableListTitle.get(2),sevenday_list);
            expandableListDetail.put(expandableListTitle.get(3),older_list);

            expandableListAdapter = new BinderCustomExpandableList(this, expandableListTitle, expandableListDetail);
            expandableListView.setAdapter(expandableListAdapter);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {

                }
            });
            // This method is called when the group collapses
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                @Override
                public void onGroupCollapse(int groupPosition) {

                }
            });
            // Returning false reports the child click as not handled.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {


                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext = this;
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the dismissal callback given to IntertialAds.BackAdShowQue, so the
        // activity closes when that callback fires.
        IntertialAds.BackAdShowQue(0, HistoryActi.this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }
}
