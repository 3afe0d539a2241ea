/*
 * Runs when a card has finished turning face up and drives the turn logic through fields shared
 * with DualPlayers: lastPicked, playerPicks, pickedView, isFlipping and the scores. The first card
 * of a turn is only remembered. The second card is compared with it: a match scores, fades both
 * cards and may end the round, while a miss turns both back and passes the turn.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * A card is face up: keeps the first pick of a turn and judges the second one.
 */
final class FlipEndListener implements Animation.AnimationListener {
	private final ImageView view;
	private final int index;

	final DualPlayers game;
	FlipEndListener(DualPlayers g, ImageView v, int i) {
		game = g;
		view = v;
		index = i;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (game.lastPicked == -1) {
			// First pick of the turn: isFlipping is cleared so the second card can be tapped; a
			// lastPicked of -1 means no card is waiting.
			game.lastPicked = index;
			game.playerPicks[0] = index;
			game.pickedView = view;
			game.isFlipping = false;
			return;
		}
		int first = game.lastPicked;
		game.playerPicks[1] = index;
		// Reset before judging, so the next turn always begins with a first pick, whatever the
		// outcome.
		game.lastPicked = -1;
		// partners' pair ids differ by the image count
		if (Math.abs(game.shuffledCards[1][first] - game.shuffledCards[1][index]) == game.imageCount) {
			game.addScore(game.currentPlayer);
			game.updateScoreText();
			game.cardFlags[first] = 1;
			game.cardFlags[index] = 1;
			game.fadeOut(game.pickedView);
			game.fadeOut(view);
			game.playSound(game.matchSoundId);
			game.isFlipping = false;
			game.pairsFound++;
			// A round has totalCards / 2 pairs; with 20 cards the tenth match ends it.
			if (game.pairsFound == game.totalCards / 2) {
				showWinner();
			}
		} else {
			game.playSound(game.wrongSoundId);
			game.vibrate();
			// isFlipping is not cleared here, so taps stay blocked while both cards turn back.
			game.hideCards(first, index);
			game.switchPlayer();
		}
	}

	/** all pairs found: the higher score wins, 0 is a draw */
	private void showWinner() {
		if (game.score1 > game.score2) {
			game.winner = 1;
			game.wins1++;
		} else if (game.score2 > game.score1) {
			game.winner = 2;
			game.wins2++;
		} else {
			// Equal scores, including 0 to 0, give winner 0 and add a win to neither tally.
			game.winner = 0;
		}
		game.playSound(game.winner == 0 ? game.drawSoundId : game.winSoundId);
		game.showWinnerDialog();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
