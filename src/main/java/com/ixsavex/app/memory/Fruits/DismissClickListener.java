/*
 * Runs the host's dismiss handling and then its follow-up, and only after both closes the host's
 * dialog.
 */
package com.ixsavex.app.memory.Fruits;

import android.view.View;

final class DismissClickListener implements View.OnClickListener{
	final AdController host;
	DismissClickListener(AdController that){ host = that;}
	@Override
	public final void onClick(View v) {
		host.handleDismiss();
		host.afterDismiss();
		host.dialog.dismiss();
	}
}
