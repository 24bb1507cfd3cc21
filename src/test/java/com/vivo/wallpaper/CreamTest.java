/*
 * Tests cream, the result screen that quay opens after a wallpaper is set or downloaded: its
 * message, its image and layout, when it closes, and where its store and reward buttons lead. Each
 * test starts from QuayTest.start, with quay's preferences at hand. press clicks a button on quay
 * and wraps the intent quay started in a controller that has not been created yet, so a test can
 * change preferences before setup builds the screen. Images are told apart by the top-left pixel
 * of the decoded bitmaps.
 */
package com.vivo.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreamTest {
    private quay host;
    private SharedPreferences prefs;

    @Before
    public void startQuay() {
        host = QuayTest.start();
        prefs = QuayTest.prefs(host);
    }

    /** Presses a button on quay and opens the result screen that it starts. */
    private ActivityController<cream> press(int button) {
        host.findViewById(button).performClick();
        // getNextStartedActivity consumes the intent, so each press must be followed by its own
        // build.
        return Robolectric.buildActivity(cream.class, shadowOf(host).getNextStartedActivity());
    }

    private int pixel(ImageView view) {
        // The view's drawable must be a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private int pixel(int drawable) {
        // The resource is decoded afresh, so both sides are compared by pixel content rather than
        // as the same object.
        return BitmapFactory.decodeResource(host.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void resultScreenShowsTheMessageAndImageAndClosesOnItsSecondResume() {
        ActivityController<cream> controller = press(R.id.link).setup();
        cream screen = controller.get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.aurora)).getText().toString());
        assertEquals(pixel(R.drawable.ashok), pixel((ImageView) screen.findViewById(R.id.rate_5star_img)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leigh).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.paradox).getVisibility());
        assertFalse(screen.isFinishing());
        // The resume during setup leaves the screen open, and only the next pause and resume, as
        // on return from another app, finishes it.
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // The store button sets julie to 1, and with it set a new screen shows antigen in place of
        // ashok.
        prefs.edit().putLong("julie", 1).apply();
        screen = press(R.id.link).setup().get();
        assertEquals(pixel(R.drawable.antigen), pixel((ImageView) screen.findViewById(R.id.rate_5star_img)));
    }

    @Test
    public void manyWallpapersGiveTheRatingOnlyLayout() {
        prefs.edit().putLong("awakenings", 9).apply();
        // With awakenings at 9, one set and then a download run before the screen is built.
        host.findViewById(R.id.link).performClick();
        cream screen = press(R.id.tablets).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.leigh).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.prateet).getLayoutParams()).getRules();
        // The store button (prateet) loses its right-edge rule and is centred in its parent
        // instead.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // Showing this layout leaves suffers at 1.
        assertEquals(1, prefs.getLong("suffers", 0));
        screen.findViewById(R.id.paradox).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeButtonOpensTheAppPageFirstThenThePublisherOrMeghduttAndCloses() {
        cream screen = press(R.id.link).setup().get();
        // The first store press opens this app's own store page and records julie as 1.
        screen.findViewById(R.id.prateet).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.vivo.wallpaper", opened.getDataString());
        assertEquals(1, prefs.getLong("julie", 0));
        assertTrue(screen.isFinishing());

        String developerPage = "https://play.google.com/store/apps/developer?id=" + prefs.getString("wins", null);
        // Each row holds a zebra value, a kathleen value and the page it should open. "publisher",
        // and "both" with kathleen 2, open the developer page named by wins. "both" with kathleen
        // 1, and "other", go to meghdutt; null marks those rows.
        Object[][] cases = {{"publisher", 1L, developerPage}, {"both", 2L, developerPage}, {"both", 1L, null}, {"other", 2L, null}};
        for (Object[] c : cases) {
            ActivityController<cream> controller = press(R.id.link);
            // press sets a wallpaper, which itself raises kathleen, so the row's values are
            // written after it and before setup builds the screen.
            prefs.edit().putString("zebra", (String) c[0]).putLong("kathleen", (Long) c[1]).apply();
            screen = controller.setup().get();
            screen.findViewById(R.id.prateet).performClick();
            opened = shadowOf(screen).getNextStartedActivity();
            if (c[2] == null) {
                // The row's zebra value is the assertion message, so a failure names the case.
                assertEquals(c[0] + "", meghdutt.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(c[0] + "", c[2], opened.getDataString());
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void rewardButtonLaunchesAReadyAdWithTheSecondDelayOrCloses() {
        // With commanders 1 and alamo 2 the reward button launches an ad, while the alamo 0 set
        // below makes it just close the screen.
        prefs.edit().putLong("commanders", 1).putLong("alamo", 2).apply();
        ActivityController<cream> controller = press(R.id.link).setup();
        cream screen = controller.get();
        screen.findViewById(R.id.leigh).performClick();
        assertEquals(1, prefs.getLong("bhaskar", 0));
        assertEquals(1, prefs.getLong("xiii", 0));
        ShadowLog.reset();
        // The wait uses the second comma-separated number in bethesda, while quay's gallery ad
        // uses the first; for "2000,3000" the wait here would be 3000 ms.
        assertEquals(Long.parseLong(prefs.getString("bethesda", "").split(",")[1]),
                AdManagerTest.finishWaitScreen(screen, false));
        assertEquals(1, AdManagerTest.shown());
        // After the ad, one pause and resume leave the screen open, and only the second closes it.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        prefs.edit().putLong("alamo", 0).apply();
        screen = press(R.id.link).setup().get();
        screen.findViewById(R.id.leigh).performClick();
        // With alamo 0 the press closes the screen at once, and bhaskar keeps the 1 left from
        // before rather than rising.
        assertTrue(screen.isFinishing());
        assertEquals(1, prefs.getLong("bhaskar", 0));
    }

    @Test
    public void meghduttOpensThePublishersAppsInTheStoreAndCloses() {
        ActivityController<cream> controller = press(R.id.link);
        // julie 1 skips the app's own page, and zebra "other" sends the store button to meghdutt.
        prefs.edit().putLong("julie", 1).putString("zebra", "other").apply();
        cream screen = controller.setup().get();
        screen.findViewById(R.id.prateet).performClick();

        meghdutt list = Robolectric.buildActivity(meghdutt.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://search?q=pub:" + prefs.getString("wins", null), opened.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Only these three flags are compared, and any others on the intent are ignored.
        assertEquals(flags, opened.getFlags() & flags);
        assertTrue(list.isFinishing());
    }
}
