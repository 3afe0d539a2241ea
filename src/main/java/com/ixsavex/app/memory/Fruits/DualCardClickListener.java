/*
 * Click listener bound to one card slot of the two-player board; it checks the game's shared flags
 * before it starts that card's flip animation.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;
import android.widget.ImageView;

/**
 * Turns a face-down card of the two-player game while no other flip is running.
 */
final class DualCardClickListener implements View.OnClickListener {
	private final int index;
	private final ImageView cardView;

	final DualPlayers game;
	DualCardClickListener(DualPlayers g, int i, ImageView view) {
		game = g;
		index = i;
		cardView = view;
	}

	@Override
	public final void onClick(View v) {
		// A tap is ignored when the game is not playing, while another card is turning, when the
		// card is already matched, or when it is this turn's first pick, so one card can never be
		// both picks.
		if (game.gameStatus != GameStatus.GS_PLAYING || game.isFlipping
				|| game.cardFlags[index] == 1 || index == game.lastPicked) {
			return;
		}
		// Set before the flip starts, so taps on other cards are refused until an end listener
		// clears it.
		game.isFlipping = true;
		game.stopWaiting();
		game.canFlip = true;
		game.playSound(game.tapSoundId);
		game.flipCard(index, game.shuffledCards[0][index], cardView);
	}
}
