/*
 * Slides a sprite in a straight line from where it is on its first tick to a fixed target,
 * arriving once timeSpan has passed.
 */
package com.zaldaren.game2D.animationMotors2D;

import android.graphics.Point;
import android.graphics.PointF;

import com.zaldaren.game2D.gameEngine2D.Sprite2D;

public class AM2D_Move extends AnimationMotor2D {
	private PointF finalPoint = new PointF(0,0);
	private long timeSpan = 0;
	private long timePassed = 0;
	private PointF initialCoords = new PointF(0,0);
	
	@Override
	public void tick(long dt) {
		if (timePassed == 0)
			initialCoords = new PointF(sprite.coords.x, sprite.coords.y);
		
		timePassed += dt;
		if (timePassed > timeSpan) {
			timePassed = timeSpan;
			isDone = true;
		}
		
		// Moving from y 500 to y 20 over a span of 16 with 8 passed puts the sprite at 500 - 480 *
		// 0.5 = 260.
		double percent = (double)timePassed / timeSpan;
		double sX = (double)finalPoint.x - initialCoords.x;
		double sY = (double)finalPoint.y - initialCoords.y;
		sprite.coords.set((float)(initialCoords.x + sX * percent), (float)(initialCoords.y + sY * percent));
	}
	
	/**
	 * The start point is not taken here, so any move of the sprite between init and the first tick
	 * shifts the path.
	 */
	public void init(Point _finalPoint, long _timeSpan, Sprite2D _sprite) {
		finalPoint = new PointF(_finalPoint.x, _finalPoint.y);
		timeSpan = _timeSpan;
		sprite = _sprite;
		timeStart = 0;
	}

}
