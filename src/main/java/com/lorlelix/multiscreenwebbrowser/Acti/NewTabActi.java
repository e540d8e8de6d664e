/*
 * Runs one browser tab: text from the search box is loaded either as a URL or as a Google search
 * query, the result shows in a WebView, and a toolbar offers back, home, refresh and options
 * buttons. onCreate binds the views through findID, picks the normal or incognito layout from the
 * tab_type extra and wires up the search box, while DroidNet reports connectivity into the static
 * is_connect flag that serach_first checks before loading. MyWebViewClient and the chrome client
 * keep the toolbar and progress bar in step with page loads. For normal tabs, the favicon callback
 * saves a history row through adddata and insertdata into DBAdapter. The is_* flags are shared
 * between these callbacks and the button handlers; they decide when back goes to the Google home
 * page and when a page is recorded.
 */
package com.lorlelix.multiscreenwebbrowser.Acti;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.safedk.android.utils.Logger;
import com.lorlelix.multiscreenwebbrowser.MyApp;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.yandex.metrica.YandexMetrica;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewTabActi extends AppCompatActivity implements View.OnClickListener, DroidListener {
    /**
     * Set only by onInternetConnectivityChanged; being static, it is shared by every instance of
     * this activity and is read by serach_first before any load.
     */
    public static Boolean is_connect;
    LinearLayout first_toolbar;
    CheckNetworkConnection cd;
    LinearLayout main_layout;
    LinearLayout ll_connection_first;
    LinearLayout layout_incongito;
    LinearLayout sub_layout_first;
    LinearLayout ll_search_backgroud_first;
    LinearLayout ll_back_first;
    LinearLayout ll_close;
    LinearLayout ll_search_box_one;
    LinearLayout ll_option;
    ImageView image_more_option_first;
    ImageView first_image_serach;
    ImageView first_image_close;
    ImageView img_connection_first;
    ImageView search_box_img_one;
    TextView btn_conntect_first;
    TextView search_box_text_one;
    TextView search_box_text_one_two;
    ProgressBar progress_horizontal;
    ImageView img_backword;
    LinearLayout ll_backword;
    LinearLayout ll_refresh;
    WebView webview;
    /**
     * Taken from the launching intent and compared with the normal_tab string, both to choose the
     * layout and to allow history saving.
     */
    String tab_type;
    EditText edit_search;
    LinearLayout ll_search;
    LinearLayout ll_bookmark;
    ImageView image_back_first;
    /**
     * Set when a navigation starts from a typed URL or a followed link, and cleared as soon as
     * onReceivedIcon stores the history row, so further icons for the same page add nothing.
     */
    Boolean is_add = false;
    /**
     * URL of the last navigation that set is_add; history is stored only when the page reporting
     * an icon has this same URL, ignoring case.
     */
    String url_overloading;
    private DroidNet mDroidNet;
    /**
     * Toggled by the checkbox in the options dialog and used to choose which of the two user
     * agents is applied.
     */
    Boolean is_desktop_mode = false;

    /**
     * Applied only after the desktop checkbox is cleared; until then the WebView keeps its default
     * user agent.
     */
    private static final String MOBILE_USER_AGENT =
            "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

    /**
     * Applied when the desktop checkbox is checked, followed by a reload of the current page.
     */
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36";
    Boolean is_google = false;
    /**
     * True once back() has loaded the Google home page with no history left; further back presses
     * then do nothing until a new navigation or search resets it.
     */
    Boolean is_google_back = false;
    /**
     * Guards the home button so only its first press after a navigation loads the Google home
     * page; shouldOverrideUrlLoading and serach_first reset it.
     */
    Boolean is_home_back = false;
    /**
     * Checked before every history write; nothing in this class changes it.
     */
    Boolean is_store_history = true;
    Boolean on_recive=false;

    /**
     * Runs each time the activity returns to the foreground: it points the interstitial ad helper
     * at this activity and registers the connectivity listener again.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntertialAds.newContext=this;
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
    }

    /**
     * Steps back through the WebView history. With no history, the first press loads the Google
     * home page (unless the tab is already there) and sets is_google_back, so the next press with
     * empty history does nothing. A tab that has never loaded a URL ignores the press.
     */
    public void back() {
        if (webview.getUrl()==null){
        }else {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                if (!is_google_back) {
                    is_google = true;
                    is_google_back = true;
                    if (webview.getUrl() != null) {
                        if (!webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                            webview.loadUrl("https://www.google.com/");
                        }
                    }
                } else {
                    is_google = true;

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before findID, because findID looks up views inside it.
        setContentView(R.layout.layout_new_tab);
        findID();

        cd = new CheckNetworkConnection(this);
        IntertialAds.newContext=this;
        // Replaces the process-wide crash handler: each uncaught exception is reported to
        // AppMetrica as an event and an error, then passed on to the handler saved in MyApp, so
        // the normal crash behaviour still follows.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                YandexMetrica.reportEvent(ex.getMessage());
                YandexMetrica.reportError("crash",ex.getMessage());
                MyApp.defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        });
        // Reports the simple class name as an event each time the tab is created.
        YandexMetrica.getReporter(this,"YOUR_APPMETRICA_API_KEY").reportEvent(this.getClass().getSimpleName());

        try {
            // Keeps the soft keyboard closed when the screen first appears; any failure here is
            // ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
        }


        // The tab_type extra is required, because the comparison below calls a method on it.
        tab_type = getIntent().getStringExtra("tab_type");
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);


        webview.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode, a wide viewport makes pages start zoomed out to fit the
        // screen width.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(getChromeClient());
        // Normal tabs show the options button; any other tab_type shows the incognito placeholder
        // instead. Both branches hide the WebView until a page starts loading.
        if (tab_type.equalsIgnoreCase(getResources().getString(R.string.normal_tab))) {
            ll_option.setVisibility(View.VISIBLE);
            layout_incongito.setVisibility(View.GONE);
            webview.setVisibility(View.GONE);
        } else {
            ll_option.setVisibility(View.GONE);
            layout_incongito.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
        // The keyboard's search key runs the same search as the search button; returning false
        // still lets the editor apply its default handling.
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach_first();
                    return false;
                }
                return false;
            }
        });
        // Touching the box enters edit mode: the cursor appears and the clear button replaces the
        // back button. Returning false keeps normal touch handling such as focusing.
        edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                edit_search.setCursorVisible(true);
                ll_close.setVisibility(View.VISIBLE);
                ll_back_first.setVisibility(View.GONE);
                return false;
            }
        });
        // Keeps the clear button visible only while the box holds text.
        edit_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    ll_close.setVisibility(View.GONE);
                } else {
                    ll_close.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    /**
     * Must run after setContentView and before any field view is used; it also registers this
     * activity as the click listener for eight views, all routed to onClick.
     */
    public void findID() {
        image_back_first = (ImageView) findViewById(R.id.image_back_first);
        ll_back_first = (LinearLayout) findViewById(R.id.ll_back_first);
        ll_back_first.setOnClickListener(this);
        first_image_close = (ImageView) findViewById(R.id.first_image_close);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);
        search_box_text_one_two = (TextView) findViewById(R.id.search_box_text_one_two);
        search_box_text_one = (TextView) findViewById(R.id.search_box_text_one);
        img_connection_first = (ImageView) findViewById(R.id.img_connection_first);
        ll_search_box_one = (LinearLayout) findViewById(R.id.ll_search_box_one);
        search_box_img_one = (ImageView) findViewById(R.id.search_box_img_one);
        btn_conntect_first = (TextView) findViewById(R.id.btn_conntect_first);
        sub_layout_first = (LinearLayout) findViewById(R.id.sub_layout_first);
        ll_connection_first = (LinearLayout) findViewById(R.id.ll_connection_first);
        btn_conntect_first.setOnClickListener(this);
        main_layout = (LinearLayout) findViewById(R.id.main_layout_newtab);
        image_more_option_first = (ImageView) findViewById(R.id.image_more_option_first);
        first_image_serach = (ImageView) findViewById(R.id.first_image_serach);
        ll_search_backgroud_first = (LinearLayout) findViewById(R.id.ll_search_backgroud_first);
        first_toolbar = (LinearLayout) findViewById(R.id.first_toolbar);
        ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
        ll_refresh.setOnClickListener(this);
        layout_incongito = (LinearLayout) findViewById(R.id.layout_incongito);
        img_backword = (ImageView) findViewById(R.id.img_backword);
        edit_search = (EditText) findViewById(R.id.edit_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        ll_bookmark = (LinearLayout) findViewById(R.id.ll_bookmark);
        ll_option = (LinearLayout) findViewById(R.id.ll_option);
        ll_search.setOnClickListener(this);
        ll_bookmark.setOnClickListener(this);
        ll_option.setOnClickListener(this);
        webview = (WebView) findViewById(R.id.webview);
        progress_horizontal = (ProgressBar) findViewById(R.id.progress_horizontal);
        ll_backword = (LinearLayout) findViewById(R.id.ll_backword);
        ll_backword.setOnClickListener(this);
    }

    public void serach_first() {
        hideKeyboard(this);
        // When offline, the connection panel with its settings button replaces the content and a
        // toast is shown.
        if (is_connect) {
            ll_connection_first.setVisibility(View.GONE);
            sub_layout_first.setVisibility(View.VISIBLE);
            if (edit_search.getText().length() > 0) {
                // A new search resets the back and home guards and wipes WebView history, form
                // data and cache, so back() cannot return to pages from before the search.
                is_home_back = false;
                is_google_back = false;
                is_google = false;
                webview.clearView();
                webview.clearHistory();
                webview.clearFormData();
                webview.clearCache(true);
                // The pattern requires a scheme, so example.com typed without one is sent as a
                // search query.
                if (edit_search.getText().toString().matches("^(http|https|ftp)://.*$")) {
                    edit_search.setText("" + edit_search.getText());
                    edit_search.setSelection(edit_search.length());
                    url_overloading = edit_search.getText().toString();
                    // Only the URL branch marks the load for history here; in the query branch,
                    // is_add is set only when a later navigation goes through
                    // shouldOverrideUrlLoading.
                    is_add = true;
                    webview.loadUrl(String.valueOf(edit_search.getText()));
                } else {
                    webview.loadUrl("http://www.google.com/search?q=" + Uri.encode(edit_search.getText().toString()));
                }
            } else {
                edit_search.setError("Must enter the URL");
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
            ll_connection_first.setVisibility(View.VISIBLE);
            sub_layout_first.setVisibility(View.GONE);
        }
    }


    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        is_connect = isConnected;
    }

    /**
     * Moves the tab between editing, loading, loaded and error states as the WebView reports page
     * events.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Called for navigations started from the page, such as following a link. It marks the new
         * URL for history and resets both back guards. Returning the superclass result lets the
         * WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            is_add = true;
            is_google_back = false;
            url_overloading = url;
            is_home_back = false;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The first page start replaces the incognito placeholder with the web view and
            // switches the toolbar from editing to browsing mode; any later one also replaces the
            // page-not-found message.
            layout_incongito.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            ll_search_box_one.setVisibility(View.GONE);
            progress_horizontal.setVisibility(View.VISIBLE);
            // Replaces the typed text with the page title and hides the cursor, leaving edit mode
            // until the box is touched again.
            edit_search.setText("" + view.getTitle());
            edit_search.setCursorVisible(false);
            ll_back_first.setVisibility(View.VISIBLE);
            ll_close.setVisibility(View.GONE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Hides the progress bar. When the loaded page is the Google home page its history is
         * cleared, so that page becomes the bottom of the back stack and back() then takes its
         * empty-history path.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            progress_horizontal.setVisibility(View.GONE);
            ll_close.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            if (webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                webview.clearHistory();
            }

        }

        /**
         * Swaps the WebView for the message panel, showing the web_page_not text without its
         * second line.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            webview.setVisibility(View.GONE);
            ll_search_box_one.setVisibility(View.VISIBLE);
            search_box_text_one.setText(getString(R.string.web_page_not));
            search_box_text_one_two.setVisibility(View.GONE);
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * Feeds load progress from 0 to 100 into the horizontal bar, and uses the favicon callback as
     * the point at which history is recorded.
     */
    private WebChromeClient getChromeClient() {

        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress_horizontal.setProgress(newProgress);
            }

            // History is written only when all of these hold: the tab is normal, storing is
            // enabled, the page URL equals url_overloading ignoring case, and is_add is still set.
            // Clearing is_add before writing means a second icon for the same page writes nothing.
            // The date is stored as two-digit day, two-digit month and four-digit year joined by
            // dashes.
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                on_recive=true;
                if (tab_type.equalsIgnoreCase(getResources().getString(R.string.normal_tab))) {
                    String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                    if (is_store_history) {
                        if (url_overloading != null) {
                            if (url_overloading.equalsIgnoreCase(view.getUrl())) {
                                if (is_add) {
                                    is_add = false;
                                    // Any failure while encoding the icon or inserting the row is
                                    // swallowed, so that visit is simply not recorded.
                                    try {
                                        adddata(view, getString(R.string.normal_tab), view.getUrl(), date, getBytes(icon));
                                    } catch (Exception e) {

                                    }
                                }

                            }

                        }
                    }
                }
                super.onReceivedIcon(view, icon);
            }

        };
    }

    /**
     * Encodes the bitmap as PNG, where the quality value of 100 has no effect because PNG is
     * lossless, then recycles the bitmap, so the caller cannot draw it afterwards.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Opens a new DBAdapter for each call and closes it after a single add, so no database
     * connection stays open between visits.
     */
    public void insertdata(String url, String title, String type, String date, byte[] icon) {
        DBAdapter objDBAdapter = new DBAdapter(NewTabActi.this);
        objDBAdapter.openDB();
        objDBAdapter.add(url, title, type, date, icon);
        objDBAdapter.close();
    }

    /**
     * The url parameter is the value stored, while the title comes from webView.getUrl(); when
     * that URL is empty, the title stays null.
     */
    public void adddata(WebView webView, String type, String url, String date, byte[] icon) {
        String title = null;

        String url_temp = webView.getUrl();
        if (!TextUtils.isEmpty(url_temp)) {
            title = webView.getTitle();
            if (TextUtils.isEmpty(title)) {
                // Without a page title the host part of the URL is stored instead
                try {
                    String parts[] = url_temp.split("/");
                    title = parts[2];
                } catch (Exception e) {
                    title = url_temp;
                    e.printStackTrace();
                }

            }
        }
        insertdata(url, title, type, date, icon);
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view
     * nothing happens, and errors are ignored.
     */
    public void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dispatches the toolbar and panel buttons; a registered view without a case here, such as the
     * bookmark button, does nothing when clicked.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_conntect_first:
                // Tries to open the data usage settings screen by component name; if starting it
                // throws, falls back to the data roaming settings action.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivitySafely(NewTabActi.this, intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(NewTabActi.this, intent);
                }
                break;
            // Home button. It loads the Google home page once per navigation, and is_home_back
            // blocks repeat presses until a link navigation or a new search clears it. If the tab
            // is already on the home page nothing loads, but the guard is still set.
            case R.id.ll_backword:
                if (!is_home_back) {
                    is_home_back = true;
                    if (webview.getUrl() == null) {
                        webview.loadUrl("https://www.google.com/");
                    } else {
                        if (!webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                            webview.loadUrl("https://www.google.com/");
                        }
                    }
                }
                break;
            case R.id.ll_back_first:
                back();
                break;
            case R.id.ll_close:
                edit_search.setText("");
                ll_close.setVisibility(View.GONE);
                break;
            case R.id.ll_refresh:
                webview.reload();
                break;
            case R.id.ll_search:
                serach_first();
                break;
            case R.id.ll_option:
                // Builds a small dialog without dimming, anchored to the top right and offset 120
                // pixels down, holding a desktop-mode checkbox and a history entry.
                final Dialog dialog = new Dialog(NewTabActi.this);
                dialog.setContentView(R.layout.new_tab_option);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.y = 120;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                final LinearLayout main_ll = (LinearLayout) dialog.findViewById(R.id.main_ll);
                final TextView item_history = (TextView) dialog.findViewById(R.id.item_history);
                CheckBox checkBox_desktop = (CheckBox) dialog.findViewById(R.id.checkBox_desktop);
                // The checkbox reflects the current mode, with a matching tint; setButtonTintList
                // and setBackgroundTintList need API 21, hence the version checks.
                if (is_desktop_mode) {
                    checkBox_desktop.setChecked(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        checkBox_desktop.setButtonTintList(getResources().getColorStateList(R.color.colorPrimary));
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        checkBox_desktop.setButtonTintList(getResources().getColorStateList(R.color.appblack));
                    }
                    checkBox_desktop.setChecked(false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    main_ll.setBackgroundTintList(getResources().getColorStateList(R.color.appwhite));
                }

                checkBox_desktop.setTextColor(getResources().getColorStateList(R.color.appblack));
                item_history.setTextColor(getResources().getColorStateList(R.color.appblack));
                // Changing the checkbox closes the dialog, stores the mode and reloads the current
                // page with the matching user agent, which remains set on the WebView for later
                // loads.
                checkBox_desktop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        dialog.dismiss();
                        is_desktop_mode = isChecked;
                        if (is_desktop_mode) {
                            webview.getSettings().setUserAgentString(DESKTOP_USER_AGENT);
                            if (webview != null) {
                                webview.reload();
                            }
                        } else {
                            webview.getSettings().setUserAgentString(MOBILE_USER_AGENT);
                            if (webview != null) {
                                webview.reload();
                            }
                        }
                    }
                });
                // History opens only once the interstitial ad helper calls its dismiss listener,
                // and the normal_tab string is passed as the from extra.
                item_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        IntertialAds.AdShowQue(0,NewTabActi.this,"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent in = new Intent(NewTabActi.this, HistoryActi.class);
                                in.putExtra("from", getResources().getString(R.string.normal_tab));
                                startActivitySafely(NewTabActi.this, in);
                            }
                        });
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * The system back key closes the whole tab once the ad helper's dismiss callback runs, rather
     * than stepping back through web history; the toolbar back button uses back() for that.
     */
    @Override
    public void onBackPressed() {
        IntertialAds.BackAdShowQue(0,this,"", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }

    // Logs the call for SafeDK and starts the activity unless the intent is null
    public static void startActivitySafely(NewTabActi activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/lorlelix/multiscreenwebbrowser/Acti/NewTabActi;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
