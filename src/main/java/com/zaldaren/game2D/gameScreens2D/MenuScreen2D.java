/*
 * A menu screen that builds its sprites for the current display width, turns taps into panel
 * requests or setting changes, and runs the panel scroll animations from its per-frame update.
 * doTouchEvent only records a requested panel in requestedMenu. onUpdateScreen starts the matching
 * animation once Data2D reports that no animation is playing, and currentMenu holds the panel the
 * next scroll starts from. Settings, scores and run state are kept in static Data2D fields and
 * saved with Data2D.updateSharedPreferences. The static infoBitmap must be set before initialize
 * runs, and taps are ignored until initialize sets isScreenReady at its end.
 */
package com.zaldaren.game2D.gameScreens2D;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.duckFree.R;
import com.zaldaren.duckFree.ScreenReceiver;
import com.zaldaren.game2D.animationLists2D.AL2D_ScrollMenu;
import com.zaldaren.game2D.animationLists2D.AL2D_ShowDarkFormMenu;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;

/**
 * Touch handling and frame updates share the sprite map, so both lock on sprites before changing
 * sprite paints.
 */
public class MenuScreen2D extends GameScreen2D {
	
	/**
	 * Panel ids passed to AL2D_ScrollMenu as the from and to panels; requestedMenu uses 0 to mean
	 * no pending request.
	 */
	public static final int MENU_SCREEN_LOGO = 1;
	public static final int MENU_SCREEN_SETTINGS = 2;
	public static final int MENU_SCREEN_SCORES = 3;
	public static final int MENU_SCREEN_INFO = 4;
	
	/**
	 * The panel with the NEW GAME and CONTINUE buttons, reached through button_game.
	 */
	public static final int MENU_SCREEN_GAME = 5;
	
	/**
	 * Source image for the info sprite; initialize reads its width, height and config, so it must
	 * be non-null by then.
	 */
	public static Bitmap infoBitmap = null;
	
	/**
	 * Panel currently shown, starting at the logo; each play...Animation method passes it as the
	 * scroll source before overwriting it.
	 */
	int currentMenu = MENU_SCREEN_LOGO;
	/**
	 * Written on touch and read on update; it stays set until onUpdateScreen finds no animation
	 * playing, and a newer tap overwrites an older pending value.
	 */
	int requestedMenu = 0;
	
	/**
	 * Frame countdown for hiding infoSV: each update lowers a positive value by one, and the step
	 * from 1 to 0 sets infoSV's alpha to 0, so a value of 3 hides it on the third update; 0 means
	 * no countdown.
	 */
	public int requestedHideGameInfoSprite = 0;
	
	/**
	 * Lowered on every update; the reset check only runs on the update where it hits exactly 0
	 * (the 25th), and later negative values never match again.
	 */
	int resetTimeout = 25;
	
	/**
	 * Copy of infoBitmap made in initialize and registered under the key infoSV.
	 */
	public Bitmap infoBitmapSprite = null;
	
	/**
	 * Returns false before initialize has finished and for any action other than ACTION_DOWN, so
	 * only the first press of a gesture acts; every other press returns true, even if it hits no
	 * control. Each control is tested in turn with no else, so if controls overlap at the tap
	 * point, each of them acts, and among the four panel buttons the last one hit sets
	 * requestedMenu.
	 */
	@Override
	public boolean doTouchEvent(MotionEvent event, DuckFree activity) {
		if (isScreenReady == false) return false;

		if (event.getAction()!= MotionEvent.ACTION_DOWN) return false;

		// Raw coordinates are relative to the screen, not the view, so sprite hit areas are
		// compared in screen space.
		Point tapLocation = new Point((int)(event.getRawX()), (int)(event.getRawY()));

		// The update thread changes sprite paints under the same lock, so alpha changes made by
		// these handlers do not interleave with its work.
		synchronized (sprites) {
			// The four panel buttons only record a request; the scroll itself starts in
			// onUpdateScreen, which waits for any running animation to end.
			if (isControlEnabled("button_game", false, tapLocation)) {
				requestedMenu = MENU_SCREEN_GAME;
				Sound2D.playClickWhite();
			}
			if (isControlEnabled("button_settings", false, tapLocation)) {
				requestedMenu = MENU_SCREEN_SETTINGS;
				Sound2D.playClickWhite();
			}
			if (isControlEnabled("button_scores", false, tapLocation)) {
				requestedMenu = MENU_SCREEN_SCORES;
				Sound2D.playClickWhite();
			}
			if (isControlEnabled("button_exit", false, tapLocation)) {
				requestedMenu = MENU_SCREEN_INFO;
				Sound2D.playClickWhite();
			}

			// Toggles sound, then reactToSettingChanges swaps the YES/NO labels and starts or
			// pauses the loops before the new value is saved.
			if (isControlEnabled("sound_settings", false, tapLocation)) {
				Data2D.isSoundEnabled = !Data2D.isSoundEnabled;
				reactToSettingChanges();
				Data2D.updateSharedPreferences();
				
				Sound2D.playClickWhite();
			}
			// reactToSettingChanges also reruns its sound branch, so toggling vibration calls
			// Sound2D.playLoops again while sound is on.
			if (isControlEnabled("vibro_settings", false, tapLocation)) {
				Data2D.isVibroEnabled = !Data2D.isVibroEnabled;
				reactToSettingChanges();
				Data2D.updateSharedPreferences();
				
				Sound2D.playClickWhite();
			}

			// Opens the confirmation overlay; true is passed to AL2D_ShowDarkFormMenu here and
			// false when the overlay is closed by clear_yes or clear_no.
			if (isControlEnabled("clear_scores", false, tapLocation)) {
				new AL2D_ShowDarkFormMenu(true).init(this, true, null);
				Sound2D.playClickWhite();
			}

			// Confirms the clear: closes the overlay, zeroes the stored counts and saves them; the
			// names in Data2D.highScores_name are left unchanged.
			if (isControlEnabled("clear_yes", true, tapLocation)) {
				new AL2D_ShowDarkFormMenu(false).init(this, true, null);
				
				// Three entries, matching the three table rows the initSprites methods build.
				for (int i = 0; i < 3; i++) Data2D.highScores_count[i] = 0;
				Data2D.updateSharedPreferences();
				
				Sound2D.playClickBlack();
			}

			if (isControlEnabled("clear_no", true, tapLocation)) {
				new AL2D_ShowDarkFormMenu(false).init(this, true, null);
				Sound2D.playClickBlack();
			}
			
			// Starts a fresh run: resets score, level, loop, death and win flags, lives to 1 and
			// the saved water level, and saves them before the play screen is requested.
			if (isControlEnabled("new_game", false, tapLocation)) {
				Data2D.nextScreen = Game2D.PLAY_SCREEN;
				Data2D.score = 0;
				Data2D.level = 0;
				Data2D.level_loop = 0;
				Data2D.isPlayerDead = false;
				Data2D.isPlayerWin = false;
				Data2D.lifes = 1;
				Data2D.last_water_level = 0;
				Data2D.updateSharedPreferences();
				
				Sound2D.playClickWhite();
			}
			
			// Keeps the saved run state and only requests the play screen.
			if (isControlEnabled("continue", false, tapLocation)) {
				Data2D.nextScreen = Game2D.PLAY_SCREEN;
				Sound2D.playClickWhite();
			}

			
		}

		// Reached for every ACTION_DOWN once the screen is ready, whether or not a control was
		// hit.
		return true;
	}

	/**
	 * Loads bitmaps, places sprites for the display width, resets overlay flags, sends UI requests
	 * to Data2D.handler and switches sound to the menu loop; isScreenReady is set only after all
	 * of this.
	 */
	@Override
	public void initialize() {
		// Two named paints: sprites given bitmap_paint start visible, and those given
		// bitmap_paint_transparent start at alpha 0 until shown.
		Paint p = new Paint();
		paints.put("bitmap_paint", p);
		
		Paint p1 = new Paint();
		p1.setAlpha(0);
		paints.put("bitmap_paint_transparent", p1);
		
		loadBitmapAndCreateShape("menuBG", R.drawable.background1, 1);
		
		loadBitmapAndCreateShape("logo", R.drawable.logo, 1);
		loadBitmapAndCreateShape("logo_menu", R.drawable.logo_menu, 1);
		
		// Each panel button has a normal and an active image; the play...Animation methods show
		// one and hide the other by alpha.
		loadBitmapAndCreateShape("button_game", R.drawable.button_game, 1);
		loadBitmapAndCreateShape("button_settings", R.drawable.button_settings, 1);
		loadBitmapAndCreateShape("button_scores", R.drawable.button_scores, 1);
		loadBitmapAndCreateShape("button_exit", R.drawable.button_exit, 1);
		
		loadBitmapAndCreateShape("button_game_active", R.drawable.button_game_active, 1);
		loadBitmapAndCreateShape("button_settings_active", R.drawable.button_settings_active, 1);
		loadBitmapAndCreateShape("button_scores_active", R.drawable.button_scores_active, 1);
		loadBitmapAndCreateShape("button_exit_active", R.drawable.button_exit_active, 1);
		
		// Several keys load the same drawable, so each control has its own named entry.
		loadBitmapAndCreateShape("new_game", R.drawable.button_white_1, 1.5);
		loadBitmapAndCreateShape("continue", R.drawable.button_white_1, 1.5);
		
		loadBitmapAndCreateShape("sound_settings", R.drawable.button_white_2, 1.35);
		loadBitmapAndCreateShape("vibro_settings", R.drawable.button_white_2, 1.35);
		loadBitmapAndCreateShape("clear_scores", R.drawable.button_white_1, 1);
		loadBitmapAndCreateShape("exit_yes", R.drawable.button_white_2, 1.35);
		loadBitmapAndCreateShape("exit_no", R.drawable.button_white_2, 1.35);
		
		loadBitmapAndCreateShape("dark", R.drawable.dark, 1);
		loadBitmapAndCreateShape("clear_yes", R.drawable.button_black_2, 1.35);
		loadBitmapAndCreateShape("clear_no", R.drawable.button_black_2, 1.35);
		
		loadBitmapAndCreateShape("table", R.drawable.table_scores, 1);
		
		// Makes a bitmap of the same size and config as infoBitmap and draws infoBitmap into it at
		// 0,0 with a default paint.
		infoBitmapSprite = Bitmap.createBitmap(infoBitmap.getWidth(), infoBitmap.getHeight(), infoBitmap.getConfig());
		Canvas cgs = new Canvas(infoBitmapSprite);
		cgs.drawBitmap(infoBitmap, 0, 0, new Paint());
		
		bitmaps.put("infoSV", infoBitmapSprite);

		// Chooses the layout by exact width: 320, 480 and 800 have their own layouts, and any
		// other width, 720 for example, gets the 854 layout.
		switch (DisplayParams2D.DP_Width) {
			case 320:
				initSprites_320x240();
				break;
			case 480:
				initSprites_320x480();
				break;
			case 800:
				initSprites_480x800();
				break;
			default:
				initSprites_480x854();
				break;
		}
		
		// No overlay is open when the menu starts, so all three overlay flags are cleared.
		Data2D.isDarkFormShown = false;
		Data2D.isDarkFormShownHighScores = false;
		Data2D.isDarkFormShownInfo = false;
		
		Message msg;

		// Each request is a message with a Bundle sent to Data2D.handler under DuckFree.synchro;
		// the handler's looper thread acts on it later, so the effect is not immediate.
		synchronized(DuckFree.synchro) {  // request "vis" hidden
			msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("vis", View.INVISIBLE);
			msg.setData(b);
			Data2D.handler.sendMessage(msg);
		}
		
		synchronized(DuckFree.synchro) {  // hide edittext if any
			msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("hideEditText", true);
			msg.setData(b);
			Data2D.handler.sendMessage(msg);
		}

		synchronized(DuckFree.synchro) {  // hide info if any
			msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("hideInfo", true);
			msg.setData(b);
			Data2D.handler.sendMessage(msg);
		}

		// Selects the menu loop instead of the sewer loop, then pauses and replays the loops so
		// playback follows the new selection.
		synchronized (DuckFree.synchroSound) {  // switch to the menu loop
			DuckFree.menuLoopEnabled = true;
			DuckFree.sewerLoopEnabled = false;
			Sound2D.pauseLoops();
			Sound2D.playLoops();
			System.out.println(">>>>>>>>>> STARTED LOOP !!!!");
		}
		
		// Banner request with its size and left offset per width; each offset centres the banner:
		// (320 - 240) / 2 = 40, (480 - 320) / 2 = 80, and for other widths (W - 480) / 2, e.g. 160
		// at 800 and 187 at 854.
		synchronized(DuckFree.synchro) {  // banner size and position, hidden
			msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("banner", true);
			b.putInt("banner_vis", View.INVISIBLE);
			
			if (DisplayParams2D.DP_Width == 320) {
				b.putInt("w",  240);
				b.putInt("h",  38);
				b.putInt("t", 0);
				b.putInt("l",  40);
				b.putInt("r", 0);
				b.putInt("b", 0);
			} else if (DisplayParams2D.DP_Width == 480){
				b.putInt("w",  320);
				b.putInt("h",  52);
				b.putInt("t", 0);
				b.putInt("l",  80);
				b.putInt("r", 0);
				b.putInt("b", 0);
			} else {
				b.putInt("w",  480);
				b.putInt("h",  77);
				b.putInt("t", 0);
				// Integer division, so an odd leftover width rounds down: width 855 gives 187.
				b.putInt("l",  (DisplayParams2D.DP_Width - 480) / 2);
				b.putInt("r", 0);
				b.putInt("b", 0);
			}
			msg.setData(b);
			Data2D.handler.sendMessage(msg);
		}
		
		// Set last so doTouchEvent ignores taps until every sprite used by its hit tests exists.
		isScreenReady = true;
	}
	
	/**
	 * Layout for width 320 with 14-point text. Labels are placed with alignTextToPercent on
	 * sprites already added, so each control must be added before its label. Several controls sit
	 * beyond the 320 width, for example new_game at x 426, and their panels are brought into view
	 * by the scroll animations.
	 */
	public void initSprites_320x240() {
		addSprite("menuBG", "menuBG", "bitmap_paint", "menuBG", new Point(0, 0), 1, 1);
		
		addSprite("logo", "logo", "bitmap_paint", "logo", new Point(67, 26), 1, 1);
		addSprite("logo_menu", "logo_menu", "bitmap_paint_transparent", "logo_menu", new Point(161, 17), 1, 1);
		
		addSprite("button_game", "button_game", "bitmap_paint", "button_game", new Point(0, 173), 2, 1);
		addSprite("button_game_active", "button_game_active", "bitmap_paint_transparent", "button_game_active", new Point(0, 173), 2, 1);
		
		addSprite("button_settings", "button_settings", "bitmap_paint", "button_settings", new Point(80, 173), 2, 1);
		addSprite("button_settings_active", "button_settings_active", "bitmap_paint_transparent", "button_settings_active", new Point(80, 173), 2, 1);
		
		addSprite("button_scores", "button_scores", "bitmap_paint", "button_scores", new Point(160, 173), 2, 1);
		addSprite("button_scores_active", "button_scores_active", "bitmap_paint_transparent", "button_scores_active", new Point(160, 173), 2, 1);
		
		addSprite("button_exit", "button_exit", "bitmap_paint", "button_exit", new Point(240, 173), 2, 1);
		addSprite("button_exit_active", "button_exit_active", "bitmap_paint_transparent", "button_exit_active", new Point(240, 173), 2, 1);
		
		// Each label's Point comes from its button sprite and the fractions 0.5 and 0.9, so moving
		// a button also moves its label.
		createTextSprite("button_game_text",	  "bitmap_paint", "game",		14, sprites.get("button_game").alignTextToPercent("game",		14, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_settings_text",  "bitmap_paint", "settings",	14, sprites.get("button_settings").alignTextToPercent("settings",	14, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_scores_text",	  "bitmap_paint", "scores",		14, sprites.get("button_scores").alignTextToPercent("scores",		14, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_exit_text",	  "bitmap_paint", "info",		14, sprites.get("button_exit").alignTextToPercent("info",		14, 0.5f, 0.9f), 7, Color.BLACK);
		
		addSprite("new_game", "new_game", "bitmap_paint", "new_game", new Point(426, 63), 2, 1);
		addSprite("continue", "continue", "bitmap_paint", "continue", new Point(426, 103), 2, 1);
		
		createTextSprite("new_game_text",	  "bitmap_paint", "NEW GAME",		14, sprites.get("new_game").alignTextToPercent("NEW GAME",	14, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("continue_text",	  "bitmap_paint", "CONTINUE",		14, sprites.get("continue").alignTextToPercent("CONTINUE",	14, 0.5f, 0.35f), 3, Color.BLACK);

		addSprite("sound_settings", "sound_settings", "bitmap_paint", "sound_settings", new Point(510, 50), 2, 1);
		addSprite("vibro_settings", "vibro_settings", "bitmap_paint", "vibro_settings", new Point(510, 83), 2, 1);
		addSprite("clear_scores", "clear_scores", "bitmap_paint", "clear_scores", new Point(480, 116), 2, 1);
		
		createTextSprite("sound_settings_text",	  "bitmap_paint", "Sound: ",		14, new Point(387, 56), 3, Color.BLACK);
		createTextSprite("vibro_settings_text",	  "bitmap_paint", "Vibro: ",		14, new Point(387, 90), 3, Color.BLACK);
		createTextSprite("clear_scores_text",	  "bitmap_paint", "High scores: ",	14, new Point(387, 123), 3, Color.BLACK);
		
		// YES and NO are placed at the same spot on the button; reactToSettingChanges leaves only
		// one of them at full alpha.
		createTextSprite("sound_yes",	  "bitmap_paint", "YES",		14, sprites.get("sound_settings").alignTextToPercent("YES",		14, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("sound_no",	  "bitmap_paint", "NO",			14, sprites.get("sound_settings").alignTextToPercent("NO",		14, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("vibro_yes",	  "bitmap_paint", "YES",		14, sprites.get("vibro_settings").alignTextToPercent("YES",		14, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("vibro_no",	  "bitmap_paint", "NO",			14, sprites.get("vibro_settings").alignTextToPercent("NO",		14, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("clear_scores_button",	  "bitmap_paint", "CLEAR",		14, sprites.get("clear_scores").alignTextToPercent("CLEAR",	14, 0.5f, 0.35f), 3, Color.BLACK);
		
		addSprite("infoSV", "infoSV", "bitmap_paint", "button_exit_active", new Point(327, 37), 2, 1);
		
		// The overlay is drawn at alpha 220 of 255, so the menu shows through it.
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0, 320), 5, 1);
		getSpriteByName("dark").paint.setAlpha(220);
		
		// Only the x of the aligned Point is kept; the y is fixed at 557.
		createTextSprite("clear_scores_sure_text",	  "bitmap_paint", "Clear scores?", 14,
				new Point(sprites.get("dark").alignTextToPercent("Clear scores?", 14, 0.5f, 0.35f).x, 557), 7, Color.WHITE);
		
		addSprite("clear_yes", "clear_yes", "bitmap_paint", "clear_yes", new Point(80, 590), 6, 1);
		addSprite("clear_no", "clear_no", "bitmap_paint", "clear_no", new Point(180, 590), 6, 1);

		createTextSprite("clear_yes_text",	  "bitmap_paint", "YES",		14, sprites.get("clear_yes").alignTextToPercent("YES",	14, 0.5f, 0.3f), 7, Color.WHITE);
		createTextSprite("clear_no_text",	  "bitmap_paint", "NO",			14, sprites.get("clear_no").alignTextToPercent("NO",	14, 0.5f, 0.3f), 7, Color.WHITE);
		
		addSprite("table", "table", "bitmap_paint", "table", new Point(352, 70), 2, 1);
		
		// Three rows with y fractions 0.45 * i, that is 0, 0.45 and 0.9 of the table. Names and
		// counts take only the y from alignment and use fixed x values (380 and 567). A stored
		// count is shown times ten, so a count of 7 is drawn as 70.
		for (int i = 0; i < 3; i++) {
			createTextSprite("num_" + i, "bitmap_paint", "" + (i + 1), 14,
					sprites.get("table").alignTextToPercent("" + (i + 1), 14, 0.04f, 0.45f * i), 3, Color.BLACK);
			createTextSprite("name_" + i, "bitmap_paint", Data2D.highScores_name[i], 12,
					new Point(380, sprites.get("table").alignTextToPercent(Data2D.highScores_name[i], 12, 0.4f, 0.45f * i).y), 3, Color.BLACK);
			createTextSprite("count_" + i, "bitmap_paint", "" + (Data2D.highScores_count[i] * 10), 14,
					new Point(567, sprites.get("table").alignTextToPercent("" + (Data2D.highScores_count[i] * 10), 14, 0.9f, 0.45f * i).y), 3, Color.BLACK);
		}

		// CONTINUE is dimmed to alpha 64 after a death or when the score is 0, as it is right
		// after NEW GAME resets it; otherwise it is drawn at full alpha.
		if (Data2D.isPlayerDead || (Data2D.score == 0)) {
			sprites.get("continue").paint.setAlpha(64);
			sprites.get("continue_text").paint.setAlpha(64);
		} else {
			sprites.get("continue").paint.setAlpha(255);
			sprites.get("continue_text").paint.setAlpha(255);
		}
	};
	
	/**
	 * Layout for width 480: the same sprites as the 320 layout with 18-point text, 16-point names
	 * and larger offsets, and the overlay starting at y 480.
	 */
	public void initSprites_320x480() {
		addSprite("menuBG", "menuBG", "bitmap_paint", "menuBG", new Point(0, 0), 1, 1);
		
		addSprite("logo", "logo", "bitmap_paint", "logo", new Point(112, 26), 1, 1);
		addSprite("logo_menu", "logo_menu", "bitmap_paint_transparent", "logo_menu", new Point(260, 17), 1, 1);
				
		addSprite("button_game", "button_game", "bitmap_paint", "button_game", new Point(0, 221), 2, 1);
		addSprite("button_game_active", "button_game_active", "bitmap_paint_transparent", "button_game_active", new Point(0, 221), 2, 1);
		
		addSprite("button_settings", "button_settings", "bitmap_paint", "button_settings", new Point(120, 221), 2, 1);
		addSprite("button_settings_active", "button_settings_active", "bitmap_paint_transparent", "button_settings_active", new Point(120, 221), 2, 1);
		
		addSprite("button_scores", "button_scores", "bitmap_paint", "button_scores", new Point(240, 221), 2, 1);
		addSprite("button_scores_active", "button_scores_active", "bitmap_paint_transparent", "button_scores_active", new Point(240, 221), 2, 1);
		
		addSprite("button_exit", "button_exit", "bitmap_paint", "button_exit", new Point(360, 221), 2, 1);
		addSprite("button_exit_active", "button_exit_active", "bitmap_paint_transparent", "button_exit_active", new Point(360, 221), 2, 1);
		
		createTextSprite("button_game_text",	  "bitmap_paint", "game",		18, sprites.get("button_game").alignTextToPercent("game",		18, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_settings_text",  "bitmap_paint", "settings",	18, sprites.get("button_settings").alignTextToPercent("settings",	18, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_scores_text",	  "bitmap_paint", "scores",		18, sprites.get("button_scores").alignTextToPercent("scores",		18, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_exit_text",	  "bitmap_paint", "info",		18, sprites.get("button_exit").alignTextToPercent("info",		18, 0.5f, 0.9f), 7, Color.BLACK);
		
		addSprite("new_game", "new_game", "bitmap_paint", "new_game", new Point(639, 80), 2, 1);
		addSprite("continue", "continue", "bitmap_paint", "continue", new Point(639, 140), 2, 1);
		
		createTextSprite("new_game_text",	  "bitmap_paint", "NEW GAME",		18, sprites.get("new_game").alignTextToPercent("NEW GAME",	18, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("continue_text",	  "bitmap_paint", "CONTINUE",		18, sprites.get("continue").alignTextToPercent("CONTINUE",	18, 0.5f, 0.35f), 3, Color.BLACK);

		addSprite("sound_settings", "sound_settings", "bitmap_paint", "sound_settings", new Point(765, 60), 2, 1);
		addSprite("vibro_settings", "vibro_settings", "bitmap_paint", "vibro_settings", new Point(765, 110), 2, 1);
		addSprite("clear_scores", "clear_scores", "bitmap_paint", "clear_scores", new Point(720, 160), 2, 1);
		
		createTextSprite("sound_settings_text",	  "bitmap_paint", "Sound: ",		18, new Point(580, 70), 3, Color.BLACK);
		createTextSprite("vibro_settings_text",	  "bitmap_paint", "Vibro: ",		18, new Point(580, 120), 3, Color.BLACK);
		createTextSprite("clear_scores_text",	  "bitmap_paint", "High scores: ",	18, new Point(580, 170), 3, Color.BLACK);
		
		createTextSprite("sound_yes",	  "bitmap_paint", "YES",		18, sprites.get("sound_settings").alignTextToPercent("YES",		18, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("sound_no",	  "bitmap_paint", "NO",			18, sprites.get("sound_settings").alignTextToPercent("NO",		18, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("vibro_yes",	  "bitmap_paint", "YES",		18, sprites.get("vibro_settings").alignTextToPercent("YES",		18, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("vibro_no",	  "bitmap_paint", "NO",			18, sprites.get("vibro_settings").alignTextToPercent("NO",		18, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("clear_scores_button",	  "bitmap_paint", "CLEAR",		18, sprites.get("clear_scores").alignTextToPercent("CLEAR",	18, 0.5f, 0.35f), 3, Color.BLACK);
		
		addSprite("infoSV", "infoSV", "bitmap_paint", "button_exit_active", new Point(490, 55), 2, 1);
					
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0, 480), 5, 1);
		getSpriteByName("dark").paint.setAlpha(220);
		
		createTextSprite("clear_scores_sure_text",	  "bitmap_paint", "Clear scores?", 18,
				new Point(sprites.get("dark").alignTextToPercent("Clear scores?", 18, 0.5f, 0.35f).x, 580), 7, Color.WHITE);
									
		addSprite("clear_yes", "clear_yes", "bitmap_paint", "clear_yes", new Point(120, 630), 6, 1);
		addSprite("clear_no", "clear_no", "bitmap_paint", "clear_no", new Point(270, 630), 6, 1);

		createTextSprite("clear_yes_text",	  "bitmap_paint", "YES",		18, sprites.get("clear_yes").alignTextToPercent("YES",	18, 0.5f, 0.3f), 7, Color.WHITE);
		createTextSprite("clear_no_text",	  "bitmap_paint", "NO",			18, sprites.get("clear_no").alignTextToPercent("NO",	18, 0.5f, 0.3f), 7, Color.WHITE);
		
		addSprite("table", "table", "bitmap_paint", "table", new Point(497, 80), 2, 1);
		
		// Same three-row table as the 320 layout, with names at x 550 and counts at x 850.
		for (int i = 0; i < 3; i++) {
			createTextSprite("num_" + i, "bitmap_paint", "" + (i + 1), 18,
					sprites.get("table").alignTextToPercent("" + (i + 1), 18, 0.04f, 0.45f * i), 3, Color.BLACK);
			createTextSprite("name_" + i, "bitmap_paint", Data2D.highScores_name[i], 16,
					new Point(550, sprites.get("table").alignTextToPercent(Data2D.highScores_name[i], 16, 0.4f, 0.45f * i).y), 3, Color.BLACK);
			createTextSprite("count_" + i, "bitmap_paint", "" + (Data2D.highScores_count[i] * 10), 18,
					new Point(850, sprites.get("table").alignTextToPercent("" + (Data2D.highScores_count[i] * 10), 18, 0.9f, 0.45f * i).y), 3, Color.BLACK);
		}

		// Same CONTINUE dimming rule as the other layouts: alpha 64 after a death or at score 0.
		if (Data2D.isPlayerDead || (Data2D.score == 0)) {
			sprites.get("continue").paint.setAlpha(64);
			sprites.get("continue_text").paint.setAlpha(64);
		} else {
			sprites.get("continue").paint.setAlpha(255);
			sprites.get("continue_text").paint.setAlpha(255);
		}
	};
	
	/**
	 * Layout for width 800 with 26-point text throughout, names included; here infoSV is added
	 * after the table, unlike the two smaller layouts.
	 */
	public void initSprites_480x800() {
		addSprite("menuBG", "menuBG", "bitmap_paint", "menuBG", new Point(0, 0), 1, 1);
		
		addSprite("logo", "logo", "bitmap_paint", "logo", new Point(215, 35), 1, 1);
		addSprite("logo_menu", "logo_menu", "bitmap_paint_transparent", "logo_menu", new Point(450, 40), 1, 1);
		
		addSprite("button_game", "button_game", "bitmap_paint", "button_game", new Point(0, 347), 2, 1);
		addSprite("button_game_active", "button_game_active", "bitmap_paint_transparent", "button_game_active", new Point(0, 347), 2, 1);
		
		addSprite("button_settings", "button_settings", "bitmap_paint", "button_settings", new Point(200, 347), 2, 1);
		addSprite("button_settings_active", "button_settings_active", "bitmap_paint_transparent", "button_settings_active", new Point(200, 347), 2, 1);
		
		addSprite("button_scores", "button_scores", "bitmap_paint", "button_scores", new Point(400, 347), 2, 1);
		addSprite("button_scores_active", "button_scores_active", "bitmap_paint_transparent", "button_scores_active", new Point(400, 347), 2, 1);
		
		addSprite("button_exit", "button_exit", "bitmap_paint", "button_exit", new Point(600, 347), 2, 1);
		addSprite("button_exit_active", "button_exit_active", "bitmap_paint_transparent", "button_exit_active", new Point(600, 347), 2, 1);
		
		createTextSprite("button_game_text",	  "bitmap_paint", "game",		26, sprites.get("button_game").alignTextToPercent("game",		26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_settings_text",  "bitmap_paint", "settings",	26, sprites.get("button_settings").alignTextToPercent("settings",	26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_scores_text",	  "bitmap_paint", "scores",		26, sprites.get("button_scores").alignTextToPercent("scores",		26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_exit_text",	  "bitmap_paint", "info",		26, sprites.get("button_exit").alignTextToPercent("info",		26, 0.5f, 0.9f), 7, Color.BLACK);
		
		addSprite("new_game", "new_game", "bitmap_paint", "new_game", new Point(1090, 140), 2, 1);
		addSprite("continue", "continue", "bitmap_paint", "continue", new Point(1090, 240), 2, 1);
		
		createTextSprite("new_game_text",	  "bitmap_paint", "NEW GAME",		26, sprites.get("new_game").alignTextToPercent("NEW GAME",	26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("continue_text",	  "bitmap_paint", "CONTINUE",		26, sprites.get("continue").alignTextToPercent("CONTINUE",	26, 0.5f, 0.35f), 3, Color.BLACK);

		addSprite("sound_settings", "sound_settings", "bitmap_paint", "sound_settings", new Point(1320, 110), 2, 1);
		addSprite("vibro_settings", "vibro_settings", "bitmap_paint", "vibro_settings", new Point(1320, 185), 2, 1);
		addSprite("clear_scores", "clear_scores", "bitmap_paint", "clear_scores", new Point(1200, 260), 2, 1);
		
		createTextSprite("sound_settings_text",	  "bitmap_paint", "Sound: ",		26, new Point(966, 115), 3, Color.BLACK);
		createTextSprite("vibro_settings_text",	  "bitmap_paint", "Vibro: ",		26, new Point(966, 190), 3, Color.BLACK);
		createTextSprite("clear_scores_text",	  "bitmap_paint", "High scores: ",	26, new Point(966, 265), 3, Color.BLACK);
		
		createTextSprite("sound_yes",	  "bitmap_paint", "YES",		26, sprites.get("sound_settings").alignTextToPercent("YES",		26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("sound_no",	  "bitmap_paint", "NO",			26, sprites.get("sound_settings").alignTextToPercent("NO",		26, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("vibro_yes",	  "bitmap_paint", "YES",		26, sprites.get("vibro_settings").alignTextToPercent("YES",		26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("vibro_no",	  "bitmap_paint", "NO",			26, sprites.get("vibro_settings").alignTextToPercent("NO",		26, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("clear_scores_button",	  "bitmap_paint", "CLEAR",		26, sprites.get("clear_scores").alignTextToPercent("CLEAR",	26, 0.5f, 0.35f), 3, Color.BLACK);
		
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0, 480), 5, 1);
		getSpriteByName("dark").paint.setAlpha(220);
		
		createTextSprite("clear_scores_sure_text",	  "bitmap_paint", "Clear scores?", 26,
				new Point(sprites.get("dark").alignTextToPercent("Clear scores?", 26, 0.5f, 0.35f).x, 646), 7, Color.WHITE);
		
		addSprite("clear_yes", "clear_yes", "bitmap_paint", "clear_yes", new Point(180, 730), 6, 1);
		addSprite("clear_no", "clear_no", "bitmap_paint", "clear_no", new Point(490, 730), 6, 1);

		createTextSprite("clear_yes_text",	  "bitmap_paint", "YES",		26, sprites.get("clear_yes").alignTextToPercent("YES",	26, 0.5f, 0.3f), 7, Color.WHITE);
		createTextSprite("clear_no_text",	  "bitmap_paint", "NO",			26, sprites.get("clear_no").alignTextToPercent("NO",	26, 0.5f, 0.3f), 7, Color.WHITE);
		
		addSprite("table", "table", "bitmap_paint", "table", new Point(822, 150), 2, 1);
		addSprite("infoSV", "infoSV", "bitmap_paint", "button_exit_active", new Point(810, 100), 2, 1);
		
		// Rows placed as in the other layouts, with names at x 920 and counts at x 1420.
		for (int i = 0; i < 3; i++) {
			createTextSprite("num_" + i, "bitmap_paint", "" + (i + 1), 26,
					sprites.get("table").alignTextToPercent("" + (i + 1), 26, 0.04f, 0.45f * i), 3, Color.BLACK);
			createTextSprite("name_" + i, "bitmap_paint", Data2D.highScores_name[i], 26,
					new Point(920, sprites.get("table").alignTextToPercent(Data2D.highScores_name[i], 26, 0.4f, 0.45f * i).y), 3, Color.BLACK);
			createTextSprite("count_" + i, "bitmap_paint", "" + (Data2D.highScores_count[i] * 10), 26,
					new Point(1420, sprites.get("table").alignTextToPercent("" + (Data2D.highScores_count[i] * 10), 26, 0.9f, 0.45f * i).y), 3, Color.BLACK);
		}
		

		// Same CONTINUE dimming rule: alpha 64 after a death or at score 0, otherwise 255.
		if (Data2D.isPlayerDead || (Data2D.score == 0)) {
			sprites.get("continue").paint.setAlpha(64);
			sprites.get("continue_text").paint.setAlpha(64);
		} else {
			sprites.get("continue").paint.setAlpha(255);
			sprites.get("continue_text").paint.setAlpha(255);
		}
	};
	
	/**
	 * Default layout, used for every width other than 320, 480 or 800; it matches the 800 layout
	 * with offsets shifted for the wider display.
	 */
	public void initSprites_480x854() {
		addSprite("menuBG", "menuBG", "bitmap_paint", "menuBG", new Point(0, 0), 1, 1);
		
		addSprite("logo", "logo", "bitmap_paint", "logo", new Point(242, 35), 1, 1);
		addSprite("logo_menu", "logo_menu", "bitmap_paint_transparent", "logo_menu", new Point(504, 40), 1, 1);
		
		addSprite("button_game", "button_game", "bitmap_paint", "button_game", new Point(0, 347), 2, 1);
		addSprite("button_game_active", "button_game_active", "bitmap_paint_transparent", "button_game_active", new Point(0, 347), 2, 1);
		
		addSprite("button_settings", "button_settings", "bitmap_paint", "button_settings", new Point(214, 347), 2, 1);
		addSprite("button_settings_active", "button_settings_active", "bitmap_paint_transparent", "button_settings_active", new Point(214, 347), 2, 1);
		
		addSprite("button_scores", "button_scores", "bitmap_paint", "button_scores", new Point(427, 347), 2, 1);
		addSprite("button_scores_active", "button_scores_active", "bitmap_paint_transparent", "button_scores_active", new Point(427, 347), 2, 1);
		
		addSprite("button_exit", "button_exit", "bitmap_paint", "button_exit", new Point(640, 347), 2, 1);
		addSprite("button_exit_active", "button_exit_active", "bitmap_paint_transparent", "button_exit_active", new Point(640, 347), 2, 1);
		
		createTextSprite("button_game_text",	  "bitmap_paint", "game",		26, sprites.get("button_game").alignTextToPercent("game",		26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_settings_text",  "bitmap_paint", "settings",	26, sprites.get("button_settings").alignTextToPercent("settings",	26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_scores_text",	  "bitmap_paint", "scores",		26, sprites.get("button_scores").alignTextToPercent("scores",		26, 0.5f, 0.9f), 7, Color.BLACK);
		createTextSprite("button_exit_text",	  "bitmap_paint", "info",		26, sprites.get("button_exit").alignTextToPercent("info",		26, 0.5f, 0.9f), 7, Color.BLACK);

		addSprite("new_game", "new_game", "bitmap_paint", "new_game", new Point(1171, 140), 2, 1);
		addSprite("continue", "continue", "bitmap_paint", "continue", new Point(1171, 240), 2, 1);
		
		createTextSprite("new_game_text",	  "bitmap_paint", "NEW GAME",		26, sprites.get("new_game").alignTextToPercent("NEW GAME",	26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("continue_text",	  "bitmap_paint", "CONTINUE",		26, sprites.get("continue").alignTextToPercent("CONTINUE",	26, 0.5f, 0.35f), 3, Color.BLACK);

		addSprite("sound_settings", "sound_settings", "bitmap_paint", "sound_settings", new Point(1401, 110), 2, 1);
		addSprite("vibro_settings", "vibro_settings", "bitmap_paint", "vibro_settings", new Point(1401, 185), 2, 1);
		addSprite("clear_scores", "clear_scores", "bitmap_paint", "clear_scores", new Point(1281, 260), 2, 1);
		
		createTextSprite("sound_settings_text",	  "bitmap_paint", "Sound: ",		26, new Point(1047, 115), 3, Color.BLACK);
		createTextSprite("vibro_settings_text",	  "bitmap_paint", "Vibro: ",		26, new Point(1047, 190), 3, Color.BLACK);
		createTextSprite("clear_scores_text",	  "bitmap_paint", "High scores: ",	26, new Point(1047, 265), 3, Color.BLACK);
		
		createTextSprite("sound_yes",	  "bitmap_paint", "YES",		26, sprites.get("sound_settings").alignTextToPercent ("YES", 26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("sound_no",	  "bitmap_paint", "NO",			26, sprites.get("sound_settings").alignTextToPercent ("NO",	 26, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("vibro_yes",	  "bitmap_paint", "YES",		26, sprites.get("vibro_settings").alignTextToPercent ("YES", 26, 0.5f, 0.35f), 3, Color.BLACK);
		createTextSprite("vibro_no",	  "bitmap_paint", "NO",			26, sprites.get("vibro_settings").alignTextToPercent ( "NO", 26, 0.5f, 0.35f), 3, Color.BLACK);
		
		createTextSprite("clear_scores_button",	  "bitmap_paint", "CLEAR",		26, sprites.get("clear_scores").alignTextToPercent ("CLEAR", 26, 0.5f, 0.35f), 3, Color.BLACK);
		
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0, 480), 5, 1);
		getSpriteByName("dark").paint.setAlpha(220);

		createTextSprite("clear_scores_sure_text", "bitmap_paint", "Clear scores?", 26,
				new Point(sprites.get("dark").alignTextToPercent("Clear scores?", 26, 0.5f, 0.35f).x, 646), 7, Color.WHITE);
		
		addSprite("clear_yes", "clear_yes", "bitmap_paint", "clear_yes", new Point(207, 730), 6, 1);
		addSprite("clear_no", "clear_no", "bitmap_paint", "clear_no", new Point(517, 730), 6, 1);

		createTextSprite("clear_yes_text", "bitmap_paint", "YES", 26, sprites.get("clear_yes").alignTextToPercent("YES", 26, 0.5f, 0.3f), 7, Color.WHITE);
		createTextSprite("clear_no_text",  "bitmap_paint", "NO",  26, sprites.get("clear_no").alignTextToPercent("NO",   26, 0.5f, 0.3f), 7, Color.WHITE);
		
		addSprite("infoSV", "infoSV", "bitmap_paint", "button_exit_active", new Point(864, 100), 2, 1);
		addSprite("table", "table", "bitmap_paint", "table", new Point(903, 150), 2, 1);
		
		// Names at x 1001 and counts at x 1501, with row y values from the table as in the other
		// layouts.
		for (int i = 0; i < 3; i++) {
			createTextSprite("num_" + i, "bitmap_paint", "" + (i + 1), 26,
					sprites.get("table").alignTextToPercent("" + (i + 1), 26, 0.04f, 0.45f * i), 3, Color.BLACK);
			createTextSprite("name_" + i, "bitmap_paint", Data2D.highScores_name[i], 26,
					new Point(1001, sprites.get("table").alignTextToPercent(Data2D.highScores_name[i], 26, 0.4f, 0.45f * i).y), 3, Color.BLACK);
			createTextSprite("count_" + i, "bitmap_paint", "" + (Data2D.highScores_count[i] * 10), 26,
					new Point(1501, sprites.get("table").alignTextToPercent("" + (Data2D.highScores_count[i] * 10), 26, 0.9f, 0.45f * i).y), 3, Color.BLACK);
		}
		

		// Same CONTINUE dimming rule as the other layouts.
		if (Data2D.isPlayerDead || (Data2D.score == 0)) {
			sprites.get("continue").paint.setAlpha(64);
			sprites.get("continue_text").paint.setAlpha(64);
		} else {
			sprites.get("continue").paint.setAlpha(255);
			sprites.get("continue_text").paint.setAlpha(255);
		}
	};
	
	/**
	 * Left empty, so this screen adds no drawing of its own here.
	 */
	@Override
	public void onDrawScreen(Canvas g) {
	}

	/**
	 * Runs once per frame: a one-time reset check, the infoSV countdown, dispatch of any pending
	 * panel request, then the back-button handling.
	 */
	@Override
	public void onUpdateScreen() {
		resetTimeout--;
		// Checked once, on the 25th update; if ScreenReceiver has asked for a reset, the flag is
		// cleared and the menu loop is restarted as in initialize.
		if ((resetTimeout == 0) && (ScreenReceiver.requestedReset)) {
			ScreenReceiver.requestedReset = false;
			
			synchronized (DuckFree.synchroSound) {  // switch to the menu loop
				DuckFree.menuLoopEnabled = true;
				DuckFree.sewerLoopEnabled = false;
				Sound2D.pauseLoops();
				Sound2D.playLoops();
				System.out.println(">>>>>>>>>> STARTED LOOP !!!!");
			}
		}
		
		synchronized (sprites) {
			// Only positive values count down, so 0 leaves infoSV as it is.
			if (requestedHideGameInfoSprite > 0) {
				requestedHideGameInfoSprite--;
				if (requestedHideGameInfoSprite == 0) {
					getSpriteByName("infoSV").paint.setAlpha(0);
				}
			}

			// A request waits while Data2D.isAnimationPlaying is true, so a scroll never starts in
			// the middle of another. After dispatch it is reset to 0, and a value matching no case
			// is dropped without action.
			if ((Data2D.isAnimationPlaying == false) && (requestedMenu != 0)) {
				switch (requestedMenu) {
					case MENU_SCREEN_LOGO: playLogoMenuAnimation(); break;
					case MENU_SCREEN_SETTINGS: playSettingsMenuAnimation(); break;
					case MENU_SCREEN_SCORES: playScoresMenuAnimation(); break;
					case MENU_SCREEN_INFO: playInfoMenuAnimation(); break;
					case MENU_SCREEN_GAME: playGameMenuAnimation(); break;
				}

				requestedMenu = 0;
			}
		}
		
		// Back clears its flag first, then moves the task to the background with
		// moveTaskToBack(false) instead of finishing the activity.
		if (Data2D.backPressed) {
			Data2D.backPressed = false;
			DuckFree.getActivity().moveTaskToBack(false);
		}
	}

	/**
	 * Resets all buttons, shows the active image of the game button, starts a scroll from
	 * currentMenu to the game panel, and only then updates currentMenu; updating it first would
	 * make the scroll start and end on the same panel.
	 */
	void playGameMenuAnimation() {
		uncheckButtons();
		getSpriteByName("button_game_active").paint.setAlpha(255);
		getSpriteByName("button_game").paint.setAlpha(0);

		// A request for the panel already shown still starts a scroll, with equal from and to ids.
		new AL2D_ScrollMenu(currentMenu, MENU_SCREEN_GAME).init(this, true, null);
		currentMenu = MENU_SCREEN_GAME;
	}
	
	
	/**
	 * Same steps as playGameMenuAnimation, for the settings panel and its button.
	 */
	void playSettingsMenuAnimation() {
		uncheckButtons();
		getSpriteByName("button_settings_active").paint.setAlpha(255);
		getSpriteByName("button_settings").paint.setAlpha(0);

		new AL2D_ScrollMenu(currentMenu, MENU_SCREEN_SETTINGS).init(this, true, null);
		currentMenu = MENU_SCREEN_SETTINGS;
	}
	
	/**
	 * Same steps as playGameMenuAnimation, for the scores panel and its button.
	 */
	void playScoresMenuAnimation() {
		uncheckButtons();
		getSpriteByName("button_scores_active").paint.setAlpha(255);
		getSpriteByName("button_scores").paint.setAlpha(0);
		
		new AL2D_ScrollMenu(currentMenu, MENU_SCREEN_SCORES).init(this, true, null);
		currentMenu = MENU_SCREEN_SCORES;
	}
	
	/**
	 * Same steps as playGameMenuAnimation, for the info panel, which is reached through
	 * button_exit.
	 */
	void playInfoMenuAnimation() {
		uncheckButtons();
		getSpriteByName("button_exit_active").paint.setAlpha(255);
		getSpriteByName("button_exit").paint.setAlpha(0);
				
		new AL2D_ScrollMenu(currentMenu, MENU_SCREEN_INFO).init(this, true, null);
		currentMenu = MENU_SCREEN_INFO;
	}
	
	/**
	 * Scrolls back to the logo panel; no button is highlighted, so all four are left in their
	 * normal state.
	 */
	void playLogoMenuAnimation() {
		uncheckButtons();
					
		new AL2D_ScrollMenu(currentMenu, MENU_SCREEN_LOGO).init(this, true, null);
		currentMenu = MENU_SCREEN_LOGO;
	}
	
	/**
	 * Shows all four normal button images and hides their active ones. It then calls
	 * reactToSettingChanges, which also calls Sound2D.playLoops while sound is on, so each panel
	 * switch does that too.
	 */
	void uncheckButtons() {
		getSpriteByName("button_game").paint.setAlpha(255);
		getSpriteByName("button_settings").paint.setAlpha(255);
		getSpriteByName("button_scores").paint.setAlpha(255);
		getSpriteByName("button_exit").paint.setAlpha(255);
	
		getSpriteByName("button_game_active").paint.setAlpha(0);
		getSpriteByName("button_settings_active").paint.setAlpha(0);
		getSpriteByName("button_scores_active").paint.setAlpha(0);
		getSpriteByName("button_exit_active").paint.setAlpha(0);
		
		reactToSettingChanges();
	}

	/**
	 * Syncs the YES/NO label alphas with the Data2D flags. The sound branch also starts the loops
	 * under DuckFree.synchroSound, or pauses them when sound is off.
	 */
	void reactToSettingChanges() {
		if (Data2D.isSoundEnabled) {
			getSpriteByName("sound_yes").paint.setAlpha(255);
			getSpriteByName("sound_no").paint.setAlpha(0);
			Data2D.isSoundEnabled = true;
			
			synchronized (DuckFree.synchroSound) {
				Sound2D.playLoops();
			}
		} else {
			getSpriteByName("sound_yes").paint.setAlpha(0);
			getSpriteByName("sound_no").paint.setAlpha(255);
			
			// Called without the synchroSound lock, unlike the playLoops call above.
			Sound2D.pauseLoops(); // for the case sound has just been disabled
			
			Data2D.isSoundEnabled = false;
		}
		
		// Vibration only changes which label is shown; nothing else reacts to it in this method.
		if (Data2D.isVibroEnabled) {
			getSpriteByName("vibro_yes").paint.setAlpha(255);
			getSpriteByName("vibro_no").paint.setAlpha(0);
		} else {
			getSpriteByName("vibro_yes").paint.setAlpha(0);
			getSpriteByName("vibro_no").paint.setAlpha(255);
		}
	}
}
