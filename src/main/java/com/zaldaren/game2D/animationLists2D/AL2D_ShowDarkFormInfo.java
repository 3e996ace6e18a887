/*
 * Slides the dark overlay and the continue button onto or off the screen for the info form. On
 * show, the form, info and pause flags are set at once, and showInfo is sent only after the
 * slide-in. On hide, hideInfo is sent at once, and the flags are cleared only after the slide-out.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

public class AL2D_ShowDarkFormInfo extends AnimationList2D 
{
	boolean doShow = true;
	
	public AL2D_ShowDarkFormInfo(boolean _doShow)
	{
		doShow = _doShow;
	}
	
	public void init(final GameScreen2D screen, boolean autoRun, String list_key)
	{
		// Before the screen is ready nothing is animated, registered or flagged; the list stays
		// empty and the flags unchanged.
		if(!screen.isScreenReady)
			return;
		
		AM2D_Move anm1 = new AM2D_Move(); 
		if(doShow)
			anm1.init(new Point(0, 0), 16, screen.getSpriteByName("dark"));
		else
			anm1.init(new Point(0, 480), 16, screen.getSpriteByName("dark"));
		this.addAnimation(anm1, AL_START_IMMEDIATELY);

		for(int i=1; i<=2; i++)
		{
			String name = "";
			switch(i)
			{
				case 1: name = "continue"; break;
				
				case 2: name = "continue_text"; break;
			}
			AM2D_Move anm = new AM2D_Move(); 
			// Positions are relative: a show raises continue and continue_text by 480 from where
			// they are, and a hide lowers them by 480, so shows and hides must alternate.
			if(doShow)
				anm.init(new Point((int)screen.getSpriteByName(name).coords.x, 
					(int)(screen.getSpriteByName(name).coords.y - 480.0f)), 16, screen.getSpriteByName(name));
			else
				anm.init(new Point((int)screen.getSpriteByName(name).coords.x, 
					(int)(screen.getSpriteByName(name).coords.y + 480.0f)), 16, screen.getSpriteByName(name));
			this.addAnimation(anm, AL_START_IMMEDIATELY);
		}
		
		if(autoRun)
		{
			if(list_key == null)
				list_key = ""+Data2D.generateId();

			screen.animationLists.put(list_key, this);
			screen.startAnimationListByName(list_key);
		}
		
		if(doShow)
		{
			Data2D.isDarkFormShown = true;
			Data2D.isDarkFormShownInfo = true;
			
			Data2D.isGamePlayPaused = true;
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putBoolean("hideInfo", true);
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
			Data2D.isDarkFormShownInfo = false;
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putBoolean("showInfo", true);
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
		}
		
	}
}
