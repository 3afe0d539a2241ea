/*
 * Timer task that runs on the Timer's own thread and only forwards to sendUpdateMessage.
 */
package com.ixsavex.app.memory.Fruits;

import java.util.TimerTask;

final class ScheduleTask extends TimerTask {
	final DualPlayers game;
	ScheduleTask(DualPlayers g) {
		game = g;
	}

	@Override
	public final void run() {
		game.sendUpdateMessage();
	}
}
