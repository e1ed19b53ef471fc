/*
 * Splash screen that starts the data import service on each resume and opens MainActivity after
 * three seconds or on a click. The delayed MSG_CONTINUE message is posted in onResume and removed
 * in onPause and on click, so only a visible splash advances on its own.
 */
package com.solvabex.sheetpilingadviser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class SplashscreenActivity extends Activity {
	private static final int MSG_CONTINUE = 1;
	
	/**
	 * Delay in milliseconds.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        
        //portrait only unless the large layout is in use
        if (null == findViewById(R.id.large_splashscreen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Only MSG_CONTINUE is consumed; other messages return false and fall through to the
        // Handler's own handling.
        handler = new Handler(new Handler.Callback() {
        	@Override
			public boolean handleMessage(Message msg) {
				boolean handled = true;
				
				if (MSG_CONTINUE == msg.what) {
					doFinish();
				} else {
					handled = false;
				}
				
				return handled;
			}
		});
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// This is posted on every resume; a pause or a click removes it.
    	handler.sendEmptyMessageDelayed(MSG_CONTINUE, SPLASH_DISPLAY_LENGTH);
    	
    	// Setting the package keeps this implicit action inside this app.
    	startService(new Intent("com.solvabex.sheetpilingadviser.ImportDataService.START_IMPORT_DATA_ACTION").setPackage(getPackageName()));
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	handler.removeMessages(MSG_CONTINUE);
    }
    
    public void onClickContinue(View view) {
    	handler.removeMessages(MSG_CONTINUE);
    	
    	doFinish();
	}
    
    /**
     * finish() first removes the splash from the back stack; the activity still runs until this
     * method returns, so startActivity works.
     */
    private void doFinish() {
    	finish();
        
        Intent i = new Intent();
        i.setClass(SplashscreenActivity.this, MainActivity.class);
        startActivity(i);
    }
}
