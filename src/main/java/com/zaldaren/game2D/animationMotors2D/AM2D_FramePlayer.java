/*
 * Steps a sprite through its bitmap frames, one every frameLength of dt. It repeats the cycle
 * until the repeat count runs out, then marks itself done.
 */
package com.zaldaren.game2D.animationMotors2D;

import com.zaldaren.game2D.gameEngine2D.Sprite2D;

public class AM2D_FramePlayer extends AnimationMotor2D {
	private int frameLength = 0;
	private int repeats = 0;
	boolean selectFirstFrame = false;
	private long timePassed = 0;

	@Override
	public void tick(long dt) {
		timePassed += dt;
		int nFrame = (int)(timePassed / frameLength);
		if (nFrame >= sprite.bitmaps.size()) {
			// With frameLength 100, four frames and 450 passed, nFrame is 4 and nRepeats is 1.
			// With repeats at 2, repeats becomes 1, time wraps to 50 and frame 0 shows.
			int nRepeats = (int)(timePassed / (frameLength * sprite.bitmaps.size()));
			if (nRepeats > repeats && repeats != Integer.MAX_VALUE) {
				isDone = true;
				if (selectFirstFrame)
					sprite.frameNumber = 0;
			}
			else {
				repeats -= nRepeats;
				timePassed -= frameLength * sprite.bitmaps.size() * nRepeats;
				sprite.frameNumber = (int)(timePassed / frameLength);
			}
		}
		else {
			sprite.frameNumber = nFrame;
		}
	}
	
	public void init( int _frameLength, int _repeats, Sprite2D _sprite) {
		frameLength = _frameLength;
		repeats = _repeats;
		sprite = _sprite;
		
		// Ticks with zero so the first frame is selected right away.
		tick(0);
	}
}
