/*
 * Slides the dark overlay and the end-of-level buttons onto or off the screen, depending on
 * doShow. Showing moves the dark sprite to y 0 and raises the nine named sprites by 480. Hiding
 * moves dark to y 480 and lowers them by 480, so a show must be paired with a later hide to
 * restore positions. The form and pause flags are set at once on show but cleared only in onDelete
 * after a hide, so gameplay stays paused for the whole slide-out.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

public class AL2D_ShowDarkFormEnd extends AnimationList2D 
{
	boolean doShow = true;
	boolean isWin = false;
	
	public AL2D_ShowDarkFormEnd(boolean _doShow, boolean _isWin)
	{
		doShow = _doShow;
		isWin = _isWin;
	}
	
	public void init(final GameScreen2D screen, boolean autoRun, String list_key)
	{

		AM2D_Move anm1 = new AM2D_Move(); 
		if(doShow)
			anm1.init(new Point(0, 0), 16, screen.getSpriteByName("dark"));
		else
			anm1.init(new Point(0, 480), 16, screen.getSpriteByName("dark"));
		this.addAnimation(anm1, AL_START_IMMEDIATELY);

		// The indices 1 to 9 only select sprite names. Each named sprite gets its own move with a
		// duration argument of 16, and all moves start immediately.
		for(int i=1; i<=9; i++)
		{
			String name = "";
			switch(i)
			{
				case 1: name = "fact"; break;
				
				case 2: name = "return_menu"; break;
				case 3: name = "next_level"; break;
				case 4: name = "try_again"; break;
				
				case 5: name = "return_menu_text"; break;
				case 6: name = "next_level_text"; break;
				case 7: name = "try_again_text"; break;
				
				case 8: name = "next_fact"; break;
				case 9: name = "next_fact_text"; break;
			}
			AM2D_Move anm = new AM2D_Move(); 
			if(doShow)
				anm.init(new Point((int)screen.getSpriteByName(name).coords.x, 
					(int)(screen.getSpriteByName(name).coords.y - 480.0f)), 16, screen.getSpriteByName(name));
			else
				anm.init(new Point((int)screen.getSpriteByName(name).coords.x, 
					(int)(screen.getSpriteByName(name).coords.y + 480.0f)), 16, screen.getSpriteByName(name));
			this.addAnimation(anm, AL_START_IMMEDIATELY);
		}
		
		// isWin decides which action pair is visible: next level when won, try again when lost.
		// The hidden pair still slides but stays at alpha 0.
		if(isWin)
		{
			screen.getSpriteByName("next_level").paint.setAlpha(255);
			screen.getSpriteByName("next_level_text").paint.setAlpha(255); 
			screen.getSpriteByName("try_again").paint.setAlpha(0);
			screen.getSpriteByName("try_again_text").paint.setAlpha(0);
		}
		else
		{
			screen.getSpriteByName("next_level").paint.setAlpha(0);
			screen.getSpriteByName("next_level_text").paint.setAlpha(0); 
			screen.getSpriteByName("try_again").paint.setAlpha(255);
			screen.getSpriteByName("try_again_text").paint.setAlpha(255);
		}
		
		if(autoRun)
		{
			if(list_key == null)
				list_key = ""+Data2D.generateId();

			screen.animationLists.put(list_key, this);
			screen.startAnimationListByName(list_key);
		}
		
		// Handler messages bracket the slide. The vis flag INVISIBLE is posted as a hide starts,
		// and VISIBLE is posted only in onDelete after a show ends.
		if(doShow)
		{
			Data2D.isDarkFormShown = true;
			
			Data2D.isGamePlayPaused = true;
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("vis", View.INVISIBLE);
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
		}
	}
	
	public void onDelete()
	{
		if(!doShow)
		{
			Data2D.isDarkFormShown = false;
			
			Data2D.isGamePlayPaused = false;
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("vis", View.VISIBLE);
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
		}
		
	}
}
