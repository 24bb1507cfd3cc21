/*
 * Runs quay under Robolectric as a manual look rather than a check: nothing is asserted. It lets
 * the main looper run for about a second, prints every visible text and button in the window
 * together with the gallery's thumbnail count, and then draws the whole window into a PNG file.
 */
package com.vivo.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches quay as the launcher would, prints what it shows and writes
 * target/quay.png. Run it with: mvn test -Dtest=QuayStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuayStart {
    @Test
    public void start() throws Exception {
        quay activity = Robolectric.buildActivity(quay.class).setup().get();
        // Real sleeps do not move Robolectric's clock. They give other threads time to run, and
        // each idle then runs what the main looper has due.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        System.out.println("thumbnails: " + ((Gallery) activity.findViewById(R.id.halo)).getCount());
        // The size comes from the decor view's last layout, and a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must already exist, as it does after a Maven build, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/quay.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/quay.png");
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible. Button extends TextView, so the
        // instanceof Button test chooses only the label.
        if (view instanceof TextView && view.isShown()) {
            System.out.println((view instanceof Button ? "button: " : "text: ") + ((TextView) view).getText());
        }
        // Depth first, in child order, so the printed lines follow the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
