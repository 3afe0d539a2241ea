/*
 * Each run sends a message with what 1 to the game's timerHandler, which moves the tick from the
 * timer thread to that handler's thread.
 */
package com.ixsavex.app.memory.Fruits;

import android.os.Message;

import java.util.TimerTask;

final class TickTask extends TimerTask{
	final SinglePlayer game;
	TickTask(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		game.timerHandler.sendMessage(msg);
	}
}
