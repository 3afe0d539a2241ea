/*
 * Play again button of the winner dialog: it starts the next round through nextRound, and the win
 * tallies are kept.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class PlayAgainListener implements DialogInterface.OnClickListener {
	final DualPlayers game;
	PlayAgainListener(DualPlayers g) {
		game = g;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		game.nextRound();
	}
}
