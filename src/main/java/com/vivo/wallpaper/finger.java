package com.vivo.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen waiting page that returns RESULT_OK after a delay taken from the "trishul" extra.
 */
public class finger extends  Activity {
        Bundle extras;
	long timeoutMillis;
	CountDownTimer timer;

     @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	extras = getIntent().getExtras();
	// With no extras the delay is 0, so the timer finishes at once. A missing "trishul" key also
	// reads as 0.
	if (extras == null) {
		timeoutMillis = 0;
	} else {
		timeoutMillis = extras.getLong("trishul");
	}

        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        layout.setLayoutParams(layoutParams);
        tv.setText("Please wait, ad is loading...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(tv, tvParams);
        setContentView(layout);
	// The tick interval equals the total time, so onTick does nothing useful and onFinish does the
	// work.
	timer = new CountDownTimer(timeoutMillis, timeoutMillis) {

		public void onTick(long millisUntilFinished) {
        	}

         	 public void onFinish() {
		Intent returnIntent = new Intent();
            	// Callers get an empty "result" extra, never null, together with RESULT_OK.
            	returnIntent.putExtra("result","");
		setResult(RESULT_OK,returnIntent);
            	finish();
         	}	
     	     }.start();
    	}

	
   @Override
   protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

@Override
protected void onResume() {
        super.onResume();
    }
}
