/*
 * Records the gallery's selected position in ModeSelection's position field; 0 and 1 match
 * CardAdapter's two pictures, and losing the selection leaves the last position in place.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemListener implements AdapterView.OnItemSelectedListener {
	final ModeSelection mode;
	GalleryItemListener(ModeSelection m) {
		mode = m;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mode.position = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
