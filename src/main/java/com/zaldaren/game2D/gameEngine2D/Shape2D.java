package com.zaldaren.game2D.gameEngine2D;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Polygon hit shape in the sprite's local pixel coordinates; points form a closed path when the
 * last point repeats the first.
 */
public class Shape2D {
    // Collection of boundary points
    private ArrayList<Point> points = new ArrayList<Point>();

    // Rectangular area that completely contains the shape
    private Rect boundingRect = new Rect();

    /**
     * Add a boundary point to the shape
     */
    public void addPoint(int x, int y) {
        points.add(new Point(x, y));
        // Rebuilt after every add, so n points cost O(n^2) in total.
        boundingRect = getBoundingRect();
    }

    /**
     * Check if a point is inside the shape
     * Uses the ray casting algorithm
     */
    public boolean checkPoint(Point thePoint) {
        // Also covers the bounds initialised to MAX/MIN by getBoundingRect, which would otherwise
        // pass the next check in no useful way.
        if (points.size() == 0)
            return(false);

        // First check if point is within bounding rectangle (fast check)
        if((thePoint.x < boundingRect.left) || (thePoint.x > boundingRect.right) ||
                (thePoint.y < boundingRect.top) || (thePoint.y > boundingRect.bottom)) {
            return(false);
        }

        // Count intersections with shape's sides
        int crossings = 0;
        // Only consecutive points are joined, so the shape must list its first point again at the
        // end to close, as shapeFromBitmap does.
        for (int i = 0; i < points.size()-1; i++) {
            // Casts a segment to a fixed outside point; a hit exactly on a vertex can count twice
            // and flip the result.
            if(intersectLines(thePoint, new Point(-120, -170), points.get(i), points.get(i+1))) crossings++;
        }

        // If odd number of crossings, point is inside
        return (crossings % 2 != 0);
    }

    /**
     * Check if two line segments intersect
     */
    public static boolean intersectLines(Point sp1, Point ep1, Point sp2, Point ep2) {
        double x1 = sp1.x;
        double y1 = sp1.y;
        double x2 = ep1.x;
        double y2 = ep1.y;
        double x3 = sp2.x;
        double y3 = sp2.y;
        double x4 = ep2.x;
        double y4 = ep2.y;

        // Calculate determinants
        double f123 = (x2-x1)*(y3-y4) - ((x3-x4)*(y2-y1));
        double f13 = (x3-x1)*(y3-y4) - ((x3-x4)*(y3-y1));
        double f12 = (x2-x1)*(y3-y1) - ((x3-x1)*(y2-y1));

        // Parallel or collinear segments give a zero determinant and count as not crossing.
        if(f123 == 0) return(false);

        // Check if intersection occurs within line segments
        double t = f13 / f123;
        double s = f12 / f123;

        // t and s are the positions along each segment; both within 0..1 means the segments meet,
        // endpoints included.
        if((0 <= t) && (t <= 1) && (0 <= s) && (s <= 1)) return(true);
        else return(false);
    }

    /**
     * Create a shape approximating a bitmap's edges
     * @param b The bitmap to approximate
     * @param k Scale factor (< 1.0 creates a smaller shape)
     */
    public void shapeFromBitmap(Bitmap b, double k) {
        // Example: a 100x80 bitmap with k=0.9 gives corners (10,8) and (90,72). With k below 0.5
        // the corners swap but still form a rectangle.
        if(k <= 1.0) {
            // For scale factors ≤ 1.0, create a rectangle inset from the bitmap edges
            points.add(new Point((int)(b.getWidth()*(1.0-k)), (int)(b.getHeight()*(1.0-k))));
            points.add(new Point((int)(b.getWidth()*(k)), (int)(b.getHeight()*(1.0-k))));
            points.add(new Point((int)(b.getWidth()*(k)), (int)(b.getHeight()*(k))));
            points.add(new Point((int)(b.getWidth()*(1.0-k)), (int)(b.getHeight()*(k))));
            // Repeats the first corner so checkPoint's consecutive-pair loop closes the rectangle.
            points.add(new Point((int)(b.getWidth()*(1.0-k)), (int)(b.getHeight()*(1.0-k))));
        } else {
            // For scale factors > 1.0, create a larger centered shape
            double cx = b.getWidth()/2.0;
            double cy = b.getHeight()/2.0;
            // Example: a 100x80 bitmap with k=1.2 gives corners (-10,-8) and (110,88), so hits
            // extend past the bitmap.
            points.add(new Point((int)(cx-b.getWidth()*k/2.0), (int)(cy-b.getHeight()*k/2.0)));
            points.add(new Point((int)(cx+b.getWidth()*k/2.0), (int)(cy-b.getHeight()*k/2.0)));
            points.add(new Point((int)(cx+b.getWidth()*k/2.0), (int)(cy + b.getHeight()*k/2.0)));
            points.add(new Point((int)(cx-b.getWidth()*k/2.0), (int)(cy + b.getHeight()*k/2.0)));
            points.add(new Point((int)(cx-b.getWidth()*k/2.0), (int)(cy - b.getHeight()*k/2.0)));
        }

        boundingRect = getBoundingRect();
    }

    /**
     * Calculate the minimal rectangle containing the entire shape
     */
    public Rect getBoundingRect() {
        Rect res = new Rect();
        // Starts inverted so the first point sets every side; with no points the rect stays
        // inverted.
        res.left = Integer.MAX_VALUE;
        res.right = Integer.MIN_VALUE;
        res.top = Integer.MAX_VALUE;
        res.bottom = Integer.MIN_VALUE;

        for(int i=0; i<points.size(); i++) {
            int x = points.get(i).x;
            int y = points.get(i).y;

            if (x > res.right) res.right = x;
            if (x < res.left) res.left = x;
            if (y < res.top) res.top = y;
            if (y > res.bottom) res.bottom = y;
        }

        return res;
    }

    // Accessors

    public Point getPoint(int index) {
        return points.get(index);
    }

    public int getPointCount() {
        return points.size();
    }
}
