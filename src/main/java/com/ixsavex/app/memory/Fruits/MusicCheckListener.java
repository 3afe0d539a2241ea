/*
 * Keeps the game's musicOn flag in step with a check box. It plays sound 104 first, then starts or
 * stops the music to match.
 */
package com.ixsavex.app.memory.Fruits;

import android.widget.CompoundButton;

final class MusicCheckListener  implements CompoundButton.OnCheckedChangeListener { 
	
	final SinglePlayer game;
	MusicCheckListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked)  
	{
			game.playSound(104);
			game.musicOn = isChecked;
			if(isChecked)
				game.startMusic();
			else 
				game.stopMusic();
	} 
}
