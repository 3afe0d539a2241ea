/*
 * Save button of the options screen: it writes the four boxes into the intent it holds.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.view.View;

/** Hands the four options back to the caller and closes the screen. */
final class SaveClickListener implements View.OnClickListener {
	final OptionActivity options;
	SaveClickListener(OptionActivity o) {
		options = o;
	}

	@Override
	public final void onClick(View v) {
		options.intent.putExtra("GameMusic", options.musicBox.isChecked());
		options.intent.putExtra("MatchSound", options.soundBox.isChecked());
		options.intent.putExtra("Vibrate", options.vibrateBox.isChecked());
		options.intent.putExtra("ChangeTheme", options.themeBox.isChecked());
		// SinglePlayer's onActivityResult reads these extras only when the result code is
		// RESULT_OK.
		options.setResult(Activity.RESULT_OK, options.intent);
		options.finish();
	}
}
