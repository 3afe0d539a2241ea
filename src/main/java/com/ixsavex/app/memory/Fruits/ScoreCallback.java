/*
 * Handler built for SinglePlayer that turns a reply message into a rank dialog; only arg1 is read.
 * OK goes through MenuDialogListener, and any dismissal goes through RestartDismissListener.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * The score service's answer: shows the rank the score got (arg1); closing it readies a new game.
 */
final class ScoreCallback extends Handler {
	final SinglePlayer game;
	ScoreCallback(SinglePlayer g) {
		game = g;
	}

	@Override
	public final void handleMessage(final Message m) {
		AlertDialog dialog = new AlertDialog.Builder(game).setTitle("Score submitted")
				.setMessage("Your rank: " + m.arg1)
				.setPositiveButton("OK", new MenuDialogListener(game)).create();
		dialog.setOnDismissListener(new RestartDismissListener(game));
		dialog.show();
	}
}
