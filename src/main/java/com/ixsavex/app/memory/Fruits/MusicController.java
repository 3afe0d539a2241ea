/*
 * Owns two MediaPlayer instances for the Splash screen: a looping track and a short click.
 * setOptions must run before startMusic and playClickSound can take effect, and prepare must run
 * before either player exists. Every method checks for a missing player, so a failed create only
 * means silence. release ends both players for good.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Menu music and click sound of the Splash screen; each plays only while its option is on.
 */
final class MusicController {
	private final Context context;
	/** looping menu track */
	MediaPlayer musicPlayer;
	private MediaPlayer clickPlayer;
	private boolean musicOn;
	private boolean soundsOn;

	MusicController(Context c) {
		context = c;
	}

	void setOptions(boolean music, boolean sounds) {
		musicOn = music;
		soundsOn = sounds;
	}

	/** Creates the players; MediaPlayer.create returns null when a sound cannot be prepared. */
	void prepare() {
		musicPlayer = MediaPlayer.create(context, R.raw.bg_01);
		if (musicPlayer != null) {
			musicPlayer.setLooping(true);
		}
		clickPlayer = MediaPlayer.create(context, R.raw.click);
	}

	void startMusic() {
		if (musicOn && musicPlayer != null && !musicPlayer.isPlaying()) {
			musicPlayer.start();
		}
	}

	void pauseMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
	}

	/** Pauses and rewinds, so the player stays ready for startMusic. */
	void stopMusic() {
		pauseMusic();
		if (musicPlayer != null) {
			musicPlayer.seekTo(0);
		}
	}

	void playClickSound() {
		if (soundsOn && clickPlayer != null) {
			// Rewinding first lets a quick second tap replay the click from its start.
			clickPlayer.seekTo(0);
			clickPlayer.start();
		}
	}

	/** After this nothing plays. */
	void release() {
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
		if (clickPlayer != null) {
			clickPlayer.release();
			clickPlayer = null;
		}
	}
}
