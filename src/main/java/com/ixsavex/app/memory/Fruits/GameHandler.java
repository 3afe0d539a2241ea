/*
 * Runs timer and level-up messages on the game, but only while it is playing.
 */
package com.ixsavex.app.memory.Fruits;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {

	final SinglePlayer game;

	GameHandler(SinglePlayer g){
		game = g;
	}
	@Override
	public final void handleMessage(final Message m){
		// In any other state, messages with what 1 and 2 are dropped, not queued.
		if (game.state == GameState.GS_PLAYING) {
			switch(m.what){
				case 1:
				if (!game.tick()) {
					game.onTimeout();
				}
				break;				
				case 2:
				game.showLevelUp();
				break;				
			}
		}
		super.handleMessage(m);
	}
}
