/*
 * On click, plays sound 104 and then opens the options menu through the game.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;

/**
 * optionButton
 *
 */
final class OptionsMenuClickListener implements View.OnClickListener{

	final SinglePlayer game;
	OptionsMenuClickListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(View v) {
		game.playSound(104);
		game.openOptionsMenu();
	}
}
