/*
 * Start screen that reads the sound and music settings from the com.ixsavex.app.memory.fruits
 * preferences file and drives a MusicController with them. It also routes its five buttons. Start
 * and exit each go through AdController: it either shows an ad of type 1 or 2, or the screen opens
 * mode selection or finishes. onResume reads the settings again on every return, and finish()
 * releases the players and then opens AdSplash.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.ixsavex.app.memory.Fruits.GameAD.AdConfig;
import com.ixsavex.app.memory.Fruits.GameAD.AdSplash;

/**
 * Splash screen
 * Memo: starts the AdSplash activity on finish
 */
public class Splash extends Activity implements View.OnClickListener {
	private SharedPreferences prefs;
	private MusicController soundController;	
	private ImageView logo;
	private AdController adController;
	/**
	 * Raw pixel width of the default display, passed to AdController.showAd.
	 */
	private int screenWidth;
	private int screenHeight;
	
	/**
	 * Check sound setting
	 * @return  true=on false=off
	 */
	private boolean isSoundsOn() {
		return prefs.getBoolean("isSounds", true);
	}
	
	private boolean isMusicOn() {
		return prefs.getBoolean("isMusic", true);
	}
	/** Show Mode selection
	 * 
	 */
	public final void startModeSelection() {
		Intent intent = new Intent(this, ModeSelection.class);
		startActivity(intent);
	}
	/**
	 * Stop soundPlayer and music
	 */
	@Override
	public void finish() {
		soundController.release();//stop music
		super.finish();
		//Show AD activity
        Intent intent = new Intent(this, AdSplash.class);
        // Starting AdSplash after super.finish() still launches it, because finish only schedules
        // this screen to close.
        startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = null;

		switch (view.getId()) {
			case R.id.start_game:
	        	// With no ad due, mode selection opens at once; otherwise showAd(1, ...) handles
	        	// the click. The click sound plays in both cases.
	        	if (!adController.shouldShowAd()) {
	        		startModeSelection();
	        	} else {
	        		adController.showAd(1, screenWidth);//before game,show ad
	        	}                
	            soundController.playClickSound();//click sound                
	            break;
	        case R.id.options://Options action
	        	intent = new Intent(this, Prefs.class);
	        	soundController.playClickSound();
	            break;
	        case R.id.more_app:
	        	Uri uri = Uri.parse(AdConfig.getMoreAppsUrl());
	            startActivity(new Intent(Intent.ACTION_VIEW, uri));
	            soundController.playClickSound();
	            return;
	        case R.id.share:
	        	soundController.playClickSound();
	        	intent = new Intent(android.content.Intent.ACTION_SEND);
				String productUrl = "market://details?id=" + getPackageName(); 
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "This game is great!");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, productUrl);
				startActivity(Intent.createChooser(intent, getTitle()));
				// Set to null because the chooser has already started, so the launch after the
				// switch does not open the plain send intent a second time.
				intent=null;
				break;	    
	        case R.id.exit://Exit
	            // With an ad due, this method does not call finish(); only the no-ad path
	            // finishes, which also starts AdSplash.
	            if (adController.shouldShowAd()) {
	                adController.showAd(2, screenWidth);
	            } else {
	                finish();//Show splashAd in finish()
	            }                
	            break;        
		}
		if (intent != null) {
			Log.v("startActivity", "OK");
			startActivity(intent);
		}
	}

	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        // Get the real screen size
        final WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        Log.v("px_ScreenWidth=", String.valueOf(screenWidth));
        Log.v("px_ScreenHeight=", String.valueOf(screenHeight));
        
        float scale = this.getBaseContext().getResources().getDisplayMetrics().density;
        // Converts pixels to dp with rounding: 800 px at density 1.5 gives 533.33 + 0.5, which
        // truncates to 533.
        int dipHeight = (int) ((screenHeight / scale) + 0.5f);
        int dipWidth = (int) ((screenWidth / scale) + 0.5f);
        Log.v("Scale=", String.valueOf(scale));
        Log.v("DIP_ScreenWidth=", String.valueOf(dipWidth));
        Log.v("DIP_ScreenHeight=", String.valueOf(dipHeight));
        
        // Same file name and mode as Prefs, so both screens share the isSounds and isMusic keys.
        prefs = this.getBaseContext().getSharedPreferences("com.ixsavex.app.memory.fruits", MODE_PRIVATE);
        setContentView(R.layout.splash);
        logo = (ImageView)findViewById(R.id.img_logo);
        ((Button) findViewById(R.id.start_game)).setOnClickListener(this);
        Log.v("onCreate()", true + "");
        ((Button) findViewById(R.id.more_app)).setOnClickListener(this);
        ((Button) findViewById(R.id.options)).setOnClickListener(this);
        ((Button) findViewById(R.id.share)).setOnClickListener(this);
        ((Button) findViewById(R.id.exit)).setOnClickListener(this);

        // AdConfig is initialized before the AdController is created and before any click can
        // reach showAd or the more-apps URL.
        AdConfig.init();
        adController = new AdController(this, this);
        soundController = new MusicController(this);
        // Arguments go music first, then sounds, matching the order in onResume. prepare() runs
        // only after the options are set.
        soundController.setOptions(isMusicOn(), isSoundsOn());
        soundController.prepare();
        Animation anim;
        // findViewById returns null when the layout has no img_logo view, and then no animation
        // runs.
        if (logo != null) {
        	anim = AnimationUtils.loadAnimation(this, R.anim.logo_move);
        	logo.startAnimation(anim);
        }
    }

	@Override
	protected void onDestroy() {
		// finish() has released the players unless the system destroyed the screen.
		soundController.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
        super.onPause();
        // Music pauses whenever the screen leaves the foreground, and onResume starts or stops it
        // again from the settings.
        soundController.pauseMusic();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        boolean soundOn = isSoundsOn();
        boolean musicOn = isMusicOn();
        Log.v("onResume()", soundOn+"");
        if (soundController != null) {
            // The settings are read again here, not only in onCreate, so changes made on the Prefs
            // screen take effect on return.
            soundController.setOptions(musicOn, soundOn);
            if (musicOn) {
            	soundController.startMusic();
            } else {
            	soundController.stopMusic();
            }
        }
    }
	
}
