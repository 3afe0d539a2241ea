/*
 * Animation listener for a matched card's fade-out; only the end event acts, setting the view
 * INVISIBLE so it keeps its space in the grid but is no longer shown.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/** A matched card has faded out and stays hidden. */
final class FadeEndListener implements Animation.AnimationListener {
	private final ImageView view;

	final DualPlayers game;
	FadeEndListener(DualPlayers g, ImageView v) {
		game = g;
		view = v;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
