/*
 * Dialog button handler that calls saveAndExit() on the game and does not dismiss the dialog
 * itself.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class QuitDialogListener implements DialogInterface.OnClickListener {
	
	final SinglePlayer game;
	QuitDialogListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		game.saveAndExit();
	}
}
