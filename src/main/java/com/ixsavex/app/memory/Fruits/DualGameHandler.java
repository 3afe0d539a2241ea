/*
 * Main-thread handler of the two-player game: it adds the clock's ticks to timeUsed and shows the
 * total, and passes every other message straight to the base handler.
 */
package com.ixsavex.app.memory.Fruits;

import android.os.Handler;
import android.os.Message;

final class DualGameHandler extends Handler {
	final DualPlayers game;

	DualGameHandler(DualPlayers g) {
		game = g;
	}

	@Override
	public final void handleMessage(final Message m) {
		// what 2 comes from ScheduleTask every 2 s; the clock runs once the first card is turned.
		if (m.what == 2 && game.gameStatus == GameStatus.GS_PLAYING && !game.isWaiting) {
			game.timeUsed += 2;
			game.timeText.setText(String.valueOf(game.timeUsed));
		}
		super.handleMessage(m);
	}
}
