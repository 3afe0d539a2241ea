/*
 * Menu button of a two-player dialog: like the exit confirmation, it saves and leaves through
 * saveAndExit.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class MenuListener implements DialogInterface.OnClickListener {
	final DualPlayers game;
	MenuListener(DualPlayers g) {
		game = g;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		game.saveAndExit();
	}
}
