package com.vivo.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Screen shown once per launch that offers a store button and a reward button. It reads all its
 * state from one private preferences file and closes itself after any choice.
 */
public class cream extends Activity {

	Button storeButton,rewardButton;
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	AdConfig adConfig;

	long enforcedCount;
	long bhaskarCount;
	long chaaruhaasCount;
	long xiiiCount;
	long kathleenCount;
	long allianceCount;
	long awakeningsCount;
	long amazinglyCount;
	long prodCount;
	long storeVisits;
	long suffersCount;
	String coverage;
	String label;
	long resumeCount;
    long parsedValue;
	public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts resumes of this instance only, and onResume uses it to decide when to close. It
        // is reset on every create.
        resumeCount=0;
        adConfig = new AdConfig();
        prefs = getSharedPreferences(getString(R.string.cooper), MODE_PRIVATE);
        adConfig.adId = prefs.getString("blues", null);
        adConfig.targetId = prefs.getString("breaks", null);
        // Missing long keys read as 0 and missing string keys as null.
        adConfig.batchCount = prefs.getLong("batman", 0);
        adConfig.shownCount = prefs.getLong("commanders", 0);
        adConfig.raiseCount = prefs.getLong("there", 0);
        adConfig.installCount = prefs.getLong("alamo", 0);
        adConfig.threshold = prefs.getLong("choosing", 0);
        adConfig.adType = prefs.getString("kristin", null);
        adConfig.developerType = prefs.getString("zebra", null);
        adConfig.developerId = prefs.getString("wins", null);
        
        enforcedCount= prefs.getLong("enforced", 0);
        bhaskarCount = prefs.getLong("bhaskar", 0);
        chaaruhaasCount = prefs.getLong("chaaruhaas", 0);
        xiiiCount = prefs.getLong("xiii", 0);
        kathleenCount = prefs.getLong("kathleen", 0);
        allianceCount = prefs.getLong("alliance", 0);
        awakeningsCount = prefs.getLong("awakenings", 0);
        amazinglyCount = prefs.getLong("amazingly", 0);
        prodCount = prefs.getLong("prod", 0);
        storeVisits = prefs.getLong("julie", 0);
        suffersCount = prefs.getLong("suffers", 0);
        setContentView(R.layout.goddess);
        storeButton = findViewById(R.id.prateet);
        rewardButton = findViewById(R.id.leigh);


        storeButton.setOnClickListener(new View.OnClickListener(){
            
            @Override
            public void onClick(View view) {
            	// Same first-visit test as the image choice below. It holds only while no
            	// "enforced" or "bhaskar" count exists, the store was never opened, and "suffers"
            	// is below 3.
            	if (enforcedCount+bhaskarCount==0 && storeVisits<1 && suffersCount<3){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    // Opens the store in its own document task, so that back returns here rather
                    // than into a stacked store page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                        editor = prefs.edit();
                        // The counter is raised only after startActivity returns. If no app can
                        // handle the link, the visit is not counted and the screen closes.
                        editor.putLong("julie", prefs.getLong("julie", 0) + 1);
                        editor.apply();
                        storeVisits += 1;
                    } catch (ActivityNotFoundException anfe) {
                        finish();
                    }
                } else {
            	// With "both", the parity of kathleen+alliance alternates the target. For example,
            	// 3+1=4 opens the developer page and 3+2=5 opens meghdutt. "publisher" always
            	// opens the developer page.
            	if (((kathleenCount+allianceCount)%2L ==0 && adConfig.developerType.toLowerCase().equals("both")) || adConfig.developerType.toLowerCase().equals("publisher")) {
		             Intent developerIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("wins", null)));
                    developerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(developerIntent);
                    } catch (ActivityNotFoundException anfe) {
                        finish();
                    }			
		    } else {
			    startActivity(new Intent(cream.this, meghdutt.class));
		         	        }  
                }
                // Runs on every path, so this screen never stays open after the store button.
                finish();
            }
        });

        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reward path requires "alamo" to exceed "bhaskar". Each reward raises
                // "bhaskar" by one, so at most alamo rewards are granted.
                if ( prefs.getLong("alamo", 0) > prefs.getLong("bhaskar", 0) && ( (( adConfig.shownCount ==0) && (kathleenCount> adConfig.threshold)  && (adConfig.adType.equals("AD")) ) || prefs.getLong("commanders", 0)>0 || (suffersCount>0) ) ) {
                    if ( (AdManager.getTodayCount(cream.this)<3) && ( prefs.getLong("julie", 0)<1 ) ) {
                        if ((AdManager.isAdReady()) && (AdManager.getTodayCount(cream.this)<3)) {
                            editor = prefs.edit();
                            editor.putLong("bhaskar", prefs.getLong("bhaskar", 0) + 1);
                            editor.putLong("xiii", prefs.getLong("xiii", 0) + 1);
                            editor.apply();
                            bhaskarCount += 1;
                            xiiiCount +=1;
                            // Reads the second comma-separated field as a long. For example,
                            // "x,4000" gives 4000. The field must be present and numeric.
                            parsedValue = Long.parseLong(prefs.getString("bethesda","").split(",")[1]);
                            // parsedValue also changes how many resumes onResume allows before
                            // closing.
                            AdManager.launchAd(parsedValue);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
               }
            }

        });

        ImageView image = findViewById(R.id.rate_5star_img);
        final Button  exitButton=findViewById(R.id.paradox);
		// The exit button stays hidden unless the rating-only layout below is chosen.
		exitButton.setVisibility(View.GONE);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Because "suffers" rises each time the rating-only layout is shown, the first-visit image
        // is used at most three times.
        if (enforcedCount+bhaskarCount == 0 && storeVisits<1 && suffersCount<3){
        	image.setImageResource(R.drawable.ashok);

            if ( ((adConfig.shownCount==0 || adConfig.targetId.equals("")) && kathleenCount > adConfig.threshold && adConfig.adType.equals("RATE"))|| (allianceCount+kathleenCount>1 && awakeningsCount+amazinglyCount>10) ) {
                		
                rewardButton.setVisibility(View.GONE);
		
		            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) storeButton.getLayoutParams();
                // A value of 0 removes the right-align rule, so the center rule can take effect.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0); 
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);  
                storeButton.setLayoutParams(params);
        
        exitButton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                editor.putLong("suffers", prefs.getLong("suffers", 0) + 1);
                editor.apply(); 
                suffersCount +=1;
            }
        } else {
        	image.setImageResource(R.drawable.antigen);
        }


        TextView messageView = findViewById(R.id.aurora);
        messageView.setText(prefs.getString("exploited", null));

        // The ad is only prepared when a target id is stored and "alamo" is nonzero. This uses the
        // same shown-count conditions as the reward button.
        if (!adConfig.targetId.equals("") && adConfig.installCount != 0 &&  ( (( adConfig.shownCount ==0) && (kathleenCount> adConfig.threshold)  && (adConfig.adType.equals("AD"))) || adConfig.shownCount>0 || suffersCount>0) ) {
            AdManager.setAdType(adConfig.adId);
            AdManager.loadAd(adConfig.targetId, this);
        }
    }

     @Override
    protected void onDestroy() {
        // Called before super.onDestroy so AdManager releases its state while the activity is still
        // valid.
        AdManager.destroyAd();
        super.onDestroy();
    }

    // Closes the screen when the user comes back from the store or the ad.
    @Override
protected void onResume() {
        super.onResume();
        resumeCount +=1;
	// The first resume is the initial display. With no reward value, the next resume closes the
	// screen. Otherwise one more resume is allowed, for example after returning from the ad.
	if ( parsedValue == 0 ) {
		if (resumeCount > 1 )  { finish(); }
	} else {
		if (resumeCount > 2 )  { finish(); }
	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        AdManager.onActivityResult(requestCode, resultCode, data);
	}


}
