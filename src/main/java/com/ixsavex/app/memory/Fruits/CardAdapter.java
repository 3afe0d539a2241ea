/*
 * Gives the mode gallery two image views, building a new one on every getView call and never
 * reusing convertView. getItem and getItemId both return the position itself, so a listener tells
 * the modes apart only by position.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One picture per mode: item 0 single player, item 1 two players, sized from the screen.
 */
final class CardAdapter extends BaseAdapter {
	private final int[] modeImages = { R.drawable.mode_single, R.drawable.mode_dual };
	private final Context context;
	private final int height;
	private final int width;

	CardAdapter(Context c, int h, int w) {
		context = c;
		height = h;
		width = w;
	}

	@Override
	public int getCount() {
		return modeImages.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(context);
		image.setImageResource(modeImages[position]);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Each picture is two thirds of the given width and half the given height; with w 720 and
		// h 1280 that is 480 by 640.
		image.setLayoutParams(new Gallery.LayoutParams(width * 2 / 3, height / 2));
		return image;
	}
}
