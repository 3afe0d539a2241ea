/*
 * A checked box means the game runs: checking calls pauseGame(false), while unchecking pauses and
 * sets the pause status text.
 */
package com.ixsavex.app.memory.Fruits;

import android.widget.CompoundButton;

final class PauseCheckListener implements CompoundButton.OnCheckedChangeListener { 
	
	final SinglePlayer game;
	PauseCheckListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked)  
	{
			game.playSound(104);
			if(isChecked) {
				game.pauseGame(false);
			}
			else {
				game.pauseGame(true);
				game.setStatus("Game Pause!");
			}
	}   
}
