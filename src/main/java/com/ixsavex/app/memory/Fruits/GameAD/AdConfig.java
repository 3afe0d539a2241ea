/*
 * Static ad settings that are empty until init runs: before that, adsOn is false and
 * getMoreAppsUrl returns null.
 */
package com.ixsavex.app.memory.Fruits.GameAD;

/**
 * Ad settings read by AdController, and the publisher's page that "More apps" opens.
 */
public final class AdConfig {
	/** ads are shown at all */
	public static boolean adsOn;
	private static String moreAppsUrl;

	public static void init() {
		adsOn = true;
		moreAppsUrl = "market://search?q=pub:\"samplestudio\"";
	}

	public static String getMoreAppsUrl() {
		return moreAppsUrl;
	}
}
