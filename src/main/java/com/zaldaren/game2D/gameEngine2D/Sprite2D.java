package com.zaldaren.game2D.gameEngine2D;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

import java.util.ArrayList;

/**
 * Sprite2D class - basic building block for game objects
 * Contains bitmaps with different states/animations, their collision shapes,
 * paint settings, and position information
 */
public class Sprite2D {
    // Collection of bitmaps for different animation frames or states
    public ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

    // Collection of collision shapes corresponding to each bitmap
    public ArrayList<Shape2D> shapes = new ArrayList<Shape2D>();

    // Paint settings for rendering (color, opacity, etc.)
    public Paint paint = null;

    // Current position in the game world
    public PointF coords = null;

    // Reference to the parent screen
    private GameScreen2D screen = null;

    // Visibility flag
    public boolean isVisible = true;

    // Rendering order - determines drawing sequence
    public int zIndex = 0;

    // Current frame in animation sequence
    public int frameNumber = 0;

    /**
     * Create a new sprite with specified parameters
     * @param theScreen Reference to the parent screen
     * @param plBitmap Base name for bitmap resources
     * @param plPaint Name of paint configuration to use
     * @param plShape Base name for shape resources
     * @param plCoords Initial position coordinates
     * @param z Z-index for rendering order
     * @param nFrames Number of animation frames (1 for static sprite)
     */
    public Sprite2D(GameScreen2D theScreen, String plBitmap, String plPaint,
                    String plShape, Point plCoords, int z, int nFrames) {
        screen = theScreen;
        // For more than one frame, every "1" in the names becomes the frame number, so base names
        // must contain "1" only as the frame index.
        if (nFrames == 1) {
            // Single frame sprite - use base names directly
            bitmaps.add(screen.getBitmapByName(plBitmap));
            shapes.add(screen.getShapeByName(plShape));
        } else {
            // Multi-frame animation - append frame numbers
            for (int n = 1; n <= nFrames; n++) {
                bitmaps.add(screen.getBitmapByName(plBitmap.replace("1", "" + n)));
                shapes.add(screen.getShapeByName(plShape.replace("1", "" + n)));
            }
        }
        // Store a copy of the paint to allow individual modifications
        paint = new Paint(screen.getPaintByName(plPaint));
        coords = new PointF(plCoords.x, plCoords.y);
        zIndex = z;
    }

    /**
     * Draw the current sprite frame on the canvas
     */
    public void Draw(Canvas theCanvas) {
        // Coordinates are truncated to whole pixels; frameNumber must be a valid index into
        // bitmaps.
        theCanvas.drawBitmap(bitmaps.get(frameNumber), (int)coords.x, (int)coords.y, paint);
    }

    /**
     * Check if a point is inside the sprite's collision shape
     * @param thePoint Point in global coordinates
     * @return true if point is inside the collision shape
     */
    public boolean checkPoint(Point thePoint) {
        // Convert global coordinates to local sprite coordinates
        Point local_point = new Point(thePoint.x - (int)coords.x, thePoint.y - (int)coords.y);
        // Uses the current frame's shape, so shapes must hold one entry per frame.
        return(shapes.get(frameNumber).checkPoint(local_point));
    }

    /**
     * Check if sprite is visible based on flag and opacity
     * A sprite is considered visible only if it's not marked as invisible
     * and its opacity is greater than 50%
     */
    public boolean checkVisible() {
        // 127 is half of 255, so an alpha of 128 or more counts as visible.
        if((isVisible) && (paint.getAlpha() > 127))  return(true);
        else                 return(false);
    }

    /**
     * Check if this sprite collides with another sprite
     * Detects collision by checking if any point of one shape
     * intersects with the other shape
     */
    public boolean checkCollision(Sprite2D theSprite) {
        // Convert this sprite's shape from local to global coordinates
        // and check if any points are inside the other sprite's shape
        Shape2D shape_this = shapes.get(frameNumber);
        Shape2D shape_that = theSprite.shapes.get(theSprite.frameNumber);

        int xa = (int)coords.x;
        int ya = (int)coords.y;
        int xb = (int)theSprite.coords.x;
        int yb = (int)theSprite.coords.y;

        // Tests each shape's vertices against the other shape, so two shapes that cross without
        // any vertex inside the other are missed.
        boolean result = false;
        for (int i=0; i < shape_this.getPointCount(); i++) {
            Point temp_point = new Point();
            // Moves this sprite's local point into the other sprite's local frame: add this
            // sprite's offset and subtract the other's.
            temp_point.x = xa - xb + shape_this.getPoint(i).x;
            temp_point.y = ya - yb + shape_this.getPoint(i).y;
            if (shape_that.checkPoint(temp_point)) {
                result = true;
            }
        }
        for (int i=0; i < shape_that.getPointCount(); i++) {
            Point temp_point = new Point();
            temp_point.x = xb - xa + shape_that.getPoint(i).x;
            temp_point.y = yb - ya + shape_that.getPoint(i).y;
            if (shape_this.checkPoint(temp_point)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Calculate position to align text at a factor (0.0-1.0) within the sprite
     * @param text The text string to align
     * @param fontSize The font size to use for calculation
     * @param xFactor Horizontal alignment factor (0.0-1.0)
     * @param yFactor Vertical alignment factor (0.0-1.0)
     * @return Point with calculated coordinates for text placement
     */
    public Point alignTextToPercent(String text, float fontSize, float xFactor, float yFactor) {
        // Create a temporary paint object for measuring text
        Paint tempPaint = new Paint();
        tempPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        tempPaint.setTextSize(fontSize);
        tempPaint.setAntiAlias(true);

        // Measure text dimensions
        float textWidth = tempPaint.measureText(text);

        float spriteWidth = bitmaps.get(0).getWidth();
        float spriteHeight = bitmaps.get(0).getHeight();

        // Calculate positioning based on the specified factors
        Point result = new Point();
        // Dividing by 1/xFactor is the same as multiplying by xFactor; 0.5 centers the text, and 0
        // gives Infinity and a left-edge result.
        result.x = (int)((spriteWidth - textWidth) / (1.0 / xFactor) + coords.x);
        // fontSize stands in for the text height, so the vertical placement is approximate.
        result.y = (int)((spriteHeight - fontSize) / (1.0 / yFactor) + coords.y);

        return result;
    }

    /**
     * Calculate position to center text within the sprite
     */
    public Point alignTextToCenter(String text, float fontSize) {
        // Create a temporary paint object for measuring text
        Paint tempPaint = new Paint();
        tempPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        tempPaint.setTextSize(fontSize);
        tempPaint.setAntiAlias(true);

        // Measure the text to center
        float textWidth = tempPaint.measureText(text);

        // Get dimensions of the background bitmap
        float spriteWidth = bitmaps.get(0).getWidth();
        float spriteHeight = bitmaps.get(0).getHeight();

        // Calculate centered position
        Point result = new Point();
        result.x = (int)((spriteWidth - textWidth) / (2.0) + coords.x);
        // Height is taken as 1.5 times fontSize. Example: an 80-high sprite with fontSize 20 gives
        // y = coords.y + 25.
        result.y = (int)((spriteHeight - fontSize*1.5) / (2.0) + coords.y);

        return result;
    }
}
