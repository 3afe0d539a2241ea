/*
 * Robolectric tests that drive a real two-player activity through card taps, menus and dialogs,
 * then check its fields and views. turn taps a card and advances the main looper by one second, so
 * both halves of the flip and their end listeners run. pair and partner find matching cards from
 * the shuffled pair ids, because each deal is random. setUp cancels the game's own timer, so the
 * clock moves only when a test runs the task itself.
 */
package com.ixsavex.app.memory.Fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DualPlayersTest {
	private DualPlayers game;

	@Before
	public void setUp() {
		// a long track: the host's looping of a short one never ends under idleFor
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup runs create, start and resume, so the board is dealt and the timer started before
		// each test.
		game = Robolectric.buildActivity(DualPlayers.class).setup().get();
		// the test runs the timer's task itself
		game.gameTimer.cancel();
	}

	private ImageView card(int i) {
		// Maps index i to the view id img plus row plus column: i 0 gives img11, i 6 gives img23
		// and i 19 gives img54.
		int id = game.getResources().getIdentifier("img" + (i / 4 + 1) + (i % 4 + 1), "id",
				game.getPackageName());
		return (ImageView) game.findViewById(id);
	}

	/** taps a card and lets its animations run */
	private void turn(int i) {
		card(i).performClick();
		// One second of simulated time lets the queued animation frames and their end listeners
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private boolean pair(int i, int j) {
		// The same test FlipEndListener makes, with 13 as the image count.
		return Math.abs(game.shuffledCards[1][i] - game.shuffledCards[1][j]) == 13;
	}

	private int partner(int i) {
		// Scans upward from 0, skipping i itself, to the first card that pairs with i.
		int j = 0;
		while (j == i || !pair(i, j)) {
			j++;
		}
		return j;
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private void menu(int item) {
		// A fresh RoboMenu filled by onPrepareOptionsMenu, so the item ids match the game's own
		// menu.
		RoboMenu menu = new RoboMenu(game);
		game.onPrepareOptionsMenu(menu);
		game.onOptionsItemSelected(menu.findItem(item));
	}

	@Test
	public void destroyWithoutExitStopsClock() {
		ActivityController<DualPlayers> controller = Robolectric.buildActivity(DualPlayers.class);
		DualPlayers destroyed = controller.setup().destroy().get();
		// Timer.schedule throws IllegalStateException once the timer is cancelled, so the
		// exception shows that onDestroy cancelled it.
		assertThrows(IllegalStateException.class,
				() -> destroyed.gameTimer.schedule(new ScheduleTask(destroyed), 1000));
	}

	@Test
	public void pairScoresAndKeepsTurn() {
		turn(3);
		turn(partner(3));
		assertEquals(1, game.score1);
		assertEquals("1", text(R.id.game_score1));
		// After a match the turn stays with player 1.
		assertEquals(1, game.currentPlayer);
		assertEquals(1, game.cardFlags[3]);
		assertEquals(1, game.cardFlags[partner(3)]);
		// Faded cards end INVISIBLE, so isShown is false.
		assertFalse(card(3).isShown());
	}

	@Test
	public void missPassesTurnAndTurnsCardsBack() {
		// Picks card 1 unless it is card 0's partner, and card 2 in that case, so the two picks
		// never match.
		int other = pair(0, 1) ? 2 : 1;
		// Card 19 is never touched, so its background is the face-down picture.
		Object back = shadowOf(card(19).getBackground()).getCreatedFromResId();
		turn(0);
		turn(other);
		assertEquals(2, game.currentPlayer);
		assertEquals(0, game.score1);
		assertEquals(back, shadowOf(card(0).getBackground()).getCreatedFromResId());
		assertEquals(back, shadowOf(card(other).getBackground()).getCreatedFromResId());
		// After the miss, card 0 can be picked again and becomes the new first pick.
		turn(0);
		assertEquals(0, game.lastPicked);
	}

	@Test
	public void allPairsOpenWinnerDialogAndPlayAgainKeepsWins() {
		// a miss first, so player 2 turns every pair
		turn(0);
		turn(pair(0, 1) ? 2 : 1);
		// Each unmatched card and its partner form a match, so player 2 keeps the turn through all
		// ten pairs.
		for (int i = 0; i < 20; i++) {
			if (game.cardFlags[i] == 0) {
				turn(i);
				turn(partner(i));
			}
		}
		// Ten pairs at one point each.
		assertEquals(10, game.score2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Player2"));
		// The positive button of the winner dialog starts the next round.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GameStatus.GS_PLAYING, game.gameStatus);
		assertEquals(2, game.roundCount);
		assertEquals(0, game.score2);
		assertEquals(0, game.pairsFound);
		// The win tally survives the new round and shows 1.
		assertEquals("1", text(R.id.game_win2));
	}

	@Test
	public void optionsSaveStopsMusicAndCancelChangesNothing() {
		menu(9);
		Intent request = shadowOf(game).getNextStartedActivity();
		assertEquals(OptionActivity.class.getName(), request.getComponent().getClassName());
		// Built from the very intent the game sent, so the boxes start from the game's current
		// options.
		OptionActivity options = Robolectric.buildActivity(OptionActivity.class, request).setup().get();
		CheckBox music = (CheckBox) options.findViewById(R.id.cb_music);
		assertTrue(music.isChecked());
		music.setChecked(false);
		options.findViewById(R.id.btn_save).performClick();
		assertTrue(options.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
		// Handing the result back runs onActivityResult, which turns the music off, so musicPlayer
		// is null afterwards.
		shadowOf(game).receiveResult(request, Activity.RESULT_OK, shadowOf(options).getResultIntent());
		assertNull(ReflectionHelpers.getField(game, "musicPlayer"));

		menu(9);
		request = shadowOf(game).getNextStartedActivity();
		options = Robolectric.buildActivity(OptionActivity.class, request).setup().get();
		music = (CheckBox) options.findViewById(R.id.cb_music);
		// The new request carries music off, because the saved choice was kept.
		assertFalse(music.isChecked());
		music.setChecked(true);
		options.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(options).getResultCode());
		// A cancelled result changes nothing, so music stays off.
		shadowOf(game).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertNull(ReflectionHelpers.getField(game, "musicPlayer"));
	}

	@Test
	public void newGameClearsScoresAndWins() {
		turn(3);
		turn(partner(3));
		// Set by hand so the test also sees the wins being reset.
		game.wins2 = 3;
		// Menu item 3 is New Game.
		menu(3);
		assertEquals(0, game.score1);
		assertEquals(0, game.wins2);
		assertEquals("0", text(R.id.game_score1));
		assertEquals("0", text(R.id.game_win2));
	}

	@Test
	public void exitOkStoresOptionsAndFinishes() {
		// Item 99 asks first, and the positive button confirms.
		menu(99);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// 0 is MODE_PRIVATE.
		assertTrue(game.getSharedPreferences("com.ixsavex.app.memory.fruits", 0).contains("isMusic"));
	}

	@Test
	public void timeGrowsWhileGameIsPlayed() {
		// Before any card is turned the game is waiting, so a tick leaves the clock at 0.
		game.timerTask.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", text(R.id.game_time));
		turn(0);
		// Two ticks after the first card is turned give 2 + 2 = 4 seconds.
		game.timerTask.run();
		game.timerTask.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4", text(R.id.game_time));
	}
}
