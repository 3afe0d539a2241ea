/*
 * Dismiss listener with an empty body, so closing the dialog it is attached to starts nothing.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener{
	final SinglePlayer game;
	EmptyDismissListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		
	}
}
