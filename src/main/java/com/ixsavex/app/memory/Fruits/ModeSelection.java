package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

/**
 * Mode picker: a gallery of tips, a back button and a start button that opens the activity
 * matching the current position.
 */
public class ModeSelection extends Activity implements View.OnClickListener {
	
	/**
	 * 0 opens SinglePlayer and 1 opens DualPlayers; with any other value the start button does
	 * nothing.
	 */
	int position = 0;
	private int screenWidth;
	private int screenHeight;


	private Intent intent;
	private MediaPlayer clickPlayer;
	private static String[] tips = new String[] {
		"Tap any icon to display the animal picture",
		"Match the same animals in classic mode", 
		"Match the animal & initial letter in Alpha Mode",
		"Hope you like this game :D",
		};
	
	@Override
	public void finish() {
		// MediaPlayer.create returns null when the sound cannot be prepared, so the release is
		// guarded. A click still playing is released when it ends, so the back click is heard.
		if (clickPlayer != null) {
			if (clickPlayer.isPlaying())
				clickPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
			else
				clickPlayer.release();
			clickPlayer = null;
		}

		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		// Without finish(), as on a rotation, the player is still held here.
		if (clickPlayer != null)
			clickPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_back2) {
			// finish() leaves clickPlayer null, and MediaPlayer.create may have returned null.
			if (clickPlayer != null) {
				if (clickPlayer.isPlaying())
					clickPlayer.seekTo(0);
				
				clickPlayer.start();
			}
			finish();
			
		} else if (id == R.id.btn_start) {
			Log.v("Position=", String.valueOf(position));
			if (position==0) {
				intent = new Intent(this, SinglePlayer.class);
				startActivity(intent);
				finish();
			}else if (position==1) {
				intent = new Intent(this, DualPlayers.class);
				startActivity(intent);
				finish();
			}
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);	
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// The threshold is in raw pixels, not dp, so a high-density phone with a small screen
		// still gets mode_569.
		if (screenWidth<=533) 
			setContentView(R.layout.mode_480);//screens up to 533 px wide
		else
			setContentView(R.layout.mode_569);//screens wider than 533 px
		
		findViewById(R.id.btn_back2).setOnClickListener(this);
		findViewById(R.id.btn_start).setOnClickListener(this);
		// clickPlayer is created before any click can reach onClick.
		clickPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.click);
		
		//gallery
		Log.v("TipsActivity", "onCreate");
		myGallery g = (myGallery) findViewById(R.id.Gallery01);
	    // The adapter gets the pixel size measured above, height first.
	    g.setAdapter(new CardAdapter(this, screenHeight, screenWidth));
	    
        g.setOnItemSelectedListener(new GalleryItemListener(this));
	}

}
