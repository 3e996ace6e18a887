package com.zaldaren.duckFree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zaldaren.game2D.animationMotors2D.AM2D_OilBall;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameEngine2D.Sprite2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: an 800x480 landscape display with real graphics, media info for
 * the players, an accelerometer, and the process-wide statics as a fresh process has them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostedTest {

	ActivityController<DuckFree> controller;
	DuckFree activity;

	@Before
	public void freshProcess() {
		// Robolectric's players need media info for every source. Here each source lasts 1000 ms
		// and starts at 0.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The host has no accelerometer unless one is added, and getDefaultSensor would give null.
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Statics live on from test to test in one process, so each is set back here.
		Game2D.screen = Game2D.intro = null;
		Game2D.menu = null;
		Game2D.play = null;
		Data2D.nextScreen = 0;
		Data2D.introScreenShown = false;
		Data2D.isSoundEnabled = Data2D.isVibroEnabled = true;
		Data2D.isPlayerDead = Data2D.isPlayerWin = Data2D.backPressed = Data2D.isAnimationPlaying = false;
		Data2D.isDarkFormShown = Data2D.isDarkFormShownHighScores = Data2D.isDarkFormShownInfo = false;
		Data2D.isGamePlayPaused = false;
		Data2D.score = Data2D.level = Data2D.level_loop = Data2D.last_water_level = Data2D.hit_time = 0;
		Data2D.lifes = 1;
		Data2D.ay = 0;
		Data2D.highScores_count = new int[3];
		Data2D.highScores_name = new String[3];
		Sound2D.menuLoop = Sound2D.sewerLoop = null;
		ScreenReceiver.wasScreenOn = true;
		ScreenReceiver.requestedReset = false;
		AM2D_OilBall.ballCounter = 0;
		MenuScreen2D.infoBitmap = null;
	}

	/** What an earlier run saved, under DuckFree's own preferences file. */
	SharedPreferences saved() {
		// The same file that DuckFree.getPreferences uses, named after the activity class.
		return RuntimeEnvironment.getApplication().getSharedPreferences("DuckFree", Context.MODE_PRIVATE);
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Tilts the device: an accelerometer event to the listeners. */
	void tilt(float y) {
		Sensor accelerometer = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Gravity stays on z. onSensorChanged copies y into Data2D.ay, which moves the duck.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, y, 9.8f}).build());
	}

	void launch() {
		// No surface callback comes from the host, so no game thread runs. Frames come only from
		// frames().
		controller = Robolectric.buildActivity(DuckFree.class).setup();
		activity = controller.get();
		idle();
	}

	/** Launches past the intro into the menu. */
	void launchMenu() {
		Data2D.introScreenShown = true;
		launch();
		// The first frame builds the menu from nextScreen.
		frames(1);
	}

	void idle() {
		// Handles the handler messages a frame sent, so view changes are done before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			activity.frame();
			idle();
		}
	}

	void framesUntil(BooleanSupplier done, int most) {
		// Checked before each frame. After most frames the assert fails if the condition is still
		// false.
		for (int i = 0; i < most && !done.getAsBoolean(); i++) frames(1);
		assertTrue(done.getAsBoolean());
	}

	Sprite2D sprite(String name) {
		return Game2D.screen.getSpriteByName(name);
	}

	/** From the menu, taps the game tab, then NEW GAME or CONTINUE, and builds the play screen. */
	void play(String button) {
		tap("button_game");
		tap(button);
		frames(1);
	}

	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		activity.onTouchEvent(down);
		down.recycle();
	}

	/** Taps the middle of a sprite of the showing screen, then runs frames for its slide. */
	void tap(String sprite) {
		Sprite2D s = sprite(sprite);
		// The middle of the sprite's first bitmap, with coords taken as screen pixels.
		Point p = new Point((int) s.coords.x + s.bitmaps.get(0).getWidth() / 2, (int) s.coords.y + s.bitmaps.get(0).getHeight() / 2);
		tap(p.x, p.y);
		frames(20);
	}
}
