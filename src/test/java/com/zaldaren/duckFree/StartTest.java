/*
 * Launches with the intro not yet shown. It checks the display size read in onCreate and the intro
 * text growing one character a frame. A tap then leads to the menu, which hides the intro view.
 */
package com.zaldaren.duckFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameScreens2D.IntroScreen2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;

import org.junit.Test;

public class StartTest extends HostedTest {

	@Test
	public void startsWithTheIntroAndATapOpensTheMenu() {
		launch();
		assertEquals(800, DisplayParams2D.DP_Width);
		assertEquals(480, DisplayParams2D.DP_Height);

		frames(1);
		assertTrue(Game2D.screen instanceof IntroScreen2D);
		TextView intro = activity.findViewById(R.id.TextViewIntro);
		int before = intro.length();
		frames(5);
		// Each frame sends one "append" message, so five frames add five characters.
		assertEquals(before + 5, intro.length());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ScrollViewIntro).getVisibility());

		tap(10, 10);
		frames(1);
		assertTrue(Game2D.screen instanceof MenuScreen2D);
		// Entering the menu hides the intro view along with the info view.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ScrollViewIntro).getVisibility());
	}
}
