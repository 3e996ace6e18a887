/*
 * Scrolls the main menu from one page to another by shifting sprites a full display width
 * sideways. init first handles the source page: its sprites animate one width left, off screen, or
 * the logo fades out, and every other page is moved instantly one width right. It then animates
 * the target page one width left into view. Data2D.isAnimationPlaying stays true while the list
 * runs. onDelete clears it and posts follow-up messages to Data2D.handler for the info view and
 * the banner.
 */
package com.zaldaren.game2D.animationLists2D;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.game2D.animationMotors2D.AM2D_Fade;
import com.zaldaren.game2D.animationMotors2D.AM2D_Move;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;

//// AL scrolling the menu from one page to another
public class AL2D_ScrollMenu extends AnimationList2D
{
	int menuScreenFrom = 0;      // index of the menu page the scroll starts from
	int menuScreenTo = 0;        // index of the menu page the scroll goes to
	/**
	 * Scroll distance in pixels. The constructor replaces the 480 default with the display width,
	 * so every shift uses the width current at construction.
	 */
	int w = 480;
	
	GameScreen2D scr;
	
	
	public AL2D_ScrollMenu(int menu_screen_from, int menu_screen_to)
	{
		menuScreenFrom = menu_screen_from;
		menuScreenTo = menu_screen_to;
		
		w = DisplayParams2D.DP_Width;
	}
	
	public void init(final GameScreen2D screen, boolean autoRun, String list_key)
	{
		scr = screen;
		
		// This switch must run before the target switch, because moveSpriteToLeftOnce reads the
		// sprite's current x when it builds its target point. Only the source page animates left;
		// all other pages are parked one width to the right without animation.
		switch(menuScreenFrom)
		{
		case MenuScreen2D.MENU_SCREEN_LOGO:
			
			hideLogo();
			moveGameItemsToRight();
			moveSettingsItemsToRight();
			moveScoresItemsToRight();
			moveInfoItemsToRight();
			
			break;
		case MenuScreen2D.MENU_SCREEN_SETTINGS:
			
			moveGameItemsToRight();
			moveSettingsItemsToLeft();
			moveScoresItemsToRight();
			moveInfoItemsToRight();
			
			break;
		case MenuScreen2D.MENU_SCREEN_SCORES:
			
			moveGameItemsToRight();
			moveSettingsItemsToRight();
			moveScoresItemsToLeft();
			moveInfoItemsToRight();
			
			break;
		case MenuScreen2D.MENU_SCREEN_INFO:
			
			moveGameItemsToRight();
			moveSettingsItemsToRight();
			moveScoresItemsToRight();
			moveInfoItemsToLeft();
			
			// The info sprite is made fully opaque under the sprites lock before it slides out.
			// hideInfoSV then posts the hideMenuInfo flag to the handler as the slide starts.
			synchronized (screen.sprites) 
			{
				screen.sprites.get("infoSV").paint.setAlpha(255);  
			}
			
			this.hideInfoSV();
			
			break;
		case MenuScreen2D.MENU_SCREEN_GAME:
			
			moveGameItemsToLeft();
			moveSettingsItemsToRight();
			moveScoresItemsToRight();
			moveInfoItemsToRight();
			
			break;
		default:
			
			break;
		}
		
		// The target page's sprites were already parked one width right, so sliding them left by w
		// returns them to their home x. For example, with w = 480 a button at 20 was moved to 500
		// and now slides back to 20. A LOGO target only fades the logo in.
		switch(menuScreenTo)
		{
		case MenuScreen2D.MENU_SCREEN_LOGO:
			
			showLogo();
			
			break;
		case MenuScreen2D.MENU_SCREEN_SETTINGS:
			
			moveSettingsItemsToLeft();
			
			break;
		case MenuScreen2D.MENU_SCREEN_SCORES:
			
			moveScoresItemsToLeft();
			
			break;
		case MenuScreen2D.MENU_SCREEN_INFO:
			
			screen.getSpriteByName("infoSV").paint.setAlpha(255);
			moveInfoItemsToLeft();
			
			break;
		case MenuScreen2D.MENU_SCREEN_GAME:
			
			moveGameItemsToLeft();
			
			break;
		default:
			
			break;
		}
		
		// With autoRun the list registers itself in screen.animationLists under list_key, using a
		// generated id when list_key is null, and starts. Otherwise the caller must register and
		// start it.
		if(autoRun)
		{
			if(list_key == null)
				list_key = ""+Data2D.generateId();

			screen.animationLists.put(list_key, this);
			screen.startAnimationListByName(list_key);
		}

		Data2D.isAnimationPlaying = true;
	}
	
	
	void hideInfoSV()
	{
		synchronized (DuckFree.synchro) 
		{
			Message msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			
			b.putBoolean("hideMenuInfo", true);
			
			msg.setData(b);
			Data2D.handler.sendMessage(msg);
		}
	}
	
	
	public void onDelete()
	{
		Data2D.isAnimationPlaying = false;
		
		// When arriving at the info page, the info view is shown only after the slide ends, so it
		// appears at the sprite's final place.
		if(menuScreenTo == MenuScreen2D.MENU_SCREEN_INFO)
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				
				b.putBoolean("showMenuInfo", true);
				
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
			
			((MenuScreen2D)scr).requestedHideGameInfoSprite = 3;
		}
		
		// Every target except the logo page makes the banner visible after the scroll, with its
		// size and left offset picked from the display width.
		if(menuScreenTo != MenuScreen2D.MENU_SCREEN_LOGO)
		{
			synchronized (DuckFree.synchro) 
			{
				Message msg = Data2D.handler.obtainMessage();
				Bundle b = new Bundle();
				
				b.putBoolean("banner", true);
				b.putInt("banner_vis", View.VISIBLE);
				
				if(DisplayParams2D.DP_Width == 320)
				{
					b.putInt("w", 240);
					b.putInt("h", 38);
					b.putInt("t", 0);
					b.putInt("l", 40);
					b.putInt("r", 0);
					b.putInt("b", 0);
				}
				else if(DisplayParams2D.DP_Width == 480)
				{
					b.putInt("w", 320);
					b.putInt("h", 52);
					b.putInt("t", 0);
					b.putInt("l", 80);
					b.putInt("r", 0);
					b.putInt("b", 0);
				}
				else
				{
					b.putInt("w", 480);
					b.putInt("h", 77);
					b.putInt("t", 0);
					b.putInt("l", (DisplayParams2D.DP_Width - 480) /2);
					b.putInt("r", 0);
					b.putInt("b", 0);
				}
				
				msg.setData(b);
				Data2D.handler.sendMessage(msg);
			}
		}
		
		
	}
	
	void moveGameItemsToRight()
	{
		moveSpriteToRight("new_game");
		moveSpriteToRight("new_game_text");
		moveSpriteToRight("continue");
		moveSpriteToRight("continue_text");
	}
	void moveSettingsItemsToRight()
	{
		moveSpriteToRight("sound_settings");
		moveSpriteToRight("vibro_settings");
		moveSpriteToRight("clear_scores");
		moveSpriteToRight("sound_settings_text");
		moveSpriteToRight("vibro_settings_text");
		moveSpriteToRight("clear_scores_text");
		moveSpriteToRight("sound_yes");
		moveSpriteToRight("sound_no");
		moveSpriteToRight("vibro_yes");
		moveSpriteToRight("vibro_no");
		moveSpriteToRight("clear_scores_button");
	}
	void moveScoresItemsToRight()
	{
		moveSpriteToRight("table");
		// Only score rows with a nonzero Data2D.highScores_count are shifted, so the sprites of
		// zero-count rows are never looked up.
		for(int i=0; i<3; i++)
		{
			if(Data2D.highScores_count[i] != 0)
			{
				moveSpriteToRight("num_"+i);
				moveSpriteToRight("name_"+i);
				moveSpriteToRight("count_"+i);
			}
		}
	}
	void moveInfoItemsToRight()
	{
		moveSpriteToRight("infoSV");
	}
	
	void moveGameItemsToLeft()
	{
		moveSpriteToLeftOnce("new_game");
		moveSpriteToLeftOnce("new_game_text");
		moveSpriteToLeftOnce("continue");
		moveSpriteToLeftOnce("continue_text");
	}
	void moveSettingsItemsToLeft()
	{
		moveSpriteToLeftOnce("sound_settings");
		moveSpriteToLeftOnce("vibro_settings");
		moveSpriteToLeftOnce("clear_scores");
		moveSpriteToLeftOnce("sound_settings_text");
		moveSpriteToLeftOnce("vibro_settings_text");
		moveSpriteToLeftOnce("clear_scores_text");
		moveSpriteToLeftOnce("sound_yes");
		moveSpriteToLeftOnce("sound_no");
		moveSpriteToLeftOnce("vibro_yes");
		moveSpriteToLeftOnce("vibro_no");
		moveSpriteToLeftOnce("clear_scores_button");
	}
	void moveScoresItemsToLeft()
	{
		moveSpriteToLeftOnce("table");
		for(int i=0; i<3; i++)
		{
			if(Data2D.highScores_count[i] != 0)
			{
				moveSpriteToLeftOnce("num_"+i);
				moveSpriteToLeftOnce("name_"+i);
				moveSpriteToLeftOnce("count_"+i);
			}
		}
	}
	void moveInfoItemsToLeft()
	{
		moveSpriteToLeftOnce("infoSV");
	}
	
	void hideLogo()
	{
		AM2D_Fade anm = new AM2D_Fade();
		anm.init(0, 10, scr.getSpriteByName("logo"));
		this.addAnimation(anm, AL_START_IMMEDIATELY);
		
		AM2D_Fade anmSmall1 = new AM2D_Fade();
		anmSmall1.init(255, 10, scr.getSpriteByName("logo_menu"));
	}
	void showLogo()
	{
		AM2D_Fade anm = new AM2D_Fade();
		anm.init(255, 10, scr.getSpriteByName("logo"));
		this.addAnimation(anm, AL_START_IMMEDIATELY);

		AM2D_Fade anmSmall1 = new AM2D_Fade();
		anmSmall1.init(0, 10, scr.getSpriteByName("logo_menu"));
	}
	
	/**
	 * Instantly shifts a sprite right so it waits off screen. A sprite already past x = w is left
	 * alone. A sprite off the left edge (x < 0) gets two widths and any other sprite gets one, so
	 * with w = 480 both x = -460 and x = 20 end at 500.
	 */
	void moveSpriteToRight(String sprite_name)
	{
		if(scr.getSpriteByName(sprite_name).coords.x > w)
		{
			return;
		}
		else if(scr.getSpriteByName(sprite_name).coords.x < 0)  // left
			scr.getSpriteByName(sprite_name).coords.x += w;
		
		scr.getSpriteByName(sprite_name).coords.x += w;
	}
	
	/**
	 * Animates a sprite from its current position to one width further left at the same y, with a
	 * duration argument of 10, started immediately with the rest of the list.
	 */
	void moveSpriteToLeftOnce(String sprite_name)
	{
		AM2D_Move anm = new AM2D_Move(); 
		anm.init(new Point((int)scr.getSpriteByName(sprite_name).coords.x - w, 
			(int)scr.getSpriteByName(sprite_name).coords.y), 10, scr.getSpriteByName(sprite_name));
		this.addAnimation(anm, AL_START_IMMEDIATELY);
	}
}
