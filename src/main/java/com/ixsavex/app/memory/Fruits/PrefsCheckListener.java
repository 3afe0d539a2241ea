/*
 * Base for the Prefs screen's option boxes; each subclass only fixes the preference key.
 */
package com.ixsavex.app.memory.Fruits;

import android.widget.CompoundButton;

/**
 * A check box of the Prefs screen: plays the click sound and stores the box's state under its key.
 */
class PrefsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Prefs prefs;
	private final String key;

	PrefsCheckListener(Prefs p, String k) {
		prefs = p;
		key = k;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		prefs.playClickSound();
		// commit writes synchronously, so the value is stored before the listener returns.
		prefs.prefs.edit().putBoolean(key, isChecked).commit();
	}
}
