/*
 * On a button click, closes this dialog and then asks the game to dismiss its submit dialog.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class MenuDialogListener implements DialogInterface.OnClickListener {

	final SinglePlayer game;
	MenuDialogListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		game.dismissSubmitDialog();
	}
}
