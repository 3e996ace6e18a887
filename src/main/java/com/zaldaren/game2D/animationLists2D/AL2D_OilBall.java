/*
 * Spawns one ball sprite under a generated name and drives it with an oil-ball motor. The motor is
 * given the ball, the "duck" sprite, the play screen and a kind code from 0 to 4. On deletion, the
 * ball's sprite is removed and the shared score, lives and water-rise request are updated.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;

import com.zaldaren.game2D.animationMotors2D.AM2D_OilBall;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameEngine2D.SpreadSheet;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AL2D_OilBall extends AnimationList2D {

	String spriteName = null;
	PlayScreen2D scr = null;
	
	@Override
	public void init(GameScreen2D screen, boolean autoRunList, String name) 
	{
		scr = (PlayScreen2D) screen;
		AM2D_OilBall ballMotor = new AM2D_OilBall();
		// The unique name is kept so onDelete can remove exactly this sprite.
		spriteName = ""+Data2D.generateId();
		// type falls in 1..8 and picks a plain "ballN" bitmap. powered falls in 0..31, and only 5,
		// 7 or 12 give a special ball, each with a 1 in 32 chance.
		int type = (int) (Math.random()*8+1);
		int powered = (int)(Math.random()*32);
		
		
		// Special balls are allowed only when the level's flag permits them. The first-pass table
		// is used when level_loop is 0, the cycle table otherwise; if the flag is off, powered is
		// forced to 0.
		if (Data2D.level_loop == 0)
		{
			if (!SpreadSheet.pointDrops_first[Data2D.level])
				powered = 0;
		}
		else
		{
			if (!SpreadSheet.pointDrops_cycle[Data2D.level])
				powered = 0;
		}
		if (Data2D.isCheatMode)
		{
			// In cheat mode every ball is ball12p with kind 4.
			powered = 12;
		}
			
		switch (powered)
		{
		
			case 5:			
				   screen.addSprite(spriteName, "ball5p", 
				   "bitmap_paint", "ball5p", new Point(0,0),2,1);
				   ballMotor.init(screen.getSpriteByName(spriteName),
						screen.getSpriteByName("duck"), (PlayScreen2D) screen, 2);
				   break;
			case 7:			
 			   screen.addSprite(spriteName, "ball7p", 
			   "bitmap_paint", "ball7p", new Point(0,0),2,1);
 			   ballMotor.init(screen.getSpriteByName(spriteName),
 					screen.getSpriteByName("duck"), (PlayScreen2D) screen, 3);
 			   break;
			case 12:			
	 			   screen.addSprite(spriteName, "ball12p", 
				   "bitmap_paint", "ball12p", new Point(0,0),2,1);
	 			   ballMotor.init(screen.getSpriteByName(spriteName),
	 					screen.getSpriteByName("duck"), (PlayScreen2D) screen, 4);
	 			   break;
			default:
		   // Each fireball test draws a new random number and checks its own table. Because they
		   // test level_loop == 0 and != 0, at most one branch can match. If neither matches, a
		   // plain ball of kind 0 is made.
		   if ((Math.random()>(0.9-(Data2D.level_loop/4.5)))&&
				   (Data2D.level_loop == 0)
		   &&(SpreadSheet.fireDrops_first[Data2D.level]))
		   {
 			   screen.addSprite(spriteName, "fireball", 
			   "bitmap_paint", "fireball", new Point(0,0),2,1);
 			   ballMotor.init(screen.getSpriteByName(spriteName),
 					screen.getSpriteByName("duck"), (PlayScreen2D) screen, 1);
 			   break;
		   }
		   if ((Math.random()>(0.9-(Data2D.level_loop/4.5)))&&
				   (Data2D.level_loop != 0)
				   &&(SpreadSheet.fireDrops_cycle[Data2D.level]))
		   {
 			   screen.addSprite(spriteName, "fireball", 
			   "bitmap_paint", "fireball", new Point(0,0),2,1);
 			   ballMotor.init(screen.getSpriteByName(spriteName),
 					screen.getSpriteByName("duck"), (PlayScreen2D) screen, 1);
 			   break;
		   }
		   
		   screen.addSprite(spriteName, "ball"+type, 
				   "bitmap_paint", "ball"+type, new Point(0,0),2,1);
		   ballMotor.init(screen.getSpriteByName(spriteName),
				   				screen.getSpriteByName("duck"), (PlayScreen2D) screen, 0);
		   break;
		}

		addAnimation(ballMotor, AL_START_IMMEDIATELY);
		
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
		if (scr!=null)
			scr.deleteSprite(spriteName);
		
		// Score rises by one per deleted ball until getMaxScore. Each multiple of 100 grants a
		// life while lifes is below 3 and saves preferences.
		if (scr.getMaxScore()>Data2D.score)
		{
			Data2D.score++;
			if(Data2D.score%100==0)
			{
				if (Data2D.lifes<3)
				{
					Data2D.lifes++;
					Data2D.updateSharedPreferences();
					Sound2D.playDuckLife();
				}
			}
		}
			
		// Every score that is a multiple of 10 asks for a water rise, unless the water is already
		// at its maximum.
		if(Data2D.score%10==0)
		{
			if (scr.getWaterLevel()!=scr.getMaxWaterLevel())
			{
				scr.REQUESTED_LIST_RISEN_WATER = true;
			}
		}
		
		Sound2D.playRandomBlob();
		
	}

}
