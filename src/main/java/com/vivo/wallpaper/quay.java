/*
 * Shows a scrollable strip of wallpaper thumbnails with a full-size preview, and lets the user
 * either set the selected image as the device wallpaper or copy it into the public Downloads
 * folder. Both actions record counters in shared preferences and then open the cream activity. Ad
 * settings are read from string resources into an AdConfig, saved to preferences, and then
 * overwritten by a one-time Firebase read when Google Play services is present. Those preference
 * values decide when AdManager loads an ad in onCreate, the Firebase callback and onResume.
 * Thumbnail binding in the adapter counts views and periodically calls consumeCredit to launch an
 * ad.
 */
package com.vivo.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class quay extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private ImageView previewView;
    private Gallery gallery;
    /**
     * Indexed by gallery position, so its order and length must match thumbnailIds, which sets the
     * gallery's item count.
     */
    private ArrayList<Integer> wallpaperIds;
    private ArrayList<Integer> thumbnailIds;
    /**
     * Bitmap now shown in previewView; it is recycled when a newer preview replaces it.
     */
    private Bitmap currentBitmap;
    private WallpaperLoader loader;
    boolean resumed;
    /**
     * Incremented on every adapter getView call and reset to 0 once it reaches the preference
     * value under "there".
     */
    int counter = 0;
    /**
     * A value from 1 to 100, drawn once per onCreate and reused by the Firebase callback.
     */
    long randomRoll;
    AdConfig config;
    String androidId;
    FirebaseDatabase database;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Set once an ad launches; blocks more launches and new preview loads until onResume clears
     * it.
     */
    boolean rewardGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initResources();

        setContentView(R.layout.maagh);

        gallery = findViewById(R.id.halo);
        gallery.setAdapter(new ImageAdapter(quay.this));

        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only once a fling settles, so one preview decode runs per stop
        // instead of one per passed item.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.link).setOnClickListener(this);
        findViewById(R.id.tablets).setOnClickListener(this);

        previewView = findViewById(R.id.alton);
        counter=0;

        prefs = getSharedPreferences(getString(R.string.cooper), MODE_PRIVATE);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        config = new AdConfig();
        config.adId = getString(R.string.sources);
        config.targetId = getString(R.string.instead);
        // Long.parseLong throws NumberFormatException if a resource is not a plain integer, which
        // would stop onCreate here.
        config.batchCount = Long.parseLong(getString(R.string.fragments));
        config.shownCount = Long.parseLong(getString(R.string.gamble));
        config.raiseCount = Long.parseLong(getString(R.string.feminist));
        config.installCount = Long.parseLong(getString(R.string.ignorant));
        config.threshold = Long.parseLong(getString(R.string.cabling));
        config.adType = getString(R.string.zenith);
        config.developerType = getString(R.string.canadian);
        config.developerId = getString(R.string.recreation);
        config.extraConfig = getString(R.string.delivered);

        editor = prefs.edit();
        // Reads "prod", which the Firebase callback writes, and stores it plus one under a
        // different key.
        editor.putLong("vilas", prefs.getLong("prod", 0) + 1L);
        editor.putLong("enforced", 0);
        editor.putLong("bhaskar", 0);
        editor.putLong("kathleen", 0);
        editor.putLong("alliance", 0);
        editor.putLong("suffers", 0);
        editor.putString("blues", config.adId);
        editor.putString("breaks", config.targetId);
        editor.putLong("batman", config.batchCount);
        editor.putLong("commanders", config.shownCount);
        editor.putLong("there", config.raiseCount);
        editor.putLong("alamo", config.installCount);
        editor.putLong("choosing", config.threshold);
        editor.putString("kristin", config.adType);
        editor.putString("zebra", config.developerType);
        editor.putString("wins", config.developerId);
        editor.putString("bethesda", config.extraConfig);


        AdManager.resetInitCount();
        Random rand = new Random();
        randomRoll = rand.nextInt(100)+1;

        // The roll is 1 to 100, so batchCount works like a percentage: with batchCount 30, a roll
        // of 45 zeroes "commanders", while a roll of 20 keeps the configured value.
        if(randomRoll > config.batchCount){
            editor.putLong("commanders", 0);
        }
        // apply updates the in-memory preferences at once, so the reads below already see the
        // values written above.
        editor.apply();
        if(AdManager.getTodayCount(this) < 3 && !prefs.getString("breaks",null).equals("")){
            // "bhaskar" was just set to 0, so here a load happens only when "commanders" stayed
            // non-zero after the roll.
            if(prefs.getLong("commanders", 0)!=0 || prefs.getLong("bhaskar", 0)!=0) {
                AdManager.setAdType(prefs.getString("blues", null));
                AdManager.loadAd(prefs.getString("breaks", null), this);
            }
        }

        try {
            if (isPlayServicesAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                // Node path is "VC" followed by the same string that names the preferences file.
                DatabaseReference myRef = database.getReference("VC"+getString(R.string.cooper));

                // Fetches the remote configuration, or uploads the local one when none exists yet
                ValueEventListener postListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");

                        AdConfig post = dataSnapshot.getValue(AdConfig.class);
                        // A present node replaces every configured value in preferences; an absent
                        // node leads to the local config being uploaded instead.
                        if (post != null) {
                            editor = prefs.edit();
                            // Stores "openCount" plus one under "prod", which the next onCreate
                            // copies into "vilas".
                            editor.putLong("prod", prefs.getLong("openCount", 0) + 1L);

                            editor.putLong("enforced", 0);
                            editor.putLong("bhaskar", 0);
                            editor.putString("blues", post.adId);
                            editor.putString("breaks", post.targetId);
                            editor.putLong("batman", post.batchCount);
                            editor.putLong("commanders", post.shownCount);
                            editor.putLong("there", post.raiseCount);
                            editor.putLong("alamo", post.installCount);
                            editor.putLong("choosing", post.threshold);
                            editor.putString("kristin", post.adType);
                            editor.putString("zebra", post.developerType);
                            editor.putString("wins", post.developerId);
                            editor.putString("bethesda", post.extraConfig);

                            // Uses the roll from onCreate, so the local and remote decisions share
                            // one draw; the remote path also zeroes "alamo".
                            if(randomRoll > post.batchCount){
                                editor.putLong("commanders", 0);
                                editor.putLong("alamo", 0);
                            }
                            editor.apply();
                            if(AdManager.getTodayCount(quay.this) < 3 && !prefs.getString("breaks",null).equals("")){
                                // Unlike onCreate, "bhaskar" is not checked here; it was just
                                // reset to 0, so it could not pass the test anyway.
                                if(prefs.getLong("commanders", 0)!=0 ) {
                                    AdManager.setAdType(prefs.getString("blues", null));
                                    AdManager.loadAd(prefs.getString("breaks", null), quay.this);
                                }
                            }

                        } else {
                            DatabaseReference ref = database.getReference("VC"+getString(R.string.cooper));
                            // Seeds the empty node with the resource-based config so later
                            // launches find remote values.
                            ref.setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("ContentValues", "Failed to read app title value.", databaseError.toException());

                    }
                };
                // Reads the node once; later remote changes are not followed while the activity
                // lives.
                myRef.addListenerForSingleValueEvent(postListener);

            }
        }
        catch (Exception e){
            System.out.println("Exception occurred");

        }
    }

    private void applyWallpaper(int position) {

        try {
            // The gallery position indexes wallpaperIds, so it relies on that list lining up with
            // the thumbnails.
            InputStream stream = getResources().openRawResource(wallpaperIds.get(position));
            setWallpaper(stream);
            stream.close();
            // RESULT_OK is set only after setWallpaper returns; an IOException skips both the
            // result and onWallpaperSet.
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("botany System", "uganda to set wallpaper: " + e);
        }
    }

    private void consumeCredit() {
        // Nothing happens once "enforced" has reached "commanders" with "bhaskar" at 0; for
        // example, with commanders 2, the third call does nothing.
        if ((prefs.getLong("enforced", 0) >= prefs.getLong("commanders", 0)) && prefs.getLong("bhaskar", 0) == 0) {
        } else {
            if ((prefs.getLong("ratingCount", 0) < 1)) {
                if (AdManager.isAdReady()) {
                    if(AdManager.getTodayCount(quay.this)<3 && !rewardGranted) {
                        // The first comma-separated field of "bethesda" is passed as a number, so
                        // "5,10" gives 5; a non-numeric field throws NumberFormatException.
                        AdManager.launchAd(Long.parseLong(prefs.getString("bethesda","").split(",")[0]));
                        editor = prefs.edit();
                        editor.putLong("enforced",prefs.getLong("enforced",0) + 1);

                        // Writes "chaaruhaas" plus one under "eleanor".
                        editor.putLong("eleanor",prefs.getLong("chaaruhaas",0) + 1);
                        editor.apply();
                        // Keeps the next getView cycles from launching again until onResume clears
                        // the flag.
                        rewardGranted=true;
                    }
                }
            }
        }
    }


    /**
     * Resolves each name in the two string arrays to a drawable id; names with no drawable are
     * skipped, so both arrays need matching valid names to keep the lists aligned.
     */
    private void loadResourceIds(Resources res, String pkg, int wallpapersResId, int thumbnailsResId) {
        String[] names = res.getStringArray(wallpapersResId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        names = res.getStringArray(thumbnailsResId);
        for (String name : names) {
            int resId = res.getIdentifier(name, "drawable", pkg);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    private void initResources() {

        // The initial capacity of 24 only sizes the backing arrays; the lists grow if the arrays
        // hold more names.
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        final Resources resources = getResources();
        final String packageName = getApplication().getPackageName();
        loadResourceIds(resources, packageName, R.array.chemistry, R.array.nervous);
    }

    public void onWallpaperSet() {
        editor = prefs.edit();
        // Stores the message the cream activity is opened after, together with the set counters.
        editor.putString("exploited", "Your wallpaper is set successfully.");
        editor.putLong("kathleen", prefs.getLong("kathleen", 0) + 1);
        editor.putLong("awakenings", prefs.getLong("awakenings", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, cream.class));
    }

    public void onWallpaperSaved() {

        editor = prefs.edit();
        // The message names the same Downloads subfolder that saveWallpaper writes into.
        editor.putString("exploited", "Your wallpaper is downloaded at Download/"+getString(R.string.cruel)+".");
        editor.putLong("alliance", prefs.getLong("alliance", 0) + 1);
        editor.putLong("amazingly", prefs.getLong("amazingly", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, cream.class));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.link:
                // Both buttons act on the gallery's current selection; saveWallpaper looks up its
                // file name by that same index.
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.tablets:
                saveWallpaper(gallery.getSelectedItemPosition());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity is torn down, then stops any preview still decoding.
        AdManager.destroyAd();
        super.onDestroy();


        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {

            loader.cancel(true);
            loader = null;

        }

    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancels the previous decode so a quick change of selection does not leave an old bitmap
        // arriving after the new one.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancelLoad();
        }
        // While rewardGranted is set, selecting an item does not change the preview.
        if(!rewardGranted) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);

        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing rewardGranted lets consumeCredit launch again and lets onItemSelected start
        // preview loads again.
        resumed =false;
        rewardGranted=false;
        // Uses the same gating as onCreate, so an ad is requested again each time the activity
        // returns to the foreground.
        if(AdManager.getTodayCount(this)<3 && !prefs.getString("breaks",null).equals("")){
            if(prefs.getLong("commanders", 0)!=0 || prefs.getLong("bhaskar", 0)!=0) {
                AdManager.setAdType(prefs.getString("blues", null));
                AdManager.loadAd(prefs.getString("breaks", null), this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to AdManager; this activity starts nothing of its own for a
        // result.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes one full wallpaper off the UI thread and installs it as the preview when it is still
     * wanted.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;

        quay activity;

        WallpaperLoader(quay a) {
            activity = a;
            options = new BitmapFactory.Options();
            // ARGB_8888 without dithering decodes at full color depth; dithering is turned on
            // later on the drawable instead.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelLoad() {
            // requestCancelDecode stops a decode already in progress, which cancel(true) alone may
            // not interrupt; it also sets options.mCancel, which onPostExecute checks.
            options.requestCancelDecode();
            cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null)
                return;

            // Either cancel path rejects the bitmap, so a result from a superseded load is
            // recycled rather than shown.
            if (!isCancelled() && !options.mCancel) {
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                final ImageView view = activity.previewView;
                view.setImageBitmap(b);

                activity.currentBitmap = b;

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the field tells onItemSelected and onDestroy that there is no load left
                // to cancel.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        quay activity;
        private LayoutInflater inflater;

        ImageAdapter(quay context) {
            activity = context;
            inflater = activity.getLayoutInflater();

        }

        public int getCount() {
            // The thumbnail count sets the number of gallery items; positions beyond wallpaperIds
            // would fail in the loader and in applyWallpaper.
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // Items are identified only by position; callers never get the drawable id.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts every bind, including rebinds during scrolling, not distinct images: with
            // "there" at 4, every fourth bind calls consumeCredit.
            quay.this.counter++;
            // Because counter is incremented before the test, a stored value of 0 is not met.
            if (activity.counter == quay.this.prefs.getLong("there", 0)) {
                activity.consumeCredit();
                activity.counter = 0;
            }

            ImageView image;
            // Recycled views are reused, so only the image resource changes on scroll.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.point, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("botany System", String.format(
                        "failing decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }

            return image;
        }
    }

    private void saveWallpaper(int position) {

        BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));

        // Getting the wallpaper name
        String name = getResources().getStringArray(R.array.chemistry)[position];

        // Images saving by default in 'Download' directory
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.cruel);

        // Creating directory with above path
        createFolder(path);

        // Adding an image name to absolute path
        String imgPath = path + "/" + name + ".jpg";
        File saveImgPath = new File(imgPath);

        // Looks the drawable up by name again, so the bytes copied are the ones from the resource
        // file itself.
        InputStream raw = getResources().openRawResource(getResources().getIdentifier(name, "drawable", getPackageName()));
        try {
            copyFile(raw, saveImgPath);
            // Runs only when the copy finishes without an IOException.
            onWallpaperSaved();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    public void copyFile(InputStream input, File to)
            throws IOException {
        // Creates the folder again in case createFolder failed, then opens with append false so an
        // existing file of the same name is overwritten.
        to.getParentFile().mkdirs();
        to.createNewFile();
        OutputStream out = new FileOutputStream(to, false);
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1 KB chunks until read returns 0 or -1 at the end of the stream.
        while ((len = input.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        input.close();
        out.close();
        // The file is registered only after both streams are closed, so the gallery app sees the
        // complete image.
        scanMedia(to);
    }

    private void scanMedia(File file) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // Every saved file is recorded as image/jpeg, to match the .jpg name built in
        // saveWallpaper.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean createFolder(String path) {

        File folder = new File(path);
        // Returns true when the folder already exists or mkdirs creates it, including any missing
        // parents.
        if (folder.exists() || folder.mkdirs()) {
            return true;
        } else {
            Log.e("localities :: ", "horizontal creating Image folder");
            return false;
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unavailable, and the Firebase step is skipped.
        return resultCode == ConnectionResult.SUCCESS;
    }

}
