/*
 * Taps through the menu's tabs on the 800x480 display and checks where each panel's sprites land
 * and which tab button shows. It also checks the banner's layout params, which arrive through the
 * "banner" message keys, and the scores table drawn from the saved preferences. The info picture
 * is checked too: it is drawn once layout has sized the view, and the tests compare it with that
 * view.
 */
package com.zaldaren.duckFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;

import org.junit.Test;

public class MenuTest extends HostedTest {

	@Test
	public void eachTabScrollsItsPanelInAndIsHighlighted() {
		launchMenu();

		tap("button_game");
		// 290 is the x where the game panel settles after its slide.
		assertEquals(290, (int) sprite("new_game").coords.x);
		assertEquals(255, sprite("button_game_active").paint.getAlpha());
		// The active and plain tab buttons swap through alpha: 255 is shown and 0 is hidden.
		assertEquals(0, sprite("button_game").paint.getAlpha());
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) Data2D.banner.getLayoutParams();
		// The 480 px banner with a 160 px left margin sits centred, since (800 - 480) / 2 = 160.
		assertEquals(480, banner.width);
		assertEquals(77, banner.height);
		assertEquals(160, banner.leftMargin);
		assertEquals(View.VISIBLE, Data2D.banner.getVisibility());

		tap("button_settings");
		assertEquals(520, (int) sprite("sound_settings").coords.x);
		// The panel that was showing slides out past the left edge.
		assertTrue(sprite("new_game").coords.x < 0);
		assertEquals(255, sprite("button_settings_active").paint.getAlpha());
		assertEquals(0, sprite("button_game_active").paint.getAlpha());

		tap("button_scores");
		assertEquals(22, (int) sprite("table").coords.x);
		assertTrue(sprite("sound_settings").coords.x < 0);
		assertEquals(255, sprite("button_scores_active").paint.getAlpha());
	}

	@Test
	public void scoresShowTheSavedTableAndClearAsksFirst() {
		saved().edit().putInt("highScores0", 7).putString("highScoresName0", "Ann")
				.putInt("highScores1", 3).putString("highScoresName1", "Bob").commit();
		launchMenu();

		tap("button_scores");
		// Only the two saved rows slide into view; the empty third row stays at x 800 or beyond.
		assertTrue(sprite("count_0").coords.x < 800);
		assertTrue(sprite("name_1").coords.x < 800);
		assertTrue(sprite("count_2").coords.x >= 800);
		assertEquals(textWidth("Ann"), sprite("name_0").bitmaps.get(0).getWidth());
		// The saved 7 is drawn as "70", and the unsaved name shows the "---" default, so widths
		// are compared rather than pixels.
		assertEquals(textWidth("70"), sprite("count_0").bitmaps.get(0).getWidth());
		assertEquals(textWidth("---"), sprite("name_2").bitmaps.get(0).getWidth());

		tap("button_settings");
		tap("clear_scores");
		assertTrue(Data2D.isDarkFormShown);
		tap("clear_no");
		assertTrue(!Data2D.isDarkFormShown);
		// No closes the form and leaves the table alone.
		assertEquals(7, Data2D.highScores_count[0]);

		tap("clear_scores");
		tap("clear_yes");
		assertTrue(!Data2D.isDarkFormShown);
		assertEquals(0, Data2D.highScores_count[0]);
		// Yes zeroes every count, both in memory and in the preferences, but the saved names
		// remain.
		assertEquals(0, saved().getInt("highScores0", -1));
		assertEquals(0, saved().getInt("highScores1", -1));
		assertEquals("Ann", saved().getString("highScoresName0", null));
	}

	@Test
	public void infoTabSlidesTheInfoPictureInThenShowsTheView() {
		launchMenu();
		View info = activity.findViewById(R.id.ScrollViewInfoMenu);
		// The picture is made in the global layout listener, at the view's measured size.
		assertEquals(info.getWidth(), MenuScreen2D.infoBitmap.getWidth());
		assertEquals(info.getHeight(), MenuScreen2D.infoBitmap.getHeight());

		tap("button_exit");
		assertEquals(10, (int) sprite("infoSV").coords.x);
		assertEquals(100, (int) sprite("infoSV").coords.y);
		assertEquals(View.VISIBLE, info.getVisibility());
		// At (10, 100) the picture turns transparent while the real view is made visible in its
		// place.
		assertEquals(0, sprite("infoSV").paint.getAlpha());

		tap("button_game");
		// Moving to another tab hides the info view again.
		assertEquals(View.INVISIBLE, info.getVisibility());
	}

	/** The width that the menu's table gives a text of its 26 px font. */
	static int textWidth(String text) {
		// The font must match the menu's table paint, and the int cast truncates the same way as
		// the bitmap widths asserted above.
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
		paint.setTextSize(26);
		paint.setAntiAlias(true);
		return (int) paint.measureText(text);
	}
}
