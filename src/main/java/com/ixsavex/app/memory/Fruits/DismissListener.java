/*
 * Dismiss listener for the two-player game's round-end dialog; it acts only when the activity is
 * not finishing and the game is still in GS_LEVELUP.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
	final DualPlayers game;
	DismissListener(DualPlayers g) {
		game = g;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Closed without a choice: the next round starts; after "Play again!" or "Menu" nothing
		// is left to do.
		if (!game.isFinishing() && game.gameStatus == GameStatus.GS_LEVELUP) {
			game.nextRound();
		}
	}
}
