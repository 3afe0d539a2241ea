/*
 * On a button click, closes the dialog and then calls setupLevel() on the game.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class ResumeNoListener implements DialogInterface.OnClickListener {
	final SinglePlayer game;
	ResumeNoListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		game.setupLevel();
	}
}
