/*
 * Lifts the "oil" and "waves" sprites one step toward the play screen's maximum water level. On
 * deletion it commits the new level, and sets the arrow flag once the maximum is reached. When the
 * level is already at or above the maximum, nothing is added or started.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.PointF;

import com.zaldaren.game2D.animationMotors2D.AM2D_MoveAdd;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AL2D_RisenWater extends AnimationList2D 
{
	int h;
	
	PlayScreen2D scr;
	
	@Override
	public void init(GameScreen2D screen, boolean autoRunList, String name) 
	{
		scr = (PlayScreen2D) screen;
		h = scr.getWaterLevel();
		if(scr.getWaterLevel()<scr.getMaxWaterLevel())
		{
			int waves_h = 50;
			// The step is 10 pixels at width 480, 6 at 320 and 15 otherwise. The waves' limit sits
			// waves_h (32, 25 or 50) above the oil's.
			switch(DisplayParams2D.DP_Width)
			{
			case 480:
			{
				h = 10;
				waves_h = 32;
				break;
			}
			case 320:
			{
				h = 6;
				waves_h = 25;
				break;
			}
			default:
			{
				h = 15;
				break;
			}
			}
			
			// Clamps the last step; for example, level 95, maximum 100 and step 10 give h = 6.
			if (h+scr.getWaterLevel()>=scr.getMaxWaterLevel())
			{
				h = scr.getMaxWaterLevel()-scr.getWaterLevel()+1;
			}
			
			AM2D_MoveAdd moveAdd = new AM2D_MoveAdd();
			moveAdd.init(new PointF(0,-h), 20, DisplayParams2D.DP_Height
					-scr.getMaxWaterLevel(), scr.getSpriteByName("oil"));
			addAnimation(moveAdd, AL_START_IMMEDIATELY);
			
			AM2D_MoveAdd moveWaves = new AM2D_MoveAdd();
			moveWaves.init(new PointF(0,-h), 20, DisplayParams2D.DP_Height
					-scr.getMaxWaterLevel()-waves_h, 
					scr.getSpriteByName("waves"));
			addAnimation(moveWaves, AL_START_IMMEDIATELY);
			
			if (autoRunList)
			{
				if (name==null)
					name = "risenwater"+Data2D.generateId();
				screen.animationLists.put(name, this);
				screen.startAnimationListByName(name);
			}
			
		}
	}

	@Override
	public void onDelete() 
	{
		// Runs after the motion to commit the step. Reaching the maximum pins the level to exactly
		// max and requests the arrow list.
		if(scr.getWaterLevel()!=scr.getMaxWaterLevel())
		{
			if (h+scr.getWaterLevel()>=scr.getMaxWaterLevel())
			{
				scr.setWaterLevel(scr.getMaxWaterLevel());
				scr.REQUESTED_LIST_MOVE_ARROW = true;
			}
			else
				scr.setWaterLevel(h+scr.getWaterLevel());
		}	
	}
}
