/*
 * Moves the "arrow" sprite up by a screen-scaled offset and then back to where it started. When
 * the list is deleted, it sets the play screen's REQUESTED_LIST_MOVE_ARROW flag.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;

import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AL2D_MoveArrow  extends AnimationList2D 
{
	PlayScreen2D scr;
	

	@Override
	public void init(GameScreen2D screen, boolean autoRunList, String name) 
	{
		
		// Scales against a 320-pixel-high layout; for example, a 480-pixel-high display gives ky =
		// 1.5, so an offset of 20 becomes 30 pixels.
		float ky = (float)(DisplayParams2D.DP_Height)/320;

		AM2D_Move motor = new AM2D_Move();
		float high = 45;
		// The unscaled offset is 25 for width 480, 20 for width 320, and 45 for any other width.
		switch(DisplayParams2D.DP_Width)
		{
			case 480:
			{
				high = 25;
				break;
			}
			case 320:
			{
				high = 20;
				break;
			}
		}
		
		motor.init(new Point((int)screen.getSpriteByName("arrow").coords.x,
				(int)(screen.getSpriteByName("arrow").coords.y-high*ky)),
				25,screen.getSpriteByName("arrow"));
		addAnimation(motor, AL_START_IMMEDIATELY);
		
		// The return target is the arrow's position read during init, before the first move runs,
		// so the second move brings it back to its start.
		AM2D_Move motorBack = new AM2D_Move();
		motorBack.init(new Point((int)screen.getSpriteByName("arrow").coords.x,
				(int)(screen.getSpriteByName("arrow").coords.y)),25,screen.getSpriteByName("arrow"));
		addAnimation(motorBack, AL_START_AFTER_PREVIOUS);
		
		this.scr = (PlayScreen2D) screen;
		

		if (autoRunList)
		{
			if (name==null)
				name = ""+Data2D.generateId();
			screen.animationLists.put(name, this);
			screen.startAnimationListByName(name);
		}
	}

	@Override
	public void onDelete() 
	{
		// The screen is stored in init because this hook receives no arguments.
		scr.REQUESTED_LIST_MOVE_ARROW = true;
	}

}
