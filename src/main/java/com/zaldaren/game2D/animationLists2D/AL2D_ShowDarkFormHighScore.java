/*
 * Slides the high-score entry form and the dark overlay onto or off the play screen, and creates
 * or deletes the sprite that shows the score. The screen must be a PlayScreen2D, since init casts
 * it and onDelete uses it. On show the score text sprite is created first, then all eight sprites,
 * including it, are raised by 480. On hide they are lowered by 480; once the list ends, the score
 * sprite is deleted and REQUESTED_LIST_SHOW_END_FORM is set on the screen.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AL2D_ShowDarkFormHighScore extends AnimationList2D 
{
	boolean doShow = true;
	boolean isWin = false;
	int score;
	PlayScreen2D scr = null;
	
	public AL2D_ShowDarkFormHighScore(boolean _doShow, int _score)
	{
		doShow = _doShow;
		score = _score;
	}
	
	public void init(final GameScreen2D screen, boolean autoRun, String list_key)
	{
		scr = (PlayScreen2D)screen;
		
		AM2D_Move anm1 = new AM2D_Move(); 
		if(doShow)
			anm1.init(new Point(0, 0), 16, screen.getSpriteByName("dark"));
		else
			anm1.init(new Point(0, 480), 16, screen.getSpriteByName("dark"));
		this.addAnimation(anm1, AL_START_IMMEDIATELY);

		// The score text must exist before the move loop, which looks it up as item 8. Its x is
		// fixed per width branch: 340 for a 480-wide display and 625 otherwise. Only its y comes
		// from alignTextToPercent on the score_window sprite.
		if(doShow)
		{
			switch (DisplayParams2D.DP_Width) 
			{
				case 480:
					screen.createTextSprite("score_window_score_text", "bitmap_paint", ""+score*10, 32, new Point(340, screen.sprites.get("score_window").alignTextToPercent(""+score*100, 32, 0.95f, 0.40f).y), 52, Color.WHITE);
					break;

				default:
					screen.createTextSprite("score_window_score_text", "bitmap_paint", ""+score*10, 40, new Point(625, screen.sprites.get("score_window").alignTextToPercent(""+score*100, 40, 0.95f, 0.45f).y), 52, Color.WHITE);
					break;
			}
			
		}
		
		for(int i=1; i<=8; i++)
		{
			String name = "";
			switch(i)
			{
				case 1: name = "score_window"; break;
				case 2: name = "name_input"; break;
				case 3: name = "score_window_text"; break;
				
				case 4: name = "score_save"; break;
				case 5: name = "score_cancel"; break;
				case 6: name = "score_save_text"; break;
				case 7: name = "score_cancel_text"; break;
				
				case 8: name = "score_window_score_text"; break;  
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
		
		// Show sets the form, high-score and pause flags at once. Hide sends hideEditText to the
		// handler as the slide-out starts.
		if(doShow)
		{
			Data2D.isDarkFormShown = true;
			Data2D.isDarkFormShownHighScores = true;
			
			Data2D.isGamePlayPaused = true;
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putBoolean("hideEditText", true);
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * After a hide, the two form flags are cleared but isGamePlayPaused is not touched. After a
	 * show, the edit text is requested only once the form has finished sliding in.
	 */
	public void onDelete()
	{
		if(!doShow)
		{
			Data2D.isDarkFormShown = false;
			Data2D.isDarkFormShownHighScores = false;
			
			scr.REQUESTED_LIST_SHOW_END_FORM = true;
			
			scr.deleteSprite("score_window_score_text");
		}
		else
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				b.putBoolean("showEditText", true);
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
			
		}
		
	}
}
