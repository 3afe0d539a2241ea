/*
 * Cancel button of the exit question: it closes the dialog and leaves the game as it was.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final DualPlayers game;
	ExitCancelListener(DualPlayers g) {
		game = g;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
