/*
 * Completion listener for a player that is not reused; once released, the player cannot play
 * again.
 */
package com.ixsavex.app.memory.Fruits;

import android.media.MediaPlayer;

/** Releases a click sound once it has played to its end. */
final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public final void onCompletion(MediaPlayer player) {
		player.release();
	}
}
