package com.ixsavex.app.memory.Fruits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

// 记忆力双打

public class DualPlayers extends Activity {
	/** The name of Preferences file */
	private final String prefsName = "com.ixsavex.app.memory.fruits";
	/** Timer for game */
	Timer gameTimer = new Timer();
	TimerTask timerTask = new ScheduleTask(this);
	private final int musicCount = 3; //Background music count
	/** back ground music */
	public final int[] musicTracks = { R.raw.bg_02, R.raw.bg_03, R.raw.bg_04 };
	private MediaPlayer sfxPlayer;
	/** background music player */
	private MediaPlayer musicPlayer;
	/** Different kinds of sound effects */
	final int matchSoundId = 101;
	final int winSoundId = 102;
	/** stream of the last win sound, which initGame stops */
	private int winStreamId;
	final int drawSoundId = 103;

	final int wrongSoundId = 104;
	private final int clickSoundId = 105;
	final int tapSoundId = 106;

	// components in game scene ===============================
	/** player 2 name text view */
	TextView player2Label;
	/** player 1 name text view */
	TextView player1Label;
	/** game score text view */
	TextView score1Text;
	/** game score text view */
	TextView score2Text;
	/** player 1 win times label */
	TextView win1Label;
	/** player 2 win times label */
	TextView win2Label;
	TextView wins1Text;
	/** game win times */
	TextView wins2Text;
	/** time text view */
	TextView timeText;
	TextView infoText;
	private ImageView player1Icon;
	private ImageView player2Icon;
	ImageView pickedView;

	
	/** Sound effects */
	private SoundPool soundPool;
	/** To storage sound effects */
	private HashMap<Integer, Integer> soundIds;
	
	// Game status
	/** left player */
	private final int player1Id = 1;
	/** right player */
	private final int player2Id = 2;
	/** draw game */
	private final int drawId = 3;
	private final int maxSounds = 100;

	/** Game status */
	GameStatus gameStatus;
	/** Options, to check if enable back ground music */
	private boolean musicOn;
	/** Options, to check if enable sound effects */
	private boolean soundOn;
	/** Options, to check if enable vibrate */
	private boolean vibrateOn;
	/** Options, to check if change background picture */
	private boolean themeChanged;
	private int selectedIndex;
	/** current skin index */
	private int skinIndex;
	private View boardView;

	private BitmapCache backgroundLoader;

	private Bitmap background;

	// Game logic related parameters ===========================
	

	/** rounds played, more than 4 saves the high level flag */
	int roundCount;
	/** fruits id */
	int[][] shuffledCards = new int[2][20];
	/** Visibility status of different cards */
	int[] cardFlags = new int[20];
	/** pairs card id */
	int[][] cardValues = new int[2][20];
	/** player 2 wins times */
	int wins2 = 0;
	/** currently player id */
	int currentPlayer = 1;

	int winner = 0;
	/** player 1 wins times */
	int wins1 = 0;
	/** column count */
	private int columns = 4;
	/** row count */
	private int rows = 5;
	/** Used to calculate how many pairs has compared */
	int pairsFound = 0;
	/** total cards */
	int totalCards = 20;
	/** card image count */
	int imageCount = 13;
	/** last picked card */
	int lastPicked = -1;
	
	/** player 1 socres */
	int score1 = 0;
	/** player 2 socres */
	int score2 = 0;
	/** 2 players pick index */
	int[] playerPicks = new int[2];
	/** screen width */
	private int screenWidth = 320;
	/** screen height */
	private int screenHeight = 480;
	/** number of players */
	private final int playerLimit = 2;

	private boolean isStarted = false;
	
		

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// dynamically get the screen size of widgth and height
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		Log.v("m_ScreenWidth", String.valueOf(screenWidth));
		Log.v("m_ScreenHeight", String.valueOf(screenHeight));

		// Screen always on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initial round count
		roundCount = 1;

		// reset menu option index
		selectedIndex = -1;

		boardView = null;

		// sound effects
		sfxPlayer = null;

		isPaused = false;

		if (backgroundLoader == null) {
			backgroundLoader = new BitmapCache(getBaseContext());
		}

		// restore settings
		SharedPreferences settings = getSharedPreferences(prefsName,
				MODE_PRIVATE);

		musicOn = settings.getBoolean("isMusic", true);
		soundOn = settings.getBoolean("isSounds", true);
		vibrateOn = settings.getBoolean("isVibrate", true);
		themeChanged = settings.getBoolean("isBgChanged", true);
		skinIndex = settings.getInt("skinIndex", 1);

		// sound effects
		soundPool = new SoundPool(30, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap<Integer, Integer>();

		soundIds.put(matchSoundId, soundPool.load(getBaseContext(), R.raw.matchit, 0));

		soundIds.put(winSoundId, soundPool.load(getBaseContext(), R.raw.win2, 0));

		soundIds.put(drawSoundId, soundPool.load(getBaseContext(), R.raw.draw, 0));

		soundIds.put(wrongSoundId, soundPool.load(getBaseContext(), R.raw.wrong, 0));

		soundIds.put(clickSoundId, soundPool.load(getBaseContext(), R.raw.click, 0));

		soundIds.put(tapSoundId, soundPool.load(getBaseContext(), R.raw.tap, 0));

		wins1 = 0;
		wins2 = 0;

		// initGame reads soundPool, so it has to run after the sounds above are loaded.
		initGame();
		
		// start timer
		gameTimer.schedule(timerTask, 1000, 2000);

	}

	/** initial game */
	final void initGame() {
		
		gameStatus = GameStatus.GS_INIT;
		currentPlayer = player1Id;
		winner = 0;

		// stop takes the stream that playSound started, not the loaded sound's id.
		soundPool.stop(winStreamId);

		// wait to start
		isWaiting = true;
		stepCount = 0;

		columns = 4;
		rows = 5;
		// Screens shorter than 533 pixels get the 480 layout and taller ones get the 569 layout.
		if (screenHeight < 533) {
			setContentView(R.layout.main_dual_480);
		} else {
			setContentView(R.layout.main_dual_569);
		}


		// text view for player name
		player1Label = (TextView) findViewById(R.id.player1text);
		player2Label = (TextView) findViewById(R.id.player2text);
		// text view for score
		score1Text = (TextView) findViewById(R.id.game_score1);
		score2Text = (TextView) findViewById(R.id.game_score2);
		// text view for continue win times
		win1Label = (TextView) findViewById(R.id.win1text);
		win2Label = (TextView) findViewById(R.id.win2text);
		// text view for win times
		wins1Text = (TextView) findViewById(R.id.game_win1);
		wins2Text = (TextView) findViewById(R.id.game_win2);

		//initial array
		cardValues = new int[2][columns * rows];
		shuffledCards = new int[2][columns * rows];
		cardFlags = new int[columns * rows];
		playerPicks = new int[2];

		// total card count
		totalCards = columns * rows;
		Log.v("maxfinishednum=", String.valueOf(totalCards));
		// time text view
		timeText = (TextView) findViewById(R.id.game_time);
		timeUsed = 0;

		player1Icon = (ImageView) findViewById(R.id.game_icon1);
		player2Icon = (ImageView) findViewById(R.id.game_icon2);

		pairsFound = 0;

		canFlip = false;
		isFlipping = false;

		// Scores are cleared every game, but the win counts carry over unless resetGame zeroes
		// them first.
		wins1Text.setText(String.valueOf(wins1));
		wins2Text.setText(String.valueOf(wins2));

		score1 = 0;
		score2 = 0;

		// The saved skin is replaced each game by a random 0..2. That value is also what
		// saveAndExit stores.
		skinIndex = random.nextInt(3);

		// load background	

		int resId = getSkinResource(1);

		RelativeLayout bg = (RelativeLayout) findViewById(R.id.main);

		// If the bitmap fails to load, the error is ignored and the background from the freshly
		// inflated layout stays.
		try {
			background = null;

			background = backgroundLoader.getBitmap(resId);
			bg.setBackgroundDrawable(new BitmapDrawable(background));
		} catch (Exception ex) {
		}
		
		int[] cardNums = new int[cardImages.length * 4];
		System.arraycopy(cardImages, 0, cardNums, 0, cardImages.length);
		System.arraycopy(cardImages, 0, cardNums, cardImages.length,
				cardImages.length);
		System.arraycopy(cardImageCopy, 0, cardNums, cardImages.length * 2,
				cardImages.length);
		System.arraycopy(cardImageCopy, 0, cardNums,
				cardImages.length * 3, cardImages.length);
	
		// both halves start at the sixth image
		System.arraycopy(cardNums, 5, cardValues[0], 0, totalCards / 2);
		// Each card's pair id sits in row 1 and always equals the image index plus 0 or 13, so id
		// % 13 names the image and partner cards differ by exactly 13. For example, i = 0 gives 5
		// and 18, and i = 9 gives 1 and 14.
		System.arraycopy(cardNums, cardImages.length*2+5, cardValues[0], totalCards / 2, totalCards / 2);
		for (int i = 0; i < totalCards / 2; i++) {
			if((i + 5) < cardImages.length){
			cardValues[1][i] =i + 5;
			cardValues[1][totalCards / 2 + i] =i + 5+cardImages.length;
			}
			else{
			cardValues[1][i] =i + 5 -cardImages.length;
			cardValues[1][totalCards / 2 + i] =i + 5;
			}
		}
		resetCardValues();
		shuffleCards(cardValues);

		 RelativeLayout bgview = (RelativeLayout)
		 findViewById(R.id.main);
		 bgview.setOnClickListener(new BoardClickListener(this));
		int i = 0;

		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				ImageView iv = (ImageView) findViewById(cardViewIds[r][c]);

				iv.setBackgroundResource(getSkinResource(2));

				// i runs row by row, r * columns + c, the same order as shuffledCards. For
				// example, r = 2 and c = 3 gives 11.
				iv.setOnClickListener(new DualCardClickListener(this, i, iv));

				cardFlags[i] = 0;
				i++;
			}
		}

		if (gameStatus != GameStatus.GS_PAUSE
				&& gameStatus != GameStatus.GS_PLAYING) {
			Log.v("main", "inigame(), mGameStatus = " + gameStatus.toString());
		}

		gameStatus = GameStatus.GS_INIT;
		
		// The status only becomes playing after the board and listeners are in place.
		gameStatus = GameStatus.GS_PLAYING;

		Log.v("main2", "inigame(), mGameStatus = " + gameStatus.toString());

		updateScoreText();
		player1Icon.setImageResource(R.drawable.player_icon1);
		player2Icon.setImageResource(R.drawable.player_icon2);

		updatePlayerHighlight(currentPlayer);

		playMusic();
	}

	/**
	 * Every slot gets a placeholder of 1000. shuffleCards overwrites all of them while totalCards
	 * equals the array length.
	 */
	private void resetCardValues() {
		for (int i = 0; i < shuffledCards[0].length; i++) {
			shuffledCards[0][i] = shuffledCards[1][i] = 1000;
		}
	}

	/** Shuffle cards */
	private void shuffleCards(int[][] source) {
		final int[] shuffleFrom = source[0];
		final int length = shuffleFrom.length;
		int[] shuffled = new int[length];

		Random random = new Random();
		int r;

		// Each step draws from the not yet taken front part and moves the last untaken entry into
		// the hole. Both rows move in lockstep, so a card's image and its pair id stay together.
		// The source arrays are overwritten, so cardValues no longer holds the ordered deck
		// afterwards.
		for (int i = 0; i < length; i++) {
			r = random.nextInt(length - i);

			shuffled[i] = shuffleFrom[r];
			shuffledCards[1][i] = source[1][r];
				
			shuffleFrom[r] = shuffleFrom[length - 1 - i];
			source[1][r] = source[1][length - 1 - i];
		}

		// Row 0 is copied here while row 1 was filled in the loop above. This relies on totalCards
		// being equal to the source length.
		for (int i = 0; i < totalCards; i++) {
			shuffledCards[0][i] = shuffled[i];

			Log.v("randImageType()2randImage[0][" + Integer.toString(i) + "]",
					Integer.toString(shuffledCards[0][i]));
			Log.v("randImageType()2randImage[1][" + Integer.toString(i) + "]",
					Integer.toString(shuffledCards[1][i]));
		}
	}

	private void updatePlayerHighlight(int currentPlayer) {
		Log.v("mPlayer=", String.valueOf(currentPlayer));

		switch (currentPlayer) {
		// Case labels need compile-time constants, so player1Id and player2Id must stay final with
		// literal values.
		case player1Id:
			// The active side gets full alpha text with a shadow and a 255 icon. The other side
			// gets 125 alpha text, shadow radius 0 (no shadow) and a 95 icon. Any other player
			// value changes nothing.
			player1Label.setTextColor(Color.argb(255, 255, 255, 255));
			player2Label.setTextColor(Color.argb(125, 255, 255, 255));
			score1Text.setTextColor(Color.argb(255, 255, 255, 255));
			win1Label.setTextColor(Color.argb(255, 255, 255, 255));
			wins1Text.setTextColor(Color.argb(255, 255, 255, 255));
			score2Text.setTextColor(Color.argb(125, 255, 255, 255));
			win2Label.setTextColor(Color.argb(125, 255, 255, 255));
			wins2Text.setTextColor(Color.argb(125, 255, 255, 255));
			player1Label.setShadowLayer(2, 1, 1, Color.GRAY);
			score1Text.setShadowLayer(2, 1, 1, Color.GRAY);
			win1Label.setShadowLayer(2, 1, 1, Color.GRAY);
			wins1Text.setShadowLayer(2, 1, 1, Color.GRAY);
			player2Label.setShadowLayer(0, 1, 1, Color.GRAY);
			score2Text.setShadowLayer(0, 1, 1, Color.GRAY);
			win2Label.setShadowLayer(0, 1, 1, Color.GRAY);
			wins2Text.setShadowLayer(0, 1, 1, Color.GRAY);
			player1Icon.setAlpha(255);
			player2Icon.setAlpha(95);
			break;

		case player2Id:
			player1Icon.setAlpha(95);
			player2Icon.setAlpha(255);
			player1Label.setTextColor(Color.argb(125, 255, 255, 255));
			score1Text.setTextColor(Color.argb(125, 255, 255, 255));
			win1Label.setTextColor(Color.argb(125, 255, 255, 255));
			wins1Text.setTextColor(Color.argb(125, 255, 255, 255));
			player2Label.setTextColor(Color.argb(255, 255, 255, 255));
			score2Text.setTextColor(Color.argb(255, 255, 255, 255));
			win2Label.setTextColor(Color.argb(255, 255, 255, 255));
			wins2Text.setTextColor(Color.argb(255, 255, 255, 255));
			player1Label.setShadowLayer(0, 1, 1, Color.GRAY);
			score1Text.setShadowLayer(0, 1, 1, Color.GRAY);
			win1Label.setShadowLayer(0, 1, 1, Color.GRAY);
			wins1Text.setShadowLayer(0, 1, 1, Color.GRAY);
			player2Label.setShadowLayer(2, 1, 1, Color.GRAY);
			score2Text.setShadowLayer(2, 1, 1, Color.GRAY);
			win2Label.setShadowLayer(2, 1, 1, Color.GRAY);
			wins2Text.setShadowLayer(2, 1, 1, Color.GRAY);
			break;
		}
	}

	/** background music */
	private void playMusic() {
		if (musicOn) {
			// stopMusic releases and nulls the player, so the null check below always passes and a
			// freshly chosen track is created.
			stopMusic();

			int resourceId = musicTracks[random.nextInt(musicTracks.length)];

			if (musicPlayer == null) {
				musicPlayer = MediaPlayer.create(getBaseContext(), resourceId);
			}
			musicPlayer.start();
			musicPlayer.setLooping(true);
		}
	}

	/** stop playing backgroud music */
	private void stopMusic() {
		if (musicPlayer != null) {
			if (musicPlayer.isPlaying()) {
				musicPlayer.stop();
			}
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	/** send update message */
	public final void sendUpdateMessage() {
		// Posting through the handler lets timer-thread code reach the views. The handler is
		// created while the activity is constructed on the main thread, so the message is handled
		// there.
		Message message = new Message();
		message.what = 2;
		messageHandler.sendMessage(message);
	}

	/** play sound effects */
	public final void playSound(int kind) {
		if (soundOn) {
			// kind must be one of the six sound keys. Any other key, or a call after saveAndExit
			// has cleared soundIds, fails when the null value is unboxed.
			int soundId = soundIds.get(kind);

			// Full volume on both channels, priority 0, no loop, normal rate.
			int streamId = soundPool.play(soundId, 1f, 1f, 0, 0, 1);
			if (kind == winSoundId)
				winStreamId = streamId;
		}
	}

	/** flip two fruits cards */
	public final void hideCards(int pos1, int pos2) {
		int resId = getSkinResource(2);

		// Turns a linear card index into grid row and column. For example, pos 13 with 4 columns
		// gives row 3 and column 1, which is img42.
		ImageView firstCard = (ImageView) findViewById(cardViewIds[pos1 / columns][pos1 % columns]);

		ImageView secondCard = (ImageView) findViewById(cardViewIds[pos2 / columns][pos2 % columns]);

		rotateCard(pos1, resId, 180f, 270f, firstCard, false);
		rotateCard(pos2, resId, 180f, 270f, secondCard, false);

	}

	/** Card view fade out */
	public final void fadeOut(ImageView v) {
		if (canFlip) {

			Animation fadeAnim = AnimationUtils.loadAnimation(this,
					R.anim.my_alpha_action);

			fadeAnim.setAnimationListener(new FadeEndListener(this, v));

			v.startAnimation(fadeAnim);
		}
	}

	/**
	 * Clears the win counts as well, unlike nextRound. roundCount is kept.
	 */
	public final void resetGame() {
		score1 = 0;
		score2 = 0;
		wins1 = 0;
		wins2 = 0;
	
		initGame();
	}

	/**
	 * Toggles only between player 1 and 2. Any other value is left as is.
	 */
	public final void switchPlayer() {
		if (currentPlayer == player1Id) {
			currentPlayer = player2Id;
		} else if (currentPlayer == player2Id) {
			currentPlayer = player1Id;
		}

		updatePlayerHighlight(currentPlayer);
	}

	/**
	 * Always returns true. The status checks do nothing.
	 */
	public final boolean canContinue() {

		if (gameStatus == GameStatus.GS_GAMEOVER) {

		}

		if (gameStatus == GameStatus.GS_LEVELUP) {

		}

		return true;
	}

	public final void vibrate() {
		// With Vibrator's pattern format this is off 10 ms, on 30, off 20, on 10. A repeat of -1
		// plays it once.
		long[] pattern = { 10, 30, 20, 10 };

		if (vibrateOn) {
			// Any error from the vibrator service is swallowed, so vibration just does not happen.
			try {

				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(pattern, -1);

			} catch (Exception e) {

			}

		}
	}

	public final void updateScoreText() {
		score1Text.setText(Integer.toString(score1));
		score2Text.setText(Integer.toString(score2));
	}

	/**
	 * Releases audio first, then writes the settings, then cancels the timer and finishes. Calling
	 * playSound or initGame after this fails because soundIds and soundPool are null.
	 */
	public final void saveAndExit() {
		stopMusic();

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		if (soundIds != null) {
			soundIds.clear();

			soundIds = null;
		}

		SharedPreferences.Editor preferences = getSharedPreferences(prefsName,
				MODE_PRIVATE).edit();

		preferences.putBoolean("isMusic", musicOn);
		preferences.putBoolean("isSounds", soundOn);
		preferences.putBoolean("isVibrate", vibrateOn);
		preferences.putBoolean("isBgChanged", themeChanged);
		preferences.putInt("skinIndex", skinIndex);

		// This flag is only ever set here, never cleared.
		if (roundCount > 4) {
			preferences.putBoolean("isHighLevel", true);

			Log.v("exitClassic", "true");
		}

		// commit writes synchronously before finish.
		preferences.commit();

		// stop timer
		gameTimer.cancel();

		background = null;
		backgroundLoader.clear();

		// stop current activity
		finish();
	}

	/**
	 * A winner of 0 is shown as a draw and any other value as "Player" plus the number. The status
	 * moves to GS_LEVELUP.
	 */
	public final void showWinnerDialog() {
		String winnerString;

		if (winner == 0) {
			winnerString = "draw";
		} else {
			winnerString = "Player" + String.valueOf(winner);
		}

		gameStatus = GameStatus.GS_LEVELUP;

		String msg = "The winner is:" + "\t" + winnerString;

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("Congratulation!").setMessage(msg)
				.setIcon(R.drawable.ic_happy)
				.setPositiveButton("Play again!", new PlayAgainListener(this))
				.create();
		dialog.setButton2("Menu", new MenuListener(this));
		dialog.setOnDismissListener(new DismissListener(this));

		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Matches the request code used when the options screen is started from menu item 9.
		case 2:
			if (resultCode == RESULT_OK) {

				musicOn = data.getBooleanExtra("GameMusic", true);
				soundOn = data.getBooleanExtra("MatchSound", true);
				vibrateOn = data.getBooleanExtra("Vibrate", true);
				themeChanged = data.getBooleanExtra("ChangeTheme", true);

				// restore background music
				if (musicOn) {
					playMusic();
				} else {
					stopMusic();
				}
			}
			break;
		}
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

	protected void onPause() {
		super.onPause();

		if (musicPlayer != null) {
			if (musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
		}
	}

	protected void onResume() {
		super.onResume();

		// Resumes music only if a player exists, meaning music was on when the game started.
		if (musicPlayer != null) {

			musicPlayer.start();

		}
	}

	/** back key opens the options menu */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;

		// Back opens the menu instead of closing the activity. Leaving goes through the Exit item.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openOptionsMenu();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		playSound(clickSoundId);

		switch (item.getItemId()) {
		case 99:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit game");
			builder.setIcon(R.drawable.icon);
			builder.setMessage("Return to menu?\n");
			builder.setPositiveButton("OK", new ExitConfirmListener(this));
			builder.setNegativeButton("CANCEL", new ExitCancelListener(this));

			builder.create().show();

			break;
		case 3:
			resetGame();

			break;

		case 5:

			Uri uri = Uri.parse("market://search?q=pub:\"samplestudio\"");
			startActivity(new Intent("android.intent.action.VIEW", uri));
			break;

		case 9:
			Intent intent = new Intent();

			intent.setClass(this, OptionActivity.class);

			intent.putExtra("GameMusic", musicOn);
			intent.putExtra("MatchSound", soundOn);
			intent.putExtra("Vibrate", vibrateOn);
			intent.putExtra("ChangeTheme", themeChanged);

			startActivityForResult(intent, 2);
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		playSound(clickSoundId);

		// The menu is rebuilt each time it opens, so items never pile up. Ids 3, 5, 9 and 99 match
		// onOptionsItemSelected.
		menu.clear();
		menu.add(0, 3, 0, "New Game").setIcon(R.drawable.menu_new);

		menu.add(0, 5, 0, "More Games").setIcon(R.drawable.menu_more_btn);

		menu.add(0, 9, 0, "Options");

		menu.add(0, 99, 0, "Exit").setIcon(R.drawable.menu_exit_btn);

		return super.onPrepareOptionsMenu(menu);
	}

	/** start a 3D flip animation on a card */
	final void rotateCard(int index, int resId, float from, float to,
			ImageView v, boolean showImage) {
		// Pivot at the view centre. Before layout the width and height are 0.
		float centerX = v.getWidth() / 2.0f;
		float centerY = v.getHeight() / 2.0f;

		Rotate3DAnimation rotation = new Rotate3DAnimation(from, to, centerX,
				centerY, 10.0f);

		rotation.setDuration(150);
		// Keeps the end angle after the 150 ms animation so the card stays turned.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new RotateEndListener(this, index, resId,
				v, showImage));

		v.startAnimation(rotation);
	}

	/** first half of a card flip, from 0 to 90 degrees */
	void flipCard(int index, int resId, ImageView v) {
		rotateCard(index, resId, 0f, 90f, v, true);
	}

	/** second half of a card flip, from 180 to 360 degrees */
	void flipCardBack(int index, ImageView v) {
		// Does nothing while canFlip is false, the same as fadeOut.
		if (canFlip) {
			float centerX = v.getWidth() / 2.0f;
			float centerY = v.getHeight() / 2.0f;

			Rotate3DAnimation rotation = new Rotate3DAnimation(180.0f, 360.0f,
					centerX, centerY, 0.0f);

			rotation.setDuration(150);
			rotation.setAnimationListener(new FlipEndListener(this, v, index));

			v.startAnimation(rotation);
		}
	}

	/** add one point to the given player */
	void addScore(int player) {
		if (player == player1Id) {
			score1++;
		} else if (player == player2Id) {
			score2++;
		}
	}

	void stopWaiting() {
		isWaiting = false;
	}

	/** start the next round */
	void nextRound() {
		roundCount++;
		initGame();
	}

	/** elapsed time */
	int timeUsed;

	/** waiting for the player to start */
	boolean isWaiting;

	// step counter
	private int stepCount;

	/** can turn over card or not */
	boolean canFlip;
	/** Flipping cards status */
	boolean isFlipping;

	/** message handler */
	Handler messageHandler = new DualGameHandler(this);

	/** back ground picture id */
	private final int bgId1 = R.drawable.bkg0;
	private final int bgId2 = R.drawable.bkg1;
	private final int bgId3 = R.drawable.bkg2;

	/** cards back id */
	private final int imgId1 = R.drawable.image0;
	private final int imgId2 = R.drawable.image1;
	private final int imgId3 = R.drawable.image2;
	
	/** current mPlaying status */
	private boolean isPaused;

	/**
	 * Blocks the calling thread for one second. On the main thread this freezes the UI, and an
	 * interrupt is ignored.
	 */
	static void sleepOneSecond() {
		try {
			Thread.sleep(1000);
		} catch (Exception ex) {

		}
	}

	private final int[] firstColumnIds = { R.id.img11, R.id.img21, R.id.img31,
			R.id.img41, R.id.img51 };

	/**
	 * A 5 by 4 grid of view ids. rows and columns in initGame must stay within these bounds.
	 */
	private final int[][] cardViewIds = { { R.id.img11, R.id.img12, R.id.img13,
			R.id.img14 }, { R.id.img21, R.id.img22, R.id.img23, R.id.img24 },
			{ R.id.img31, R.id.img32, R.id.img33, R.id.img34 },
			{ R.id.img41, R.id.img42, R.id.img43, R.id.img44 },
			{ R.id.img51, R.id.img52, R.id.img53, R.id.img54 }, };

	/** Get skin resource id, 1 for background picture, other for card back */
	private int getSkinResource(int groupId) {
		// groupId 1 gives the background and any other value gives the card back. A skinIndex
		// outside 0..2 falls back to skin 0.
		int itemId = 0;

		switch (skinIndex) {
		case 0:
			itemId = (groupId == 1) ? bgId1 : imgId1;
			break;
		case 1:
			itemId = (groupId == 1) ? bgId2 : imgId2;
			break;
		case 2:
			itemId = (groupId == 1) ? bgId3 : imgId3;
			break;
		default:
			itemId = (groupId == 1) ? bgId1 : imgId1;
			break;
		}

		return itemId;
	}

	/** random generator */
	private Random random = new Random();

	/** fruits image resource id */
	public int[] cardImages = { R.drawable.aa, R.drawable.bb, R.drawable.cc,
			R.drawable.dd, R.drawable.ee, R.drawable.ff, R.drawable.gg,
			R.drawable.hh, R.drawable.ii, R.drawable.jj, R.drawable.kk,
			R.drawable.ll, R.drawable.mm, };

	/**
	 * Holds the same ids as cardImages and supplies the second half of the deck in initGame.
	 */
	public int[] cardImageCopy = { R.drawable.aa, R.drawable.bb, R.drawable.cc,
			R.drawable.dd, R.drawable.ee, R.drawable.ff, R.drawable.gg,
			R.drawable.hh, R.drawable.ii, R.drawable.jj, R.drawable.kk,
			R.drawable.ll, R.drawable.mm, };

	// animal names
	private String[] animalNames = { "Alligator", "Bear", "Camel", "Dolphin",
			"Elephant", "Flamingo", "Giraffe", "Hippopotamus", "Iguana",
			"Jaguar", "Koala", "Lion", "Monkey", "Nightingale", "Ostrich",
			"Penguin", "Quail", "Rhinoceros", "Seal", "Tiger", "Urial",
			"Vulture", "Walrus", "X-ray fish", "Yak", "Zebra" };

}
