/*
 * Options screen that shows four on/off settings from the launching intent's extras as check
 * boxes. Saving and cancelling go to separate button listeners, each given this activity.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

public class OptionActivity extends Activity{
	Intent intent;
	CheckBox soundBox;
	CheckBox musicBox;
	CheckBox vibrateBox;
	CheckBox themeBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		this.setTitle("Game Option");
		this.intent=this.getIntent();
		//get state of options
		Bundle bundle = getIntent().getExtras();
		// Bundle.getBoolean returns false for a missing key, so any setting absent from the extras
		// shows as unchecked.
		boolean musicState = bundle.getBoolean("GameMusic");
		boolean soundState = bundle.getBoolean("MatchSound");
		boolean vibrateState = bundle.getBoolean("Vibrate");
		boolean themeState = bundle.getBoolean("ChangeTheme");
		
		musicBox=(CheckBox)findViewById(R.id.cb_music);
		musicBox.setChecked(musicState);
		
		soundBox=(CheckBox)findViewById(R.id.cb_sound);
		soundBox.setChecked(soundState);
		
		vibrateBox=(CheckBox)findViewById(R.id.cb_vibrate);
		vibrateBox.setChecked(vibrateState);
		
		themeBox=(CheckBox)findViewById(R.id.cb_changetheme);
		themeBox.setChecked(themeState);
		//set button listeners
		((Button) findViewById(R.id.btn_save)).setOnClickListener(new SaveClickListener(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new CancelClickListener(this));

	}


}
