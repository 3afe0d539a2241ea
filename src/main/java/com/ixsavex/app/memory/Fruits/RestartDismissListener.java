/*
 * Restarts the game each time its dialog is dismissed, whether by a button, the back key or code.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class RestartDismissListener implements DialogInterface.OnDismissListener{
	final SinglePlayer game;
	RestartDismissListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		game.restartGame();
	}
}
