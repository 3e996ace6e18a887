/*
 * Runs one level of the duck game on a 2D canvas. It loads the level's bitmaps and places named
 * sprites for one of four layouts picked by DisplayParams2D.DP_Width. On each update tick it
 * spawns oil balls, moves a submarine relative to the oil surface, starts animation lists when the
 * public request flags are raised, and detects a win when the water is at its level maximum and
 * the duck touches the tube. Taps and back presses open or close the dark overlay forms and set
 * Data2D.nextScreen to leave. Level, loop, score, lives and the saved water height are static
 * Data2D fields shared with other screens, and the water height is saved through
 * Data2D.updateSharedPreferences so a level can resume.
 */
package com.zaldaren.game2D.gameScreens2D;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.duckFree.R;
import com.zaldaren.duckFree.ScreenReceiver;
import com.zaldaren.game2D.animationLists2D.AL2D_AnimatePlayScreen;
import com.zaldaren.game2D.animationLists2D.AL2D_MoveArrow;
import com.zaldaren.game2D.animationLists2D.AL2D_OilBall;
import com.zaldaren.game2D.animationLists2D.AL2D_PlayerControl;
import com.zaldaren.game2D.animationLists2D.AL2D_RisenWater;
import com.zaldaren.game2D.animationLists2D.AL2D_ShowDarkFormEnd;
import com.zaldaren.game2D.animationLists2D.AL2D_ShowDarkFormHighScore;
import com.zaldaren.game2D.animationLists2D.AL2D_ShowDarkFormInfo;
import com.zaldaren.game2D.animationLists2D.AL2D_ShowDarkFormPause;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameEngine2D.SpreadSheet;

public class PlayScreen2D extends GameScreen2D
{
	/**
	 * Static, so it outlives one screen instance. It latches the submarine's rise once started, so
	 * setSubmarineY keeps raising it even if the duck moves back right of the submarine.
	 * initialize clears it, and the sinking phase clears it again once sub_dy passes bh*0.15.
	 */
	public static boolean isSubStartedGoingUp=false;	
	/**
	 * Per-level tables with five entries each, indexed by Data2D.level (0 to 4). The _320_240 set
	 * is used for width 320, _320_480 for width 480, and _480_800 for 800 and every other width.
	 * Water levels are pixel heights above the bottom edge; tube positions are tube y coordinates.
	 */
	int tube_position_320_480[]={215, 185,165, 135, 135};	
	int waterLevel_320_480[]={60, 70,80,70,70};
	int maxWaterLevel_320_480[]={80,110, 130,160,160};
	/**
	 * Per-level score amounts that getMaxScore adds up.
	 */
	int maxScore_320_480[]={20,40,50,90,90};
	int tube_position_480_800[]={305, 285,265, 235, 235};	
	int waterLevel_480_800[]={100, 90,95,65,65};
	int maxWaterLevel_480_800[]={130,150, 170,200,200};
	int maxScore_480_800[]={20,40,50,90,90};
	int tube_position_320_240[]={166, 144,138, 99, 112};
	int waterLevel_320_240[]={40, 50,50,55,40};
	int maxWaterLevel_320_240[]={52,74, 80,119,106};
	int maxScore_320_240[]={20,40,50,90,110};
	/**
	 * Spawn interval per level, in update ticks. onUpdateScreen creates an oil ball when counter
	 * exceeds delay[level]/(level_loop+1) using integer division. So level 0 spawns every 36 ticks
	 * in loop 0, and every 18 ticks in loop 1 (35/2 = 17).
	 */
	int delay[]={35,30,25,20,20};
	
	//Requested lists
	public boolean REQUESTED_LIST_RISEN_WATER=false;
	/**
	 * Public request flags. onUpdateScreen clears each one before starting the matching animation
	 * list or form, so each request is served once. MOVE_ARROW stays pending until the water is
	 * exactly at its maximum.
	 */
	public boolean REQUESTED_LIST_MOVE_ARROW=false;
	public boolean REQUESTED_LIST_PLAYER_KILLED=false;
	public boolean REQUESTED_LIST_SHOW_END_FORM=false;
	
	/**
	 * Ticks since the last oil ball; reset to 0 on each spawn.
	 */
	int counter=0;
	/**
	 * Unpaused ticks since this screen was created, never reset here. The submarine may rise after
	 * tick 300 and sinks once it is up and the count passes 600.
	 */
	int sub_counter=0;
	/**
	 * Submarine offset in pixels from the oil surface; positive means below it. initialize starts
	 * it at half the submarine height, and a full rise ends at minus half that height.
	 */
	int sub_dy=0;
	/**
	 * Submarine phases: isGoingUp while rising, isSubUp once risen, isGoingDown while sinking, and
	 * isSubDone after sinking, which blocks a second rise on this screen.
	 */
	boolean isGoingDown=false;
	boolean isGoingUp=false;
	boolean isSubUp=false;
	boolean isSubDone=false;
	/**
	 * Submarine bitmap height, read in initialize and used as the unit for every sub_dy limit.
	 */
	float bh=0.0f;
	
	/**
	 * Current level's water height for the active layout. A sprite's y for the surface is screen
	 * height minus this value; for example, width 320 at level 0 gives 40, so the oil sprite sits
	 * at 240 - 40 = 200. A Data2D.level outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	 */
	public int getWaterLevel()
	{
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				return waterLevel_320_240[Data2D.level];
			}
			case 480:
			{
				return waterLevel_320_480[Data2D.level];
			}
			case 800:
			{
				return waterLevel_480_800[Data2D.level];
			}
			default:
			{
				return waterLevel_480_800[Data2D.level];
			}
		}          	
	}
	
	/**
	 * Level's target water height for the active layout. The win check and arrow request in
	 * onUpdateScreen compare with ==, while the resume path in initialize uses >=.
	 */
	public int getMaxWaterLevel()
	{
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				return maxWaterLevel_320_240[Data2D.level];
			}
			case 480:
			{
				return maxWaterLevel_320_480[Data2D.level];
			}
			case 800:
			{
				return maxWaterLevel_480_800[Data2D.level];
			}
			default:
			{
				return maxWaterLevel_480_800[Data2D.level];
			}
		}          	
	}	
	
	/**
	 * Stores h as the current water height and re-anchors the submarine to the oil sprite. It then
	 * saves h as Data2D.last_water_level, so initialize can resume the level at that height.
	 */
	public void setWaterLevel(int h)
	{
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				waterLevel_320_240[Data2D.level]=h;
			}
			case 480:
			{
				waterLevel_320_480[Data2D.level]=h;
			}
			case 800:
			{
				waterLevel_480_800[Data2D.level]=h;
			}				
		}
		waterLevel_480_800[Data2D.level]=h;
		
		//Set submarine y coordinate
		setSubmarineY();		
		
  	  	// A saved height of 0 means the next initialize starts from the table value instead of
  	  	// resuming.
  	  	Data2D.last_water_level=h;
  	  	Data2D.updateSharedPreferences();		
	}
	
	/**
	 * Cumulative score target up to and including the current level. It adds every table entry
	 * times (level_loop+1), then subtracts one copy of each entry above the current level. For
	 * width 480 at level 2, loop 0 gives 290 - 90 - 90 = 110 (20+40+50), and loop 1 gives 580 -
	 * 180 = 400.
	 */
	public int getMaxScore()
	{
		int res=0;
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				for(int i=0;i<5;i++)
				{
					res+=maxScore_320_240[i]*(Data2D.level_loop+1);
				}
				for(int i=4;i>Data2D.level;i--)
				{
					res-=maxScore_320_240[i];
				}
				break;				
			}
			case 480:
			{
				for(int i=0;i<5;i++)
				{
					res+=maxScore_320_480[i]*(Data2D.level_loop+1);
				}
				for(int i=4;i>Data2D.level;i--)
				{
					res-=maxScore_320_480[i];
				}				
				break;
			}
			case 800:
			{
				for(int i=0;i<5;i++)
				{
					res+=maxScore_480_800[i]*(Data2D.level_loop+1);
				}
				for(int i=4;i>Data2D.level;i--)
				{
					res-=maxScore_480_800[i];
				}					
				break;
			}	
			default:
			{
				for(int i=0;i<5;i++)
				{
					res+=maxScore_480_800[i]*(Data2D.level_loop+1);
				}
				for(int i=4;i>Data2D.level;i--)
				{
					res-=maxScore_480_800[i];
				}				
			}
		}
		return res;		
	}
	
	/**
	 * Handles only ACTION_DOWN, using raw screen coordinates. Controls are tested in a fixed order
	 * while holding the sprites lock; the first hit plays the click sound and returns true. A tap
	 * on no control starts the pause form when no overlay is shown and returns false. Every touch
	 * is ignored until initialize finishes.
	 */
	public boolean doTouchEvent(MotionEvent action, DuckFree activity)
	{
		if(!isScreenReady)
			return false;
		
		Point coords;
		
		switch (action.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				coords=new Point((int)action.getRawX(), (int)action.getRawY());
				synchronized (sprites)
				{		
					//Check menu yes
					if(isControlEnabled("exit_menu_yes", true, coords))
					{
						// Only sets Data2D.nextScreen; the screen change happens in code that
						// reads that field.
						Data2D.nextScreen=Game2D.MENU_SCREEN;
						Sound2D.playClickBlack();
						return true;
					}
					
					//Check menu no
					if(isControlEnabled("exit_menu_no", true, coords))
					{
						// Starting the pause list with false is how the back-to-game button closes
						// the form.
						new AL2D_ShowDarkFormPause(false).init(this, true, null);
						Sound2D.playClickBlack();
						return true;
					}
					
					//Check return to menu
					if(isControlEnabled("return_menu", true, coords))
					{
						Data2D.nextScreen=Game2D.MENU_SCREEN;
						Sound2D.playClickBlack();
						return true;
					}
					
					//Check next level
					if(isControlEnabled("next_level", true, coords))
					{
						// Clears the saved water height so the next play screen starts at the
						// table height. The level was already advanced by the win check.
						Data2D.nextScreen=Game2D.PLAY_SCREEN;
						Data2D.last_water_level=0;
	        	  	  	Data2D.updateSharedPreferences();
	        	  	  	Sound2D.playClickBlack();
						return true;
					}			
					
					//Check try again
					if(isControlEnabled("try_again", true, coords))
					{
						Data2D.nextScreen=Game2D.PLAY_SCREEN;
						// Try again restarts the play screen with one life, saved before the
						// switch.
						Data2D.lifes=1;
						Data2D.updateSharedPreferences();
						Sound2D.playClickBlack();
						return true;						
					}			
					
					//Check next fact
					if(isControlEnabled("next_fact", true, coords))
					{
						// Same handler request that initialize makes for the first fact.
						loadRandomFact();
						Sound2D.playClickBlack();
						return true;						
					}
					
					//Check score menu save
					if(isControlEnabled("score_save", true, coords))
					{	
						// Closes the high score form, then posts an updateScores message for the
						// activity handler to act on, under the same DuckFree.synchro lock as the
						// other handler messages.
						new AL2D_ShowDarkFormHighScore(false, 0).init(this, true, null);
										
						synchronized (DuckFree.synchro)
						{
							Message msg = Data2D.handler.obtainMessage();
							Bundle b = new Bundle();
							b.putBoolean("updateScores", true);
							msg.setData(b);									
							Data2D.handler.sendMessage(msg);
						}
						Sound2D.playClickBlack();
						return true;						
					}
					
					//Check score menu cancel
					if(isControlEnabled("score_cancel", true, coords))
					{	
						new AL2D_ShowDarkFormHighScore(false, 0).init(this, true, null);
						Sound2D.playClickBlack();
						return true;
					}	
					
					//Check info
					if(isControlEnabled("info", false, coords))
					{	
						// The info icon opens the info form (true), and the continue button closes
						// it (false).
						new AL2D_ShowDarkFormInfo(true).init(this, true, null);
						Sound2D.playClickBlack();
						return true;
					}
					
					//Check continue
					if(isControlEnabled("continue", true, coords))
					{	
						new AL2D_ShowDarkFormInfo(false).init(this, true, null);
						Sound2D.playClickBlack();
						return true;						
					}					
					
					// Fallback for taps outside every control. Inside this guard the constructor
					// argument is true, so the pause form is opened.
					if(!Data2D.isDarkFormShown)
					{
						AL2D_ShowDarkFormPause s=new AL2D_ShowDarkFormPause(!Data2D.isDarkFormShown);
						s.init(this, true, null);
					}
				}
				break;
			}
		}
		return false;
	}


	/**
	 * Sets up the screen in order: paints, then bitmaps, then the sprites that refer to those
	 * bitmaps by name and size, then submarine state and the control and animation lists. It then
	 * sends handler messages, restarts the sound loops, and resumes a saved water height if one
	 * exists. isScreenReady is set last, so doTouchEvent ignores taps until everything exists.
	 */
	public void initialize()
	{
		//paint and alpha
		Paint p=new Paint();
		paints.put("bitmap_paint", p);

		//If image is transparent
		p=new Paint();
		// Alpha 0 hides sprites that are created now and made visible later, such as the arrow and
		// the try-again button.
		p.setAlpha(0);
		paints.put("bitmap_paint_transparent", p);
		
		//Load life dark paint
		p=new Paint();
		// Alpha 50 dims the life icons while a dark form is shown.
		p.setAlpha(50);
		paints.put("life_dark_paint", p);
		
		
		//Load images
		switch(Data2D.level)
		{
			case 0:
			{
				loadBitmapAndCreateShape("levelBG",R.drawable.background1, 1.0);
				break;
			}
			case 1:
			{
				loadBitmapAndCreateShape("levelBG",R.drawable.background4, 1.0);
				break;
			}
			case 2:
			{
				loadBitmapAndCreateShape("levelBG",R.drawable.background5, 1.0);
				break;
			}
			case 3:
			{
				loadBitmapAndCreateShape("levelBG",R.drawable.background2, 1.0);
				break;
			}
			case 4:
			{
				loadBitmapAndCreateShape("levelBG",R.drawable.background3, 1.0);
				break;
			}
		}              
		
		//Ball arrows
		loadBitmapAndCreateShape("ball1",R.drawable.ball1, 0.8);
		loadBitmapAndCreateShape("ball2",R.drawable.ball2, 0.8);
		loadBitmapAndCreateShape("ball3",R.drawable.ball3, 0.8);
		loadBitmapAndCreateShape("ball4",R.drawable.ball4, 0.8);
		loadBitmapAndCreateShape("ball5",R.drawable.ball5, 0.8);
		loadBitmapAndCreateShape("ball6",R.drawable.ball6, 0.8);
		loadBitmapAndCreateShape("ball7",R.drawable.ball7, 0.8);
		loadBitmapAndCreateShape("ball8",R.drawable.ball8, 0.8);
		loadBitmapAndCreateShape("fireball",R.drawable.fireball, 0.8);
		//Poison ball arrows
		loadBitmapAndCreateShape("ball5p",R.drawable.ball5p, 0.8);
		loadBitmapAndCreateShape("ball7p",R.drawable.ball7p, 0.8);
		loadBitmapAndCreateShape("ball12p",R.drawable.ball12p, 0.8);
		//Duck movments
		loadBitmapAndCreateShape("duck1",R.drawable.duckleft, 0.9);
		loadBitmapAndCreateShape("duck2",R.drawable.duckright, 0.9);
		loadBitmapAndCreateShape("duck3",R.drawable.duckfront, 0.9);
		loadBitmapAndCreateShape("duck4",R.drawable.duckdeath, 1.0);
		loadBitmapAndCreateShape("duck5",R.drawable.duckintube, 1.0);
		//Wave tubes
		loadBitmapAndCreateShape("tube1",R.drawable.tube_1, 1.0);
		loadBitmapAndCreateShape("tube2",R.drawable.tube_2, 1.0);
		loadBitmapAndCreateShape("tube3",R.drawable.tube_3, 1.0);
		loadBitmapAndCreateShape("tube4",R.drawable.tube_4, 1.0);
		//Roller
		loadBitmapAndCreateShape("waves1",R.drawable.waves_1, 1.0);
		loadBitmapAndCreateShape("waves2",R.drawable.waves_2, 1.0);
		loadBitmapAndCreateShape("waves3",R.drawable.waves_3, 1.0);
		loadBitmapAndCreateShape("waves4",R.drawable.waves_4, 1.0);		
		//Menu controls
		loadBitmapAndCreateShape("exit_menu_yes",R.drawable.button_black_1, 1.35);
		loadBitmapAndCreateShape("exit_menu_no",R.drawable.button_black_1, 1.35);
		//Oil ball
		loadBitmapAndCreateShape("oil",R.drawable.dark, 1.0);
		//Overdraw dark
		loadBitmapAndCreateShape("dark",R.drawable.dark, 1.0);
		loadBitmapAndCreateShape("arrow",R.drawable.arrow, 1.0);
		//Facts
		loadBitmapAndCreateShape("fact",R.drawable.fact_frame, 1.0);
		
		// Only the width 320 layout uses the second button image for the menu button.
		if(DisplayParams2D.DP_Width!=320)
		{
			loadBitmapAndCreateShape("return_menu",R.drawable.button_black_1, 1.1);
			loadBitmapAndCreateShape("next_level",R.drawable.button_black_1, 1.1);
			loadBitmapAndCreateShape("try_again",R.drawable.button_black_1, 1.1);
			loadBitmapAndCreateShape("next_fact",R.drawable.button_black_1, 1.1);
		}
		else
		{
			loadBitmapAndCreateShape("return_menu",R.drawable.button_black_2, 1.1);
			loadBitmapAndCreateShape("next_level",R.drawable.button_black_1, 1.1);
			loadBitmapAndCreateShape("try_again",R.drawable.button_black_1, 1.1);
			loadBitmapAndCreateShape("next_fact",R.drawable.button_black_1, 1.1);			
		}
		//High score
		loadBitmapAndCreateShape("name_input",R.drawable.name_input, 1.0);
		loadBitmapAndCreateShape("score_window",R.drawable.score_window, 1.0);
		loadBitmapAndCreateShape("score_save",R.drawable.button_black_2, 1.1);
		loadBitmapAndCreateShape("score_cancel",R.drawable.button_black_2, 1.1);
		//HUD
		loadBitmapAndCreateShape("life",R.drawable.ducklife, 1.0);
		//Duck info player
		loadBitmapAndCreateShape("info",R.drawable.info, 2.0);
		loadBitmapAndCreateShape("continue",R.drawable.button_black_1, 1.1);
		//Submarine
		loadBitmapAndCreateShape("submarine",R.drawable.submarine, 1.0);
		loadBitmapAndCreateShape("subdark",R.drawable.subdark, 1.0);	
    	
		//Init sprites
		switch(DisplayParams2D.DP_Width)
		{
			case 320:
			{
				initSprites_320x240();
				break;				
			}
			case 480:
			{
				initSprites_320x480();
				break;
			}
			case 800:
			{
				initSprites_480x800();
				break;
			}	
			default:
			{
				initSprites_480x854();
			}
		}          
				
		// Must follow sprite creation, because setSubmarineY reads the duck, submarine, subdark
		// and oil sprites. The submarine starts half its height below the oil surface; for
		// example, a 60 pixel tall bitmap gives sub_dy 30.
		bh=bitmaps.get("submarine").getHeight();		
		sub_dy=(int)(bh*0.5);
		isSubUp=false;
		// The static latch may carry over from an earlier screen, so it is cleared here.
		isSubStartedGoingUp=false;
		setSubmarineY();
		
		
		//Init play screen animation
		new AL2D_PlayerControl().init(this, true, null);
		new AL2D_AnimatePlayScreen().init(this, true, null);
		
		// Resets the shared overlay and pause flags, so state left by an earlier screen does not
		// freeze updates or redirect taps.
		Data2D.isDarkFormShown=false;
		Data2D.isDarkFormShownHighScores=false;
		Data2D.isDarkFormShownInfo=false;
		Data2D.isGamePlayPaused=false;
		
		//Hide advertisement banner
		synchronized (DuckFree.synchro)
		{
			// Each request travels as Bundle keys in a handler message, posted while holding
			// DuckFree.synchro.
			Message msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("vis", View.INVISIBLE);
			msg.setData(b);									
			Data2D.handler.sendMessage(msg);
		}			
		
		//Hide edit text form
		synchronized (DuckFree.synchro)
		{
			Message msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("hideEditText", true);
			msg.setData(b);									
			Data2D.handler.sendMessage(msg);
		}
		//Position and show banner
        synchronized (DuckFree.synchro)
		{
			Message msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("banner", true);
			b.putInt("banner_vis", View.VISIBLE);
			// Banner box per width: 240x38 at left 40 for width 320, and 320x52 at left 80 for
			// 480. Any other width gets 480x77 centered, for example left (800-480)/2 = 160 on
			// width 800.
			if(DisplayParams2D.DP_Width==320)
			{
				b.putInt("w", 240);b.putInt("h", 38);b.putInt("t", 0);b.putInt("l", 40);b.putInt("r", 0);b.putInt("b", 0);
			}
			else if(DisplayParams2D.DP_Width==480)
			{
				b.putInt("w", 320);b.putInt("h", 52);b.putInt("t", 0);b.putInt("l", 80);b.putInt("r", 0);b.putInt("b", 0);
			}
			else {
				b.putInt("w", 480);b.putInt("h", 77);b.putInt("t", 0);b.putInt("l", (DisplayParams2D.DP_Width-480)/2);b.putInt("r", 0);b.putInt("b", 0);
			}
			msg.setData(b);									
			Data2D.handler.sendMessage(msg);
		}
		//Load random Fact
        loadRandomFact();
		
		//Play loop sound
		synchronized (DuckFree.synchroSound)
		{
			// Both loop flags are enabled, then the loops are paused and started again under the
			// sound lock, so they restart for this screen.
			DuckFree.menuLoopEnabled=true;
			DuckFree.sewerLoopEnabled=true;
    		Sound2D.pauseLoops();
    		
    		Sound2D.playLoops();
    	}


		// Vertical gap between the oil surface and the waves sprite when resuming: 26 for width
		// 320, 32 for 480, and 50 otherwise.
		int off=0;
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				off=26;
				break;				
			}
			case 480:
			{
				off=32;
				break;
			}
			default:
			{
				off=50;
			}
		}  
		
		
		//Load water level 
		if(Data2D.last_water_level!=0)
		{
			// A nonzero saved height moves the oil and waves there. For example, a 480 tall screen
			// with saved height 90 at width 800 puts oil at y 390 and waves at 340. If that height
			// already reaches the maximum, the arrow request is raised.
			setWaterLevel(Data2D.last_water_level);
			sprites.get("oil").coords.y=(DisplayParams2D.DP_Height-Data2D.last_water_level);	
    	  	sprites.get("waves").coords.y=(DisplayParams2D.DP_Height-Data2D.last_water_level-off);
    	  
    	  	if(getWaterLevel()>=getMaxWaterLevel())
    	  	{
	    		REQUESTED_LIST_MOVE_ARROW=true;
	    	}			
		}		
		isScreenReady=true;
	}	
	
	/**
	 * Layout for width 320 with a 240 pixel tall play area. Water-dependent y values are 240 minus
	 * the level's water height minus a per-sprite gap, so level 0 (water 40) puts waves at 175,
	 * duck at 178 and oil at 200. The arrow sits directly above the tube, at tube y minus the
	 * arrow bitmap height. The submarine is placed at 1.8/3 of the width, which is x 192.
	 */
	public void initSprites_320x240()
	{
  	  	//Add sprites with animation
  	  	//Background
		addSprite("levelBG", "levelBG", "bitmap_paint", "levelBG", new Point(0,0),1,1);
		//Tube
		addSprite("tube", "tube1", "bitmap_paint", "tube1", new Point(270,tube_position_320_240[Data2D.level]),2,4);
  	  	
		//Waves
  	  	addSprite("waves", "waves1", "bitmap_paint", "waves1", new Point(240,240-getWaterLevel()-25),5,4);
  	  	//Duck
		addSprite("duck", "duck1", "bitmap_paint", "duck1", new Point(160,240-getWaterLevel()-22),7,5);	
		
		//Oil
		addSprite("oil", "oil", "bitmap_paint", "oil", new Point(0,240-getWaterLevel()),3,1);
		//Overdraw dark
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0,480),50,1);		
		// The dark overlay is drawn with alpha 220 over whatever lies below it.
		getSpriteByName("dark").paint.setAlpha(220);
		
		//Text-Exit menu
		createTextSprite("exit_menu_text", "bitmap_paint", "Pause", 14, new Point(sprites.get("dark").alignTextToPercent("Pause", 14, 0.5f, 0.35f).x,540), 52, Color.WHITE);
  	  	//Yes button
		addSprite("exit_menu_yes", "exit_menu_yes", "bitmap_paint", "exit_menu_yes", new Point(103,567),51,1);
		//No button
		addSprite("exit_menu_no", "exit_menu_no", "bitmap_paint", "exit_menu_no", new Point(103,620),51,1);			
		//Text for buttons-Exit menu
		createTextSprite("exit_menu_yes_text", "bitmap_paint", "MAIN MENU", 12,sprites.get("exit_menu_yes").alignTextToPercent("MAIN MENU", 12, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("exit_menu_no_text", "bitmap_paint", "BACK TO GAME", 12,sprites.get("exit_menu_no").alignTextToPercent("BACK TO GAME", 12, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Arrow at the tube
  	  	addSprite("arrow", "arrow", "bitmap_paint_transparent", "arrow", new Point((int)sprites.get("tube").coords.x,(int)(sprites.get("tube").coords.y-bitmaps.get("arrow").getHeight())),10,1);
		
  	  	//Fact
  	  	addSprite("fact", "fact", "bitmap_paint", "fact", new Point(9,520),51,1);
  	  	
		//Return to menu
		addSprite("return_menu", "return_menu", "bitmap_paint", "return_menu", new Point(4,660),51,1);
		//Next level
		addSprite("next_level", "next_level", "bitmap_paint", "next_level", new Point(82,660),51,1);
		//Try again
		addSprite("try_again", "try_again", "bitmap_paint_transparent", "try_again", new Point(82,660),51,1);
		//Next fact
		addSprite("next_fact", "next_fact", "bitmap_paint", "next_fact", new Point(201,660),51,1);
		//Texts
		createTextSprite("return_menu_text", "bitmap_paint", "MENU", 12,sprites.get("return_menu").alignTextToPercent("MENU", 12, 0.50f, 0.35f), 52, Color.WHITE);
		createTextSprite("next_level_text", "bitmap_paint", "NEXT LEVEL", 12,sprites.get("next_level").alignTextToPercent("NEXT LEVEL", 12, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("next_fact_text", "bitmap_paint", "NEXT FACT", 12,sprites.get("next_fact").alignTextToPercent("NEXT FACT", 12, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("try_again_text", "bitmap_paint_transparent", "TRY AGAIN", 12,sprites.get("try_again").alignTextToPercent("TRY AGAIN", 12, 0.50f, 0.35f), 52, Color.WHITE);	

		//High score menu
		addSprite("score_window", "score_window", "bitmap_paint", "score_window", new Point(10,520),51,1);
		addSprite("name_input", "name_input", "bitmap_paint", "name_input", new Point(40,640),51,1);
		//Text
		createTextSprite("score_window_text", "bitmap_paint", "New high score!", 16, sprites.get("score_window").alignTextToPercent("New high score!", 16, 0.65f, 0.50f), 52, Color.WHITE);
		//Buttons
		addSprite("score_save", "score_save", "bitmap_paint", "score_save", new Point(60,680),51,1);
		addSprite("score_cancel", "score_cancel", "bitmap_paint", "score_cancel", new Point(185,680),51,1);
		//Texts
		createTextSprite("score_save_text", "bitmap_paint", "SAVE", 14, sprites.get("score_save").alignTextToPercent("SAVE", 14, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("score_cancel_text", "bitmap_paint", "CANCEL", 14, sprites.get("score_cancel").alignTextToPercent("CANCEL", 14, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Info
  	  	addSprite("info", "info", "bitmap_paint", "info", new Point(297,217),6,1);
  	  	
  	  	//Submarine
  	  	addSprite("submarine", "submarine", "bitmap_paint", "submarine", new Point((int) (DisplayParams2D.DP_Width*1.8/3),1),10,1);
  	  	//Submarine dark
  	  	addSprite("subdark", "subdark", "bitmap_paint", "subdark", new Point((int) (DisplayParams2D.DP_Width*1.8/3),1),11,1);
  	  	
  	  	addSprite("continue", "continue", "bitmap_paint", "continue", new Point(103,670),51,1);
  	  	createTextSprite("continue_text", "bitmap_paint", "CONTINUE", 14, sprites.get("continue").alignTextToPercent("CONTINUE", 14, 0.50f, 0.30f), 52, Color.WHITE);		
	}
	
	/**
	 * Layout for width 480 with a 320 pixel tall play area. It uses the same sprite names as the
	 * other layouts; only positions and font sizes differ. The submarine x is two thirds of the
	 * width, which is 320.
	 */
	public void initSprites_320x480()
	{
		//Background
		addSprite("levelBG", "levelBG", "bitmap_paint", "levelBG", new Point(0,0),1,1);
		//Tube
		addSprite("tube", "tube1", "bitmap_paint", "tube1", new Point(417,tube_position_320_480[Data2D.level]),2,4);
  	  	
		//Waves
  	  	addSprite("waves", "waves1", "bitmap_paint", "waves1", new Point(379,320-getWaterLevel()-32),5,4);
  	  	//Duck
		addSprite("duck", "duck1", "bitmap_paint", "duck1", new Point(240,320-getWaterLevel()-24),7,5);	
		
		//Oil
		addSprite("oil", "oil", "bitmap_paint", "oil", new Point(0,320-getWaterLevel()),3,1);
		//Overdraw dark
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0,480),50,1);
		getSpriteByName("dark").paint.setAlpha(220);
		//Text-Exit menu
		createTextSprite("exit_menu_text", "bitmap_paint", "Pause", 18, new Point(sprites.get("dark").alignTextToPercent("Pause", 18, 0.5f, 0.35f).x,550), 52, Color.WHITE);
  	  	//Yes button
		addSprite("exit_menu_yes", "exit_menu_yes", "bitmap_paint", "exit_menu_yes", new Point(169,610),51,1);
		//No button
		addSprite("exit_menu_no", "exit_menu_no", "bitmap_paint", "exit_menu_no", new Point(169,690),51,1);			
		//Text for buttons-Exit menu
		createTextSprite("exit_menu_yes_text", "bitmap_paint", "MAIN MENU", 15,sprites.get("exit_menu_yes").alignTextToPercent("MAIN MENU", 15, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("exit_menu_no_text", "bitmap_paint", "BACK TO GAME", 15,sprites.get("exit_menu_no").alignTextToPercent("BACK TO GAME", 15, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Arrow at the tube
  	  	addSprite("arrow", "arrow", "bitmap_paint_transparent", "arrow", new Point((int)sprites.get("tube").coords.x,(int)(sprites.get("tube").coords.y-bitmaps.get("arrow").getHeight())),10,1);			
						

  	  	//Fact
  	  	addSprite("fact", "fact", "bitmap_paint", "fact", new Point(23,540),51,1);
  	  	
  	  //Return to menu
		addSprite("return_menu", "return_menu", "bitmap_paint", "return_menu", new Point(15,700),51,1);
		//Next level
		addSprite("next_level", "next_level", "bitmap_paint", "next_level", new Point(317,700),51,1);
		//Try again
		addSprite("try_again", "try_again", "bitmap_paint_transparent", "try_again", new Point(317,700),51,1);
		//Next fact
		addSprite("next_fact", "next_fact", "bitmap_paint", "next_fact", new Point(166,700),51,1);
		//Texts
		createTextSprite("return_menu_text", "bitmap_paint", "MENU", 16,sprites.get("return_menu").alignTextToPercent("MENU", 16, 0.50f, 0.35f), 52, Color.WHITE);
		createTextSprite("next_level_text", "bitmap_paint", "NEXT LEVEL", 16,sprites.get("next_level").alignTextToPercent("NEXT LEVEL", 16, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("next_fact_text", "bitmap_paint", "NEXT FACT", 16,sprites.get("next_fact").alignTextToPercent("NEXT FACT", 16, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("try_again_text", "bitmap_paint_transparent", "TRY AGAIN", 16,sprites.get("try_again").alignTextToPercent("TRY AGAIN", 16, 0.50f, 0.35f), 52, Color.WHITE);				

		//High score menu
		addSprite("score_window", "score_window", "bitmap_paint", "score_window", new Point(25,540),51,1);
		addSprite("name_input", "name_input", "bitmap_paint", "name_input", new Point(101,665),51,1);
		//Text
		createTextSprite("score_window_text", "bitmap_paint", "New high score!", 20, sprites.get("score_window").alignTextToPercent("New high score!", 20, 0.45f, 0.50f), 52, Color.WHITE);
		//Buttons
		addSprite("score_save", "score_save", "bitmap_paint", "score_save", new Point(120,720),51,1);
		addSprite("score_cancel", "score_cancel", "bitmap_paint", "score_cancel", new Point(270,720),51,1);
		//Texts
		createTextSprite("score_save_text", "bitmap_paint", "SAVE", 16, sprites.get("score_save").alignTextToPercent("SAVE", 16, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("score_cancel_text", "bitmap_paint", "CANCEL", 16, sprites.get("score_cancel").alignTextToPercent("CANCEL", 16, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Info
  	  	addSprite("info", "info", "bitmap_paint", "info", new Point(445,285),6,1);
	
	  	//Submarine
	  	addSprite("submarine", "submarine", "bitmap_paint", "submarine", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),10,1);
	  	//Submarine dark
	  	addSprite("subdark", "subdark", "bitmap_paint", "subdark", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),11,1);
	  	
	  	addSprite("continue", "continue", "bitmap_paint", "continue", new Point(169,750),51,1);
	  	createTextSprite("continue_text", "bitmap_paint", "CONTINUE", 16, sprites.get("continue").alignTextToPercent("CONTINUE", 16, 0.50f, 0.30f), 52, Color.WHITE);
	}

	/**
	 * Layout for width 800 with a 480 pixel tall play area. Level 0 has water 100, so the waves
	 * are at y 330, the duck at 340 and the oil at 380. The tube comes from tube_position_480_800,
	 * and the arrow is placed above it.
	 */
	public void initSprites_480x800()
	{
  	  	//Add sprites with animation
  	  	//Background
		addSprite("levelBG", "levelBG", "bitmap_paint", "levelBG", new Point(0,0),1,1);
		//Tube
		addSprite("tube", "tube1", "bitmap_paint", "tube1", new Point(700,tube_position_480_800[Data2D.level]),2,4);
		
		
  	  	//Waves
  	  	addSprite("waves", "waves1", "bitmap_paint", "waves1", new Point(646,480-getWaterLevel()-50),5,4);
  	  	//Duck
		addSprite("duck", "duck1", "bitmap_paint", "duck1", new Point(400,480-getWaterLevel()-40),7,5);	
		//Oil
		addSprite("oil", "oil", "bitmap_paint", "oil", new Point(0,480-getWaterLevel()),3,1);
		//Overdraw dark
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0,480),50,1);
		getSpriteByName("dark").paint.setAlpha(220);
		
		//Text-Exit menu
		createTextSprite("exit_menu_text", "bitmap_paint", "Pause", 26, new Point(sprites.get("dark").alignTextToPercent("Pause", 26, 0.5f, 0.35f).x,585), 52, Color.WHITE);
		
  	  	//Yes button
		addSprite("exit_menu_yes", "exit_menu_yes", "bitmap_paint", "exit_menu_yes", new Point(290,675),51,1);
		//No button
		addSprite("exit_menu_no", "exit_menu_no", "bitmap_paint", "exit_menu_no", new Point(290,795),51,1);			
		//Text for buttons-Exit menu
		createTextSprite("exit_menu_yes_text", "bitmap_paint", "MAIN MENU", 24,sprites.get("exit_menu_yes").alignTextToPercent("MAIN MENU", 24, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("exit_menu_no_text", "bitmap_paint", "BACK TO GAME", 24,sprites.get("exit_menu_no").alignTextToPercent("BACK TO GAME", 24, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Arrow at the tube
  	  	addSprite("arrow", "arrow", "bitmap_paint_transparent", "arrow", new Point((int)sprites.get("tube").coords.x,(int)(sprites.get("tube").coords.y-bitmaps.get("arrow").getHeight())),10,1);	
		
		
		
  	  	//Fact
  	  	addSprite("fact", "fact", "bitmap_paint", "fact", new Point(39,575),51,1);
  	  	
  	  //Return to menu
		addSprite("return_menu", "return_menu", "bitmap_paint", "return_menu", new Point(45,840),51,1);
		//Next level
		addSprite("next_level", "next_level", "bitmap_paint", "next_level", new Point(529,840),51,1);
		//Try again
		addSprite("try_again", "try_again", "bitmap_paint_transparent", "try_again", new Point(529,840),51,1);
		//Next fact
		addSprite("next_fact", "next_fact", "bitmap_paint", "next_fact", new Point(287,840),51,1);
		//Texts
		createTextSprite("return_menu_text", "bitmap_paint", "MENU", 26,sprites.get("return_menu").alignTextToPercent("MENU", 26, 0.50f, 0.35f), 52, Color.WHITE);
		createTextSprite("next_level_text", "bitmap_paint", "NEXT LEVEL", 24,sprites.get("next_level").alignTextToPercent("NEXT LEVEL", 24, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("next_fact_text", "bitmap_paint", "NEXT FACT", 24,sprites.get("next_fact").alignTextToPercent("NEXT FACT", 24, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("try_again_text", "bitmap_paint_transparent", "TRY AGAIN", 24,sprites.get("try_again").alignTextToPercent("TRY AGAIN", 24, 0.50f, 0.35f), 52, Color.WHITE);	
		
		//High score menu
		addSprite("score_window", "score_window", "bitmap_paint", "score_window", new Point(42,575),51,1);
		addSprite("name_input", "name_input", "bitmap_paint", "name_input", new Point(170,795),51,1);
		//Text
		createTextSprite("score_window_text", "bitmap_paint", "New high score!", 32, sprites.get("score_window").alignTextToPercent("New high score!", 32, 0.45f, 0.50f), 52, Color.WHITE);
		//Buttons
		addSprite("score_save", "score_save", "bitmap_paint", "score_save", new Point(210,890),51,1);
		addSprite("score_cancel", "score_cancel", "bitmap_paint", "score_cancel", new Point(460,890),51,1);
		//Texts
		createTextSprite("score_save_text", "bitmap_paint", "SAVE", 24, sprites.get("score_save").alignTextToPercent("SAVE", 24, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("score_cancel_text", "bitmap_paint", "CANCEL", 24, sprites.get("score_cancel").alignTextToPercent("CANCEL", 24, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Info
  	  	addSprite("info", "info", "bitmap_paint", "info", new Point(750,430),6,1);
  	  	
  	  	//Submarine
	  	addSprite("submarine", "submarine", "bitmap_paint", "submarine", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),10,1);
	  	//Submarine dark
	  	addSprite("subdark", "subdark", "bitmap_paint", "subdark", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),10,1);	
	  	
	  	addSprite("continue", "continue", "bitmap_paint", "continue", new Point(290,870),51,1);
	  	createTextSprite("continue_text", "bitmap_paint", "CONTINUE", 24, sprites.get("continue").alignTextToPercent("CONTINUE", 24, 0.50f, 0.30f), 52, Color.WHITE);		
	}
	
	/**
	 * Fallback layout for any other width, also 480 tall. It reuses the 480x800 tube and water
	 * tables, with the tube, waves and most controls shifted right of the 800 layout.
	 */
	public void initSprites_480x854()
	{
  	  	//Add sprites with animation
  	  	//Background
		addSprite("levelBG", "levelBG", "bitmap_paint", "levelBG", new Point(0,0),1,1);
		//Tube
		addSprite("tube", "tube1", "bitmap_paint", "tube1", new Point(754,tube_position_480_800[Data2D.level]),2,4);		
		//Waves
  	  	addSprite("waves", "waves1", "bitmap_paint", "waves1", new Point(700,480-getWaterLevel()-50),5,4);
  	  	//Duck
		addSprite("duck", "duck1", "bitmap_paint", "duck1", new Point(400,480-getWaterLevel()-40),7,5);	
		//Oil
		addSprite("oil", "oil", "bitmap_paint", "oil", new Point(0,480-getWaterLevel()),3,1);
		//Overdraw dark
		addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0,480),50,1);
		getSpriteByName("dark").paint.setAlpha(220);
		//Text-Exit menu
		createTextSprite("exit_menu_text", "bitmap_paint", "Pause", 26, new Point(sprites.get("dark").alignTextToPercent("Pause", 26, 0.5f, 0.35f).x,585), 52, Color.WHITE);		
  	  	//Yes button
		addSprite("exit_menu_yes", "exit_menu_yes", "bitmap_paint", "exit_menu_yes", new Point(317,675),51,1);
		//No button
		addSprite("exit_menu_no", "exit_menu_no", "bitmap_paint", "exit_menu_no", new Point(317,795),51,1);			
		//Text for buttons-Exit menu
		createTextSprite("exit_menu_yes_text", "bitmap_paint", "MAIN MENU", 24,sprites.get("exit_menu_yes").alignTextToPercent("MAIN MENU", 24, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("exit_menu_no_text", "bitmap_paint", "BACK TO GAME", 24,sprites.get("exit_menu_no").alignTextToPercent("BACK TO GAME", 24, 0.50f, 0.30f), 52, Color.WHITE);
		//Arrow at the tube
  	  	addSprite("arrow", "arrow", "bitmap_paint_transparent", "arrow", new Point((int)sprites.get("tube").coords.x,(int)(sprites.get("tube").coords.y-bitmaps.get("arrow").getHeight())),10,1);
  	  	//Fact
  	  	addSprite("fact", "fact", "bitmap_paint", "fact", new Point(66,575),51,1);

  	  //Return to menu
		addSprite("return_menu", "return_menu", "bitmap_paint", "return_menu", new Point(72,840),51,1);
		//Next level
		addSprite("next_level", "next_level", "bitmap_paint", "next_level", new Point(556,840),51,1);
		//Try again
		addSprite("try_again", "try_again", "bitmap_paint_transparent", "try_again", new Point(556,840),51,1);
		//Next fact
		addSprite("next_fact", "next_fact", "bitmap_paint", "next_fact", new Point(314,840),51,1);
		//Texts
		createTextSprite("return_menu_text", "bitmap_paint", "MENU", 24,sprites.get("return_menu").alignTextToPercent("MENU", 24, 0.50f, 0.35f), 52, Color.WHITE);
		createTextSprite("next_level_text", "bitmap_paint", "NEXT LEVEL", 24,sprites.get("next_level").alignTextToPercent("NEXT LEVEL", 24, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("next_fact_text", "bitmap_paint", "NEXT FACT", 24,sprites.get("next_fact").alignTextToPercent("NEXT FACT", 24, 0.50f, 0.35f), 52, Color.WHITE);	
		createTextSprite("try_again_text", "bitmap_paint_transparent", "TRY AGAIN", 24,sprites.get("try_again").alignTextToPercent("TRY AGAIN", 24, 0.50f, 0.35f), 52, Color.WHITE);	

		//High score menu
		addSprite("score_window", "score_window", "bitmap_paint", "score_window", new Point(69,575),51,1);
		addSprite("name_input", "name_input", "bitmap_paint", "name_input", new Point(197,795),51,1);
		//Text
		createTextSprite("score_window_text", "bitmap_paint", "New high score!", 32, sprites.get("score_window").alignTextToPercent("New high score!", 32, 0.45f, 0.50f), 52, Color.WHITE);
		//Buttons
		addSprite("score_save", "score_save", "bitmap_paint", "score_save", new Point(237,890),51,1);
		addSprite("score_cancel", "score_cancel", "bitmap_paint", "score_cancel", new Point(487,890),51,1);
		//Texts
		createTextSprite("score_save_text", "bitmap_paint", "SAVE", 24, sprites.get("score_save").alignTextToPercent("SAVE", 24, 0.50f, 0.30f), 52, Color.WHITE);
		createTextSprite("score_cancel_text", "bitmap_paint", "CANCEL", 24, sprites.get("score_cancel").alignTextToPercent("CANCEL", 24, 0.50f, 0.30f), 52, Color.WHITE);
		
		//Info
  	  	addSprite("info", "info", "bitmap_paint", "info", new Point(804,430),6,1);
  	  	
  	  	//Submarine
	  	addSprite("submarine", "submarine", "bitmap_paint", "submarine", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),10,1);
	  	//Submarine dark
	  	addSprite("subdark", "subdark", "bitmap_paint", "subdark", new Point((int) (DisplayParams2D.DP_Width*2.0/3),1),10,1);	
	  	
	  	addSprite("continue", "continue", "bitmap_paint", "continue", new Point(317,870),51,1);
	  	createTextSprite("continue_text", "bitmap_paint", "CONTINUE", 24, sprites.get("continue").alignTextToPercent("CONTINUE", 24, 0.50f, 0.30f), 52, Color.WHITE);		
	}
	
	
	/**
	 * Created on the first draw and reused afterwards. Its text size depends on the width: 10, 16,
	 * or 26 otherwise.
	 */
	Paint textPaint=null;
	/**
	 * Draws the HUD. Score and level appear at the top only while the player is neither dead nor a
	 * winner. One life icon per Data2D.lifes is drawn at the bottom left, dimmed while a dark form
	 * is shown.
	 */
	public void onDrawScreen(Canvas c)
	{
		//HUD
		if(textPaint==null)
		{
			textPaint=new Paint();
			textPaint.setColor(Color.BLACK);
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(Typeface.create("Sans", Typeface.BOLD));
			switch (DisplayParams2D.DP_Width)
			{
				case 320:
				{
					textPaint.setTextSize(10);
					break;				
				}
				case 480:
				{
					textPaint.setTextSize(16);
					break;
				}
				default:
				{
					textPaint.setTextSize(26);
				}
			}          
			
		}
		
		// One-based level number across loops, with five levels per loop; for example, level 2 in
		// loop 1 is shown as 8.
		int levelNumber=Data2D.level+Data2D.level_loop*5+1;
		//TEXT
		switch (DisplayParams2D.DP_Width)
		{
			case 320:
			{
				//Score
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
				{
					// The score is shown as Data2D.score times ten. alignTextToPercent supplies
					// only x; y is derived from the text size.
					c.drawText("Score:", sprites.get("levelBG").alignTextToPercent("Score:", 10, 0.975f, 0.10f).x,textPaint.getTextSize()+10, textPaint);
					// One or two character values are anchored at a smaller x percentage than
					// longer ones. For example, score 5 shows "50" at 0.935, while score 12 shows
					// "120" at 0.950.
					if((""+Data2D.score*10).length()<=2)
					{
						c.drawText(""+Data2D.score*10, sprites.get("levelBG").alignTextToPercent(("" + Data2D.score*10), 10, 0.935f, 0.10f).x,textPaint.getTextSize()*2+10, textPaint);
					}
					else
						c.drawText(""+Data2D.score*10, sprites.get("levelBG").alignTextToPercent(("" + Data2D.score*10), 10, 0.950f, 0.10f).x,textPaint.getTextSize()*2+10, textPaint);
				}

				
				//Level
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
					c.drawText("Level: "+levelNumber, sprites.get("levelBG").alignTextToPercent("Level: "+levelNumber, 10, 0.01f, 0.10f).x,textPaint.getTextSize()+12, textPaint);
							
				//Show lifes 
				Paint lp;
				if(Data2D.isDarkFormShown)
					lp=paints.get("life_dark_paint");
				else
					lp=paints.get("bitmap_paint");
				// Icons step right by their width plus 5 pixels, starting at x 10; 20 pixel icons
				// land at x 10, 35 and 60.
				for(int i=0;i<Data2D.lifes;i++)
					c.drawBitmap(bitmaps.get("life"), bitmaps.get("life").getWidth()*i+i*5+10, DisplayParams2D.DP_Height-bitmaps.get("life").getHeight()-7, lp);				
				break;
			}
			case 480:
			{
				//Score
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
				{
					c.drawText("Score:", sprites.get("levelBG").alignTextToPercent("Score:", 18, 0.98f, 0.10f).x,textPaint.getTextSize()+10, textPaint);
					if((""+Data2D.score*10).length()<=2)
					{
						c.drawText(""+Data2D.score*10, sprites.get("levelBG").alignTextToPercent(("" + Data2D.score*10), 18, 0.935f, 0.10f).x,textPaint.getTextSize()*2+10, textPaint);
					}
					else
						c.drawText(""+Data2D.score*10, sprites.get("levelBG").alignTextToPercent(("" + Data2D.score*10), 18, 0.955f, 0.10f).x,textPaint.getTextSize()*2+10, textPaint);
				}
				
				//Level
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
					c.drawText("Level: "+levelNumber, sprites.get("levelBG").alignTextToPercent("Level: "+levelNumber, 18, 0.025f, 0.10f).x,textPaint.getTextSize()+15, textPaint);
				
				//Show lifes 
				Paint lp;
				if(Data2D.isDarkFormShown)
					lp=paints.get("life_dark_paint");
				else
					lp=paints.get("bitmap_paint");
				for(int i=0;i<Data2D.lifes;i++)
					c.drawBitmap(bitmaps.get("life"), bitmaps.get("life").getWidth()*i+i*5+15, DisplayParams2D.DP_Height-bitmaps.get("life").getHeight()-12, lp);				
				break;
			}
			case 800:
			{					
				//Score
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
				{
					// The wider layouts print the label and value as one string.
					c.drawText("Score: "+Data2D.score*10, sprites.get("levelBG").alignTextToPercent("Score:"+Data2D.score*10, 26, 0.99f, 0.10f).x,textPaint.getTextSize()+20, textPaint);
				}
				
				//Level
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
					c.drawText("Level: "+levelNumber, sprites.get("levelBG").alignTextToPercent("Level: "+levelNumber, 18, 0.015f, 0.10f).x,textPaint.getTextSize()+15, textPaint);
							
				//Show lifes 
				Paint lp;
				if(Data2D.isDarkFormShown)
					lp=paints.get("life_dark_paint");
				else
					lp=paints.get("bitmap_paint");
				// Icons step by their width plus 8 pixels, starting at x 25.
				for(int i=0;i<Data2D.lifes;i++)
					c.drawBitmap(bitmaps.get("life"), bitmaps.get("life").getWidth()*i+i*8+25, DisplayParams2D.DP_Height-bitmaps.get("life").getHeight()-20 , lp);
				break;
			}	
			default:
			{
				//Score
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
					c.drawText("Score: "+Data2D.score*10, sprites.get("levelBG").alignTextToPercent("Score:"+Data2D.score*10, 26, 0.965f, 0.10f).x,textPaint.getTextSize()+20, textPaint);
				
				//Level
				if(Data2D.isPlayerDead==false&&Data2D.isPlayerWin==false)
					c.drawText("Level: "+levelNumber, sprites.get("levelBG").alignTextToPercent("Level: "+levelNumber, 18, 0.035f, 0.10f).x,textPaint.getTextSize()+15, textPaint);
										
				//Show lifes 
				Paint lp;
				if(Data2D.isDarkFormShown)
					lp=paints.get("life_dark_paint");
				else
					lp=paints.get("bitmap_paint");
				for(int i=0;i<Data2D.lifes;i++)
					c.drawBitmap(bitmaps.get("life"), bitmaps.get("life").getWidth()*i+i*8+25, DisplayParams2D.DP_Height-bitmaps.get("life").getHeight()-20 , lp);
			}
		}          
	
	}

	/**
	 * One game tick. The sound restart, the end-form request and back handling with an overlay up
	 * run even while paused. Ball spawning, the submarine, the other requested lists,
	 * back-to-pause and the win check run only while Data2D.isGamePlayPaused is false.
	 */
	public void onUpdateScreen()
	{	
		if(ScreenReceiver.requestedReset)
		{    		
    		// The request is cleared before restarting, so each request restarts the loops once.
    		ScreenReceiver.requestedReset=false;
    		
    		synchronized (DuckFree.synchroSound)
    		{		
    			DuckFree.menuLoopEnabled=true;
    			DuckFree.sewerLoopEnabled=true;
    	  	  	
    	  	  	Sound2D.pauseLoops();
    	  	  	Sound2D.playLoops();
    	  	  	
    	  	  	System.out.println(">>>>>>>>>> STARTED LOOP !!!!");
    	  	}
		}
		
		if(Data2D.isGamePlayPaused==false)
		{
			// Data2D.hit_time counts down by one per unpaused tick and stops at 0.
			if(Data2D.hit_time>0)
				Data2D.hit_time--;

			//Update submarine position
			setSubmarineY();
			
			//Add ball
	       	counter++;
	       	// See delay: the interval shrinks as level_loop grows, through integer division.
	       	if(counter>delay[Data2D.level]/((Data2D.level_loop+1)))
	       	{
	       		counter=0;
	       		
	       		AL2D_OilBall ball=new AL2D_OilBall();
	    		ball.init(this, true, null);
	       	}
	       	
	       	
	       	sub_counter++;
	       	// Starts the rise after tick 300, only on levels marked in SpreadSheet.submarine in
	       	// later loops, or on level 4 in the first loop. isSubDone keeps it from starting a
	       	// second time.
	       	if(!isGoingUp&&!isSubUp&&!isGoingDown&&!isSubDone)
	       	{
				//Raise the submarine once after a while on the chosen levels
		       	if (!isGoingUp && !isSubUp && !isGoingDown &&
		       			(((Data2D.level_loop > 0 && SpreadSheet.submarine[Data2D.level]) || (Data2D.level_loop == 0 && Data2D.level == 4)) &&
		       			sub_counter > 300))
		       	{
		       		isGoingUp = true;
		       	}
	       	}
	       	// Sinking starts once the submarine is fully up and the tick count passes 600.
	       	if (isSubUp && sub_counter > 600)
	       		isGoingDown = true;
	       	
	       	
	       	if(this.REQUESTED_LIST_RISEN_WATER)
	       	{
	       		this.REQUESTED_LIST_RISEN_WATER=false;
	       		
				AL2D_RisenWater rise=new AL2D_RisenWater();
				rise.init(this,true,null);
			}
	       	
	       	// The arrow list starts only when the water is exactly at its maximum; until then the
	       	// request stays pending across ticks.
	       	if(this.REQUESTED_LIST_MOVE_ARROW&&getWaterLevel()==getMaxWaterLevel())
	       	{
	       		this.REQUESTED_LIST_MOVE_ARROW=false;
	       		//Load arrow sprite into view
	       		getSpriteByName("arrow").paint.setAlpha(255);
	       		AL2D_MoveArrow arrow=new AL2D_MoveArrow();
	       		arrow.init(this,true,null);	       		
	       	}
	       	
	       	if(this.REQUESTED_LIST_PLAYER_KILLED)
	       	{
	       		this.REQUESTED_LIST_PLAYER_KILLED=false;
	       		
	       		// On death, the high score form is shown if the score beats a stored entry;
	       		// otherwise the end form is shown in its lose variant.
	       		if(isHighScore())
				{
					new AL2D_ShowDarkFormHighScore(true,Data2D.score).init(this,true,null);
				}
				else
				{
					new AL2D_ShowDarkFormEnd(true,false).init(this,true,null);
				}
	       		
	       		// The finished score is kept as lastScore, then the run restarts from score 0,
	       		// level 0 and loop 0. Lives are not changed here.
	       		Data2D.lastScore=Data2D.score;
	       		
	       		//Reset data after start
	       		Data2D.score=0;
	       		Data2D.level=0;
	       		Data2D.level_loop=0;
	       	}
	       	
	       	//Requested back event
			if(Data2D.backPressed&&!Data2D.isDarkFormShown)
			{
				Data2D.backPressed=false;
				
				AL2D_ShowDarkFormPause s=new AL2D_ShowDarkFormPause(!Data2D.isDarkFormShown);
				s.init(this, true, null);
			}
			
			//Check win condition
			if(getWaterLevel()==getMaxWaterLevel() &&
				getSpriteByName("duck").checkCollision(getSpriteByName("tube")) &&
				Data2D.isPlayerWin==false)
			{
				Data2D.isPlayerWin=true;
				
				//Increase level
				Data2D.level++;
				// Five levels per loop: after level 4 the index wraps to 0 and level_loop grows.
				// For example, level 4 in loop 0 becomes level 0 in loop 1, whose ball delay is
				// 35/2 = 17.
				if(Data2D.level>=5)
				{
					//Increase level loop
					Data2D.level=0;
					Data2D.level_loop++;
				}
				// Clears the saved height so the next level does not resume at this level's water
				// height.
				Data2D.last_water_level=0;
    	  	  	Data2D.updateSharedPreferences();
				
				//play win sound
				Sound2D.playWin();
				
				//Hide tube
				getSpriteByName("tube").paint.setAlpha(0);
				getSpriteByName("waves").paint.setAlpha(0);
				
				//Show win animation
				new AL2D_ShowDarkFormEnd(true,true).init(this, true, null);
			}	       	
		}

		if(this.REQUESTED_LIST_SHOW_END_FORM)
       	{
       		// Served even while paused, since it lies outside the isGamePlayPaused block.
       		this.REQUESTED_LIST_SHOW_END_FORM=false;

			//Show dark form menu
			new AL2D_ShowDarkFormEnd(true,false).init(this,true,null);
       	}
		
		//Back event
		if(Data2D.backPressed&&Data2D.isDarkFormShown)
		{
			// Back with an overlay up closes the high score form or the info form if one is shown;
			// otherwise it leaves for the menu.
			Data2D.backPressed=false;	
			
			//Remove high score menu
			if(Data2D.isDarkFormShownHighScores)
			{
				new AL2D_ShowDarkFormHighScore(false,0).init(this, true, null);
			}
			else if (Data2D.isDarkFormShownInfo)
			{
				new AL2D_ShowDarkFormInfo(false).init(this, true, null);
			}
			else
			{
				Data2D.nextScreen=Game2D.MENU_SCREEN;
			}
		}
	}
	  
	/**
	 * Asks the activity handler for a fact through the "fact" key; the handler takes it from
	 * there.
	 */
	public void loadRandomFact()
	{
		synchronized (DuckFree.synchro)
		{
			Message msg = Data2D.handler.obtainMessage();
			Bundle b = new Bundle();
			b.putBoolean("fact", true);
			msg.setData(b);									
			Data2D.handler.sendMessage(msg);
		}			
	}

	
	//Checks whether the current score beats any stored high score
	public boolean isHighScore()
	{
		int i;
		// Compares the raw score, not the displayed times-ten value, and only a strictly greater
		// score counts. For example, stored scores {50, 30, 10} with score 20 succeed at 10, a tie
		// fails, and an empty table returns false.
		for(i=0;i<Data2D.highScores_count.length;i++)
		{
			if(Data2D.score>Data2D.highScores_count[i])
			{
				return true;
			}
		}
		
		return false;
	}
	
	//Check sprite state and change coordinate
	public void setSubmarineY()
	{
		// Called each unpaused tick and from setWaterLevel. It moves sub_dy by 3 per call
		// according to the phase, then puts the submarine at oil y plus sub_dy. With bh 60, the
		// rise takes sub_dy from 30 to -30 in 20 calls.
		if(isGoingUp)
  	  	{
			//Start rising once the duck is left of the submarine, then keep rising
			if(sprites.get("duck").coords.x<sprites.get("submarine").coords.x ||  
				isSubStartedGoingUp==true)
			{
				sub_dy -= 3;
				isSubStartedGoingUp=true;
			}
			
  	  	 	// Reaching half the height above the surface clamps sub_dy, ends the rise and marks
  	  	 	// the submarine as up.
  	  	 	if(sub_dy<=-bh*0.5)
	  	  	{
		  	  	   sub_dy=(int)(-bh*0.5);
		  	  	   isGoingUp=false;
		  	  	   isSubUp = true;
	  	  	 }
  	  	}
  	  	if(isGoingDown)
  	  	{
  	  		sub_dy +=3;
  	  		// Past 15 percent of the height on the way down, the latch clears; for bh 60 that
  	  		// happens at 9 pixels.
  	  		if(sub_dy>=bh*0.15)
				isSubStartedGoingUp=false;
  	  		
			// Back at half the height below the surface, the cycle ends, and isSubDone stops it
			// from repeating.
			if(sub_dy>=bh*0.5)
			{
				sub_dy=(int)(bh*0.5);
		  	  	isGoingDown=false;
		  	  	isSubUp = false;
		  	  	isSubDone = true;
			}			
  	  	}	
		sprites.get("submarine").coords.set(new PointF(sprites.get("submarine").coords.x,getSpriteByName("oil").coords.y+sub_dy));
		// subdark ignores sub_dy and stays half the submarine height below the oil surface.
		sprites.get("subdark").coords.set(new PointF(sprites.get("subdark").coords.x,(float) (getSpriteByName("oil").coords.y+bh*0.5)));			
	}
}
