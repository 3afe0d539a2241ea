/*
 * Loads bitmaps from raw resources and holds them through weak references, keyed by the resource
 * id written as a decimal string. On a missing key or a cleared reference, getBitmap calls
 * loadBitmap, which parses the key back to an int and calls loadResource. loadResource opens the
 * raw stream and calls decodeStream. Resources are read from the Context passed to the
 * one-argument constructor.
 */
package com.ixsavex.app.memory.Fruits;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/*
 * Caches bitmaps loaded from raw resources, keyed by resource id.
 * Entries are held through WeakReference; when the GC has reclaimed a bitmap
 * it is loaded again on the next request.
 */
public final class BitmapCache {
	private Context context;
	private HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();
	public BitmapCache() {
	}
	
	public BitmapCache(Context context) {
		this.context = context;
	}
	
	private Bitmap loadResource(int key, int argb_type) {

		Bitmap b = null;
		// At most two attempts are made. A null decode result also leads to the second try, and
		// after an exception the second try decodes with type 3.
		for(int try_time = 0; try_time < 2; try_time++) {
			try {
				InputStream is = context.getResources().openRawResource(key);
				b = decodeStream(is,argb_type);
	            is.close();
			} catch (Exception e) {
				System.gc(); System.runFinalization();
				// retry with the smallest config
				argb_type = 3;
			}
			if(null != b){
				break;
			}else{
				Log.v("BmpCache", "loadImageFromResNoResize() fail, try again!");
			}
		}
		return b;
	}
	
	// argb_type: 0 = default decode, 2 = ARGB_4444, 3 = ALPHA_8, otherwise ARGB_8888
    private static Bitmap decodeStream(InputStream is, int argb_type) {
    	Bitmap b = null;
		try {
			// Type 0 calls decodeStream without options, so the decoder chooses the bitmap config.
			if (argb_type == 0) {
				b = BitmapFactory.decodeStream(is);
			} else {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				if (argb_type == 2) {
					opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
				}  else if (argb_type == 3) {
					opts.inPreferredConfig = Bitmap.Config.ALPHA_8;
				} else {
					opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				}
				b = BitmapFactory.decodeStream(is, null, opts);
				Log.v("BmpCache", "Bitmap.loadImageByAsset" + "--argb_type=" + argb_type);
			}
		} catch (Exception e) {
			
		}
		
		return b;
	}
	
	private Bitmap loadBitmap(String key) {
		Bitmap bitmap = null;
		try {
			bitmap = loadResource(Integer.parseInt(key), 0);
		} catch (Exception ignored) {
			// ignored
		}
		return bitmap;
	}
	
	private void putBitmap(String key, Bitmap value) {
		cache.put(key, new WeakReference<Bitmap>(value));
	}
	
	public final Bitmap getBitmap(int resId) {

		final String key = Integer.valueOf(resId).toString();
		
		if (!cache.containsKey(key)) {
			putBitmap(key, loadBitmap(key));
		}
		
		WeakReference<Bitmap> ref = cache.get(key);
		// A failed load stores a reference to null, so every later call for that id loads again
		// and may still return null.
		if (ref.get() == null) {
			putBitmap(key, loadBitmap(key));
			ref = cache.get(key);
		}
		return ref.get();
	}
	
	public final void clear() {
		cache.clear();
	}
	
}
