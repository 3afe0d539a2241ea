/*
 * Cancel button of the options screen: it reports RESULT_CANCELED with no data and closes the
 * screen, so the caller keeps its current options.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final OptionActivity options;
	CancelClickListener(OptionActivity o) {
		options = o;
	}

	@Override
	public final void onClick(View v) {
		options.setResult(Activity.RESULT_CANCELED);
		options.finish();
	}
}
