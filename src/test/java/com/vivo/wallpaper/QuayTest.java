package com.vivo.wallpaper;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuayTest {

    @Before
    public void runPreviewLoadsInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static quay start() {
        quay activity = Robolectric.buildActivity(quay.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static int wallpaperPixel(Resources res, int position) {
        int id = res.getIdentifier(res.getStringArray(R.array.chemistry)[position], "drawable", "com.vivo.wallpaper");
        return BitmapFactory.decodeResource(res, id).getPixel(0, 0);
    }

    @Test
    public void browseShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        quay activity = start();
        Gallery gallery = activity.findViewById(R.id.halo);
        assertEquals(activity.getResources().getStringArray(R.array.nervous).length, gallery.getCount());

        gallery.setSelection(2);
        shadowOf(getMainLooper()).idle();

        ImageView preview = activity.findViewById(R.id.alton);
        assertEquals(wallpaperPixel(activity.getResources(), 2),
                ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
