/*
 * Full-screen activity without a title bar that shows the ad drawable stretched over the whole
 * window; a tap anywhere on the picture finishes it and returns to whatever started it.
 */
package com.ixsavex.app.memory.Fruits.GameAD;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.ixsavex.app.memory.Fruits.R;

/**
 * Stand-in for the ad network's closing ad: the placeholder ad picture full screen, closed by a
 * tap.
 */
public class AdSplash extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature must be called before setContentView, or the platform throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		ImageView ad = new ImageView(this);
		ad.setImageResource(R.drawable.ad);
		ad.setScaleType(ImageView.ScaleType.FIT_XY);
		ad.setOnClickListener(this);
		setContentView(ad);
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
