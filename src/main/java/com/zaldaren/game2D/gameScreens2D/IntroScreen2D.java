/*
 * Intro screen. On every update it posts a message asking the activity's handler to show the
 * intro, and any touch moves on to the menu. initialize registers two paints, loads the "dark"
 * bitmap and adds it as a sprite, and resets the three dark-form flags. It then posts handler
 * messages to hide views and the banner, and pauses the looping sounds. Each message is built and
 * sent while holding DuckFree.synchro.
 */
package com.zaldaren.game2D.gameScreens2D;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.duckFree.R;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;

public class IntroScreen2D extends GameScreen2D
{

  @Override
  public void onUpdateScreen()
  {
    synchronized (DuckFree.synchro){
      // Sent on every updateLevel call, so the handler receives it repeatedly for as long as this
      // screen is active.
      Message msg = Data2D.handler.obtainMessage();
      Bundle b = new Bundle();
      b.putBoolean("showIntro", true);
      b.putBoolean("append", true);
      msg.setData(b);
      Data2D.handler.sendMessage(msg);
    }
  }

  @Override
  public void onDrawScreen(Canvas c)
  {

  }

  /**
   * Any touch ends the intro by setting the next screen to the menu; it returns false.
   */
  @Override
  public boolean doTouchEvent(MotionEvent event, DuckFree activity)
  {
    Data2D.nextScreen = Game2D.MENU_SCREEN;
    Data2D.introScreenShown = true;
    
    return false;
  }

  @Override
  public void initialize()
  {
    Paint bitmapPaint = new Paint();
    paints.put("bitmap_paint", bitmapPaint);
    
    Paint bitmapPaintTransparent = new Paint();
    // Alpha 0 makes bitmaps drawn with this paint fully transparent.
    bitmapPaintTransparent.setAlpha(0);
    paints.put("bitmap_paint_transparent", bitmapPaintTransparent);
    
    loadBitmapAndCreateShape("dark", R.drawable.dark, 1.0);
    // With isDarkFormShown false, isControlEnabled accepts only controls not marked as dark form.
    Data2D.isDarkFormShown = false;
    Data2D.isDarkFormShownHighScores = false;
    Data2D.isDarkFormShownInfo = false;
    
    Message msg;
    
    synchronized (DuckFree.synchro){
      msg = Data2D.handler.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("vis", View.INVISIBLE);
		  msg.setData(b);
		  Data2D.handler.sendMessage(msg);			
    }

    synchronized (DuckFree.synchro){
      msg = Data2D.handler.obtainMessage();
		  Bundle b = new Bundle();
		  b.putBoolean("hideEditText", true);
		  msg.setData(b);
		  Data2D.handler.sendMessage(msg);
    }

    synchronized (DuckFree.synchro){
      msg = Data2D.handler.obtainMessage();
		  Bundle b = new Bundle();
		  b.putBoolean("hideInfo", true);
		  msg.setData(b);
		  Data2D.handler.sendMessage(msg);      
    }

    // The loop flags and the pause change together under the sound lock.
    synchronized(DuckFree.synchroSound)
    {
      DuckFree.menuLoopEnabled = false;
      DuckFree.sewerLoopEnabled = false;
      Sound2D.pauseLoops();
      System.out.println(">>>>>>>>>> INTRO STOPPED ALL LOOPS !!!!");
    }
    
    synchronized (DuckFree.synchro){
      msg = Data2D.handler.obtainMessage();
		  Bundle b = new Bundle();
		  b.putBoolean("banner", true);
		  b.putInt("banner_vis", View.INVISIBLE);
		  msg.setData(b);
		  Data2D.handler.sendMessage(msg);
    }

   addSprite("dark", "dark", "bitmap_paint", "dark", new Point(0,0), 1, 1);

    // Set last, after all paints, bitmaps and sprites exist.
    isScreenReady = true;
  }

}
