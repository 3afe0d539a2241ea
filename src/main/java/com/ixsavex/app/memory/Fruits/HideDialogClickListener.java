package com.ixsavex.app.memory.Fruits;

import android.view.View;

final class HideDialogClickListener implements View.OnClickListener {
	final SinglePlayer game;
	HideDialogClickListener(SinglePlayer g){
		game = g;
	}
	
	@Override
	public final void onClick(View v) {
		// The popup is closed before nextLevel() runs.
		game.levelUpPopup.dismiss();
		game.nextLevel();
	}
}
