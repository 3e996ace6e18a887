package com.zaldaren.duckFree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaren.dhandler.AdHandlerLayout;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.IntroScreen2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

import java.util.Random;

/**
 * The one Activity. It builds the screen that Data2D.nextScreen asks for, runs the game loop on
 * its own thread while the surface exists, hands touches, Back and the accelerometer to the
 * engine, and does on the UI thread what the engine asks of the views through Data2D.handler.
 */
public class DuckFree extends Activity implements SurfaceHolder.Callback, SensorEventListener, Runnable {

	// synchro guards the handler messages, synchroSound the sound loops
	public static final Object synchro = new Object();
	public static final Object synchroSound = new Object();

	// Which loops Sound2D.playLoops may start
	public static boolean menuLoopEnabled = false;
	public static boolean sewerLoopEnabled = false;

	// True while the surface can be drawn
	public static volatile boolean allowDraw = false;

	// About 30 frames a second
	static final long FRAME_MILLIS = 33;

	/**
	 * Null until onCreate runs; set again by each new instance, so it always names the latest
	 * activity.
	 */
	private static DuckFree activity = null;

	private volatile boolean running = false;
	private Thread gameThread = null;
	private ScreenReceiver screenReceiver = null;
	private SensorManager sensorManager = null;
	private final Random random = new Random();

	public static DuckFree getActivity() {
		return activity;
	}

	public static Context getContext() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything below, so getActivity and getContext already return this activity
		// while the engine is wired up.
		activity = this;
		setContentView(R.layout.main);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// These are pixels, not dp: the 800dp by 480dp mdpi test display gives 800 by 480.
		DisplayParams2D.DP_Width = metrics.widthPixels;
		DisplayParams2D.DP_Height = metrics.heightPixels;

		loadSharedPreferences();

		// Bound to the main looper, so handleMessage runs on the UI thread, the only thread that
		// may touch views, even when the game thread sends.
		Data2D.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				onEngineMessage(msg.getData());
			}
		};
		Data2D.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		Data2D.banner = new AdHandlerLayout(this);
		Data2D.banner.setBackgroundResource(R.drawable.banner);
		((RelativeLayout) findViewById(R.id.RelativeLayout)).addView(Data2D.banner);

		Data2D.LO_SurfaceHolder = ((SurfaceView) findViewById(R.id.GameView)).getHolder();
		Data2D.LO_SurfaceHolder.addCallback(this);

		// The menu slides in a picture of the info view, so it is drawn once layout has sized it
		final View infoMenu = findViewById(R.id.ScrollViewInfoMenu);
		infoMenu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first, so the picture is made at the first layout only and later layout
				// passes leave it alone.
				infoMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// createBitmap throws on a zero width or height, so the info view must already
				// have a size at its first layout.
				MenuScreen2D.infoBitmap = Bitmap.createBitmap(infoMenu.getWidth(), infoMenu.getHeight(), Bitmap.Config.ARGB_8888);
				infoMenu.draw(new Canvas(MenuScreen2D.infoBitmap));
			}
		});

		screenReceiver = new ScreenReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);

		Data2D.nextScreen = Data2D.introScreenShown ? Game2D.MENU_SCREEN : Game2D.INTRO_SCREEN;
	}

	/**
	 * Loads what Data2D.updateSharedPreferences saves, under its keys, with Data2D's own values as
	 * defaults. A name defaults to "---": the menu's table can show no null or empty name.
	 */
	private void loadSharedPreferences() {
		// getPreferences uses a file named after this class ("DuckFree"), so renaming the class
		// leaves earlier saves unread.
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);

		Data2D.isSoundEnabled = preferences.getBoolean("isSoundEnabled", Data2D.isSoundEnabled);
		Data2D.isVibroEnabled = preferences.getBoolean("isVibroEnabled", Data2D.isVibroEnabled);

		Data2D.score = preferences.getInt("score", Data2D.score);
		Data2D.lifes = preferences.getInt("lifes", Data2D.lifes);

		Data2D.level_loop = preferences.getInt("level_loop", Data2D.level_loop);
		Data2D.level = preferences.getInt("level", Data2D.level);
		// Saved under "water", not under the field's name.
		Data2D.last_water_level = preferences.getInt("water", Data2D.last_water_level);

		for (int i = 0; i < Data2D.highScores_count.length; i++) {
			Data2D.highScores_count[i] = preferences.getInt("highScores" + i, Data2D.highScores_count[i]);
			Data2D.highScores_name[i] = preferences.getString("highScoresName" + i, "---");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and unregistered on every pause, so sensor events never
		// arrive while paused.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

		// The showing screen is built anew, which brings back its music and its saved state
		if (Data2D.nextScreen == Game2D.NO_CHANGE_SCREEN && Game2D.screen != null) {
			// Any screen that is neither the intro nor the menu is rebuilt as the play screen.
			if (Game2D.screen == Game2D.intro) Data2D.nextScreen = Game2D.INTRO_SCREEN;
			else if (Game2D.screen == Game2D.menu) Data2D.nextScreen = Game2D.MENU_SCREEN;
			else Data2D.nextScreen = Game2D.PLAY_SCREEN;
		}
		// On the first resume the surface does not exist yet, and surfaceCreated starts the loop.
		// After a pause that kept the surface, only this call restarts it.
		if (allowDraw) startGameLoop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		// The game thread is joined before the loops pause, so no frame can run and restart a
		// sound after pauseLoops.
		stopGameLoop();
		synchronized (synchroSound) {
			Sound2D.pauseLoops();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered in onCreate, so it is registered here exactly once.
		unregisterReceiver(screenReceiver);
		Sound2D.clear();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		allowDraw = true;
		startGameLoop();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared before the join. The frame being drawn finishes before this returns, and no
		// frame touches the surface after it is gone.
		allowDraw = false;
		stopGameLoop();
	}

	private void startGameLoop() {
		// At most one game thread. Both onResume and surfaceCreated call this on the UI thread.
		if (gameThread != null) return;
		running = true;
		gameThread = new Thread(this, "game");
		gameThread.start();
	}

	private void stopGameLoop() {
		// The loop ends after its current frame. The join below blocks the UI thread for up to one
		// frame.
		running = false;
		if (gameThread == null) return;
		try {
			gameThread.join();
		} catch (InterruptedException e) {
			// Keeps the interrupt status for the caller.
			Thread.currentThread().interrupt();
		}
		gameThread = null;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			frame();
			// A 20 ms frame sleeps 13 ms. A frame of 33 ms or more starts the next at once, with
			// no catching up.
			long rest = FRAME_MILLIS - (System.currentTimeMillis() - start);
			if (rest > 0) {
				try {
					Thread.sleep(rest);
				} catch (InterruptedException e) {
					// An interrupt ends the loop for good, and only startGameLoop starts a new
					// one.
					return;
				}
			}
		}
	}

	/**
	 * One frame: builds the screen that Data2D.nextScreen asks for, advances the showing screen and
	 * draws it on the surface.
	 */
	public void frame() {
		if (Data2D.nextScreen != Game2D.NO_CHANGE_SCREEN) {
			// Read once, because nextScreen is reset to NO_CHANGE_SCREEN only after initialize
			// below.
			int next = Data2D.nextScreen;
			// Game2D.screen can be null from here until a case below sets it, which is why
			// onTouchEvent reads it only once.
			Game2D.clearScreens();
			switch (next) {
				case Game2D.INTRO_SCREEN: Game2D.screen = Game2D.intro = new IntroScreen2D(); break;
				case Game2D.MENU_SCREEN: Game2D.screen = Game2D.menu = new MenuScreen2D(); break;
				// Cleared before the play screen is built, so a new run starts neither dead nor
				// won.
				case Game2D.PLAY_SCREEN: Data2D.isPlayerDead = Data2D.isPlayerWin = false; Game2D.screen = Game2D.play = new PlayScreen2D(); break;
			}
			Game2D.screen.initialize();
			Data2D.nextScreen = Game2D.NO_CHANGE_SCREEN;
		}

		Game2D.screen.updateLevel();

		// Null while the surface cannot be drawn on. The screen still advances but nothing is
		// drawn.
		Canvas canvas = Data2D.LO_SurfaceHolder.lockCanvas();
		if (canvas != null) {
			Game2D.screen.drawLevel(canvas);
			Data2D.LO_SurfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Read once: the game thread sets it to null while it switches screens
		GameScreen2D screen = Game2D.screen;
		// No screen yet means the touch is not consumed.
		return screen != null && screen.doTouchEvent(event, this);
	}

	@Override
	public void onBackPressed() {
		// The screens act on it in their next update
		Data2D.backPressed = true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Device axes in m/s². Tilting the device moves the duck through ay.
		Data2D.ax = event.values[0];
		Data2D.ay = event.values[1];
		Data2D.az = event.values[2];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Does what a Data2D.handler message asks of the views, one Bundle key at a time.
	 */
	void onEngineMessage(Bundle b) {
		// "vis" holds a View visibility constant such as View.VISIBLE.
		if (b.containsKey("vis")) findViewById(R.id.ScrollViewFact).setVisibility(b.getInt("vis"));
		// fact1 to fact48 hold consecutive ids, in number order
		if (b.getBoolean("fact")) ((TextView) findViewById(R.id.TextViewFact)).setText(R.string.fact1 + random.nextInt(48));

		if (b.getBoolean("showEditText")) findViewById(R.id.EditText).setVisibility(View.VISIBLE);
		if (b.getBoolean("hideEditText")) findViewById(R.id.EditText).setVisibility(View.INVISIBLE);
		// The name is read when the message is handled, not when it was sent.
		if (b.getBoolean("updateScores")) Data2D.updateHighScores(((EditText) findViewById(R.id.EditText)).getText().toString());

		if (b.getBoolean("showInfo")) findViewById(R.id.ScrollViewInfo).setVisibility(View.VISIBLE);
		if (b.getBoolean("hideInfo")) {
			findViewById(R.id.ScrollViewInfo).setVisibility(View.INVISIBLE);
			// Every screen sends hideInfo on entry, and nothing else hides the intro
			findViewById(R.id.ScrollViewIntro).setVisibility(View.INVISIBLE);
		}
		if (b.getBoolean("showMenuInfo")) findViewById(R.id.ScrollViewInfoMenu).setVisibility(View.VISIBLE);
		if (b.getBoolean("hideMenuInfo")) findViewById(R.id.ScrollViewInfoMenu).setVisibility(View.INVISIBLE);

		if (b.getBoolean("showIntro")) findViewById(R.id.ScrollViewIntro).setVisibility(View.VISIBLE);
		if (b.getBoolean("append")) {
			// One more character of the intro a frame, then the tap line once
			TextView introView = (TextView) findViewById(R.id.TextViewIntro);
			String intro = getString(R.string.intro);
			int shown = introView.length();
			// Each message adds one character. When the text is complete, the next message adds
			// the tap line, and later ones add nothing because the length then exceeds the
			// intro's. A 100-character intro takes 101 messages.
			if (shown < intro.length()) introView.append(intro.substring(shown, shown + 1));
			else if (shown == intro.length()) introView.append("\n\n" + getString(R.string.tap));
		}

		if (b.getBoolean("banner")) {
			// Pixel size and margins from the message. The menu sends 480 by 77 at left 160.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(b.getInt("w"), b.getInt("h"));
			params.setMargins(b.getInt("l"), b.getInt("t"), b.getInt("r"), b.getInt("b"));
			Data2D.banner.setLayoutParams(params);
			// "banner_vis" holds a View visibility constant.
			Data2D.banner.setVisibility(b.getInt("banner_vis"));
		}
	}
}
