/*
 * Checks how the game reacts to the screen-off and screen-on broadcasts that ScreenReceiver gets,
 * and to pause, resume and destroy driven by the controller, by watching Sound2D's static players.
 */
package com.zaldaren.duckFree;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

import org.junit.Test;

public class LifecycleTest extends HostedTest {

	@Test
	public void screenOffStopsTheLoopsAndPlayRestartsThemAfterScreenOn() {
		launchMenu();
		play("new_game");
		assertTrue(Sound2D.sewerLoop.isPlaying());

		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(Sound2D.sewerLoop);
		assertNull(Sound2D.menuLoop);

		activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		// One frame runs before the check so the engine can start the loops again; both the menu
		// and sewer loops play.
		frames(1);
		assertTrue(Sound2D.sewerLoop.isPlaying());
		assertTrue(Sound2D.menuLoop.isPlaying());
	}

	@Test
	public void resumeRebuildsTheShowingScreenWithItsMusicAndDestroyReleasesTheSounds() {
		launchMenu();
		play("new_game");
		PlayScreen2D before = Game2D.play;

		controller.pause();
		assertNull(Sound2D.sewerLoop);
		// onResume turns the showing play screen into a PLAY_SCREEN request, so the next frame
		// builds a new PlayScreen2D rather than reusing the old one.
		controller.resume();
		frames(1);
		assertNotSame(before, Game2D.play);
		assertTrue(Game2D.screen instanceof PlayScreen2D);
		assertTrue(Sound2D.sewerLoop.isPlaying());

		// onDestroy calls Sound2D.clear, which drops the loops and the effect sounds alike.
		controller.pause().stop().destroy();
		assertNull(Sound2D.sewerLoop);
		assertNull(Sound2D.button_click_black);
		assertNull(Sound2D.duck_death);
	}
}
