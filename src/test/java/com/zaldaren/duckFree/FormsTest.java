/*
 * Drives the end form, the high-score form and the in-play info form through the hosted DuckFree.
 * Each test seeds the saved preferences before launch, because onCreate reads them once in
 * loadSharedPreferences. It then steps frames and taps sprites by name. The checks cover view
 * visibility, which onEngineMessage sets on the main looper, the Data2D table arrays, and what is
 * written back to the preferences.
 */
package com.zaldaren.duckFree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldaren.game2D.gameEngine2D.Data2D;

import org.junit.Test;

public class FormsTest extends HostedTest {

	int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	String fact() {
		return ((TextView) activity.findViewById(R.id.TextViewFact)).getText().toString();
	}

	@Test
	public void endFormShowsAFactNextFactChangesItAndTryAgainGivesAMovingDuck() {
		// A table that no score of this run beats
		saved().edit().putInt("highScores0", 900).putInt("highScores1", 900).putInt("highScores2", 900).commit();
		launchMenu();
		play("new_game");
		framesUntil(() -> Data2D.isPlayerDead, 1000);
		// The 20 extra frames give the end form time to finish its slide, and idle() runs the
		// queued view messages, so the fact view and try_again have settled.
		frames(20);

		assertEquals(View.VISIBLE, visibility(R.id.ScrollViewFact));
		String first = fact();
		assertTrue(first.length() > 0);
		assertEquals(255, sprite("try_again").paint.getAlpha());
		// Each tap picks one of 48 facts at random, so a single tap can draw the same one again;
		// up to five tries make a repeat on every tap unlikely.
		for (int i = 0; i < 5 && fact().equals(first); i++) tap("next_fact");
		assertNotEquals(first, fact());

		tap("try_again");
		// A negative tilt reaches Data2D.ay through onSensorChanged, and within three frames it
		// moves the duck left, which shows the new play screen is live.
		float x = sprite("duck").coords.x;
		tilt(-5);
		frames(3);
		assertTrue(sprite("duck").coords.x < x);
	}

	/** A run saved with 5 points and no life left dies at the first hit, beating the table. */
	void dieWithAHighScore() {
		saved().edit().putInt("score", 5).putInt("lifes", 0).putInt("highScores0", 4).putString("highScoresName0", "Ann").commit();
		launchMenu();
		play("continue");
		// Waits for the high-score form, then runs 20 frames so the message that shows the
		// EditText has been handled before the check.
		framesUntil(() -> Data2D.isDarkFormShownHighScores, 1000);
		frames(20);
		assertEquals(View.VISIBLE, visibility(R.id.EditText));
		assertNotNull(sprite("score_window_score_text"));
	}

	@Test
	public void highScoreSaveStoresTheNameInTheTable() {
		dieWithAHighScore();
		((EditText) activity.findViewById(R.id.EditText)).setText("Zed");
		tap("score_save");

		assertEquals(View.INVISIBLE, visibility(R.id.EditText));
		assertEquals("Zed", Data2D.highScores_name[0]);
		// lastScore is the score of the run that just ended.
		assertEquals(Data2D.lastScore, Data2D.highScores_count[0]);
		// Ann's 4 moves down to slot 1 instead of being overwritten.
		assertEquals("Ann", Data2D.highScores_name[1]);
		assertEquals("Zed", saved().getString("highScoresName0", null));
		assertEquals(Data2D.lastScore, saved().getInt("highScores0", -1));
	}

	@Test
	public void highScoreSaveWithNoNameLeavesTheTable() {
		dieWithAHighScore();
		tap("score_save");

		// With no name typed, the table keeps the 4 loaded from the preferences and the two zeros
		// that freshProcess leaves.
		assertArrayEquals(new int[] {4, 0, 0}, Data2D.highScores_count);
		assertEquals("Ann", Data2D.highScores_name[0]);
	}

	@Test
	public void aScoreThatBeatsNoEntryLeavesTheTable() {
		saved().edit().putInt("highScores0", 50).putInt("highScores1", 30).putInt("highScores2", 10).commit();
		launchMenu();
		// Calls updateHighScores directly, as the "updateScores" message does, with 5 below the
		// lowest entry of 10.
		Data2D.lastScore = 5;
		Data2D.updateHighScores("Low");

		assertArrayEquals(new int[] {50, 30, 10}, Data2D.highScores_count);
		assertEquals(50, saved().getInt("highScores0", -1));
	}

	@Test
	public void highScoreCancelClosesTheFormForTheEndForm() {
		dieWithAHighScore();
		tap("score_cancel");
		frames(20);

		// Cancel drops the high-score form and leads on to the end form with its fact; the stored
		// 4 is untouched.
		assertTrue(!Data2D.isDarkFormShownHighScores);
		assertEquals(View.INVISIBLE, visibility(R.id.EditText));
		assertEquals(View.VISIBLE, visibility(R.id.ScrollViewFact));
		assertEquals(4, Data2D.highScores_count[0]);
	}

	@Test
	public void infoInPlayShowsTheTextAndContinueHidesIt() {
		launchMenu();
		play("new_game");

		tap("info");
		assertEquals(View.VISIBLE, visibility(R.id.ScrollViewInfo));
		// The info view pauses play, and continue both hides it and unpauses.
		assertTrue(Data2D.isGamePlayPaused);

		tap("continue");
		assertEquals(View.INVISIBLE, visibility(R.id.ScrollViewInfo));
		assertTrue(!Data2D.isGamePlayPaused);
	}
}
