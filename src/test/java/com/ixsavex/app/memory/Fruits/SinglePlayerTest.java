/*
 * Exercises SinglePlayer's memory board by clicking tile views directly and reading its
 * package-visible fields: tileOrder, tileFlags, score, streak, timeLeft, state and level. setUp
 * cancels the game's own timer, and each clock step is then made by running a TickTask by hand.
 * After each step the main looper is drained, so posted UI work and dialogs appear before the
 * assertions. Dialog buttons are pressed through ShadowAlertDialog, whose latest dialog is read
 * again after every press because a press can open a new one.
 */
package com.ixsavex.app.memory.Fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {
	private SinglePlayer game;

	@Before
	public void setUp() {
		// a long track: the host's looping of a short one never ends
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		game = Robolectric.buildActivity(SinglePlayer.class).setup().get();
		// the test runs TickTask itself
		game.gameTimer.cancel();
	}

	/**
	 * Tiles have ids img<row><col>, both 1-based, in rows of four. For example, index 6 gives row
	 * 6/4+1 = 2 and column 6%4+1 = 3, so img23. The tests use indexes 0 to 19.
	 */
	private ImageView tile(int i) {
		int id = game.getResources().getIdentifier("img" + (i / 4 + 1) + (i % 4 + 1), "id",
				game.getPackageName());
		return (ImageView) game.findViewById(id);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The resource id the background was created from. A face-down tile shows R.drawable.image0,
	 * and a face-up tile shows its tileOrder value, which is why assertions compare the two
	 * directly.
	 */
	private int face(int i) {
		return shadowOf(tile(i).getBackground()).getCreatedFromResId();
	}

	/** the other tile with i's picture */
	private int partner(int i) {
		// Linear search for the first other index with the same tileOrder value. If no other tile
		// holds that picture, the loop runs past the array.
		int j = 0;
		while (j == i || game.tileOrder[j] != game.tileOrder[i]) {
			j++;
		}
		return j;
	}

	private void tick() {
		// Performs exactly one clock step, since the game's own timer was cancelled in setUp.
		new TickTask(game).run();
		idle();
	}

	private AlertDialog click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void matchStaysUpScoresAndGivesTimeBack() {
		// Shows that a match adds 10 to score and 3 to timeLeft, and sets tileFlags to 1 for the
		// first tile of the pair.
		int time = game.timeLeft;
		tile(0).performClick();
		tile(partner(0)).performClick();
		assertEquals(10, game.score);
		assertEquals(time + 3, game.timeLeft);
		assertEquals(1, game.tileFlags[0]);
		assertEquals(game.tileOrder[0], face(0));
		assertEquals(game.tileOrder[0], face(partner(0)));
	}

	@Test
	public void missTurnsBackOnNextTapAndEndsStreak() {
		tile(0).performClick();
		tile(partner(0)).performClick();
		// Picks a as tile 1, or tile 2 when tile 1 is 0's partner. b is the next index that is
		// neither that partner nor a's partner, so a and b make a miss. For example, if partner(0)
		// is 1 and partner(2) is 3, then a is 2 and b is 4.
		int a = partner(0) == 1 ? 2 : 1;
		int b = a + 1;
		while (b == partner(0) || b == partner(a)) {
			b++;
		}
		tile(a).performClick();
		tile(b).performClick();
		assertEquals(0, game.streak);
		assertEquals(game.tileOrder[b], face(b));
		// The third click turns the missed pair face down while opening partner(a). Clicking a
		// then completes a match, which starts the streak again at 1 and adds another 10.
		tile(partner(a)).performClick();
		assertEquals(R.drawable.image0, face(a));
		assertEquals(R.drawable.image0, face(b));
		tile(a).performClick();
		assertEquals(1, game.streak);
		assertEquals(10 + 10, game.score);
	}

	@Test
	public void clearingAllPairsOpensLevelUpAndDealsLevelTwoWithLessTime() {
		int time = game.timeLeft;
		// Clears the board pair by pair, skipping tiles already flagged.
		for (int i = 0; i < 20; i++) {
			if (game.tileFlags[i] == 0) {
				tile(i).performClick();
				tile(partner(i)).performClick();
			}
		}
		// Lets the level-up popup, posted after the last pair, show.
		idle();
		assertEquals(GameState.GS_LEVELUP, game.state);
		assertTrue(game.levelUpPopup.isShowing());
		game.levelUpPopup.getContentView().findViewById(R.id.btn_next).performClick();
		assertFalse(game.levelUpPopup.isShowing());
		assertEquals(2, game.level);
		assertTrue(game.timeLeft < time);
		assertEquals(GameState.GS_PLAYING, game.state);
	}

	@Test
	public void timeoutOpensGameOverAndSubmitAnswersWithRank() {
		tile(0).performClick();
		tile(partner(0)).performClick();
		// With one second left, the next tick is the last one.
		game.timeLeft = 1;
		tick();
		assertEquals(GameState.GS_OVER, game.state);
		// The first positive button leads to a rank dialog while the state stays GS_OVER. Only
		// that dialog's positive button restarts the game, with score 0 and 10 stored as
		// bestScore.
		AlertDialog rank = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Your rank: 1", shadowOf(rank).getMessage().toString());
		assertEquals(GameState.GS_OVER, game.state);
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(rank.isShowing());
		assertEquals(GameState.GS_PLAYING, game.state);
		assertEquals(0, game.score);
		assertEquals(10, game.getSharedPreferences("com.ixsavex.app.memory.fruits", 0)
				.getInt("bestScore", 0));
	}

	@Test
	public void gameOverClosedWithoutChoiceRestartsOnNextTap() {
		// Level 3 is set so the test can show that a restart after a closed dialog goes back to
		// level 1.
		game.level = 3;
		game.timeLeft = 1;
		tick();
		// Cancelling closes the dialog without any button, as the back key would.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle();
		tile(0).performClick();
		assertEquals(GameState.GS_PLAYING, game.state);
		assertEquals(1, game.level);
	}

	@Test
	public void scoreButtonPausesAndShowsBestScore() {
		game.getSharedPreferences("com.ixsavex.app.memory.fruits", 0).edit()
				.putInt("bestScore", 70).commit();
		game.findViewById(R.id.btn_score).performClick();
		assertEquals(GameState.GS_PAUSE, game.state);
		// The neutral button of the pause dialog opens the best-score dialog.
		AlertDialog best = click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Best score: 70", shadowOf(best).getMessage().toString());
	}

	@Test
	public void pauseBoxStopsAndResumesClock() {
		CheckBox pause = (CheckBox) game.findViewById(R.id.pause_box);
		int time = game.timeLeft;
		pause.performClick();
		tick();
		assertEquals(time, game.timeLeft);
		tile(0).performClick();
		// While paused, a tile click starts no animation.
		assertNull(tile(0).getAnimation());
		pause.performClick();
		tick();
		assertEquals(time - 1, game.timeLeft);
	}

	@Test
	public void musicBoxStopsAndStartsMusic() {
		game.findViewById(R.id.music_box).performClick();
		// musicPlayer is private and is read by reflection. Unticking leaves it null, and ticking
		// again creates a player.
		assertNull(ReflectionHelpers.getField(game, "musicPlayer"));
		game.findViewById(R.id.music_box).performClick();
		assertNotNull(ReflectionHelpers.getField(game, "musicPlayer"));
	}

	@Test
	public void destroyWithoutExitStopsClock() {
		ActivityController<SinglePlayer> controller = Robolectric.buildActivity(SinglePlayer.class);
		SinglePlayer destroyed = controller.setup().destroy().get();
		// java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so
		// this shows that destroying the activity cancelled gameTimer.
		assertThrows(IllegalStateException.class,
				() -> destroyed.gameTimer.schedule(new TickTask(destroyed), 1000));
	}

	@Test
	public void exitOkStoresOptionsAndFinishes() {
		game.findViewById(R.id.music_box).performClick();
		// The test relies on this item opening a confirmation whose positive button finishes the
		// activity and stores the unticked music option as isMusic false.
		game.onOptionsItemSelected(new RoboMenuItem(99));
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertFalse(game.getSharedPreferences("com.ixsavex.app.memory.fruits", 0)
				.getBoolean("isMusic", true));
	}
}
