/*
 * Holds the two-player game and calls its stopWaiting on a tap, but only while the status is
 * GS_PLAYING; in any other status the tap is ignored.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;

/** A tap on the board's background starts the clock of a game in play. */
final class BoardClickListener implements View.OnClickListener {
	final DualPlayers game;
	BoardClickListener(DualPlayers g) {
		game = g;
	}

	@Override
	public final void onClick(View v) {
		if (game.gameStatus == GameStatus.GS_PLAYING) {
			game.stopWaiting();
		}
	}
}
