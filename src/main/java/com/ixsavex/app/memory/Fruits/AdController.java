/*
 * Shows an ad picture in a dialog with a Close button and, once the ad is dismissed, carries on to
 * mode selection or closes the splash screen, depending on the kind passed to showAd. shouldShowAd
 * combines the global ads switch with a flag that handleDismiss sets, so once an ad from this
 * controller has been closed no further ad is due. The Close button gets a DismissClickListener
 * that holds this controller, and showAd must run before afterDismiss so that kind is set.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixsavex.app.memory.Fruits.GameAD.AdConfig;

/**
 * Stand-in for the ad network, which is not rebuilt: the ad is a placeholder picture in a dialog
 * with a close button. An ad is due until one has been closed.
 */
final class AdController {
	private final Context context;
	private final Splash splash;
	/**
	 * Package-visible and null until the first showAd; each showAd replaces it with a new dialog.
	 */
	Dialog dialog;
	/** 1 = before the game, 2 = on exit */
	private int kind;
	/**
	 * Set only by handleDismiss and never cleared, so shouldShowAd stays false for the rest of
	 * this controller's life.
	 */
	private boolean adClosed;

	AdController(Context c, Splash s) {
		context = c;
		splash = s;
	}

	boolean shouldShowAd() {
		return AdConfig.adsOn && !adClosed;
	}

	/** Shows the ad picture, sized from the screen width, with a close button. */
	void showAd(int kind, int width) {
		this.kind = kind;
		ImageView picture = new ImageView(context);
		picture.setImageResource(R.drawable.ad);
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		// The picture is four fifths of the width wide and two thirds of it tall; a width of 600
		// gives 480 by 400, with integer division rounding down.
		picture.setLayoutParams(new LinearLayout.LayoutParams(width * 4 / 5, width * 2 / 3));
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new DismissClickListener(this));
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.addView(picture);
		box.addView(close);
		dialog = new Dialog(context);
		dialog.setContentView(box);
		dialog.show();
	}

	void handleDismiss() {
		adClosed = true;
	}

	/** Carries on with what the ad stood in front of. */
	void afterDismiss() {
		// Any other kind, including 0 before the first showAd, does nothing.
		if (kind == 1) {
			splash.startModeSelection();
		} else if (kind == 2) {
			splash.finish();
		}
	}
}
