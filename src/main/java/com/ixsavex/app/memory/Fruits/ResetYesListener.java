/*
 * Closes the dialog first, then submits the game's score and passes it with a new ScoreCallback to
 * k.a.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class ResetYesListener implements DialogInterface.OnClickListener {
	final SinglePlayer game;
	ResetYesListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		game.submitScore();
		com.scoreloop.android.coreui.k.a(game.score, new ScoreCallback(game));
	}
}
