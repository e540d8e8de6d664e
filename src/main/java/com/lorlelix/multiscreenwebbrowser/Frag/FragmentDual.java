/*
 * Hosts one or two browser panes stacked in a split layout, each with its own WebView, address
 * bar, back, home, bookmark, full-screen and options controls. onCreateView binds the views
 * through findID and shapes the layout from the "Title" argument (dual, single or incognito), then
 * onViewCreated installs the WebView clients, and onResume re-registers for connectivity,
 * reapplies colours, rechecks bookmarks and reads the history preference. Typed input goes through
 * serach_first or search_dual, which load either a URL or a search query; the WebViewClient and
 * WebChromeClient subclasses then update the address bar, progress bars and error boxes and write
 * history once the page icon arrives. Flags such as is_add, url_overloading and is_bookmark_remove
 * carry state between the click handler, the page callbacks and the AsyncTasks that query
 * DBAdapter. The host activity must implement OnBack, or onAttach throws.
 */
package com.lorlelix.multiscreenwebbrowser.Frag;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.lorlelix.multiscreenwebbrowser.Acti.BookMarkActi;
import com.lorlelix.multiscreenwebbrowser.Acti.HistoryActi;
import com.lorlelix.multiscreenwebbrowser.Acti.NewTabActi;
import com.lorlelix.multiscreenwebbrowser.Acti.SettingActi;
import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.util.Utility;
import com.lorlelix.multiscreenwebbrowser.view.SplitView;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One onClick serves every control that findID registers with this fragment, switching on the view
 * id; the DroidListener side receives connectivity changes once onResume has registered with
 * DroidNet.
 */
public class FragmentDual extends Fragment implements View.OnClickListener, DroidListener{

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        is_connection = isConnected;
    }

    /**
     * Callback type the host must implement; onAttach casts the context to it and keeps it in
     * listener_Onbackpress.
     */
    public interface OnBack {
        void Onbackpress(Boolean BOOL);
    }

    /**
     * Host context saved by onAttach and used for resources, colours, toasts and the DBAdapter in
     * the background tasks, so code that runs before onAttach cannot use it.
     */
    Context mcontext;
    /**
     * Mode string copied from the "Title" argument in onCreateView and compared, ignoring case,
     * with the firstdual, single and incongito resources; it also tags the primary pane's
     * bookmarks, history rows and "from" extras, while the second pane always uses the literal
     * "dual".
     */
    public String browser_type;
    WebView webview;
    LinearLayout primary;
    ImageView handle;
    ImageView image_more_option_first , image_more_option_sec;
    ProgressBar progress_horizontal , progress_horizontal_sec;
    ImageView history_icon;
    WebView webview_sec;
    LinearLayout main_first_layout , main_sec_layout;
    SplitView split_view_main;
    SplitView secondary_spilt_view;
    LinearLayout first_toolbar, ll_close_dual;
    LinearLayout sec_toolbar;
    LinearLayout layout_incongito;
    LinearLayout ll_search , ll_search_sec;
    LinearLayout ll_refresh;
    LinearLayout ll_backword , ll_backword_sec;
    LinearLayout ll_fullscreen , ll_fullscreen_sec;
    LinearLayout ll_bookmark , ll_bookmark_sec;
    LinearLayout ll_option , ll_option_sec;
    ImageView first_image_serach , sec_image_serach;
    LinearLayout ll_search_backgroud_first , ll_search_backgroud_sec;
    ImageView first_image_close , dual_image_close;
    EditText edit_search , edit_search_sec;
    LinearLayout ll_close;
    ImageView img_first_bookmark , img_dual_bookmark;
    ImageView img_backword , img_backword_sec;
    ImageView image_full_screen_first , image_full_screen_sec;
    /**
     * Gates history writes in both chrome clients; it starts true, but onResume replaces it with
     * the stored preference on every resume.
     */
    Boolean is_store_history = true;
    LinearLayout ll_back_first;
    LinearLayout ll_search_box_sec;
    ImageView search_box_img_sec;
    TextView search_box_text_sec;
    TextView search_box_text_two_two;
    LinearLayout ll_search_box_one;
    ImageView search_box_img_one;
    TextView search_box_text_one;
    TextView search_box_text_one_two;
    ImageView img_connection_sec;
    TextView btn_conntect_sec;
    ImageView img_connection_first;
    TextView btn_conntect_first;
    LinearLayout sub_layout_first;
    LinearLayout ll_connection_first;
    LinearLayout sub_layout_sec;
    LinearLayout ll_connection_sec;
    /**
     * Obtained from DroidNet.getInstance in onResume after DroidNet.init, which is why init comes
     * first there.
     */
    private DroidNet mDroidNet;

    /**
     * Created in onCreateView from the current context.
     */
    CheckNetworkConnection networkChecker;
    /**
     * User agent put on a pane's WebView when its desktop checkbox is checked, followed by a
     * reload so the page is fetched again with it.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Linux; diordnA 7.1.1; suxeN 6 Build/N6F26U; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 eliboM Safari/537.36";
    /**
     * User agent put on a pane's WebView when its desktop checkbox is unchecked; once either
     * string has been set, it replaces the WebView's default agent from then on.
     */
    private static final String MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

    /**
     * Full-screen state of each pane, flipped by that pane's full-screen button; each flag decides
     * whether the next tap enters or leaves the mode.
     */
    Boolean is_first_browser_full = false;
    Boolean is_sec_browser_full = false;
    /**
     * Last URL requested in the primary pane, set by serach_first for typed URLs and by link
     * overrides; history is written only when the page's URL equals it ignoring case.
     * url_overloading_sec plays the same role for the second pane.
     */
    String url_overloading;
    String url_overloading_sec;
    /**
     * Height of primary saved just before a pane goes full screen and used as its height when the
     * pane comes back; the toggles of both panes share this one value.
     */
    int main_spilt_height = 0;
    ImageView image_back_first;
    ImageView image_back_dual;
    LinearLayout ll_back_dual;
    /**
     * One-shot permission to write a history row for the current primary load: set when a load
     * begins through search or a link, cleared as soon as onReceivedIcon uses it, so later icon
     * callbacks for the same page add nothing.
     */
    Boolean is_add = false;
    Boolean is_add_sec = false;
    /**
     * True when the current primary URL is stored as a bookmark; AddBookmarexit sets it from the
     * database and the bookmark button flips it, so it picks between delete and insert on the next
     * tap.
     */
    Boolean is_bookmark_remove = false;
    Boolean is_bookmark_remove_dual = false;
    /**
     * Desktop-mode state per pane, read when the options dialog opens to preset its checkbox and
     * written back by that checkbox.
     */
    Boolean is_desktop_mode = false;
    Boolean is_desktop_mode_dule = false;
    /**
     * Set when the user has navigated by search or link; back_first and back_dual consult it only
     * when the WebView has no back history, to decide whether to load the home page.
     */
    Boolean is_back_google = false;
    Boolean is_back_google_sec = false;
    /**
     * Set by the back handlers and cleared by the search handlers.
     */
    Boolean from_google = false;
    Boolean from_google_dual = false;
    /**
     * Guards home_first and home_sec so repeated home taps load the page once; a search or a link
     * override clears them again.
     */
    Boolean home_is_click = false;
    Boolean home_dual_click = false;
    LinearLayout ll_handle;
    private OnBack listener_Onbackpress;
    /**
     * Defaults to true so searching works until DroidNet reports a change.
     */
    public static Boolean is_connection = true;

    @Override
    public void onResume() {
        super.onResume();
        DroidNet.init(mcontext);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        ll_connection_sec.setVisibility(View.GONE);
        sub_layout_sec.setVisibility(View.VISIBLE);
        // getUrl is null before the first load; the checks keep a null from reaching URLDecoder
        // inside the tasks.
        if (webview.getUrl() != null) {
            new AddBookmarexit().execute(webview.getUrl());
        }
        if (webview_sec.getUrl() != null) {
            new AddBookmarexitdual().execute(webview_sec.getUrl());
        }
        image_full_screen_first.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        // Incognito gets a dark status bar; SYSTEM_UI_FLAG_VISIBLE clears the light-status-bar flag
        // so the icons turn light. Other modes set SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons on
        // the light bar.
        if (browser_type.equalsIgnoreCase(getResources().getString(R.string.incongito))) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.appblack));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            first_toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
            first_image_serach.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
        } else {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_backgroudcolor));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            first_toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));

            first_image_serach.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
            first_image_close.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));

            image_back_first.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
            image_back_dual.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
            dual_image_close.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
        }
        handle.setBackgroundResource(R.drawable.ic_spilt_light);
        // address bar
        edit_search.setTextColor(mcontext.getResources().getColor(R.color.inactive_color_option));
        edit_search_sec.setTextColor(mcontext.getResources().getColor(R.color.inactive_color_option));
        edit_search.setHintTextColor(mcontext.getResources().getColor(R.color.light_internet_text));
        edit_search_sec.setHintTextColor(mcontext.getResources().getColor(R.color.light_internet_text));

        ll_search_backgroud_first.setBackgroundTintList(mcontext.getResources().getColorStateList(R.color.appwhite));
        ll_search_backgroud_sec.setBackgroundTintList(mcontext.getResources().getColorStateList(R.color.appwhite));
        // primary
        primary.setBackgroundColor(mcontext.getResources().getColor(R.color.light_backgroudcolor));
        secondary_spilt_view.setBackgroundColor(mcontext.getResources().getColor(R.color.light_backgroudcolor));
        img_backword.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        img_first_bookmark.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        image_more_option_first.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        //sec
        sec_toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));
        sec_image_serach.setColorFilter(mcontext.getResources().getColor(R.color.colorPrimary));
        img_backword_sec.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        img_dual_bookmark.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        image_full_screen_sec.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
        image_more_option_sec.setColorFilter(mcontext.getResources().getColor(R.color.appblack));

        // The default is "false", so with no stored key history stays off until the preference
        // holds "true" in any letter case; the null branch keeps history on.
        String history_pref = getContext().getSharedPreferences(Utility.Pref_history, Context.MODE_PRIVATE).getString("ischeck_history", "false");
        if(history_pref == null){
            is_store_history = true;
        }else{
            if (history_pref.equalsIgnoreCase("true")) {
                is_store_history = true;
            } else {
                is_store_history = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
        if (context instanceof OnBack) {
            this.listener_Onbackpress = (OnBack) context;
            return;
        }
        throw new ClassCastException(context.toString() + " must implement MyListFragment.OnItemSelectedListener");
    }

    /**
     * Puts the mode under the "Title" key that onCreateView reads; a string matching none of the
     * three mode resources leaves the layout as the dual case does.
     */
    public static FragmentDual newInstance(String title) {
        FragmentDual frag = new FragmentDual();
        Bundle b = new Bundle();
        b.putString("Title", title);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Inflates the layout, binds views through findID, then adapts the layout to the mode before
     * attaching the address-bar listeners; onViewCreated configures the WebViews afterwards.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dual_browser, container, false);
        findID(view);
        networkChecker = new CheckNetworkConnection(getContext());
        is_back_google = false;
        // Relies on the arguments set by newInstance; browser_type has to be set here before
        // onResume and the chrome clients compare it.
        browser_type = getArguments().getString("Title");
        // Sets the light status bar for every mode; the incognito branch below overrides it with
        // the dark colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_backgroudcolor));
        }
        // Keeps the soft keyboard hidden when the screen opens; any exception from the window call
        // is swallowed.
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
        }
        // The dual mode keeps the layout's split as it is. Single and incognito give primary the
        // full size and hide the full-screen toggle.
        if (browser_type.equalsIgnoreCase(mcontext.getResources().getString(R.string.firstdual))) {
        } else if (browser_type.equalsIgnoreCase(mcontext.getResources().getString(R.string.single))) {
            LinearLayout.LayoutParams leParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            main_spilt_height = primary.getHeight();
            primary.setLayoutParams(leParams);
            ll_fullscreen.setVisibility(View.GONE);
        } else if (browser_type.equalsIgnoreCase(mcontext.getResources().getString(R.string.incongito))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.appblack));
            }
            first_toolbar.setBackgroundColor(mcontext.getResources().getColor(R.color.ico_toolbar_color));
            first_image_serach.setColorFilter(mcontext.getResources().getColor(R.color.ico_toolbar_color));
            LinearLayout.LayoutParams leParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            main_spilt_height = primary.getHeight();
            primary.setLayoutParams(leParams2);
            ll_fullscreen.setVisibility(View.GONE);
            // Incognito starts with its placeholder layout and a hidden WebView.
            layout_incongito.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
        // Clearing focus on both bars keeps the keyboard and cursor out of either bar at start.
        edit_search.clearFocus();
        edit_search_sec.clearFocus();

        //primary
        edit_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the primary bar shows its cursor and clear button, hides its back
                // button and hides the other bar's clear button, so only one pane shows editing
                // controls; returning false lets the EditText still handle the touch itself.
                edit_search.setCursorVisible(true);
                ll_close.setVisibility(View.VISIBLE);
                ll_back_first.setVisibility(View.GONE);
                ll_close_dual.setVisibility(View.GONE);
                return false;
            }
        });

        //sec
        edit_search_sec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirror of the primary touch handling for the second bar: its clear button shows,
                // its back button and the primary clear button hide.
                edit_search_sec.setCursorVisible(true);
                ll_close_dual.setVisibility(View.VISIBLE);
                ll_back_dual.setVisibility(View.GONE);
                ll_close.setVisibility(View.GONE);
                return false;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs for user edits and for setText from the page callbacks; an empty bar hides
                // the clear button and shows the unmarked bookmark icon, any text shows the clear
                // button.
                if (editable.toString().length() == 0) {
                    ll_close.setVisibility(View.GONE);
                    img_first_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
                } else {
                    ll_close.setVisibility(View.VISIBLE);
                }
            }
        });

        edit_search_sec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Besides the same visibility rules, emptying the second bar also clears the
                // second WebView's cache, disk files included because of the true argument.
                if (editable.toString().length() == 0) {
                    ll_close_dual.setVisibility(View.GONE);
                    webview_sec.clearCache(true);
                    img_dual_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
                } else {
                    ll_close_dual.setVisibility(View.VISIBLE);
                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a load; returning false afterwards
                // still lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serach_first();
                }
                return false;
            }
        });

        edit_search_sec.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false for default handling; the search action is consumed
                // by returning true once search_dual has run.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search_dual();
                return true;
            }
        });
        return view;
    }

    /**
     * Runs after onCreateView, so the WebView fields are bound; both panes get JavaScript and
     * wide-viewport overview layout, while the plugin and zoom-control settings are set only on
     * the primary WebView.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webview.getSettings().setPluginState(WebSettings.PluginState.ON);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setDisplayZoomControls(false);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // The clients must be installed before any load; without them the link callbacks, title
        // updates, progress and error boxes here would not run.
        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(getChromeClient());

        webview_sec.getSettings().setJavaScriptEnabled(true);
        webview_sec.getSettings().setUseWideViewPort(true);
        webview_sec.getSettings().setLoadWithOverviewMode(true);
        webview_sec.setWebViewClient(new MyWebViewClientSeconde());
        webview_sec.setWebChromeClient(getChromeClient_sec());

    }

    /**
     * Binds every view field and registers this fragment as click listener for each control
     * onClick switches on, so a new case in onClick also needs its view registered here; it must
     * run before any other method touches the fields.
     */
    public void findID(View view) {
        image_back_first = view.findViewById(R.id.image_back_first);
        image_back_dual = view.findViewById(R.id.image_back_dual);
        ll_back_first = view.findViewById(R.id.ll_back_first);
        ll_back_dual = view.findViewById(R.id.ll_back_dual);
        ll_back_first.setOnClickListener(this);
        ll_back_dual.setOnClickListener(this);

        first_image_close = (ImageView) view.findViewById(R.id.first_image_close);
        dual_image_close = (ImageView) view.findViewById(R.id.dual_image_close);
        ll_close_dual   = (LinearLayout)view.findViewById(R.id.ll_close_dual);
        ll_close_dual.setOnClickListener(this);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(this);

        ll_search_box_sec = view.findViewById(R.id.ll_search_box_sec);
        search_box_img_sec = view.findViewById(R.id.search_box_img_sec);
        search_box_text_sec = view.findViewById(R.id.search_box_text_sec);
        search_box_text_two_two = view.findViewById(R.id.search_box_text_two_two);

        ll_search_box_one = view.findViewById(R.id.ll_search_box_one);
        search_box_img_one = view.findViewById(R.id.search_box_img_one);
        search_box_text_one = view.findViewById(R.id.search_box_text_one);
        search_box_text_one_two = view.findViewById(R.id.search_box_text_one_two);
        //connection dual

        img_connection_sec = view.findViewById(R.id.img_connection_sec);
        btn_conntect_sec = (TextView) view.findViewById(R.id.btn_conntect_sec);

        //connection first
        img_connection_first = view.findViewById(R.id.img_connection_first);
        btn_conntect_first = (TextView) view.findViewById(R.id.btn_conntect_first);
        sub_layout_first = view.findViewById(R.id.sub_layout_first);
        ll_connection_first = view.findViewById(R.id.ll_connection_first);

        // Both connect buttons lead to the data settings screen through onClick.
        btn_conntect_first.setOnClickListener(this);

        sub_layout_sec = view.findViewById(R.id.sub_layout_sec);
        ll_connection_sec = view.findViewById(R.id.ll_connection_sec);

        btn_conntect_sec.setOnClickListener(this);

        //first bar
        history_icon = (ImageView) view.findViewById(R.id.history_icon);
        ll_search_backgroud_first = (LinearLayout) view.findViewById(R.id.ll_search_backgroud_first);
        image_more_option_first = (ImageView) view.findViewById(R.id.image_more_option_first);
        image_full_screen_first = view.findViewById(R.id.image_full_screen_first);
        ll_handle = view.findViewById(R.id.ll_handle);
        // primary
        first_image_serach = (ImageView) view.findViewById(R.id.first_image_serach);
        layout_incongito = (LinearLayout) view.findViewById(R.id.layout_incongito);
        primary = (LinearLayout) view.findViewById(R.id.primary);
        handle = (ImageView) view.findViewById(R.id.handle);
        split_view_main = (SplitView) view.findViewById(R.id.split_view_main);
        secondary_spilt_view = (SplitView) view.findViewById(R.id.secondary_spilt_view);
        first_toolbar = (LinearLayout) view.findViewById(R.id.first_toolbar);
        img_first_bookmark = (ImageView) view.findViewById(R.id.img_first_bookmark);
        main_first_layout = (LinearLayout) view.findViewById(R.id.main_first_layout);
        img_backword = (ImageView) view.findViewById(R.id.img_backword);
        edit_search = (EditText) view.findViewById(R.id.edit_search);
        ll_search    = (LinearLayout) view.findViewById(R.id.ll_search);
        ll_refresh   = (LinearLayout) view.findViewById(R.id.ll_refresh);
        ll_bookmark  = (LinearLayout) view.findViewById(R.id.ll_bookmark);
        ll_option    = (LinearLayout) view.findViewById(R.id.ll_option);


        ll_search.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        ll_bookmark.setOnClickListener(this);
        ll_option.setOnClickListener(this);

        webview      = (WebView) view.findViewById(R.id.webview);
        progress_horizontal   = (ProgressBar)view.findViewById(R.id.progress_horizontal);
        ll_backword  = (LinearLayout)view.findViewById(R.id.ll_backword);
        ll_backword.setOnClickListener(this);
        ll_fullscreen = (LinearLayout)view.findViewById(R.id.ll_fullscreen);
        ll_fullscreen.setOnClickListener(this);

        // sec
        ll_search_backgroud_sec = (LinearLayout) view.findViewById(R.id.ll_search_backgroud_sec);
        image_more_option_sec = (ImageView) view.findViewById(R.id.image_more_option_sec);
        image_full_screen_sec = view.findViewById(R.id.image_full_screen_sec);

        sec_image_serach = (ImageView) view.findViewById(R.id.sec_image_serach);
        img_backword_sec = (ImageView) view.findViewById(R.id.img_backword_sec);
        sec_toolbar = (LinearLayout) view.findViewById(R.id.sec_toolbar);
        img_dual_bookmark = (ImageView) view.findViewById(R.id.img_dual_bookmark);
        main_sec_layout = (LinearLayout) view.findViewById(R.id.main_sec_layout);
        ll_fullscreen_sec = view.findViewById(R.id.ll_fullscreen_sec);
        ll_fullscreen_sec.setOnClickListener(this);
        webview_sec  = (WebView) view.findViewById(R.id.webview_sec);
        progress_horizontal_sec   = (ProgressBar)view.findViewById(R.id.progress_horizontal_sec);
        ll_search_sec    = (LinearLayout) view.findViewById(R.id.ll_search_sec);
        ll_search_sec.setOnClickListener(this);
        edit_search_sec = (EditText) view.findViewById(R.id.edit_search_sec);
        ll_backword_sec  = (LinearLayout)view.findViewById(R.id.ll_backword_sec);
        ll_backword_sec.setOnClickListener(this);
        ll_option_sec  = (LinearLayout)view.findViewById(R.id.ll_option_sec);
        ll_option_sec.setOnClickListener(this);

        ll_bookmark_sec = (LinearLayout) view.findViewById(R.id.ll_bookmark_sec);
        ll_bookmark_sec.setOnClickListener(this);
    }

    /**
     * Primary pane's chrome client: progress values from 0 to 100 go straight to the horizontal
     * bar, and the page icon callback is where history rows are written, since the icon is stored
     * with the row.
     */
    private WebChromeClient getChromeClient() {
        return new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress_horizontal.setProgress(newProgress);
            }

            public void onReceivedIcon(WebView view, Bitmap icon) {
                if (!browser_type.equalsIgnoreCase(mcontext.getResources().getString(R.string.incongito)) && is_store_history) {
                    if (url_overloading != null && url_overloading.equalsIgnoreCase(view.getUrl()) && is_add) {
                        // Cleared before the write, so a failure inside the try is not retried for
                        // the same load.
                        is_add = false;
                        try {
                            // The visit date is formatted day-month-year with two-digit day and
                            // month in the device locale.
                            adddata(view, browser_type, view.getUrl(), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), getBytes(icon));
                        } catch (Exception e) {
                        }
                    }
                }
                super.onReceivedIcon(view, icon);
            }
        };
    }

    /**
     * Second pane's chrome client, the same flow driven by is_add_sec and url_overloading_sec.
     */
    private WebChromeClient getChromeClient_sec() {
        return new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress_horizontal_sec.setProgress(newProgress);
            }

            public void onReceivedIcon(WebView view, Bitmap icon) {
                // Unlike the primary pane there is no incognito check here, and rows are always
                // tagged "dual".
                if (is_store_history) {
                    if (url_overloading_sec != null && url_overloading_sec.equalsIgnoreCase(view.getUrl()) && is_add_sec) {
                        is_add_sec = false;
                        try {
                            adddata(view, "dual", view.getUrl(), new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()), getBytes(icon));
                        } catch (Exception e) {
                        }
                    }
                }
                super.onReceivedIcon(view, icon);
            }
        };
    }

    /**
     * Encodes the bitmap as PNG bytes for the database; PNG is lossless, so the quality argument
     * of 100 has no effect. recycle releases the pixels, so the bitmap cannot be drawn after this
     * call.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus; with no focused view
     * it does nothing, and any exception, such as from a null activity, is swallowed.
     */
    public void hideKeyboard(Activity activity) {
        try {
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Dispatches on the clicked view's id; the full-screen cases return instead of break, which
     * has the same effect because nothing follows the switch.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back_dual:
                back_dual();
                break;
            case R.id.ll_search:
                serach_first();
                break;
            case R.id.btn_conntect_first:
                // Tries the data-usage settings screen by explicit component; if that component
                // cannot be started, the exception sends the user to the roaming settings action
                // instead.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            // Same fallback chain for the second pane's connect button.
            case R.id.btn_conntect_sec:
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                break;

            case R.id.ll_backword_sec:
                home_sec();
                break;
            case R.id.ll_backword:
                home_first();
                break;
            case R.id.ll_back_first:
                back_first();
                break;
            // Clearing the text also fires afterTextChanged, which resets the bookmark icon.
            case R.id.ll_close:
                edit_search.setText("");
                ll_close.setVisibility(View.GONE);
                break;
            case R.id.ll_close_dual:
                edit_search_sec.setText("");
                ll_close_dual.setVisibility(View.GONE);
                break;
            case R.id.ll_search_sec:
                search_dual();
                break;
            case R.id.ll_refresh:
                webview.reload();
                break;
            case R.id.ll_bookmark:
                // The toggle needs text in the bar and a loaded URL; with text but no URL the tap
                // does nothing. Otherwise is_bookmark_remove chooses delete or insert, and the
                // icon and flag change together so the next tap does the opposite.
                if(edit_search.getText().length()<=0){
                    edit_search.setError("Must enter the URL");
                } else if(webview.getUrl() == null){

                }else {
                    if (is_bookmark_remove) {
                        is_bookmark_remove = false;
                        DBAdapter dbAdapter = new DBAdapter(getContext());
                        dbAdapter.openDB();
                        // Deletion matches the URL only, not the browser_type tag used when
                        // inserting.
                        dbAdapter.DeleteBookMarkLink(webview.getUrl());
                        dbAdapter.close();
                        Toast.makeText(mcontext, "Bookmark removed", Toast.LENGTH_SHORT).show();
                        img_first_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
                    } else {
                        Toast.makeText(mcontext, "Bookmark added", Toast.LENGTH_SHORT).show();
                        // Stored under the WebView's current URL and title with browser_type as
                        // tag, the pair AddBookmarexit later looks up.
                        insertBookmark(webview.getUrl(), webview.getTitle(), browser_type);
                        img_first_bookmark.setBackgroundResource(R.drawable.ic_bookmark);
                        is_bookmark_remove = true;
                    }
                }
                break;
            case R.id.ll_bookmark_sec:
                if(edit_search_sec.getText().length()<=0){
                    edit_search_sec.setError("Must enter the URL");
                }else if(webview_sec.getUrl() == null){

                }else {
                    // Same toggle for the second pane with the "dual" tag; insert exceptions are
                    // swallowed and the flag still becomes true afterwards.
                    if(is_bookmark_remove_dual){
                        is_bookmark_remove_dual = false;
                        DBAdapter dbAdapter = new DBAdapter(getActivity());
                        dbAdapter.openDB();
                        dbAdapter.DeleteBookMarkLink(webview_sec.getUrl());
                        dbAdapter.close();
                        Toast.makeText(mcontext, "Bookmark removed", Toast.LENGTH_SHORT).show();
                        img_dual_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
                    }else {
                        try {
                            insertBookmark(webview_sec.getUrl(), webview_sec.getTitle(), "dual");
                            Toast.makeText(mcontext, "Bookmark added", Toast.LENGTH_SHORT).show();
                            img_dual_bookmark.setBackgroundResource(R.drawable.ic_bookmark);
                        } catch (Exception e) {
                        }
                        is_bookmark_remove_dual = true;
                    }
                }
                break;
            case R.id.ll_fullscreen:
                // Entering saves primary's current height and makes it MATCH_PARENT; for example,
                // with primary at 600 px, 600 is saved and becomes its height again on the next
                // tap.
                if (!is_first_browser_full) {
                    is_first_browser_full = true;
                    LinearLayout.LayoutParams leParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    main_spilt_height = primary.getHeight();
                    primary.setLayoutParams(leParams);
                    image_full_screen_first.setBackgroundResource(R.drawable.ic_small_screen);
                    image_full_screen_first.setColorFilter(mcontext.getResources().getColor(R.color.appwhite));
                    return;
                }
                // Leaving rebuilds the params with the saved height and shows the handle again.
                is_first_browser_full = false;
                LinearLayout.LayoutParams leParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, main_spilt_height);
                primary.setLayoutParams(leParams1);
                handle.setVisibility(View.VISIBLE);
                image_full_screen_first.setBackgroundResource(R.drawable.ic_full_screen);
                image_full_screen_first.setColorFilter(mcontext.getResources().getColor(R.color.appwhite));
                return;
            case R.id.ll_fullscreen_sec:
                // For the second pane primary is squeezed to height 0 and the handle hidden,
                // leaving the space to the second pane; leaving restores the saved height.
                if (!is_sec_browser_full) {
                    is_sec_browser_full = true;
                    handle.setVisibility(View.GONE);
                    LinearLayout.LayoutParams leParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    main_spilt_height = primary.getHeight();
                    primary.setLayoutParams(leParams2);
                    image_full_screen_sec.setBackgroundResource(R.drawable.ic_small_screen);
                    return;
                }
                is_sec_browser_full = false;
                LinearLayout.LayoutParams leParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, main_spilt_height);
                primary.setLayoutParams(leParams3);
                handle.setVisibility(View.VISIBLE);
                image_full_screen_sec.setBackgroundResource(R.drawable.ic_full_screen);
                return;

            case R.id.ll_option:
                // The options dialog opens at the top right with dimming turned off, so the page
                // stays visible behind it.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog_more_options);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                final LinearLayout main_layout_dialog = (LinearLayout)dialog.findViewById(R.id.main_layout_dialog);
                final ImageView image_next = (ImageView)dialog.findViewById(R.id.image_next);
                final LinearLayout ll_back_dialog = (LinearLayout)dialog.findViewById(R.id.ll_back_dialog);
                final LinearLayout ll_next_dialog = (LinearLayout)dialog.findViewById(R.id.ll_next_dialog);
                final LinearLayout ll_refresh_dialog = (LinearLayout)dialog.findViewById(R.id.ll_refresh_dialog);
                final ImageView img_back_dailog = (ImageView)dialog.findViewById(R.id.img_back_dailog);
                TextView text_new_tab        = (TextView) dialog.findViewById(R.id.text_new_tab);
                TextView text_new_incongito  = (TextView) dialog.findViewById(R.id.text_new_incongito);
                TextView text_bookmarks      = (TextView) dialog.findViewById(R.id.text_bookmarks);
                TextView text_history        = (TextView) dialog.findViewById(R.id.text_history);
                TextView text_setting        = (TextView) dialog.findViewById(R.id.text_setting);
                final ImageView img_refresh_dialog = (ImageView)dialog.findViewById(R.id.img_refresh_dialog);
                final CheckBox checkBox_desktop   = (CheckBox) dialog.findViewById(R.id.checkBox_desktop);

                // The checkbox is preset before its listener is attached below, so restoring the
                // state does not fire the listener and reload the page.
                if(is_desktop_mode){
                    checkBox_desktop.setChecked(true);
                    checkBox_desktop.setButtonTintList(mcontext.getResources().getColorStateList(R.color.colorPrimary));
                }else{
                    checkBox_desktop.setButtonTintList(mcontext.getResources().getColorStateList(R.color.appblack));
                    checkBox_desktop.setChecked(false);
                }

                // Incognito hides the history entry.
                if(browser_type.equalsIgnoreCase(mcontext.getResources().getString(R.string.incongito))){
                    text_history.setVisibility(View.GONE);
                }
                main_layout_dialog.setBackgroundTintList(mcontext.getResources().getColorStateList(R.color.appwhite));
                text_new_tab.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                text_new_incongito.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                text_bookmarks.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                text_history.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                text_setting.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                img_back_dailog.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
                img_refresh_dialog.setColorFilter(mcontext.getResources().getColor(R.color.appblack));
                checkBox_desktop.setTextColor(mcontext.getResources().getColorStateList(R.color.appblack));
                // The forward arrow is tinted from canGoForward at the moment the dialog opens.
                if(webview.canGoForward()){
                    image_next.setColorFilter(ContextCompat.getColor(getActivity(), R.color.active));
                }
                else{
                    image_next.setColorFilter(ContextCompat.getColor(getActivity(), R.color.inactive));
                }
                // Any change closes the dialog, stores the state and swaps only the primary
                // WebView's user agent before reloading.
                checkBox_desktop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dialog.dismiss();
                        is_desktop_mode = isChecked;
                        if(is_desktop_mode){
                            webview.getSettings().setUserAgentString(DESKTOP_USER_AGENT);
                            if(webview!=null)
                                webview.reload();
                        }else{
                            webview.getSettings().setUserAgentString(MOBILE_USER_AGENT);
                            if(webview!=null)
                                webview.reload();
                        }
                    }
                });
                ll_back_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        back_first();
                    }
                });

                // With no forward history the tap only re-tints the arrow and the dialog stays
                // open.
                ll_next_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(webview.canGoForward()){
                            dialog.dismiss();
                            webview.goForward();
                        }else{
                            image_next.setColorFilter(ContextCompat.getColor(getActivity(), R.color.inactive));
                        }
                    }
                });

                ll_refresh_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        webview.reload();
                    }
                });

                // Each menu entry closes the dialog and calls IntertialAds.AdShowQue; the new
                // screen starts only from onAddDismissListener, so the activity opens after the
                // helper reports dismissal.
                text_new_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), NewTabActi.class);
                                // NewTabActi is told which kind of tab to open through the
                                // "tab_type" extra.
                                intentT.putExtra("tab_type",mcontext.getResources().getString(R.string.normal_tab));
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_new_incongito.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                       // for incognito activity
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), NewTabActi.class);
                                intentT.putExtra("tab_type",mcontext.getResources().getString(R.string.incongito_tab));
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_bookmarks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), BookMarkActi.class);
                                // BookMarkActi receives the primary pane's mode as "from", so it
                                // can filter by the same tag used when saving.
                                intentT.putExtra("from",browser_type);
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), HistoryActi.class);
                                intentT.putExtra("from",browser_type);
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent i = new Intent(getContext(), SettingActi.class);
                                startActivity(i);
                            }
                        });
                    }
                });
                dialog.show();
                break;
            case R.id.ll_option_sec:
                // get more option
                final Dialog dialog_sec = new Dialog(getActivity());
                // Second pane's options use the same layout and items, driven by webview_sec and
                // the dual fields, without the colour tinting of the primary dialog.
                dialog_sec.setContentView(R.layout.dialog_more_options);
                dialog_sec.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Window window_sec = dialog_sec.getWindow();
                WindowManager.LayoutParams wlp_sec = window_sec.getAttributes();
                wlp_sec.gravity = Gravity.TOP | Gravity.RIGHT;
                wlp_sec.width = WindowManager.LayoutParams.WRAP_CONTENT;
                // y is an offset from the top edge because gravity is TOP; for example, with
                // primary 800 px tall the dialog sits at 810, just under the primary pane.
                int y_sec = primary.getHeight();
                wlp_sec.y = y_sec+10; // this is the y coordinate
                wlp_sec.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window_sec.setAttributes(wlp_sec);
                final ImageView image_next_sec = (ImageView)dialog_sec.findViewById(R.id.image_next);
                final LinearLayout ll_back_dialog_sec = (LinearLayout)dialog_sec.findViewById(R.id.ll_back_dialog);
                final LinearLayout ll_next_dialog_sec = (LinearLayout)dialog_sec.findViewById(R.id.ll_next_dialog);
                final LinearLayout ll_refresh_dialog_sec = (LinearLayout)dialog_sec.findViewById(R.id.ll_refresh_dialog);
                TextView text_new_tab_sec        = (TextView) dialog_sec.findViewById(R.id.text_new_tab);
                TextView text_new_incongito_sec  = (TextView) dialog_sec.findViewById(R.id.text_new_incongito);
                TextView text_bookmarks_sec      = (TextView) dialog_sec.findViewById(R.id.text_bookmarks);
                TextView text_history_sec        = (TextView) dialog_sec.findViewById(R.id.text_history);
                TextView text_setting_sec        = (TextView) dialog_sec.findViewById(R.id.text_setting);
                final CheckBox checkBox_desktop_sec   = (CheckBox) dialog_sec.findViewById(R.id.checkBox_desktop);

                if(webview_sec.canGoForward()){
                    image_next_sec.setColorFilter(ContextCompat.getColor(getActivity(), R.color.active));
                }
                else{
                    image_next_sec.setColorFilter(ContextCompat.getColor(getActivity(), R.color.inactive));
                }
                // As in the primary dialog, presetting the checkbox before the listener keeps the
                // restore from reloading.
                if(is_desktop_mode_dule){
                    checkBox_desktop_sec.setChecked(true);
                    checkBox_desktop_sec.setButtonTintList(mcontext.getResources().getColorStateList(R.color.colorPrimary));
                }else{
                    checkBox_desktop_sec.setButtonTintList(mcontext.getResources().getColorStateList(R.color.appblack));
                    checkBox_desktop_sec.setChecked(false);
                }
                checkBox_desktop_sec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dialog_sec.dismiss();
                        is_desktop_mode_dule = isChecked;
                        if(is_desktop_mode_dule){
                            webview_sec.getSettings().setUserAgentString(DESKTOP_USER_AGENT);
                            if(webview_sec!=null)
                                webview_sec.reload();
                        }else{
                            webview_sec.getSettings().setUserAgentString(MOBILE_USER_AGENT);
                            if(webview_sec!=null)
                                webview_sec.reload();
                        }
                    }
                });
                ll_back_dialog_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_sec.dismiss();
                        back_dual();
                    }
                });

                ll_next_dialog_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(webview_sec.canGoForward()){
                            dialog_sec.dismiss();
                            webview_sec.goForward();
                        }else{
                            image_next_sec.setColorFilter(ContextCompat.getColor(getActivity(), R.color.inactive));
                        }
                    }
                });
                ll_refresh_dialog_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_sec.dismiss();
                        webview_sec.reload();
                    }
                });

                text_new_tab_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sec.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), NewTabActi.class);
                                intentT.putExtra("tab_type",getActivity().getResources().getString(R.string.normal_tab));
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_new_incongito_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sec.dismiss();
                        // for incognito activity
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), NewTabActi.class);
                                intentT.putExtra("tab_type",mcontext.getResources().getString(R.string.incongito_tab));
                                startActivity(intentT);
                            }
                        });
                    }
                });
                text_bookmarks_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sec.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), BookMarkActi.class);
                                // The bookmark and history screens are opened with "dual" for the
                                // second pane.
                                intentT.putExtra("from","dual");
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_history_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sec.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent intentT = new Intent(getContext(), HistoryActi.class);
                                intentT.putExtra("from","dual");
                                startActivity(intentT);
                            }
                        });
                    }
                });

                text_setting_sec.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_sec.dismiss();
                        IntertialAds.AdShowQue(0, (AppCompatActivity) getContext(),"", new IntertialAds.OnAdsListener() {
                            @Override
                            public void onAddDismissListener() {
                                Intent i = new Intent(getContext(), SettingActi.class);
                                startActivity(i);
                            }
                        });
                    }
                });
                dialog_sec.show();
                break;

            default:
                break;
        }
    }

    /**
     * Loads the home page in the second pane unless it is already showing it (comparison ignores
     * case) or home was already tapped; home_dual_click stays true until search_dual or a link
     * override resets it, so further taps do nothing until then.
     */
    public void home_sec() {
        if (!this.home_dual_click) {
            this.home_dual_click = true;
            if (this.webview_sec.getUrl() == null) {
                this.webview_sec.loadUrl("https://www.google.com/");
            } else if (!this.webview_sec.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                this.webview_sec.loadUrl("https://www.google.com/");
            }
        }
    }

    /**
     * Primary counterpart of home_sec, guarded by home_is_click.
     */
    public void home_first() {
        if (!this.home_is_click) {
            this.home_is_click = true;
            if (this.webview.getUrl() == null) {
                this.webview.loadUrl("https://www.google.com/");
            } else if (!this.webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                this.webview.loadUrl("https://www.google.com/");
            }
        }
    }

    /**
     * With no URL nothing happens, and with back history the WebView goes back. At the start of
     * history the home page is loaded once, only if is_back_google is set, and the flag is
     * cleared; a further back there, with the flag cleared, only sets from_google.
     */
    public void back_first() {
        if(webview.getUrl() == null){

        }else {
            if(webview.canGoBack() == true){
                webview.goBack();
            }else {

                if (is_back_google == false){
                    from_google = true;
                }else {
                    from_google = true;
                    is_back_google = false;
                    if (webview.getUrl() != null && !webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                        webview.loadUrl("https://www.google.com/");
                    }
                }
            }
        }
    }

    /**
     * Like back_first, except a pane that has loaded nothing yet gets the home page.
     */
    public void back_dual() {
        if(webview_sec.getUrl() == null){
            webview_sec.loadUrl("https://www.google.com/");
            from_google_dual = true;
        }else {
            if(webview_sec.canGoBack() == true){
                webview_sec.goBack();
            }else {

                if (is_back_google_sec == false){
                    from_google_dual = true;
                }else{

                    is_back_google_sec = false;
                    from_google_dual = true;
                    if(webview_sec.getUrl() != null && !webview_sec.getUrl().equalsIgnoreCase("https://www.google.com/")){
                        webview_sec.loadUrl("https://www.google.com/");
                    }
                }
            }
        }
    }

    public void serach_first(){

        hideKeyboard(getActivity());
        if(is_connection) {
            ll_connection_first.setVisibility(View.GONE);
            sub_layout_first.setVisibility(View.VISIBLE);
            if(edit_search.getText().length()>0) {
                home_is_click = false;
                from_google = false;
                is_back_google = true;
                if(edit_search.getText().toString().matches("^(http|https|ftp)://.*$")){
                    is_back_google = true;
                    // Re-setting the same text moves the cursor to the end; it also runs the text
                    // watcher.
                    edit_search.setText("" + edit_search.getText());
                    edit_search.setSelection(edit_search.length());
                    // Only typed URLs arm the history write here; a search results page is
                    // recorded only if a later link override sets is_add.
                    url_overloading = edit_search.getText().toString();
                    is_add = true;
                    webview.loadUrl(String.valueOf(edit_search.getText()));
                }else{
                    webview.loadUrl("http://www.google.com/search?q=" + Uri.encode(edit_search.getText().toString()));
                }
            }else {
                edit_search.setError("Must enter the URL");
            }
        }else{
            Toast.makeText(mcontext, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    public void search_dual() {

        // Same decision between URL and search query as serach_first, applied to the second pane.
        hideKeyboard(getActivity());
        if(is_connection) {
            ll_connection_sec.setVisibility(View.GONE);
            sub_layout_sec.setVisibility(View.VISIBLE);
            if(edit_search_sec.getText().length()>0) {
                from_google_dual = false;
                home_dual_click = false;
                is_back_google_sec = true;
                // Before every load the second WebView drops its rendered page, back history, form
                // data and cache, so back after a search cannot return to earlier pages.
                webview_sec.clearView();
                webview_sec.clearHistory();
                webview_sec.clearFormData();
                webview_sec.clearCache(true);

                if (edit_search_sec.getText().toString().matches("^(http|https|ftp)://.*$")) {
                    is_back_google_sec = true;
                    edit_search_sec.setText("" + edit_search_sec.getText());
                    edit_search_sec.setSelection(edit_search_sec.length());
                    // Setting url_overloading_sec after loadUrl still comes before onReceivedIcon,
                    // because that callback runs on the main thread after this method returns.
                    webview_sec.loadUrl(String.valueOf(edit_search_sec.getText()));
                    url_overloading_sec = edit_search_sec.getText().toString();
                    is_add_sec = true;
                } else {
                    webview_sec.loadUrl("http://www.google.com/search?q=" + Uri.encode(edit_search_sec.getText().toString()));
                }
            }else {
                edit_search_sec.setError("Must enter the URL");
            }
        }else{
            Toast.makeText(mcontext, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Primary WebView client: reflects loads in the address bar and progress bar, triggers
     * bookmark checks and shows the error box on failure.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Called for navigations the page starts, such as link taps; it arms history for the new
         * URL and returns the base result, which lets the WebView load the URL itself.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            home_is_click = false;
            is_back_google = true;
            ll_bookmark.setEnabled(true);
            is_add = true;
            url_overloading = url;
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // setText fires the watcher, which shows the clear button for non-empty text; hiding
            // ll_close after this undoes that, so the order matters.
            edit_search.setText(""+view.getTitle());
            edit_search.setCursorVisible(false);
            progress_horizontal.setVisibility(View.VISIBLE);
            // Hiding the incognito placeholder and the not-found box here is what brings the
            // WebView back after the incognito start screen or an error.
            layout_incongito.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            ll_search_box_one.setVisibility(View.GONE);
            ll_close.setVisibility(View.GONE);
            ll_back_first.setVisibility(View.VISIBLE);
            // Each page start rechecks the bookmark state for the new URL on a background task.
            new AddBookmarexit().execute(url);
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        public void onPageFinished(WebView view, String url) {
            ll_handle.setBackgroundColor(mcontext.getResources().getColor(R.color.appwhite));
            progress_horizontal.setVisibility(View.GONE);
            // Reaching the home page wipes back history, so back_first finds no history there and
            // falls through to its flag logic.
            if (webview.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                webview.clearHistory();
            }
            super.onPageFinished(view, url);
        }

        /**
         * This older callback form reports failures of the main page load. The WebView is replaced
         * by the "not found" box; the next onPageStarted swaps them back.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            webview.setVisibility(View.GONE);
            ll_search_box_one.setVisibility(View.VISIBLE);
            search_box_text_one.setText(mcontext.getString(R.string.web_page_not));
            search_box_text_one_two.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Second WebView client, the same pattern applied to the second pane's views.
     */
    class MyWebViewClientSeconde extends WebViewClient {
        public MyWebViewClientSeconde() {
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            home_dual_click = false;
            is_back_google_sec = true;
            ll_bookmark_sec.setEnabled(true);
            is_add_sec = true;
            url_overloading_sec = url;
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress_horizontal_sec.setVisibility(View.VISIBLE);
            webview_sec.setVisibility(View.VISIBLE);
            // Showing the WebView and hiding the not-found box here undoes an earlier
            // onReceivedError.
            ll_search_box_sec.setVisibility(View.GONE);

            // As in the primary client, the clear button is hidden only after setText, because the
            // watcher shows it for non-empty text.
            edit_search_sec.setText(""+view.getTitle());
            edit_search_sec.setCursorVisible(false);
            ll_close_dual.setVisibility(View.GONE);
            ll_back_dual.setVisibility(View.VISIBLE);
            new AddBookmarexitdual().execute(url);
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        public void onPageFinished(WebView view, String url) {
            progress_horizontal_sec.setVisibility(View.GONE);
            // Same home-page history wipe, which back_dual relies on.
            if (webview_sec.getUrl().equalsIgnoreCase("https://www.google.com/")) {
                webview_sec.clearHistory();
            }
            super.onPageFinished(view, url);
        }

        /**
         * Same swap as the primary error handler: the WebView is hidden and the not-found box
         * shown until the next onPageStarted.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            webview_sec.setVisibility(View.GONE);
            ll_search_box_sec.setVisibility(View.VISIBLE);
            search_box_text_sec.setText(mcontext.getString(R.string.web_page_not));
            search_box_text_two_two.setVisibility(View.GONE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Opens a DBAdapter for each call, inserts and closes; it runs on the calling thread, which is
     * the UI thread when called from onClick.
     */
    public void insertBookmark(String url, String title, String from) {
        DBAdapter m_db = new DBAdapter(getActivity());
        m_db.openDB();
        m_db.add_bookmark(url, title, from);
        m_db.close();
    }

    /**
     * Same open-insert-close pattern for history rows, called from adddata on the UI thread inside
     * onReceivedIcon.
     */
    public void insertdata(String weburl, String title, String type,String time, byte[] icon) {
        DBAdapter m_db = new DBAdapter(getActivity());
        m_db.openDB();
        m_db.add(weburl, title, type,time, icon);
        m_db.close();
    }

    /**
     * Stores a history entry; without a page title the host part of the URL is used as title.
     */
    public void adddata(WebView view, String from, String url,String time, byte[] icon) {
        // url is what gets stored as the URL. The view's own URL is only used to build a
        // fallback title.
        String name = view.getUrl();
        if (!TextUtils.isEmpty(name)) {
            String title = view.getTitle();
            if (TextUtils.isEmpty(title)) {
                try {
                    name = name.split("/")[2];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                name = title;
            }
        } else {
            // A view with no URL gives a null title.
            name = null;
        }
        insertdata(url, name, from, time, icon);
    }

    /**
     *  check bookmark
     */

    private class AddBookmarexit extends AsyncTask<String, Void, Void> {
        /**
         * Runs the bookmark lookup off the UI thread and applies the result to is_bookmark_remove
         * and the icon in onPostExecute, back on the UI thread.
         */
        Boolean is_bookmark;
        String check_url;

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(String... params) {
            // Decodes escapes and then removes spaces: "q=red+cats" decodes to "q=red cats" and
            // ends as "q=redcats"; a malformed escape is caught and the raw URL goes on to the
            // space removal.
            check_url = params[0];
            try {
                check_url = URLDecoder.decode(check_url, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            check_url = check_url.replace(" ", "");
            DBAdapter dbAdapter = new DBAdapter(mcontext);
            dbAdapter.openDB();
            // The lookup uses the cleaned URL together with browser_type, so a bookmark saved
            // under another tag does not count.
            is_bookmark = dbAdapter.BookmarkExists(check_url, browser_type);
            dbAdapter.close();
            return null;
        }

        public void onPostExecute(Void result) {
            // The flag and icon are updated together, so the next bookmark tap matches what the
            // icon shows.
            is_bookmark_remove = is_bookmark;
            if (is_bookmark) {
                img_first_bookmark.setBackgroundResource(R.drawable.ic_bookmark);
            } else {
                img_first_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
            }
        }
    }

    /**
     * Second pane counterpart of AddBookmarexit, feeding is_bookmark_remove_dual and the second
     * bookmark icon.
     */
    private class AddBookmarexitdual extends AsyncTask<String, Void, Void> {
        Boolean is_bookmark_dual;
        String check_url_dual;
        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(String... params) {
            check_url_dual = params[0];
            try {
                check_url_dual = URLDecoder.decode(check_url_dual, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            check_url_dual = check_url_dual.replace(" ", "");
            DBAdapter dbAdapter = new DBAdapter(mcontext);
            dbAdapter.openDB();
            // Always checks under the "dual" tag, matching the tag the second pane's bookmark
            // button inserts with.
            is_bookmark_dual = dbAdapter.BookmarkExists(check_url_dual, "dual");
            dbAdapter.close();
            return null;
        }

        public void onPostExecute(Void result) {
            is_bookmark_remove_dual = is_bookmark_dual;
            if (is_bookmark_dual) {
                img_dual_bookmark.setBackgroundResource(R.drawable.ic_bookmark);
            } else {
                img_dual_bookmark.setBackgroundResource(R.drawable.ic_bookmark_remove);
            }
        }
    }


}
