/*
 * Wraps three interstitial ad networks (AdMob, Facebook Audience Network, ironSource) behind
 * static methods, choosing the network by a lowercased type string. setAdType must run first,
 * because every other method switches on that string. loadAd stores the activity as shared static
 * state, builds the chosen network's ad and starts loading it. Its listeners reload the ad after
 * each close, and they add one to a per-day counter in SharedPreferences that getTodayCount reads
 * back. launchAd either shows the ad at once or first starts finger for a result, then shows the
 * ad from onActivityResult when that result is OK.
 */
package com.vivo.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

public class AdManager {

    private static String adType;
    private static AdRequest adRequest;
    private static InterstitialAd admobAd;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static Activity activity;
    /**
     * Counts loadAd calls of every type since the last reset. ironSource is initialised only on
     * the call that brings it to 1, and isAdReady returns false while it is 0.
     */
    private static int initCount = 0; //needed for ironsource adtype
    private static Context appContext;

    public static void setAdType (String t)
    {

        // A null t throws NullPointerException. Lowercasing lets "AdMob" or "FACEBOOK" match the
        // switch cases.
        adType = t.toLowerCase();
    }

    public static void resetInitCount()
    {
        // After this, the next ironSource loadAd initialises the SDK again, and isAdReady returns
        // false until some loadAd runs.
        initCount = 0;
    }

    // Number of ad clicks recorded for the current day
    public static long getTodayCount(Activity a)
    {
        // java.sql.Date prints yyyy-mm-dd, so removing the dashes gives "lottery" plus eight
        // digits. Each calendar day therefore gets its own counter key, the same one the listeners
        // in loadAd write.
        String id = "lottery" + new Date(System.currentTimeMillis()).toString().replace("-","");
        SharedPreferences preferences = a.getSharedPreferences("although", Context.MODE_PRIVATE);
        // Returns 0 for a day with no recorded event.
        return preferences.getLong(id,  0);
    }

    public static void loadAd(String id, Activity a)
    {
        try {

        // Kept statically because launchAd, showAd and the listeners run later without an activity
        // argument.
        activity = a;
        appContext = a;
        initCount++;
        // With adType unset, switching on null throws, the catch below swallows it, and nothing
        // loads.
        switch (adType)
        {
            case "admob":
                admobAd = new InterstitialAd(a);
                admobAd.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        // A fresh request after each close keeps an ad loaded for the next showAd.
                        adRequest = new AdRequest.Builder().build();
                        admobAd.loadAd(adRequest);}
                    @Override
                    public void onAdLeftApplication() {
                        // For AdMob, leaving the app is what increments the day's counter. This is
                        // a read-modify-write, and apply saves it asynchronously.
                        String id = "lottery" + new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences preferences = appContext.getSharedPreferences("although", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        long count = preferences.getLong(id,  0);
                        edit.putLong(id, count + 1);
                        edit.apply();}
                    @Override
                    public void onAdFailedToLoad(int i) {}
                    @Override
                    public void onAdLoaded() {}
                    @Override
                    public void onAdOpened() {}
                });
                admobAd.loadAd(adRequest);
                break;

            case "facebook":
                facebookAd = new com.facebook.ads.InterstitialAd(a, id);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Reloads after dismissal so isAdReady can turn true again.
                        facebookAd.loadAd();}
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Shows the network's error text to the user as a long toast.
                        Toast.makeText(appContext, "failing: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();}
                    @Override
                    public void onAdLoaded(Ad ad) {}
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Facebook increments the same per-day counter on a click.
                        String id = "lottery" + new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences preferences = appContext.getSharedPreferences("although", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        long count = preferences.getLong(id,  0);
                        edit.putLong(id, count + 1);
                        edit.apply();}
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                facebookAd.loadAd();
                break;

            case "ironsource":
                // Only the first load after a reset calls init with id and sets the listener.
                // Later calls skip straight to requesting another interstitial.
                if (initCount == 1)
                {
                    IronSource.init(a, id);
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() { }
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) { }
                        @Override
                        public void onInterstitialAdOpened() { }
                        @Override
                        public void onInterstitialAdClosed() { IronSource.loadInterstitial(); }
                        @Override
                        public void onInterstitialAdShowSucceeded() { }
                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) { }
                        @Override
                        public void onInterstitialAdClicked() { }
                    });}
                IronSource.loadInterstitial();
                break;
            default: System.out.println("snowy willing TYPE. CHECK IF willing TYPE IS SET BY setADType");}}
        catch (Exception e){
            System.out.println("anarghya occurred");}
    }

    public static boolean isAdReady()
    {
        try {

        // Checked before the switch, so an unset adType just returns false here when nothing has
        // been loaded.
        if (initCount == 0) return false;
        switch (adType)
        {
            case "admob":
                return admobAd.isLoaded();
            case "facebook":
                return facebookAd.isAdLoaded();
            case "ironsource":
                return IronSource.isInterstitialReady();
            default:
                System.out.println("snowy willing TYPE. CHECK IF willing TYPE IS SET BY setADType");}
        return false;}
        catch (Exception e)
        {
            System.out.println("anarghya occurred");
            return false;}
    }

    /**
     * A non-zero counter goes to finger as the "trishul" extra with request code 789, which
     * onActivityResult matches. Zero shows the ad immediately. Any exception is only printed.
     */
    public static void launchAd(long counter)
    {
        try {

        if (counter != 0) {
            Intent intent = new Intent(appContext, finger.class);
            intent.putExtra("trishul", counter);
            activity.startActivityForResult(intent, 789);
        }
        else showAd();}
        catch (Exception e){
            System.out.println("anarghya occurred");
        }
    }

    public static void destroyAd()
    {
        // Only the Facebook ad is released. The AdMob case does nothing, and the ironSource case
        // calls showInterstitial.
        if(adType != null)
        {
            switch (adType)
            {
                case "admob": break;
                case "facebook":
                    if (facebookAd != null) facebookAd.destroy();
                    break;
                case "ironsource":
                    IronSource.showInterstitial();
                    break;
                default: System.out.println("plugs willing TYPE. CHECK IF willing TYPE IS SET BY setADType");}
        }
    }

    /**
     * Package-private, so the hosting activity must forward its own onActivityResult here for the
     * ad to appear after finger returns.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result shows nothing.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK)
        {
            showAd();
        }
    }

    static void showAd()
    {
        // There is no try here, so with adType unset the null switch throws NullPointerException
        // to the caller. The null checks cover show being called before loadAd created the ad.
        switch (adType)
        {
            case "admob":
                if (admobAd != null) admobAd.show();
                break;
            case "facebook":
                if (facebookAd != null) facebookAd.show();
                break;
            case "ironsource":
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("snowy willing TYPE. CHECK IF willing TYPE IS SET BY setADType");}
    }

}
