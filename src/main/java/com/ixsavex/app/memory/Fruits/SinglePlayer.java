/*
 * Activity that deals 20 tiles as 10 random pairs drawn from 13 fruit pictures, with a clock
 * counting down once a second through TickTask and GameHandler. setupLevel resets all board state
 * and is shared by restartGame and nextLevel. The state field gates pausing: onTimeout sets
 * GS_OVER, showLevelUp sets GS_LEVELUP, and pauseGame switches between GS_PAUSE and GS_PLAYING.
 * Sounds go through a SoundPool keyed 101 to 105, and music through a MediaPlayer that is created
 * and released on demand. The options are read from shared preferences at start and written back
 * by saveAndExit.
 */
package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

// Timed single-player memory game: clear the board's pairs before the clock runs out.

public class SinglePlayer extends Activity {
	/** The name of Preferences file */
	private final String prefsName = "com.ixsavex.app.memory.fruits";
	/** Timer for the clock, one TickTask a second */
	Timer gameTimer = new Timer();
	/** handles the clock's ticks (what 1) and the level-up request (what 2) */
	GameHandler timerHandler = new GameHandler(this);
	/**
	 * Starts as GS_INIT; setupLevel and pauseGame(false) are what put it in GS_PLAYING.
	 */
	GameState state = GameState.GS_INIT;

	/** Options */
	boolean musicOn;
	private boolean soundOn;
	private boolean vibrateOn;
	/**
	 * Null whenever music is off; startMusic creates it and stopMusic releases it, so a stopped
	 * player is never reused.
	 */
	private MediaPlayer musicPlayer;
	/** Sound effects: 101 match, 102 level cleared, 103 miss, 104 button click, 105 tile tap */
	private SoundPool soundPool;
	/**
	 * Maps the kinds 101 to 105 to the sample ids returned by load; playSound must be given one of
	 * these kinds.
	 */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

	// Board ===================================================
	int tileCount = 20;
	/** picture of each tile */
	int[] tileOrder = new int[tileCount];
	/** 1 = matched */
	int[] tileFlags = new int[tileCount];
	/** tiles matched so far */
	int matchedTiles;
	/**
	 * Index of the first tile turned this turn, or -1 when no tile is waiting for its partner;
	 * setupLevel resets it.
	 */
	int firstPick = -1;
	/**
	 * Indices of the two tiles of the current turn; both are -1 after a deal.
	 */
	int[] pickedTiles = { -1, -1 };
	/** view of the first pick */
	ImageView imageView;
	/**
	 * Filled from tileIds in onCreate, so tiles[i] is the view at grid position i, counted row by
	 * row.
	 */
	private ImageView[] tiles = new ImageView[tileCount];

	/**
	 * Zeroed by restartGame and kept by nextLevel, so it grows across the levels of one game.
	 */
	int score;
	/**
	 * Starts at 1 in restartGame and sets how much time a deal gets.
	 */
	int level;
	/** run of matches */
	int streak;
	/** seconds left */
	int timeLeft;

	/**
	 * Inflated once in onCreate and shown again by each showLevelUp.
	 */
	PopupWindow levelUpPopup;
	/**
	 * The last "Submitting score..." dialog; dismissSubmitDialog does nothing while it is null.
	 */
	private AlertDialog submitDialog;
	private TextView hudText;
	private TextView statusText;
	private CheckBox musicBox;
	private CheckBox pauseBox;

	/** The 5 by 4 grid, row by row */
	private final int[] tileIds = { R.id.img11, R.id.img12, R.id.img13, R.id.img14,
			R.id.img21, R.id.img22, R.id.img23, R.id.img24, R.id.img31, R.id.img32,
			R.id.img33, R.id.img34, R.id.img41, R.id.img42, R.id.img43, R.id.img44,
			R.id.img51, R.id.img52, R.id.img53, R.id.img54 };

	/**
	 * 13 pictures; each deal uses the first 10 after a shuffle, so every pair shows a different
	 * fruit.
	 */
	private final int[] fruitImages = { R.drawable.aa, R.drawable.bb, R.drawable.cc,
			R.drawable.dd, R.drawable.ee, R.drawable.ff, R.drawable.gg,
			R.drawable.hh, R.drawable.ii, R.drawable.jj, R.drawable.kk,
			R.drawable.ll, R.drawable.mm };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.single);

		// restore settings
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Each option defaults to on when nothing has been stored yet, as on the first start.
		musicOn = settings.getBoolean("isMusic", true);
		soundOn = settings.getBoolean("isSounds", true);
		vibrateOn = settings.getBoolean("isVibrate", true);

		// Up to 10 sounds can play at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		int[] sounds = { R.raw.matchit, R.raw.win2, R.raw.wrong, R.raw.click, R.raw.tap };
		for (int i = 0; i < sounds.length; i++) {
			// Sound i is stored under 101 + i, so the tap sound at index 4 gets key 105; load
			// works asynchronously, so a sound played right after start may not be ready yet.
			soundIds.put(101 + i, soundPool.load(getBaseContext(), sounds[i], 0));
		}

		hudText = (TextView) findViewById(R.id.hud_text);
		statusText = (TextView) findViewById(R.id.status_text);
		// tileIds has exactly tileCount entries, so tiles and tileIds share their indices.
		for (int i = 0; i < tileCount; i++) {
			tiles[i] = (ImageView) findViewById(tileIds[i]);
		}
		musicBox = (CheckBox) findViewById(R.id.music_box);
		musicBox.setChecked(musicOn);
		// The listener is attached after setChecked, so restoring the stored value does not fire
		// it.
		musicBox.setOnCheckedChangeListener(new MusicCheckListener(this));
		// ticked while the game runs
		pauseBox = (CheckBox) findViewById(R.id.pause_box);
		pauseBox.setChecked(true);
		// Attached after the box is ticked for the same reason: the initial state must not reach
		// PauseCheckListener.
		pauseBox.setOnCheckedChangeListener(new PauseCheckListener(this));
		findViewById(R.id.btn_options).setOnClickListener(new OptionsMenuClickListener(this));
		findViewById(R.id.btn_score).setOnClickListener(new PauseClickListener(this));

		View popup = getLayoutInflater().inflate(R.layout.level_up, null);
		popup.findViewById(R.id.btn_next).setOnClickListener(new HideDialogClickListener(this));
		// WRAP_CONTENT sizes the popup to its inflated layout; it stays hidden until showLevelUp.
		levelUpPopup = new PopupWindow(popup, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Must come after all the findViewById calls above, because setupLevel touches the tiles,
		// the pause box and both text views.
		restartGame();
		startMusic();
		// First tick after one second, then one every second; TickTask runs on the Timer's thread,
		// not on the main thread.
		gameTimer.schedule(new TickTask(this), 1000, 1000);
	}

	/** Deals the current level anew: pairs of random pictures, all face down. */
	void setupLevel() {
		List<Integer> fruits = new ArrayList<Integer>();
		for (int id : fruitImages) {
			fruits.add(id);
		}
		// Shuffling all 13 pictures and taking the first tileCount / 2, which is 10, picks
		// distinct fruits for each deal.
		Collections.shuffle(fruits);
		List<Integer> deck = new ArrayList<Integer>();
		for (int i = 0; i < tileCount / 2; i++) {
			deck.add(fruits.get(i));
			deck.add(fruits.get(i));
		}
		// The second shuffle spreads the 20 copies over the grid.
		Collections.shuffle(deck);

		for (int i = 0; i < tileCount; i++) {
			tileOrder[i] = deck.get(i);
			tileFlags[i] = 0;
			// Clears any running or finished animation left on the tile from the previous deal.
			tiles[i].clearAnimation();
			showTile(i);
			// A new listener for every tile on every deal, each bound to its index and view.
			tiles[i].setOnClickListener(new CardClickListener(this, i, tiles[i]));
		}
		matchedTiles = 0;
		firstPick = -1;
		pickedTiles[0] = -1;
		pickedTiles[1] = -1;
		streak = 0;
		// 5 s less a level, 20 s at the least
		timeLeft = Math.max(20, 65 - level * 5);
		state = GameState.GS_PLAYING;
		// Ticks the box again, so it shows the game as running even if the previous deal ended
		// paused.
		pauseBox.setChecked(true);
		setStatus("Level " + level);
		updateHud();
	}

	void restartGame() {
		// Level and score are set before setupLevel, which derives the time from level.
		level = 1;
		score = 0;
		setupLevel();
	}

	/** next level */
	void nextLevel() {
		// Score carries over, and setupLevel gives the higher level its own shorter time.
		level++;
		setupLevel();
	}

	/** turns a tile face down */
	void showTile(int index) {
		tiles[index].setBackgroundResource(R.drawable.image0);
	}

	/** a match: points grow with the run of matches */
	void incStreak() {
		// The streak is incremented first, so the first match scores 10, the second 20 and the
		// third 30; three in a row give 60.
		streak++;
		score += 10 * streak;
	}

	void resetStreak() {
		streak = 0;
	}

	/** a match gives some seconds back */
	void addTime() {
		timeLeft += 3;
	}

	void updateHud() {
		hudText.setText("Score: " + score + "  Time: " + timeLeft + "  Level: " + level
				+ "  Streak: " + streak);
	}

	void setStatus(String status) {
		statusText.setText(status);
	}

	/** Takes a second off; false when time is up. */
	boolean tick() {
		// Called once a second; with timeLeft at 1 it returns false as the time reaches 0.
		timeLeft--;
		updateHud();
		return timeLeft > 0;
	}

	void onTimeout() {
		// GS_OVER keeps pauseGame from changing the state until a new deal.
		state = GameState.GS_OVER;
		setStatus("Time is up!");
		new AlertDialog.Builder(this).setTitle("Game over")
				.setMessage("Your score: " + score + "\nSubmit it?")
				.setPositiveButton("Submit", new ResetYesListener(this))
				.setNegativeButton("Play again", new ResumeNoListener(this)).show();
	}

	/** asks the handler for the level-up popup */
	void requestLevelUp() {
		Message message = new Message();
		message.what = 2;
		timerHandler.sendMessage(message);
	}

	void showLevelUp() {
		state = GameState.GS_LEVELUP;
		// hudText only provides the window to show in; Gravity.CENTER centres the popup in that
		// window.
		levelUpPopup.showAtLocation(hudText, Gravity.CENTER, 0, 0);
	}

	/** The clock counts only in GS_PLAYING; a game over or a cleared level stays as it is. */
	void pauseGame(boolean pause) {
		if (state == GameState.GS_PLAYING || state == GameState.GS_PAUSE) {
			state = pause ? GameState.GS_PAUSE : GameState.GS_PLAYING;
		}
		// The box is updated in every state, so after a game over it can still show paused.
		pauseBox.setChecked(!pause);
	}

	void playSound(int kind) {
		if (soundOn && soundPool != null) {
			// Full volume on both sides, priority 0, no loop, normal rate.
			soundPool.play(soundIds.get(kind), 1f, 1f, 0, 0, 1f);
		}
	}

	void startMusic() {
		// Does nothing if a player already exists, so repeated calls never stack tracks.
		if (musicOn && musicPlayer == null) {
			musicPlayer = MediaPlayer.create(getBaseContext(), R.raw.bg_02);
			if (musicPlayer != null) {
				musicPlayer.setLooping(true);
				musicPlayer.start();
			}
		}
	}

	void stopMusic() {
		if (musicPlayer != null) {
			if (musicPlayer.isPlaying()) {
				musicPlayer.stop();
			}
			// Released and nulled, so the next startMusic creates a new player that starts at the
			// beginning of the track.
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	void vibrate() {
		if (vibrateOn) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		}
	}

	/**
	 * With pause true the game is paused first; with false the dialog appears while the clock
	 * keeps running.
	 */
	void showGlobalScoreDialog(boolean pause) {
		if (pause) {
			pauseGame(true);
		}
		new AlertDialog.Builder(this).setTitle("Score").setMessage("Your score: " + score)
				.setPositiveButton("Submit", new ResetConfirmListener(this))
				.setNeutralButton("High scores", new ExitDialogListener(this))
				.setNegativeButton("Cancel", new EmptyDialogListener(this))
				.setOnDismissListener(new EmptyDismissListener(this)).show();
	}

	/** Keeps the best score and shows that the score is on its way. */
	void submitScore() {
		SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
		// Only a higher score replaces the stored best; a score of 0 never stores anything, since
		// the default is also 0.
		if (score > settings.getInt("bestScore", 0)) {
			settings.edit().putInt("bestScore", score).commit();
		}
		// The dialog stays open until dismissSubmitDialog closes it.
		submitDialog = new AlertDialog.Builder(this).setMessage("Submitting score...").show();
	}

	void dismissSubmitDialog() {
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
	}

	void openHighscores() {
		int best = getSharedPreferences(prefsName, MODE_PRIVATE).getInt("bestScore", 0);
		// A null listener only closes the dialog.
		new AlertDialog.Builder(this).setTitle("High scores").setMessage("Best score: " + best)
				.setPositiveButton("OK", null).show();
	}

	/** Stops music and sounds, stores the options, stops the clock and leaves. */
	void saveAndExit() {
		stopMusic();
		if (soundPool != null) {
			// Nulled after release, so onDestroy, which checks for null, does not release it a
			// second time.
			soundPool.release();
			soundPool = null;
		}
		// The three options are stored under the same keys onCreate reads at start.
		getSharedPreferences(prefsName, MODE_PRIVATE).edit().putBoolean("isMusic", musicOn)
				.putBoolean("isSounds", soundOn).putBoolean("isVibrate", vibrateOn).commit();
		// A cancelled Timer accepts no more tasks, so the clock cannot tick after leaving.
		gameTimer.cancel();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Exit has released these already; a rotation or a system finish has not.
		gameTimer.cancel();
		stopMusic();
		if (soundPool != null)
			soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2 is the request code of the options screen
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// A missing extra counts as on.
			soundOn = data.getBooleanExtra("MatchSound", true);
			vibrateOn = data.getBooleanExtra("Vibrate", true);
			// the music box's listener starts or stops the music
			musicBox.setChecked(data.getBooleanExtra("GameMusic", true));
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, including Exit, plays the click sound first.
		playSound(104);

		// The ids 3, 9 and 99 are the ones onPrepareOptionsMenu assigns.
		switch (item.getItemId()) {
		case 3:
			restartGame();
			break;
		case 9:
			Intent intent = new Intent(this, OptionActivity.class);
			intent.putExtra("GameMusic", musicOn);
			intent.putExtra("MatchSound", soundOn);
			intent.putExtra("Vibrate", vibrateOn);
			// Request code 2 is the one onActivityResult handles.
			startActivityForResult(intent, 2);
			break;
		case 99:
			// Nothing is stored until the player confirms in this dialog.
			new AlertDialog.Builder(this).setTitle("Exit game").setIcon(R.drawable.icon)
					.setMessage("Return to menu?\n")
					.setPositiveButton("OK", new QuitDialogListener(this))
					.setNegativeButton("CANCEL", new EmptyDialogListener(this)).show();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt before each showing, so items never pile up.
		menu.clear();
		menu.add(0, 3, 0, "New Game").setIcon(R.drawable.menu_new);
		menu.add(0, 9, 0, "Options");
		menu.add(0, 99, 0, "Exit").setIcon(R.drawable.menu_exit_btn);
		return super.onPrepareOptionsMenu(menu);
	}
}
