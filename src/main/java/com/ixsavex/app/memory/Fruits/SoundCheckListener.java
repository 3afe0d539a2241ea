/*
 * Binds the sounds box to the isSounds key that SinglePlayer reads.
 */
package com.ixsavex.app.memory.Fruits;

final class SoundCheckListener extends PrefsCheckListener {
	SoundCheckListener(Prefs p) {
		super(p, "isSounds");
	}
}
