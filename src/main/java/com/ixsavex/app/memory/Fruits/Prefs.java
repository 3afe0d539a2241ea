package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * Options screen over the "com.ixsavex.app.memory.fruits" preferences file; each check box writes
 * through its own listener.
 */
public class Prefs extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	SharedPreferences prefs;
	private SharedPreferences sharedPrefs;
	MediaPlayer clickPlayer;//click button sound
	
	/** Restarts the click sound from the beginning. */
	void playClickSound() {
		// MediaPlayer.create can return null, and finish() leaves null behind.
		if (clickPlayer == null)
			return;
		if (clickPlayer.isPlaying())
			clickPlayer.seekTo(0);
		clickPlayer.start();
	}
	
	@Override
	public void finish() {
		// A click still playing is released when it ends, so the back click is heard.
		if (clickPlayer != null) {
			if (clickPlayer.isPlaying())
				clickPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
			else
				clickPlayer.release();
			clickPlayer = null;
			Log.v("on Prefs Finish()","mSoundMP released");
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
	}

	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        clickPlayer = MediaPlayer.create(this.getBaseContext(), R.raw.click);
        setContentView(R.layout.options);
        Log.v("Prefs", "OnCreate");
        // Same file name and mode as Splash, so changes made here are read there on its next
        // onResume.
        prefs = this.getBaseContext().getSharedPreferences("com.ixsavex.app.memory.fruits", MODE_PRIVATE);        
        
        // Vibrating options
        CheckBox optionsVibrate = (CheckBox) findViewById(R.id.options_vibrate_checkbox);
        // Defaults of true match Splash, so a fresh install starts with vibrate, music and sounds
        // on.
        boolean isVibrate = prefs.getBoolean("isVibrate", true);
        optionsVibrate.setChecked(isVibrate);
        optionsVibrate.setOnCheckedChangeListener(new VibrateCheckListener(this));
        
        // Music options
        CheckBox optionsMusic = (CheckBox) findViewById(R.id.options_music_checkbox);
        boolean isMusic = prefs.getBoolean("isMusic", true);
        optionsMusic.setChecked(isMusic);
        optionsMusic.setOnCheckedChangeListener(new PrefsMusicCheckListener(this));
        
        // Sounds options
        CheckBox optionsSounds = (CheckBox) findViewById(R.id.options_sounds_checkbox);
        boolean isSounds = prefs.getBoolean("isSounds", true);
        optionsSounds.setChecked(isSounds);
        optionsSounds.setOnCheckedChangeListener(new SoundCheckListener(this));
        
        SeekBar dummySeekBar = (SeekBar) findViewById(R.id.velocityController);
        // 40 is shown until a value is stored under "dummySeekBar".
        int dummySeekBarVal = prefs.getInt("dummySeekBar", 40);
        dummySeekBar.setProgress(dummySeekBarVal);
        dummySeekBar.setOnSeekBarChangeListener(this);
        
        // Back button
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new BackClickListener(this));
        // Opens the same file and mode as prefs above.
        this.sharedPrefs = getSharedPreferences("com.ixsavex.app.memory.fruits", MODE_PRIVATE);
    }

	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int paramInt, boolean paramBoolean)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
