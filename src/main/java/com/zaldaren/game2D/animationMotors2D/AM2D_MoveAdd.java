/*
 * Moves a sprite by a fixed step on each tick, found by dividing the given offset by timeSpan, and
 * keeps its y from going below minY.
 */
package com.zaldaren.game2D.animationMotors2D;

import android.graphics.PointF;

import com.zaldaren.game2D.gameEngine2D.Sprite2D;

public class AM2D_MoveAdd extends AnimationMotor2D {
	private double dx = 0;
	private double dy = 0;
	int minY = 0;
	private long timeSpan = 0;
	private long timePassed = 0;
	
	@Override
	public void tick(long dt) {
		timePassed += dt;
		if (timePassed > timeSpan) {
			timePassed = timeSpan;
			isDone = true;
		}
		
		// The step ignores dt, so the distance covered depends on how many ticks run before
		// timePassed passes timeSpan.
		sprite.coords.set((float)(sprite.coords.x + dx), (float)(sprite.coords.y + dy));
		
		if (sprite.coords.y < minY)
			sprite.coords.set(sprite.coords.x, minY);
	}
	
	public void init(PointF _addPoint, long _timeSpan, int _minY, Sprite2D _sprite) {
		dx = _addPoint.x / _timeSpan;
		dy = _addPoint.y / _timeSpan;
		timeSpan = _timeSpan;
		sprite = _sprite;
		minY = _minY;
		timeStart = 0;
	}

}
