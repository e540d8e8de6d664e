/*
 * Picks and shows at most one interstitial ad per request from a server-driven waterfall of AdMob,
 * AppLovin MAX, Facebook Audience Network, Appodeal and in-house ads, then tells the caller
 * through OnAdsListener when it may go on. AdShowQue or BackAdShowQue stores the request in static
 * fields and calls load_next_intertial, which picks a group of AllDataList.list_intertial_ads by
 * the shared AllDataList.inter_ad_counter. load_next_data then walks that group's entries by
 * request_count, showing the first ready ad and starting background loads for those that are not
 * ready. All state is static and each request overwrites it, so requests must not overlap, and
 * later SDK callbacks act on whatever listener and activity were stored last.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.safedk.android.internal.special.SpecialsBridge;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

/**
 * Holds only static members, so there is a single shared ad queue for the whole process and no
 * instance is ever needed.
 */
public class IntertialAds {


    /**
     * Listener of the latest request; each AdShowQue or BackAdShowQue call replaces it, and SDK
     * close callbacks fire later on whichever listener is stored at that moment.
     */
    public static OnAdsListener mOnAdsListener;
    /**
     * Activity used for loading and showing ads and for starting the custom ad screen; each load
     * method also overwrites it with the activity it is given.
     */
    static AppCompatActivity mContext;
    /**
     * Index of the next entry to try inside the current group; each branch of load_next_data
     * increments it before recursing, so a failed entry is never retried within the same pass.
     */
    public static int request_count;
    public static com.facebook.ads.InterstitialAd FbInterstitialAd;
    private static com.google.android.gms.ads.interstitial.InterstitialAd AmInterstitialAd;
    public static MaxInterstitialAd maxInterstitialAd;
    /**
     * Snapshot of AllDataList.inter_ad_counter taken when the request started; load_next_intertial
     * compares the live counter against it to choose between skipping and loading.
     */
    public static int inter_count;
    /**
     * Set true only when a cached AdMob ad is shown; every path that calls the listener sets it
     * back to false first.
     */
    public static boolean inter_Show;
    /**
     * is_from_fun is turned on by load_next_data after the group list has been wrapped more than
     * once, and tells load_next_intertial to retry group 0 a single time.
     */
    public static boolean is_from_forawrd, is_from_fun;
    /**
     * Back-press ad setting read from preferences; BackAdShowQue treats 0 as "no ad on back" and
     * releases the caller at once.
     */
    public static int backCount;
    public static int forwardTemp;
    public static int backTemp;
    /**
     * Activity on which the "Showing Ad..." dialog is built; only AdShowQue sets it, so
     * BackAdShowQue requests reuse the one from the last forward request.
     */
    public static Activity newContext;

    static PrefManager_data prefManager_data;
    /**
     * Groups of ad entries; each group holds an ordered list whose entries carry the network name,
     * the key and, for in-house ads, a view id and app id.
     */
    public static List<adver_p> intertial_list;
    /**
     * Shared between the two delayed runnables of a MAX or Facebook show, so the second runnable
     * can close the dialog the first one opened.
     */
    static ProgressDialog progressDialog;
    /**
     * Counts passes where the live counter is one above inter_count; the second such pass resets
     * it instead of loading.
     */
    static int skipCounter;
    /**
     * Stays 1 after the first wrap-around of the group list, which makes every later wrap set
     * is_from_fun.
     */
    static int restartCounter;
    /**
     * Caller's flag string; "FAIL" makes openCustomInterstitial finish the calling activity, and
     * it is cleared to "" whenever a network ad is shown.
     */
    private static String Fail;

    /**
     * Starts a forward ad request: advances the global group counter by one so consecutive
     * requests rotate through the groups, stores the caller's state, and either runs the waterfall
     * or, when offline, calls the listener at once so the caller is never left waiting.
     */
    public static void AdShowQue(final int request_count, AppCompatActivity mContext, String fail, OnAdsListener onAdsListener) {
        IntertialAds.mContext=mContext;
        newContext=mContext;
        IntertialAds.request_count=request_count;
        // The increment happens before load_next_intertial reads the counter; with 3 groups and a
        // counter of 2, it becomes 3, which load_next_intertial wraps to 0.
        AllDataList.inter_ad_counter++;
        inter_count=AllDataList.inter_ad_counter;
        IntertialAds.Fail = fail;
        prefManager_data = new PrefManager_data(IntertialAds.mContext);
        intertial_list = AllDataList.list_intertial_ads;
        mOnAdsListener = onAdsListener;
        is_from_fun = false;
        // A second PrefManager_data is built just to read the back counter; the value is kept in
        // backCount for the back-press path.
        backCount = new PrefManager_data(mContext).getBack_Counter();
        if (new CheckNetworkConnection(mContext).isConnectingToInternet()) {
            IntertialAds.load_next_intertial();
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }

    }
    /**
     * Same as AdShowQue for back presses, with one extra gate: a stored back counter of 0 releases
     * the caller without showing anything. newContext is left unchanged here.
     */
    public static void BackAdShowQue(int request_count, AppCompatActivity mContext, String fail, OnAdsListener onAdsListener) {
        IntertialAds.mContext=mContext;
        IntertialAds.request_count=request_count;
        AllDataList.inter_ad_counter++;
        inter_count=AllDataList.inter_ad_counter;
        IntertialAds.Fail = fail;
        mOnAdsListener = onAdsListener;
        prefManager_data = new PrefManager_data(IntertialAds.mContext);
        intertial_list = AllDataList.list_intertial_ads;
        is_from_fun = false;
        backCount = new PrefManager_data(mContext).getBack_Counter();
        if (new CheckNetworkConnection(mContext).isConnectingToInternet()) {
            // Checked only when online, because the offline branch already releases the caller.
            if(backCount==0){
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            }
            else {
                IntertialAds.load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }

    }

    /**
     * Chooses what to do for the current group index: release the caller when all four network
     * flags are off or the list is empty, wrap the index to 0 when it has run past the end, and
     * otherwise pass control to load_next_data, except on the skip paths below.
     */
    public static void load_next_intertial() {
        // The in-house flag is not part of this test, so in-house entries still get their turn
        // when only they are enabled.
        if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("false")) {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        } else if (intertial_list.size() != 0) {
            if (AllDataList.inter_ad_counter < intertial_list.size()) {
                if (AllDataList.inter_ad_counter != 0) {
                    // Live counter one ahead of the snapshot: the first such pass loads and
                    // counts, the second resets skipCounter and returns without loading or calling
                    // the listener.
                    if (AllDataList.inter_ad_counter == inter_count+1) {
                        if(skipCounter==1){
                            is_from_fun=false;
                            skipCounter = 0;
                        }
                        else{
                            skipCounter++;
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // Reached after load_next_data wrapped the list; group 0 is retried only if
                    // this request had a nonzero snapshot, which is then zeroed so the next wrap
                    // ends in a dismiss instead of looping.
                    if(is_from_fun) {
                        if(inter_count!=0){
                            inter_count = 0;
                            IntertialAds.load_next_data();
                        }
                        else {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        is_from_fun=false;
                    }else {
                        load_next_data();
                    }
                }
            } else {
                // Index ran past the last group: everything is reset and the call repeats, which
                // is safe because the list is non-empty, so index 0 then passes the size check and
                // recursion stops after one level.
                AllDataList.inter_ad_counter = 0;
                inter_count = 0;
                request_count = 0;
                is_from_fun = false;
                load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }

    }

    /**
     * Tries the entry at request_count in the current group. A network ad that is loaded is shown;
     * one that is not loaded starts a background load for later requests and the method recurses
     * to the next entry. When the group runs out the caller is released, and when the group index
     * itself is out of range the list wraps and load_next_intertial runs again.
     */
    public static void load_next_data() {
        if (AllDataList.inter_ad_counter < intertial_list.size()) {
            if (request_count < intertial_list.get(AllDataList.inter_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                // Default "0" values keep the null checks in the in-house branch passing for
                // entries whose view id and app id are not read here.
                String adv_web_id = "0", adv_code = "0";
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    adv_web_id = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getView_id();
                    adv_code = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getApps();
                }
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Inter)) {
                    // Incremented before any check so that each recursive load_next_data call
                    // below moves to the following entry instead of retrying this one.
                    ++request_count;
                    if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("true")){
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            // A ready AdMob ad is shown without calling the listener here; the
                            // caller is released later from onAdDismissedFullScreenContent in
                            // displayAdmobInter.
                            if(AmInterstitialAd!=null){
                                SpecialsBridge.interstitialAdShow(AmInterstitialAd, mContext);
                                inter_Show = true;
                                Fail = "";
                            }
                            else {
                                // The load is asynchronous, so this request goes on down the
                                // waterfall and the loaded ad is kept for a later request.
                                displayAdmobInter(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Inter)) {
                    ++request_count;
                    if (prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            if (maxInterstitialAd != null) {
                                // The listener is called before the ad appears, so the caller can
                                // move on; the ad then shows about one second later, after two 500
                                // ms delays with a progress dialog in between.
                                if (maxInterstitialAd.isReady()) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                    // new Handler() binds to the calling thread's Looper, so this
                                    // path needs a thread that has one, normally the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is skipped for a finishing activity, but
                                            // the inner runnable is still posted, so the ad is
                                            // shown anyway.
                                            if (!newContext.isFinishing()) {
                                                //show dialog
                                                progressDialog = new ProgressDialog(newContext);
                                                progressDialog.setMessage("Showing Ad...");
                                                progressDialog.setCancelable(false); // set cancelable to false
                                                progressDialog.show(); //show dialog
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss(); //dismiss dialog
                                                    }
                                                    // Reads the static field when it runs, so a reload
                                                    // that replaced maxInterstitialAd within the delay
                                                    // would show the new object.
                                                    maxInterstitialAd.showAd();

                                                }
                                            }, 500);
                                            Fail = "";
                                        }
                                    }, 500);
                                } else {
                                    loadApplovinInterstitialAd(mContext, advertise_ob.getAd_key());
                                    load_next_data();
                                }
                            } else {
                                loadApplovinInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Inter)) {
                    ++request_count;
                    if (prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            if (FbInterstitialAd != null) {
                                // Same release-then-delayed-show pattern as the MAX branch;
                                // reloading happens in onInterstitialDismissed, which does not
                                // call the listener because the caller was already released here.
                                if (FbInterstitialAd.isAdLoaded()) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                    Fail = "";
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!newContext.isFinishing()) {
                                                //show dialog
                                                progressDialog = new ProgressDialog(newContext);
                                                progressDialog.setMessage("Showing Ad...");
                                                progressDialog.setCancelable(false); // set cancelable to false
                                                progressDialog.show(); //show dialog
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss(); //dismiss dialog
                                                    }
                                                    FbInterstitialAd.show();

                                                }
                                            }, 500);
                                            Fail = "";
                                        }
                                    }, 500);
                                } else {
                                    // Replaces FbInterstitialAd with a fresh unloaded object and
                                    // starts its load, then falls through to the next entry.
                                    loadFbInterstitialAd(mContext, advertise_ob.getAd_key());

                                    load_next_data();
                                }
                            } else {
                                loadFbInterstitialAd(mContext, advertise_ob.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    ++request_count;
                    if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                        // Both values are always non-null here, because they start as "0" and for
                        // this ad type come from the same entry.
                        if (adv_web_id != null && adv_code != null) {
                            // A view id of "1" opens the custom ad screen straight away without
                            // the self-promotion and web checks below.
                            if (adv_web_id.equals("1")) {
                                inter_Show = false;
                                mOnAdsListener.onAddDismissListener();
                                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Custom_InterstitialAd_Loaded");
                                openCustomInterstitial(mContext, CustomIntertitialAdvertiseActivity.class, adv_web_id);
                            } else {
                                PrefManager_data manager_data = new PrefManager_data(mContext);
                                // request_count was already incremented, so request_count - 1
                                // points back at the current entry; an entry whose app id matches
                                // this app's own id is skipped.
                                if (intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count - 1).getApps().equals(manager_data.getApp_id())) {
                                    load_next_data();
                                } else {
                                    // With web in-house ads enabled, the screen opens only when
                                    // online; offline, the next entry is tried.
                                    if (prefManager_data.getApp_web_inter().equalsIgnoreCase("true")) {
                                        if (new CheckNetworkConnection(mContext).isConnectingToInternet()) {
                                            inter_Show = false;
                                            mOnAdsListener.onAddDismissListener();
                                            openCustomInterstitial(mContext, CustomIntertitialAdvertiseActivity.class, adv_web_id);
                                        } else {
                                            load_next_data();
                                        }
                                    } else {
                                        // This repeats the outer flag test, which already passed,
                                        // so this branch always opens the custom ad screen.
                                        if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                                            inter_Show = false;
                                            mOnAdsListener.onAddDismissListener();
                                            YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Custom_InterstitialAd_Loaded");
                                            openCustomInterstitial(mContext, CustomIntertitialAdvertiseActivity.class, adv_web_id);
                                        } else {
                                            load_next_data();
                                        }
                                    }
                                }
                            }

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Inter)) {
                    ++request_count;
                    if (prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            String app_id = advertise_ob.getAd_key();
                            // A cached Appodeal ad is shown without calling the listener here;
                            // onInterstitialClosed in loadAppodeal_ads releases the caller.
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                Appodeal.show(mContext, Appodeal.INTERSTITIAL);
                            } else {
                                // The entry's key serves as the Appodeal app key, and
                                // initialisation with caching runs in the background while the
                                // waterfall goes on.
                                loadAppodeal_ads(mContext, app_id);
                                load_next_data();
                            }

                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // Entries with an unknown network name are skipped.
                    ++request_count;
                    load_next_data();
                }
            } else {
                // Every entry of the group was tried without a show: the index resets for the next
                // request and the caller is released.
                request_count = 0;
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            }
        } else {
            // Group index out of range: the index wraps to 0, and restartCounter starts at 0 and
            // becomes 1, so the first wrap leaves is_from_fun alone and every later wrap (seeing
            // 1) sets it before becoming 1 again.
            AllDataList.inter_ad_counter = 0;
            request_count = 0;
            if(restartCounter==1) {
                is_from_fun = true;
                restartCounter=0;
            }
            restartCounter++;
            IntertialAds.load_next_intertial();
        }

    }

    /**
     * Replaces the shared Facebook ad with a new one for the given key and starts loading it; the
     * listener only reports events, except on dismissal, which loads a fresh ad so the next
     * request can find one ready.
     */
    public static void loadFbInterstitialAd(final AppCompatActivity context, final String key) {
        mContext=context;
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, key);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb onInterstitialDismissed");
                // Uses the static mContext as it is at dismissal time, which may be a different
                // activity from the one that loaded this ad.
                loadFbInterstitialAd(mContext, key);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onError" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onLoggingImpression");
            }

        };

        FbInterstitialAd.loadAd(
                FbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Starts the in-house ad screen with an ACTION_SEND text/plain intent whose text is this app's
     * id and the view id joined by a comma, for example "<app id>,1". An empty view id starts
     * nothing.
     */
    private static void openCustomInterstitial(Activity activity, Class activityClass, String name_id) {
        if (name_id.length() > 0) {
            PrefManager_data prefManager_data = new PrefManager_data(mContext);
            Intent i = new Intent(activity, activityClass);
            String idss = prefManager_data.getApp_id() + "," + name_id;
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, idss);
            i.setType("text/plain");
            // Started from mContext, not from the activity parameter; both are the same object
            // when called from load_next_data.
            mContext.startActivity(i);
            // Only the original caller's "FAIL" value triggers this, since shown network ads clear
            // Fail to "".
            if (Fail.equalsIgnoreCase("FAIL")) {
                activity.finish();
            }
        }
    }

    /**
     * Replaces maxInterstitialAd with a new MAX ad and starts loading it. The Audience Network is
     * initialized first, on the same activity.
     */
    public static void loadApplovinInterstitialAd(final AppCompatActivity activity, final String ad_key) {
       // The static context is overwritten so that onAdHidden reloads with the activity stored
       // most recently.
       mContext=activity;
        com.facebook.ads.AudienceNetworkAds.initialize(activity);
        maxInterstitialAd = new MaxInterstitialAd(ad_key, activity);
        maxInterstitialAd.loadAd();
        // The listener is attached after loadAd has been called; it mainly reports events, and
        // onAdHidden starts a new load so a ready ad is available for the next request.
        maxInterstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Displayed");

            }
            @Override
            public void onAdHidden(MaxAd ad) {
                // Does not call mOnAdsListener, because the MAX branch of load_next_data released
                // the caller before showing.
                loadApplovinInterstitialAd(mContext, ad_key);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_AdClicked -> ");

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_LoadFail -> " + error.getMessage());

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_DisplayFailed -> " + error.getMessage());

            }
        });
    }

    /**
     * Loads an AdMob interstitial in the background and, once loaded, stores it in
     * AmInterstitialAd for load_next_data to show on a later request. The full-screen callbacks
     * release the caller and reload on dismissal, and clear the stored ad when it fails to show,
     * so the next request starts a new load.
     */
    public static void displayAdmobInter(final AppCompatActivity activity, final String ad_key) {

        InterstitialAd.load(activity, ad_key, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_Loaded");
                AmInterstitialAd = interstitialAd;
                AmInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_FailedToShowFullScreenContent");
                        // Clearing the field makes the next AdMob entry start a new load instead
                        // of retrying this ad.
                        AmInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_ShowedFullScreenContent");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_DismissedFullScreenContent");
                        // The null check only guards the case where no request has ever set a
                        // listener; otherwise the stored listener, possibly from a later request,
                        // is called.
                        if (mOnAdsListener != null) {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        // Reloading on dismissal keeps a ready ad for the next request; the new ad
                        // replaces AmInterstitialAd only when its load succeeds.
                        displayAdmobInter(activity, ad_key);
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load only reports the error; AmInterstitialAd keeps its old value, and
                // the waterfall has already moved on.
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_Fail -> " + loadAdError.getMessage());
            }
        });

    }

    /**
     * Initialises Appodeal for interstitials with the given key and, once that finishes, turns off
     * automatic caching, caches one ad and installs callbacks. The context must be an
     * AppCompatActivity, or the cast fails with a ClassCastException.
     */
    public static void loadAppodeal_ads(final Context activity, final String app_key) {
        Appodeal.initialize((AppCompatActivity) activity, app_key, Appodeal.INTERSTITIAL, new ApdInitializationCallback() {
            @Override public void onInitializationFinished(@Nullable List<ApdInitializationError> errors) {
                // With auto-cache off, only the explicit cache call loads an ad, so each close
                // triggers a new initialise-and-cache round in onInterstitialClosed.
                Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false);
                Appodeal.cache((Activity) activity,Appodeal.INTERSTITIAL);
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_Loaded");
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialFailedToLoad");
                    }

                    @Override
                    public void onInterstitialShown() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialShown");
                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialShowFailed");
                    }

                    @Override
                    public void onInterstitialClicked() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialClosed");
                        if(mOnAdsListener!=null) {
                            inter_Show=false;
                            // Releases the caller for the Appodeal branch of load_next_data, which
                            // shows the ad without calling the listener itself.
                            mOnAdsListener.onAddDismissListener();
                        }
                        loadAppodeal_ads(activity,app_key);
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }
                });
            }
        });
    }
    /**
     * Single callback for a finished ad request. Depending on the network, it is called before the
     * ad is shown (MAX, Facebook, in-house) or after it closes (AdMob, Appodeal).
     */
    public interface OnAdsListener {
        void onAddDismissListener();
    }


}
