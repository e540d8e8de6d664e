/*
 * Lists saved bookmarks for the source named by the "from" intent extra, and lets the user copy or
 * delete one bookmark or clear them all. onCreate binds views through findId, reads "from", then
 * calls retrieve, which reloads Bookmark_list from DBAdapter and hands it to a binderHistory
 * adapter with this activity as its click listener. The adapter's delete callback opens a popup
 * whose actions change one row in the database and the same position in Bookmark_list. Every
 * database access creates a new DBAdapter, calls openDB, and closes it before the screen is
 * updated.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeBannerAds;
import com.lorlelix.multiscreenwebbrowser.Adap.binderHistory;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.listener.Historyclick;
import com.lorlelix.multiscreenwebbrowser.model.WebViewData;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Collections;

public class BookMarkActi extends AppCompatActivity implements Historyclick {
    /**
     * Replaced by a new instance on each retrieve call that finds rows; the popup's delete handler
     * refreshes whichever instance is current.
     */
    binderHistory adpaterHistory;
    LinearLayout btn_back;
    RecyclerView rv_bookmark;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Value of the "from" intent extra, passed to getAllBookMark and deleteAllBookmark, so it
     * selects which rows this screen reads and clears; it must be set before retrieve runs.
     */
    String from;
    LinearLayout tv_no_bookmark;
    /**
     * Holds the rows in display order; retrieve clears and refills it, and the popup's delete
     * action removes from it by position.
     */
    public ArrayList<WebViewData> Bookmark_list = new ArrayList<>();
    Toolbar toolbar;
    TextView clear_all;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);

        // IntertialAds.newContext is a static field; it is set here and again in onResume so that
        // it refers to this activity whenever it comes to the front.
        IntertialAds.newContext = this;

        // Replaces the process-wide default handler: the crash message is reported to
        // YandexMetrica as an event and as an error, then passed on to
        // MyApp.defaultUncaughtExceptionHandler so that normal crash handling still runs.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(t, e);
            }
        });
        // Logs the class name as an event each time this screen is created.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

        RelativeLayout rl_native_banner_ad = findViewById(R.id.rl_native_banner_ad);
        ImageView img_native_banner = findViewById(R.id.img_native_banner);
        new NativeBannerAds(this, img_native_banner, rl_native_banner_ad);
        // Views must be bound before retrieve, which sets the visibility of clear_all, rv_bookmark
        // and tv_no_bookmark.
        findId();

        from = getIntent().getStringExtra("from");
        new DBAdapter(BookMarkActi.this);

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
                final Dialog dialog = new Dialog(BookMarkActi.this);
                dialog.setContentView(R.layout.confirm_dialog);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);   // For background color transparent
                Window window = dialog.getWindow();
                // The width set here is replaced by wlp.width before the dialog is shown.
                window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();

                wlp.copyFrom(dialog.getWindow().getAttributes());
                // The dialog width is the screen width divided by 1.1 and truncated: a 1080 px
                // screen gives 981 px, leaving about 49 px on each side of the centred dialog.
                wlp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / 1.1);
                wlp.dimAmount = 0.7f;
                // Assigning instead of OR-ing replaces every flag copied from the window with
                // FLAG_DIM_BEHIND alone, which is what makes dimAmount take effect.
                wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialog.getWindow().setAttributes(wlp);
                dialog.show();
                CardView main_layout = (CardView) dialog.findViewById(R.id.main_layout);
                TextView No_btn = (TextView) dialog.findViewById(R.id.No_btn);
                TextView Yes_btn = (TextView) dialog.findViewById(R.id.Yes_btn);
                TextView title = (TextView) dialog.findViewById(R.id.Title);
                title.setText("Are you sure want to clear all bookmark?");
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
                        DBAdapter db = new DBAdapter(BookMarkActi.this);
                        db.openDB();
                        // After the delete, retrieve queries again; with no rows left it shows the
                        // empty view and hides the list and this button.
                        db.deleteAllBookmark(from);
                        db.close();
                        retrieve();
                    }
                });
            }
        });
    }

    /**
     * Binds the views that retrieve and the popup use; onCreate calls it before retrieve.
     */
    public void findId() {
        rv_bookmark = (RecyclerView) findViewById(R.id.rv_bookmark);
        tv_no_bookmark = (LinearLayout) findViewById(R.id.tv_no_bookmark);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        clear_all = (TextView) findViewById(R.id.clear_all);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setBackgroundResource(R.drawable.header);
    }

    /**
     * Rebuilds Bookmark_list from the database for "from" and installs a fresh adapter on every
     * call. Cursor columns 0 to 3 are read as id, link, title and info. With no rows it shows the
     * empty view and hides the list and the clear button.
     */
    public void retrieve() {
        DBAdapter db = new DBAdapter(BookMarkActi.this);
        db.openDB();
        Cursor cursor;
        Bookmark_list.clear();
        cursor = db.getAllBookMark(from);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String link = cursor.getString(1);
            String title = cursor.getString(2);
            String info = cursor.getString(3);

            Bookmark_list.add(new WebViewData(id, link, title, info));
        }
        cursor.close();
        db.close();

        if (Bookmark_list.size() >= 1) {
            clear_all.setVisibility(View.VISIBLE);
            // Reverses the order the cursor returned, so the last row read becomes the first item
            // shown.
            Collections.reverse(Bookmark_list);
            adpaterHistory = new binderHistory(this, Bookmark_list);
            // A new layout manager and adapter are attached on each call, so the list is rebuilt
            // from scratch instead of being updated in place.
            layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            rv_bookmark.setLayoutManager(layoutManager);
            rv_bookmark.setAdapter(adpaterHistory);
            adpaterHistory.setClickListener(this);
            adpaterHistory.notifyDataSetChanged();

        } else {
            tv_no_bookmark.setVisibility(View.VISIBLE);
            rv_bookmark.setVisibility(View.GONE);
            clear_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickType(View view, ArrayList<WebViewData> Bookmark_list_click, int int_pos) {

    }

    /**
     * Called by the adapter with the list it holds and the tapped position; the tapped view's
     * screen coordinates become the anchor for the popup.
     */
    @Override
    public void onClickDelete(View view, ArrayList<WebViewData> Bookmark_list_click, int int_pos) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        Point point = new Point();
        point.x = location[0];
        point.y = location[1];
        // The bookmark is taken from the adapter's list at int_pos, and the delete action later
        // removes that same position from Bookmark_list.
        showStatusPopup(BookMarkActi.this, point, int_pos, Bookmark_list_click.get(int_pos));

    }

    /**
     * Builds a focusable popup with copy and delete actions for one bookmark and shows it next to
     * the tapped item.
     */
    private void showStatusPopup(final Context context, Point p, final int int_pos, WebViewData browser_data) {

        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popup_option, null);

        TextView copy = (TextView) popupView.findViewById(R.id.item_copy);
        TextView delete = (TextView) popupView.findViewById(R.id.item_delete);

        LinearLayout shadow_back = (LinearLayout) popupView.findViewById(R.id.shadow_back);
        shadow_back.setBackgroundResource(R.drawable.back_shadow);

        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // setElevation exists only from API 21, so older devices get no elevation shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(5.0f);
        }

        Drawable background = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setFocusable(true);

        // The popup sits 20 px right of the tapped view's left edge and Utility.margin_top below
        // its top.
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, p.x + 20, p.y + Utility.margin_top);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                // Only the URL goes to the clipboard, as plain text labelled "copy url".
                ClipData clip = ClipData.newPlainText("copy url", browser_data.getUrl());
                clipboard.setPrimaryClip(clip);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                DBAdapter db = new DBAdapter(BookMarkActi.this);
                db.openDB();
                // The database row is deleted by its URL, not by its id.
                db.DeleteBookMarkLink(browser_data.getUrl());

                db.close();

                // Removes the same position from the in-memory list; when the last item goes, the
                // empty view replaces the list instead of the adapter being refreshed.
                Bookmark_list.remove(int_pos);

                if (Bookmark_list.size() == 0) {
                    tv_no_bookmark.setVisibility(View.VISIBLE);
                    rv_bookmark.setVisibility(View.GONE);
                    clear_all.setVisibility(View.GONE);
                } else {
                    adpaterHistory.notifyDataSetChanged();
                }


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext = this;
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the dismissal callback given to IntertialAds.BackAdShowQue, so the
        // activity closes when that callback fires, not right away.
        IntertialAds.BackAdShowQue(0, BookMarkActi.this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }
}
