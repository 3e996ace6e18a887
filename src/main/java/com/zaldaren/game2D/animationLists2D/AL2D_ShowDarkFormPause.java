/*
 * Runs the same show or hide slide as the clear-scores menu, but for the exit menu. The dark
 * backdrop goes to (0,0) or (0,480), and five exit-menu sprites shift 480 up or down, all starting
 * immediately. Showing also raises Data2D.isGamePlayPaused alongside isDarkFormShown, and hiding
 * clears both in onDelete.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;

import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

public class AL2D_ShowDarkFormPause extends AnimationList2D {
	boolean doShow = true;
	
	public AL2D_ShowDarkFormPause(boolean _doShow) {
		doShow = _doShow;
	}

	@Override
	public void init(GameScreen2D screen, boolean autoRun, String name) {
		
		// Before the screen is ready nothing is added, registered or flagged, so the list stays
		// empty and isDone reports true.
		if (!screen.isScreenReady) return;
		
		{
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point(0, 0), 16l, screen.getSpriteByName("dark"));
			else
				move0.init(new Point(0, 480), 16l, screen.getSpriteByName("dark"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		// Picks each of the five sprite names by index; keep the switch cases and the loop bound
		// in step when adding a sprite.
		for (int i = 1; i <= 5; ++i) {
			String sName = "";
			switch (i) {
				case 1: sName = "exit_menu_text"; break;
				case 2: sName = "exit_menu_yes"; break;
				case 3: sName = "exit_menu_no"; break;
				case 4: sName = "exit_menu_yes_text"; break;
				case 5: sName = "exit_menu_no_text"; break;
			}
		
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName(sName).coords.x, (int)(screen.getSpriteByName(sName).coords.y - 480)), 16l, screen.getSpriteByName(sName));
			else
				move0.init(new Point((int)screen.getSpriteByName(sName).coords.x, (int)(screen.getSpriteByName(sName).coords.y + 480)), 16l, screen.getSpriteByName(sName));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		if (autoRun) {
			if (name == null) name = "" + Data2D.generateId();
			screen.animationLists.put(name, this);
			screen.startAnimationListByName(name);
		}
		
		if (doShow) {
			Data2D.isDarkFormShown = true;
			Data2D.isGamePlayPaused = true;
		}
	}

	@Override
	public void onDelete() {
		if (!doShow) {
			Data2D.isDarkFormShown = false;
			Data2D.isGamePlayPaused = false;
		}
	}
}
