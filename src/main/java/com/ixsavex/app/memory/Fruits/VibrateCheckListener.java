/*
 * Binds the vibration box to the isVibrate key that SinglePlayer reads.
 */
package com.ixsavex.app.memory.Fruits;

final class VibrateCheckListener extends PrefsCheckListener {
	VibrateCheckListener(Prefs p) {
		super(p, "isVibrate");
	}
}
