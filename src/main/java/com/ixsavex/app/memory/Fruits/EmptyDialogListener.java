/*
 * Dialog click handler with an empty body, so a click starts no game action.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	final SinglePlayer game;
	EmptyDialogListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
