/*
 * Drives the ModeSelection activity under Robolectric. Each test builds a fresh activity, picks a
 * gallery position or presses a button, and then reads the intent the shadow activity recorded.
 * That intent shows which game screen was launched, or that none was.
 */
package com.ixsavex.app.memory.Fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ModeSelectionTest {
	private ModeSelection mode;

	@Before
	public void setUp() {
		// The shadow player rejects a data source that has no registered MediaInfo, so every
		// source is given a 100 ms length and no preparation delay, letting any sound the activity
		// loads work.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		mode = Robolectric.buildActivity(ModeSelection.class).setup().get();
	}

	/** selects a gallery item as a swipe would, then presses Start */
	private String start(int item) {
		((Gallery) mode.findViewById(R.id.Gallery01)).setSelection(item);
		// Runs the tasks queued on the main looper, so any selection callback the gallery posted
		// runs before Start is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		mode.findViewById(R.id.btn_start).performClick();
		assertTrue(mode.isFinishing());
		// getNextStartedActivity removes the intent it returns, so each test sees only the launch
		// its own click caused.
		return shadowOf(mode).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void itemOneStartsDualPlayers() {
		assertEquals(DualPlayers.class.getName(), start(1));
	}

	@Test
	public void itemZeroStartsSinglePlayer() {
		assertEquals(SinglePlayer.class.getName(), start(0));
	}

	@Test
	public void backCloses() {
		mode.findViewById(R.id.btn_back2).performClick();
		assertTrue(mode.isFinishing());
		assertNull(shadowOf(mode).getNextStartedActivity());
	}
}
