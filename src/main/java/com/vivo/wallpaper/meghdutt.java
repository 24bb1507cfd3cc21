/*
 * Reads the publisher name stored under "wins" in the app's private preferences, opens a market
 * search for that publisher's apps, and finishes at once whether or not any app could take the
 * link.
 */
package com.vivo.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the store's list of the publisher's apps, named by "wins", and closes itself.
 */
public class meghdutt extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(getString(R.string.cooper), MODE_PRIVATE);
        // A missing "wins" value is joined in as the text null, so the search still opens, as
        // pub:null.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + prefs.getString("wins", null)));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No store app: nothing to open, the screen closes below.
        }
        finish();
    }
}
