/*
 * Base class for a 2D game screen. It keeps named bitmaps, paints, shapes, sprites and animation
 * lists in maps, and draws and updates them each frame. Subclasses fill these maps in initialize()
 * and then set isScreenReady. loadBitmapAndCreateShape and createTextSprite store a bitmap and a
 * matching shape under one name, and addSprite links a sprite to those names and inserts it into
 * spriteList in zIndex order. updateLevel ticks the animation lists before calling the subclass
 * hook, and drawLevel paints a white background, then the visible sprites, then the subclass
 * overlay.
 */
package com.zaldaren.game2D.gameScreens2D;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.game2D.animationLists2D.AnimationList2D;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Shape2D;
import com.zaldaren.game2D.gameEngine2D.Sprite2D;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public abstract class GameScreen2D
{
	// this screen stuff
  HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
  HashMap<String, Paint> paints = new HashMap<String, Paint>();
  HashMap<String, Shape2D> shapes = new HashMap<String, Shape2D>();
  public HashMap<String, Sprite2D> sprites = new HashMap<String, Sprite2D>();
  public HashMap<String, AnimationList2D> animationLists = new HashMap<String, AnimationList2D>();
  public int requestedAnimationList = 0;
  public boolean isScreenReady = false;

  // secondary stuff
  Paint overridingPaint = new Paint();
  /**
   * Holds the same sprites as the sprites map, kept sorted by ascending zIndex so drawLevel paints
   * low indices first and higher ones on top.
   */
  LinkedList<Sprite2D> spriteList = new LinkedList<Sprite2D>();

  public GameScreen2D()
  {

  }

  /**
   * Frees each bitmap's pixel memory and empties the bitmaps map, so later getBitmapByName calls
   * return null; shapes and sprites keep their entries.
   */
  public void recycleBitmaps()
  {
    synchronized(sprites){
      Set<Map.Entry<String, Bitmap>> bitmapListSet;
      Iterator<Map.Entry<String, Bitmap>> iterBitmaps;
      Map.Entry<String, Bitmap> bitmapList;

      bitmapListSet = bitmaps.entrySet();
		  iterBitmaps = bitmapListSet.iterator();

		  while (iterBitmaps.hasNext()){
			  bitmapList = iterBitmaps.next();
			  bitmapList.getValue().recycle();
			  // Removing through the iterator is what lets the map be emptied during iteration
			  // without a ConcurrentModificationException.
			  iterBitmaps.remove();
		  }
    }
  }

  /**
   * The bitmap and the shape get the same name, so addSprite can later be given that one name for
   * both.
   */
  public void loadBitmapAndCreateShape(String name, int id, double scale)
  {
    bitmaps.put(name, BitmapFactory.decodeResource(DuckFree.getContext().getResources(), id ));
    
    Shape2D shape = new Shape2D();
    shape.shapeFromBitmap(getBitmapByName(name), scale);
    shapes.put(name, shape);  
  }
  
  public void drawLevel(Canvas c)
  {
    if (c != null)
    {
      overridingPaint.setColor(0xFFFFFFFF);
      overridingPaint.setStyle(Paint.Style.FILL);
      overridingPaint.setAlpha(255);
      // Fills the whole display with opaque white, clearing the last frame before any sprite is
      // drawn.
      c.drawRect(new Rect(0, 0, DisplayParams2D.DP_Width, DisplayParams2D.DP_Height), overridingPaint);

      for (int i = 0; i < spriteList.size(); i++)
      {
        Sprite2D s = spriteList.get(i);
        if (s.isVisible && DuckFree.allowDraw ) s.Draw(c);
      }
      
      if (DuckFree.allowDraw ) onDrawScreen(c);
    }
  }
  
  public void updateLevel()
  {
    synchronized(sprites){
      Set<Map.Entry<String, AnimationList2D>> animationListSet;
      Iterator<Map.Entry<String, AnimationList2D>> iterAnimations;
      Map.Entry<String, AnimationList2D> animationList;
  
      animationListSet = animationLists.entrySet();
		  iterAnimations = animationListSet.iterator();
		  
		  // Each list advances one tick per update; a finished list gets onDelete and is dropped
		  // through the iterator, holding the sprites lock like recycleBitmaps.
		  while (iterAnimations.hasNext()) {
			  animationList = iterAnimations.next();
			  animationList.getValue().tick(1);
			  if (animationList.getValue().isDone()){
			    animationList.getValue().onDelete();
				  iterAnimations.remove();
			  }
		  }
    }

    // The subclass hook runs after the animation step and outside the lock.
    onUpdateScreen();
  }

  public abstract void onUpdateScreen();

  public abstract void onDrawScreen(Canvas c);

  public abstract boolean doTouchEvent(MotionEvent event, DuckFree activity);

  public abstract void initialize();
  
  public Bitmap getBitmapByName(String name)
  {
    return bitmaps.get(name); 
  }
  
  public Paint getPaintByName(String name)
  {
    return paints.get(name);
  }
  
  
///===============
///SPRITES
///===============
  public void createTextSprite(String name, String paint_name, String text,
      float fontSize, Point point, int zIndex, int textColor) {

    // Null text creates no bitmap, shape or sprite.
    if (text != null) {
      Paint _p = new Paint();
      _p.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
      _p.setTextSize(fontSize);
      _p.setAntiAlias(true);
      _p.setColor(textColor);

      // The bitmap is as wide as the measured text and 1.5 times the font size high; with fontSize
      // 40 it is 60 high, and the baseline at y 40 leaves 20 pixels below for descenders.
      final Bitmap _bmp = Bitmap.createBitmap((int) _p.measureText(text),
          (int) (fontSize * 1.5), Bitmap.Config.ARGB_8888);
      final Canvas _c = new Canvas(_bmp);

      _c.drawText(text, 0, fontSize, _p);
      
      bitmaps.put(name, _bmp);

      Shape2D shape = new Shape2D();
      shape.shapeFromBitmap(getBitmapByName(name), 1.0);
      shapes.put(name, shape);

      // The sprite, bitmap and shape all share the given name, with one frame.
      addSprite(name, name, paint_name, name, point, zIndex, 1);
    }
  }
  
  public void addSprite(String spriteName, String bitmapName, String paintName, String shapeName, Point point, int zIndex, int nFrames)
  {

    Sprite2D sprite = new Sprite2D(this, bitmapName, paintName, shapeName,
        point, zIndex, nFrames);
    sprites.put(spriteName, sprite);
    // Finds the first sprite with a strictly greater zIndex and inserts before it, or appends if
    // none; with zIndexes [1,2,2,3], a new 2 goes in at index 3, after the existing 2s.
    int index = -1;
    for (int i = 0; i < spriteList.size(); i++) {
      if (spriteList.get(i).zIndex > sprite.zIndex) {
        index = i;
        break;
      }
    }
    if (index == -1) {
      spriteList.add(spriteList.size(), sprite);
    } else {
      spriteList.add(index, sprite);
    }

  }

  /**
   * Removes the sprite from both the list and the map; its bitmap and shape stay loaded.
   */
  public void deleteSprite(String name)
  {
    Sprite2D sprite = sprites.get(name);
    spriteList.remove(sprite);
    sprites.remove(name);
  }
  
  public Sprite2D getSpriteByName(String spriteName)
  {
    return sprites.get(spriteName);
  }
  
  public Shape2D getShapeByName(String shapeName)
  {
    return shapes.get(shapeName);
  }

///===============
///ANIMATION LISTS
///===============
  public void startAnimationListByName(String animationListName)
  {
    // The name must already be in animationLists; stopAnimationListByName, by contrast, ignores
    // unknown names.
    animationLists.get(animationListName).start();
  }
  
  public void stopAnimationListByName(String animationListName)
  {
    if (animationLists.get(animationListName) != null) animationLists.get(animationListName).stop();
  }
  
  public boolean isControlEnabled(String name, boolean isDarkForm, Point p)
  {
    // True only when the named sprite is visible, contains p, and belongs to the form currently
    // shown; with isDarkForm false while the dark form is shown, it returns false.
    if (getSpriteByName(name).checkVisible() && getSpriteByName(name).checkPoint(p))
    {
      if (isDarkForm && Data2D.isDarkFormShown) return true;
      else if (!isDarkForm && !Data2D.isDarkFormShown) return true; 
    }
    return false;
  }
}
