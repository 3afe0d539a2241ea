/*
 * End listener for a card's half turn; it carries the card's slot, the picture to set and whether
 * the turn goes on. With showImage set it hands over to flipCardBack for the second half;
 * otherwise this is the last step of turning a card face down, and taps are allowed again.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * End of a half turn: the card gets its new picture, then either turns on to face up or lies face
 * down again.
 */
final class RotateEndListener implements Animation.AnimationListener {
	private final int index;
	private final int resId;
	private final ImageView view;
	private final boolean showImage;

	final DualPlayers game;
	RotateEndListener(DualPlayers g, int i, int res, ImageView v, boolean show) {
		game = g;
		index = i;
		resId = res;
		view = v;
		showImage = show;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setBackgroundResource(resId);
		if (showImage) {
			game.flipCardBack(index, view);
		} else {
			// face down and flat again; it may be picked again
			view.clearAnimation();
			game.isFlipping = false;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
