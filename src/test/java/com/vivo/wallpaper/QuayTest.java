/*
 * Tests quay, the wallpaper gallery: browsing and previewing, setting and downloading a wallpaper,
 * the settings written at start, the remote settings read from and written to Firebase, and when
 * ads are loaded and launched. Its static helpers are shared with the other test classes: prefs
 * opens the app's preference file, launch starts quay with commanders cleared and preview tasks
 * run inline, and select picks a gallery position. A wallpaper is identified by the top-left pixel
 * of the drawable named at its position in the chemistry array.
 */
package com.vivo.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuayTest {

    static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE, the same file that meghdutt reads.
        return context.getSharedPreferences(context.getString(R.string.cooper), 0);
    }

    /**
     * Launches quay with commanders cleared after the start roll, so no gallery ad interferes, and
     * with preview loads run in place.
     */
    static ActivityController<quay> launch() {
        // From here on AsyncTasks run on the calling thread, so previews are ready as soon as the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<quay> controller = Robolectric.buildActivity(quay.class).create();
        // Zeroed between create and start, after onCreate has rolled commanders, so the first
        // resume loads no gallery ad.
        prefs(controller.get()).edit().putLong("commanders", 0).apply();
        controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static quay start() {
        return launch().get();
    }

    static int wallpaperId(Resources res, int position) {
        // chemistry holds drawable names in gallery order, and getIdentifier gives 0 for a name
        // that has no drawable.
        return res.getIdentifier(res.getStringArray(R.array.chemistry)[position], "drawable", "com.vivo.wallpaper");
    }

    static int wallpaperPixel(Resources res, int position) {
        return BitmapFactory.decodeResource(res, wallpaperId(res, position)).getPixel(0, 0);
    }

    static quay select(int position) {
        quay activity = start();
        ((Gallery) activity.findViewById(R.id.halo)).setSelection(position);
        // The idle lets quay react to the new selection before the activity is returned.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void browseShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        quay activity = select(2);
        Gallery gallery = activity.findViewById(R.id.halo);
        // One thumbnail for each entry of nervous.
        assertEquals(activity.getResources().getStringArray(R.array.nervous).length, gallery.getCount());

        ImageView preview = activity.findViewById(R.id.alton);
        assertEquals(wallpaperPixel(activity.getResources(), 2),
                ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setWallpaperAppliesTheSelectionCountsItAndOpensTheResultScreen() {
        quay activity = select(1);
        activity.findViewById(R.id.link).performClick();

        // Robolectric's WallpaperManager shadow keeps the bitmap that was set for FLAG_SYSTEM.
        assertEquals(wallpaperPixel(activity.getResources(), 1), shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        SharedPreferences prefs = prefs(activity);
        // One set makes kathleen and awakenings 1 and stores, under exploited, the message that
        // cream later shows.
        assertEquals(1, prefs.getLong("kathleen", 0));
        assertEquals(1, prefs.getLong("awakenings", 0));
        assertEquals("Your wallpaper is set successfully.", prefs.getString("exploited", null));
        assertEquals(cream.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadCopiesTheWallpaperIntoItsFolderAddsAMediaRowAndOpensTheResultScreen() throws Exception {
        quay activity = select(3);
        activity.findViewById(R.id.tablets).performClick();

        Resources res = activity.getResources();
        // Expected path: Download/<cruel>/<chemistry name>.jpg under public external storage.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.cruel) + "/" + res.getStringArray(R.array.chemistry)[3] + ".jpg");
        // The saved file must match the raw resource byte for byte, not a re-encoded bitmap.
        assertArrayEquals(res.openRawResource(wallpaperId(res, 3)).readAllBytes(), Files.readAllBytes(saved.toPath()));
        // The first insert on the content resolver must be the media row that points at the saved
        // file.
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        SharedPreferences prefs = prefs(activity);
        assertEquals(1, prefs.getLong("alliance", 0));
        assertEquals(1, prefs.getLong("amazingly", 0));
        assertEquals("Your wallpaper is downloaded at Download/" + activity.getString(R.string.cruel) + ".",
                prefs.getString("exploited", null));
        assertEquals(cream.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A file where the folder belongs: the save fails, so nothing is counted or announced
        Files.delete(saved.toPath());
        Files.delete(saved.getParentFile().toPath());
        // A plain file takes the folder's name, so the folder can't be created.
        saved.getParentFile().createNewFile();
        activity = select(3);
        activity.findViewById(R.id.tablets).performClick();
        // alliance reads 0 afterwards, not the 1 left by the first download.
        assertEquals(0, prefs.getLong("alliance", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startWritesTheBundledSettingsRollsCommandersAndGatesAdsOnEveryResume() {
        // Only create runs, so what onCreate wrote can be read before any resume.
        ActivityController<quay> controller = Robolectric.buildActivity(quay.class).create();
        quay activity = controller.get();
        SharedPreferences prefs = prefs(activity);
        Object[][] written = {{"blues", R.string.sources}, {"breaks", R.string.instead}, {"there", R.string.feminist},
                {"alamo", R.string.ignorant}, {"choosing", R.string.cabling}, {"kristin", R.string.zenith},
                {"zebra", R.string.canadian}, {"wins", R.string.recreation}, {"bethesda", R.string.delivered}};
        for (Object[] w : written) {
            // String.valueOf lets keys stored as numbers, such as there, be compared with their
            // bundled strings as well.
            assertEquals((String) w[0], activity.getString((Integer) w[1]), String.valueOf(prefs.getAll().get(w[0])));
        }
        long batman = Long.parseLong(activity.getString(R.string.fragments));
        assertEquals(batman, prefs.getLong("batman", -1));
        // commanders is 0 if the activity's roll exceeded the bundled batman threshold, and the
        // bundled gamble value otherwise; with a threshold of 50, a roll of 70 gives 0.
        assertEquals(activity.randomRoll > batman ? 0 : Long.parseLong(activity.getString(R.string.gamble)),
                prefs.getLong("commanders", -1));

        // commanders, bhaskar, breaks: the gate that onResume runs again
        long[][] creditsAndLoads = {{1, 0, 1}, {0, 1, 1}, {0, 0, 0}};
        // The third column is the expected readiness, not a preference: an ad loads when
        // commanders or bhaskar is non-zero.
        for (long[] c : creditsAndLoads) {
            AdManager.resetInitCount();
            prefs.edit().putLong("commanders", c[0]).putLong("bhaskar", c[1]).apply();
            controller.start().resume();
            assertEquals(c[2] == 1, AdManager.isAdReady());
            // Stopping between rounds makes each start and resume run the gate again.
            controller.pause().stop();
        }
        AdManager.resetInitCount();
        prefs.edit().putLong("commanders", 1).putString("breaks", "").apply();
        controller.start().resume();
        // Even with commanders 1, an empty breaks leaves nothing loaded.
        assertFalse(AdManager.isAdReady());
    }

    static AdConfig read(DatabaseReference node) {
        AdConfig[] value = new AdConfig[1];
        // The value arrives only if the callback is delivered during the idle below; otherwise, or
        // when the read is cancelled, read returns null.
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(AdConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void remoteSettingsAreReadOnlyWithPlayServicesAndAppliedOrUploaded() {
        Context app = RuntimeEnvironment.getApplication();
        // Remote settings live under "VC" followed by the preference file's name.
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.cooper));
        AdConfig remote = new AdConfig();
        remote.adId = "FaceBook";
        remote.targetId = "remote-unit";
        remote.batchCount = 100;
        remote.shownCount = 4;
        remote.installCount = 3;
        remote.raiseCount = 7;
        remote.developerId = "Remote";
        node.setValue(remote);
        // Without Play Services installed the remote node is not applied, and breaks keeps its
        // bundled value.
        assertEquals(app.getString(R.string.instead), prefs(start()).getString("breaks", null));

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Registering com.google.android.gms with the package manager is enough for quay to read
        // the node.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        SharedPreferences prefs = prefs(start());
        // targetId goes to breaks, developerId to wins, raiseCount to there, shownCount to
        // commanders and installCount to alamo, and prod becomes 1.
        assertEquals("remote-unit", prefs.getString("breaks", null));
        assertEquals("Remote", prefs.getString("wins", null));
        assertEquals(7, prefs.getLong("there", 0));
        assertEquals(4, prefs.getLong("commanders", 0));
        assertEquals(3, prefs.getLong("alamo", 0));
        assertEquals(1, prefs.getLong("prod", 0));
        assertTrue(AdManager.isAdReady());

        // batchCount 0 zeroes both commanders and alamo, although shownCount and installCount are
        // still 4 and 3.
        remote.batchCount = 0;
        node.setValue(remote);
        prefs = prefs(start());
        assertEquals(0, prefs.getLong("commanders", -1));
        assertEquals(0, prefs.getLong("alamo", -1));

        // With the node empty, start writes the bundled settings up, so reading it back gives the
        // bundled instead as targetId.
        node.setValue(null);
        start();
        assertEquals(app.getString(R.string.instead), read(node).targetId);
    }

    @Test
    public void everyThereThBindLaunchesAReadyAdOncePerResume() {
        ActivityController<quay> controller = launch();
        quay activity = controller.get();
        SharedPreferences prefs = prefs(activity);
        // commanders 5, applied by the pause and resume, makes a gallery ad ready.
        prefs.edit().putLong("commanders", 5).apply();
        controller.pause().resume();
        Gallery gallery = activity.findViewById(R.id.halo);
        Adapter adapter = gallery.getAdapter();
        ShadowActivity shadow = shadowOf(activity);
        for (int round = 1; round <= 2; round++) {
            for (int i = 0; i < prefs.getLong("there", 0); i++) {
                // Each round binds as many views as there says.
                adapter.getView(0, null, gallery);
            }
            // In the first round the binds launch finger with the first bethesda delay. The second
            // round launches nothing, since only one launch is made per resume.
            if (round == 1) {
                ShadowActivity.IntentForResult launched = shadow.getNextStartedActivityForResult();
                assertEquals(finger.class.getName(), launched.intent.getComponent().getClassName());
                assertEquals(Long.parseLong(prefs.getString("bethesda", "").split(",")[0]),
                        launched.intent.getLongExtra("trishul", 0));
                assertEquals(789, launched.requestCode);
            }
        }
        assertNull(shadow.getNextStartedActivityForResult());
        // enforced counts the gallery launches, which come to one here.
        assertEquals(1, prefs.getLong("enforced", 0));
    }
}
