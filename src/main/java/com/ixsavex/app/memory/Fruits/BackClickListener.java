/*
 * Back button of the Prefs screen: it plays the click sound, then closes that screen.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final Prefs prefs;
	BackClickListener(Prefs p) {
		prefs = p;
	}

	@Override
	public final void onClick(View v) {
		prefs.playClickSound();
		prefs.finish();
	}
}
