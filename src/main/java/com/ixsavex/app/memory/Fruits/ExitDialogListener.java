/*
 * On a dialog button click, closes that dialog first and then calls openHighscores() on the game.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final SinglePlayer game;
	ExitDialogListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		game.openHighscores();
	}
}
