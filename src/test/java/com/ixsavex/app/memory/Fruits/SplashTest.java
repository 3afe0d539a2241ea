/*
 * Launches Splash through its full lifecycle and walks each menu button. Start and Exit go through
 * an ad dialog when one is due, Options opens Prefs, and More apps and Share fire market intents.
 * Each click drains the main looper, and started intents are taken from the shadow's queue one per
 * nextStarted call. Some tests therefore call it only to discard an earlier launch.
 */
package com.ixsavex.app.memory.Fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixsavex.app.memory.Fruits.GameAD.AdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Launches Splash as a phone would and runs its menu's jobs. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private ActivityController<Splash> controller;
	private Splash splash;

	@Before
	public void setUp() {
		// Same reason as in the other tests: without registered MediaInfo the shadow player
		// rejects the menu music's data source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// The controller is kept so a test can pause and resume Splash around another activity.
		controller = Robolectric.buildActivity(Splash.class).setup();
		splash = controller.get();
	}

	private void click(int id) {
		splash.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		return shadowOf(splash).getNextStartedActivity();
	}

	/** presses the close button under the ad picture that is showing */
	private void closeAd() {
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// The close button is found by position: the second child of the first view under the
		// content frame. Reordering the ad's layout breaks this helper.
		ViewGroup content = (ViewGroup) ad.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
		assertFalse(ad.isShowing());
	}

	private boolean musicPlaying() {
		// soundController is private, so it is read by reflection.
		MusicController music = ReflectionHelpers.getField(splash, "soundController");
		return music.musicPlayer.isPlaying();
	}

	@Test
	public void launchShowsMenuAndPlaysMusic() {
		assertTrue(splash.findViewById(R.id.start_game).isShown());
		assertTrue(splash.findViewById(R.id.exit).isShown());
		assertTrue(musicPlaying());
	}

	@Test
	public void startShowsAdThenModeSelection() {
		click(R.id.start_game);
		// While the ad is showing, no activity has been started.
		assertNull(nextStarted());
		closeAd();
		assertEquals(ModeSelection.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void startWithNoAdDueOpensModeSelectionAtOnce() {
		click(R.id.start_game);
		closeAd();
		// Consumes the first ModeSelection intent so the assertion below reads only the second
		// launch.
		nextStarted();
		Dialog closed = ShadowDialog.getLatestDialog();
		click(R.id.start_game);
		// The same Dialog object shows that the second Start opened no new ad.
		assertEquals(closed, ShadowDialog.getLatestDialog());
		assertEquals(ModeSelection.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void optionsUntickMusicStopsMenuMusic() {
		click(R.id.options);
		Intent prefsIntent = nextStarted();
		assertEquals(Prefs.class.getName(), prefsIntent.getComponent().getClassName());
		// Pausing Splash as Prefs comes to the front lets the resume below show the music state
		// after the option changed.
		controller.pause();
		Prefs prefs = Robolectric.buildActivity(Prefs.class, prefsIntent).setup().get();
		CheckBox music = (CheckBox) prefs.findViewById(R.id.options_music_checkbox);
		assertTrue(music.isChecked());
		music.performClick();
		// Unticking the box writes isMusic false at once, before Back is pressed.
		assertFalse(splash.getSharedPreferences("com.ixsavex.app.memory.fruits", 0)
				.getBoolean("isMusic", true));
		prefs.findViewById(R.id.btn_back).performClick();
		assertTrue(prefs.isFinishing());
		controller.resume();
		assertFalse(musicPlaying());
	}

	@Test
	public void optionsQuickSecondClickPlaysClickAgain() {
		// Prefs is built on its own, with no Splash behind it.
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// a device's player errs on a call in the wrong state
		shadowOf(prefs.clickPlayer)
				.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		CheckBox vibrate = (CheckBox) prefs.findViewById(R.id.options_vibrate_checkbox);
		vibrate.performClick();
		// Two clicks in a row, with no completion between them, must still leave clickPlayer
		// playing under the emulated state rules.
		vibrate.performClick();
		assertTrue(prefs.clickPlayer.isPlaying());
	}

	@Test
	public void moreAppsOpensPublisherPage() {
		click(R.id.more_app);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:\"samplestudio\"", intent.getDataString());
	}

	@Test
	public void shareOffersMarketLink() {
		click(R.id.share);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("market://details?id=com.ixsavex.app.memory.Fruits",
				send.getStringExtra(Intent.EXTRA_TEXT));
		// Only the chooser was started, nothing after it.
		assertNull(nextStarted());
	}

	/** Exit finishes Splash and opens AdSplash, which closes on a tap. */
	private void assertExitOpensClosingAd() {
		assertTrue(splash.isFinishing());
		Intent intent = nextStarted();
		assertEquals(AdSplash.class.getName(), intent.getComponent().getClassName());
		AdSplash ad = Robolectric.buildActivity(AdSplash.class, intent).setup().get();
		((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void exitWithNoAdDueFinishesIntoAdSplash() {
		// Start is used first so that no ad is due when Exit is pressed.
		click(R.id.start_game);
		closeAd();
		nextStarted();
		click(R.id.exit);
		assertExitOpensClosingAd();
	}

	@Test
	public void exitWithAdDueShowsAdFirst() {
		click(R.id.exit);
		// With an ad due, Exit does not finish Splash until the ad is closed.
		assertFalse(splash.isFinishing());
		closeAd();
		assertExitOpensClosingAd();
	}
}
