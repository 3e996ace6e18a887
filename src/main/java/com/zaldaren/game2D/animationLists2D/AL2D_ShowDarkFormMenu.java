/*
 * Builds six simultaneous slide animations that move a dark backdrop and five clear-scores
 * confirmation sprites together, either into view or out of it, as chosen by the constructor flag.
 * Each move is added with AL_START_IMMEDIATELY and a span of 16, so all six run side by side from
 * the first tick. The backdrop goes to a fixed point. Every other sprite shifts 480 up on show and
 * 480 down on hide from where it stands when init runs. The shared Data2D.isDarkFormShown flag is
 * raised at the end of init when showing and lowered in onDelete when hiding.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;

import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

public class AL2D_ShowDarkFormMenu extends AnimationList2D {
	/**
	 * True builds the show variant and false the hide variant; init and onDelete both read it.
	 */
	boolean doShow = true;
	
	public AL2D_ShowDarkFormMenu(boolean _doShow) {
		doShow = _doShow;
	}

	@Override
	public void init(GameScreen2D screen, boolean autoRun, String name) {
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
		
		{
			// Targets are relative to the sprite's position when init runs: a sprite at y 500 is
			// sent to y 20 on show. Show and hide only mirror each other if the previous slide has
			// finished before init is called again.
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName("clear_yes_text").coords.x, (int)(screen.getSpriteByName("clear_yes_text").coords.y - 480)), 16l, screen.getSpriteByName("clear_yes_text"));
			else
				move0.init(new Point((int)screen.getSpriteByName("clear_yes_text").coords.x, (int)(screen.getSpriteByName("clear_yes_text").coords.y + 480)), 16l, screen.getSpriteByName("clear_yes_text"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		{
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName("clear_yes").coords.x, (int)screen.getSpriteByName("clear_yes").coords.y - 480), 16l, screen.getSpriteByName("clear_yes"));
			else
				move0.init(new Point((int)screen.getSpriteByName("clear_yes").coords.x, (int)screen.getSpriteByName("clear_yes").coords.y + 480), 16l, screen.getSpriteByName("clear_yes"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		{
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName("clear_no_text").coords.x, (int)screen.getSpriteByName("clear_no_text").coords.y - 480), 16l, screen.getSpriteByName("clear_no_text"));
			else
				move0.init(new Point((int)screen.getSpriteByName("clear_no_text").coords.x, (int)screen.getSpriteByName("clear_no_text").coords.y + 480), 16l, screen.getSpriteByName("clear_no_text"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		{
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName("clear_no").coords.x, (int)(screen.getSpriteByName("clear_no").coords.y - 480)), 16l, screen.getSpriteByName("clear_no"));
			else
				move0.init(new Point((int)screen.getSpriteByName("clear_no").coords.x, (int)(screen.getSpriteByName("clear_no").coords.y + 480)), 16l, screen.getSpriteByName("clear_no"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		{
			AM2D_Move move0 = new AM2D_Move();
			//(x,y)					- to
			//16ls - время анимации
			//sprite				- to whome
			if (doShow)
				move0.init(new Point((int)screen.getSpriteByName("clear_scores_sure_text").coords.x, (int)(screen.getSpriteByName("clear_scores_sure_text").coords.y - 480)), 16l, screen.getSpriteByName("clear_scores_sure_text"));
			else
				move0.init(new Point((int)screen.getSpriteByName("clear_scores_sure_text").coords.x, (int)(screen.getSpriteByName("clear_scores_sure_text").coords.y + 480)), 16l, screen.getSpriteByName("clear_scores_sure_text"));
			addAnimation(move0, AL_START_IMMEDIATELY);
		}
		
		// With autoRun the list registers itself in screen.animationLists and starts at once,
		// under the given name or under a generated id when name is null. Without autoRun,
		// registering and starting it is left to the caller.
		if (autoRun) {
			if (name == null) name = "" + Data2D.generateId();
			screen.animationLists.put(name, this);
			screen.startAnimationListByName(name);
		}
		
		// The flag is raised as soon as the show slide is set up, not when the slide ends.
		if (doShow) {
			Data2D.isDarkFormShown = true;
		}
	}

	@Override
	public void onDelete() {
		// Hiding lowers the flag only when the list is deleted, so it stays true while the form
		// slides away.
		if (!doShow) {
			Data2D.isDarkFormShown = false;
		}
	}
}
