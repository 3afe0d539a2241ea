/*
 * Binds the music box to the isMusic key that SinglePlayer reads.
 */
package com.ixsavex.app.memory.Fruits;

final class PrefsMusicCheckListener extends PrefsCheckListener {
	PrefsMusicCheckListener(Prefs p) {
		super(p, "isMusic");
	}
}
