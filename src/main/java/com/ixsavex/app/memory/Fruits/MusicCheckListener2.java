package com.ixsavex.app.memory.Fruits;

final class MusicCheckListener2 extends PrefsCheckListener {
	MusicCheckListener2(Prefs p) {
		super(p, "isMusic");
	}
}
