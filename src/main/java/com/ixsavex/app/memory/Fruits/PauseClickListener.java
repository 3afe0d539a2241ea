/*
 * On click, plays sound 104 and then calls showGlobalScoreDialog(true) on the game.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
	final SinglePlayer game;
	PauseClickListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(View v) {
		game.playSound(104);
		game.showGlobalScoreDialog(true);
	}
}
