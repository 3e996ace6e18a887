/*
 * Base for per-tick sprite animations: lists start motors, call tick while they are started, and
 * remove them once isDone is set.
 */
package com.zaldaren.game2D.animationMotors2D;

import com.zaldaren.game2D.gameEngine2D.Sprite2D;

public abstract class AnimationMotor2D {
	public boolean isStarted = false;
	public boolean isDone = false;
	public Sprite2D sprite = null;
	public long timeStart = 0;
	
	public void start() {
		isStarted = true;
	}
	
	public abstract void tick(long dt);
}
