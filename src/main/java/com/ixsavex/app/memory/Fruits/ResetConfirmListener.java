/*
 * Submits the game's score, then passes the score and a new ScoreCallback to k.a, without
 * dismissing the dialog here.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.DialogInterface;

final class ResetConfirmListener implements DialogInterface.OnClickListener{
	final SinglePlayer game;
	ResetConfirmListener(SinglePlayer g){
		game = g;
	}
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			game.submitScore();
			com.scoreloop.android.coreui.k.a(game.score, new ScoreCallback(game));
		}
}
