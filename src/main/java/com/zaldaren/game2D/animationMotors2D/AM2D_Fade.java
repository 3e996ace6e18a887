/*
 * Fades a sprite's paint alpha linearly from its value at the first tick to a target, reaching it
 * once timeSpan has passed.
 */
package com.zaldaren.game2D.animationMotors2D;

import com.zaldaren.game2D.gameEngine2D.Sprite2D;

public class AM2D_Fade extends AnimationMotor2D {
	private int finalAlpha = 0;
	private long timeSpan = 0;
	private long timePassed = 0;
	private int initialAlpha = 0;
	
	@Override
	public void tick(long dt) {
		if (timePassed == 0)
			initialAlpha = sprite.paint.getAlpha();
		
		timePassed += dt;
		if (timePassed > timeSpan) {
			timePassed = timeSpan;
			isDone = true;
		}
		
		// Fading from 255 to 0 over a span of 100 with 40 passed gives 255 - 255 * 0.4 = 153.
		double percent = (double)timePassed / timeSpan;
		double da = finalAlpha - initialAlpha;
		int val = (int)(initialAlpha + da * percent);
		sprite.paint.setAlpha(val);
	}
	
	public void init(int _finalAlpha, long _timeSpan, Sprite2D _sprite) {
		finalAlpha = _finalAlpha;
		timeSpan = _timeSpan;
		sprite = _sprite;
		timeStart = 0;
	}
	
	/**
	 * Marks the fade done without writing a final alpha.
	 */
	public void stop() {
		timePassed = timeSpan;
		isDone = true;
	}

}
