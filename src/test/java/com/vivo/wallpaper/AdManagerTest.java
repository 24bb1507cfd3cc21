/*
 * Drives AdManager's static ad state under Robolectric, with quay as the host that QuayTest.launch
 * starts before every test and with the init count reset each time. Shows are counted from log
 * lines reading "Interstitial shown", so ShadowLog must be reset before a count starts. A launch
 * with a delay starts the finger wait screen for a result, and finishWaitScreen either runs it or
 * backs out of it and hands its result back to the host. Private ad objects and their listeners
 * are reached by reflection, so that clicks can be made as a user would.
 */
package com.vivo.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdManagerTest {
    private ActivityController<quay> controller;
    private quay host;

    @Before
    public void startQuay() {
        // launch zeroes commanders after onCreate has set it, so no gallery ad fires while the
        // host starts.
        controller = QuayTest.launch();
        host = controller.get();
        // AdManager's state is static and outlives each test, so the init count is cleared after
        // the launch, which may itself have loaded an ad.
        AdManager.resetInitCount();
    }

    /**
     * Pass a Class to read a static field, whose get then takes a null receiver, or an object to
     * read an instance field. getDeclaredField finds only fields declared on that exact class, not
     * inherited ones.
     */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    /**
     * Counts every log entry with that exact message, whatever its tag, since the last
     * ShadowLog.reset.
     */
    static long shown() {
        return ShadowLog.getLogs().stream().filter(log -> "Interstitial shown".equals(log.msg)).count();
    }

    /** Runs the wait screen that launchAd started, or backs out of it, and hands its result to the host. */
    static long finishWaitScreen(Activity host, boolean backedOut) {
        // Consumes the pending startActivityForResult call, which must be the finger screen with
        // request code 789.
        ShadowActivity.IntentForResult launched = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(finger.class.getName(), launched.intent.getComponent().getClassName());
        assertEquals(789, launched.requestCode);
        // The delay travels as the long extra trishul and reads as 0 if it is absent.
        long delay = launched.intent.getLongExtra("trishul", 0);
        if (backedOut) {
            // Backing out is modelled as RESULT_CANCELED with no data, handed straight to the host
            // without the wait screen ever being built.
            shadowOf(host).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        } else {
            finger wait = Robolectric.buildActivity(finger.class, launched.intent).setup().get();
            // Advances the main looper by exactly the delay, so the wait screen's timed finish has
            // run before its result is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(delay));
            shadowOf(host).receiveResult(launched.intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        }
        return delay;
    }

    @Test
    public void eachNetworkInAnyCaseLoadsShowsAtOnceOrAfterTheWaitScreenAndReloadsOnClose() {
        // Every network must end up loaded, whatever casing its name is given in.
        for (String type : new String[] {"AdMob", "FACEBOOK", "ironSource"}) {
            // Log and init count are cleared for each network, so its shows are counted from zero.
            ShadowLog.reset();
            AdManager.resetInitCount();
            AdManager.setAdType(type);
            AdManager.loadAd("unit-1", host);
            assertTrue(type, AdManager.isAdReady());

            // With a zero delay the ad shows at once. The Facebook stub dismisses it straight
            // after showing, and the test expects a fresh ad to be ready right away.
            AdManager.launchAd(0);
            assertEquals(type, 1, shown());
            assertTrue(type, AdManager.isAdReady());

            // With a 3000 ms delay nothing shows yet, because only the wait screen is started.
            AdManager.launchAd(3000);
            assertEquals(1, shown());
            // Backing out of the wait screen shows no ad, so the count stays at 1.
            assertEquals(3000, finishWaitScreen(host, true));
            assertEquals(type, 1, shown());
            AdManager.launchAd(3000);
            // Letting the wait screen run its full delay shows the ad when the result comes back,
            // which brings the count to 2.
            finishWaitScreen(host, false);
            assertEquals(type, 2, shown());
        }
    }

    @Test
    public void failedLoadsDestroyAndUnknownOrMissingTypesLeaveNothingToShow() throws Exception {
        // An empty unit id makes the Facebook load fail through onError, and a toast starting with
        // "failing: " is expected.
        AdManager.setAdType("facebook");
        AdManager.loadAd("", host);
        assertFalse(AdManager.isAdReady());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("failing: "));
        AdManager.setAdType("admob");
        AdManager.loadAd("", host);
        assertFalse(AdManager.isAdReady());
        AdManager.resetInitCount();
        AdManager.setAdType("ironsource");
        // A null unit id must leave nothing ready either.
        AdManager.loadAd(null, host);
        assertFalse(AdManager.isAdReady());

        AdManager.setAdType("facebook");
        AdManager.loadAd("unit-1", host);
        // Even a good load leaves nothing ready once destroyAd has run.
        AdManager.destroyAd();
        assertFalse(AdManager.isAdReady());

        // System.out is captured because an unknown or a null type must be reported by printing
        // something, and the test checks only that the output is not empty.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            AdManager.setAdType("unknown");
            AdManager.loadAd("unit-1", host);
            assertFalse(AdManager.isAdReady());
            AdManager.launchAd(0);
            assertNotEquals(0, printed.size());

            printed.reset();
            Field adType = AdManager.class.getDeclaredField("adType");
            adType.setAccessible(true);
            // Sets the private static adType to null, so that loadAd and launchAd meet a missing
            // type.
            adType.set(null, null);
            AdManager.loadAd("unit-1", host);
            assertFalse(AdManager.isAdReady());
            AdManager.launchAd(0);
            assertNotEquals(0, printed.size());
        } finally {
            // Restores System.out even when an assertion fails, so later output still reaches the
            // console.
            System.setOut(out);
        }
        // Across all these failures no interstitial was ever logged as shown.
        assertEquals(0, shown());
    }

    @Test
    public void threeAdClicksADayStopTheGatesInQuayAndCream() throws Exception {
        AdManager.setAdType("facebook");
        AdManager.loadAd("unit-1", host);
        Object facebookAd = field(AdManager.class, "facebookAd");
        // The stub never clicks on its own, so the clicks are made through its listener, read by
        // reflection.
        InterstitialAdListener facebook = (InterstitialAdListener) field(facebookAd, "listener");
        facebook.onAdClicked((com.facebook.ads.Ad) facebookAd);
        facebook.onAdClicked((com.facebook.ads.Ad) facebookAd);
        AdManager.setAdType("admob");
        AdManager.loadAd("unit-1", host);
        ((AdListener) field(field(AdManager.class, "admobAd"), "listener")).onAdLeftApplication();
        // The day's count adds up clicks from both networks: 2 from Facebook plus 1 from AdMob
        // makes 3.
        assertEquals(3, AdManager.getTodayCount(host));

        SharedPreferences prefs = QuayTest.prefs(host);
        // These values would otherwise let quay load an ad on resume and let cream's reward button
        // launch one, as QuayTest and CreamTest show.
        prefs.edit().putLong("commanders", 1).putLong("alamo", 2).apply();
        AdManager.resetInitCount();
        // Pause and resume re-run quay's ad gate, which after three clicks today must load
        // nothing.
        controller.pause().resume();
        assertFalse(AdManager.isAdReady());

        host.findViewById(R.id.link).performClick();
        cream result = Robolectric.buildActivity(cream.class, shadowOf(host).getNextStartedActivity()).setup().get();
        result.findViewById(R.id.leigh).performClick();
        assertTrue(result.isFinishing());
        // The reward press closes the screen and leaves bhaskar at 0, where CreamTest sees it rise
        // to 1.
        assertEquals(0, prefs.getLong("bhaskar", -1));
    }

    @Test
    public void waitScreenFillsTheScreenAndReturnsOkWithAnEmptyResultAfterItsDelay() {
        Intent request = new Intent(host, finger.class).putExtra("trishul", 3000L);
        finger wait = Robolectric.buildActivity(finger.class, request).setup().get();
        // The wait screen's window must carry FLAG_FULLSCREEN.
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The screen's root view is the content frame's first child, and the message is the first
        // child of that root.
        ViewGroup layout = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) layout.getChildAt(0)).getText().toString());

        assertFalse(wait.isFinishing());
        // The screen stays open until the looper has advanced the full 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        // The result intent carries an empty string under "result", not a missing extra.
        assertEquals("", shadowOf(wait).getResultIntent().getStringExtra("result"));

        // With no trishul extra, a bare idle of the looper is enough for the screen to finish with
        // RESULT_OK.
        finger immediate = Robolectric.buildActivity(finger.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(immediate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(immediate).getResultCode());
    }
}
