/*
 * Plays through the game screen and checks how it meets the saved state and the settings. The
 * settings toggles must be saved and obeyed. New game and continue each start from their own
 * state. Tilt steers the duck, a hit costs a life and vibrates, and points raise the oil. A win at
 * full oil takes the duck to the next level. Pause opens from a tap or Back. Each test seeds the
 * preferences before launchMenu, since they are read in onCreate, then steps frames itself. The
 * final-state checks read Data2D, the sprites, the Sound2D players and the shadowed vibrator.
 */
package com.zaldaren.duckFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

import org.junit.Test;

public class PlayTest extends HostedTest {

	@Test
	public void settingsTogglesAreSavedAndObeyed() {
		launchMenu();
		assertTrue(Sound2D.menuLoop.isPlaying());

		tap("button_settings");
		tap("sound_settings");
		// Each toggle is written to the preferences at once, and turning sound off also drops the
		// menu loop.
		assertFalse(Data2D.isSoundEnabled);
		assertFalse(saved().getBoolean("isSoundEnabled", true));
		assertNull(Sound2D.menuLoop);
		tap("vibro_settings");
		assertFalse(Data2D.isVibroEnabled);
		assertFalse(saved().getBoolean("isVibroEnabled", true));

		play("new_game");
		// With sound off the play screen starts no sewer loop, and with vibration off losing a
		// life leaves the vibrator still.
		assertNull(Sound2D.sewerLoop);
		framesUntil(() -> Data2D.lifes == 0, 1000);
		assertFalse(shadowOf(Data2D.vibrator).isVibrating());
	}

	@Test
	public void newGameStartsAtLevelOneAndContinueIsDimmedWithoutAScore() {
		saved().edit().putInt("score", 0).putInt("level", 3).putInt("lifes", 3).commit();
		launchMenu();
		// A saved score of 0 dims continue to alpha 64, even though a level 3 is saved.
		assertEquals(64, sprite("continue").paint.getAlpha());

		play("new_game");
		assertTrue(Game2D.screen instanceof PlayScreen2D);
		// New game ignores the saved level 3, starts at level 0 with score 0 and one life, and
		// saves level 0.
		assertEquals(0, Data2D.level);
		assertEquals(0, Data2D.score);
		assertEquals(1, Data2D.lifes);
		assertEquals(0, saved().getInt("level", -1));
	}

	@Test
	public void continueResumesTheSavedLevelScoreAndOil() {
		saved().edit().putInt("score", 30).putInt("level", 2).putInt("water", 120).putInt("lifes", 2).commit();
		launchMenu();
		assertEquals(255, sprite("continue").paint.getAlpha());

		play("continue");
		assertTrue(Game2D.screen instanceof PlayScreen2D);
		assertEquals(2, Data2D.level);
		assertEquals(30, Data2D.score);
		// The oil's top sits at the display height less the saved water, so 480 - 120 = 360.
		assertEquals(480 - 120, (int) sprite("oil").coords.y);
	}

	@Test
	public void tiltMovesTheDuck() {
		launchMenu();
		play("new_game");
		float x = sprite("duck").coords.x;

		tilt(-4);
		// The tilt's y value lands in Data2D.ay unchanged.
		assertEquals(-4, Data2D.ay, 0);
		frames(3);
		assertTrue(sprite("duck").coords.x < x);
		tilt(4);
		// Six frames at +4 are needed to undo the earlier drift left and carry the duck past its
		// start.
		frames(6);
		assertTrue(sprite("duck").coords.x > x);
	}

	@Test
	public void aHarmfulBallCostsALifeAndVibrates() {
		launchMenu();
		play("new_game");

		framesUntil(() -> Data2D.lifes == 0, 1000);
		// Reaching zero lives is not death yet, and the zero is saved.
		assertFalse(Data2D.isPlayerDead);
		assertTrue(shadowOf(Data2D.vibrator).isVibrating());
		assertEquals(0, saved().getInt("lifes", -1));
	}

	@Test
	public void tenPointsRaiseTheOil() {
		saved().edit().putInt("score", 9).putInt("lifes", 3).commit();
		launchMenu();
		play("continue");
		float oil = sprite("oil").coords.y;

		framesUntil(() -> Data2D.score == 10, 1000);
		frames(25);
		// Scoring the tenth point raises the oil 15 px over the 25 frames, with 1 px allowed for
		// float steps.
		assertEquals(oil - 15, sprite("oil").coords.y, 1);
		assertEquals(115, saved().getInt("water", -1));
	}

	@Test
	public void atFullOilTheDuckAtTheTubeWinsAndNextLevelGivesAMovingDuck() {
		saved().edit().putInt("score", 15).putInt("water", 130).putInt("lifes", 3).commit();
		launchMenu();
		play("continue");
		// The arrow at full alpha marks the full-oil state that a saved water of 130 gives.
		assertEquals(255, sprite("arrow").paint.getAlpha());

		tilt(5);
		// A rightward tilt drives the duck until the win. The win raises the level to 1, saves it,
		// and resets the saved water to 0.
		framesUntil(() -> Data2D.isPlayerWin, 100);
		assertEquals(1, Data2D.level);
		assertEquals(1, saved().getInt("level", -1));
		assertEquals(0, saved().getInt("water", -1));
		frames(20);
		assertEquals(255, sprite("next_level").paint.getAlpha());

		tap("next_level");
		float x = sprite("duck").coords.x;
		tilt(-5);
		frames(3);
		assertTrue(sprite("duck").coords.x < x);
	}

	@Test
	public void pauseOpensOnATapOrBackAndLeadsBackOrToTheMenu() {
		launchMenu();
		play("new_game");

		// A tap at (100, 100), away from the play screen's buttons, opens the pause form;
		// exit_menu_no closes both it and the dark form.
		tap(100, 100);
		assertTrue(Data2D.isGamePlayPaused);
		tap("exit_menu_no");
		assertFalse(Data2D.isGamePlayPaused);
		assertFalse(Data2D.isDarkFormShown);

		activity.onBackPressed();
		// Back only sets Data2D.backPressed, so frames must run before the screen opens the pause
		// form.
		frames(20);
		assertTrue(Data2D.isGamePlayPaused);
		tap("exit_menu_yes");
		assertTrue(Game2D.screen instanceof MenuScreen2D);
	}

	@Test
	public void backInTheMenuMovesTheTaskBack() {
		launchMenu();
		activity.onBackPressed();
		// One frame lets the menu read backPressed, and the task is then moved to the back.
		frames(1);
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}
}
