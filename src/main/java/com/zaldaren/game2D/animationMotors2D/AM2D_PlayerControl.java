/*
 * Moves the player sprite sideways from the tilt reading in Data2D.ay while play is live. It keeps
 * the sprite on screen, and short of the submarine once the submarine starts rising. Every tick it
 * also sets the frame and vertical position from the game state. Dead and alive states pin the
 * sprite to the oil sprite's y, while a win pins it beside the tube at the right edge, each with
 * offsets chosen by display width.
 */
package com.zaldaren.game2D.animationMotors2D;

import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Sprite2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AM2D_PlayerControl extends AnimationMotor2D {
	PlayScreen2D scr;
	long ctr = 0;
	boolean upd = false;
	
	@Override
	public void tick(long dt) {
		if (!Data2D.isPlayerDead && !Data2D.isGamePlayPaused && !Data2D.isPlayerWin) {
			float speed = Data2D.ay;
			if (speed > 0 && speed < 0.5) speed = 0;
			if (speed < 0 && speed > -0.5) speed = 0;
			++ctr;
			if (ctr % 80 == 0) upd = !upd;
			// Together these checks zero any reading below 1 in size, so small tilts leave the
			// player still and show frame 2.
			if (Math.abs(speed) < 1) speed = 0;
			
			float kx = DisplayParams2D.DP_Width / 480f;
			if (speed < 0)
				sprite.frameNumber = 0;
			else if (speed > 0)
				sprite.frameNumber = 1;
			else sprite.frameNumber = 2;
				
			// A speed of -2 at width 480 moves the sprite left by 3.2 * 2 = 6.4 pixels; the clamps
			// below undo any overshoot past either edge.
			if (speed < 0 && sprite.coords.x > 0)
				sprite.coords.x += 3.2f*kx * speed;
			// Uses frame 1's width as the player's width for the right edge.
			if (speed > 0 && sprite.coords.x < DisplayParams2D.DP_Width - sprite.bitmaps.get(1).getWidth()) {
				sprite.coords.x += 3.2f*kx * speed;
				if (PlayScreen2D.isSubStartedGoingUp) {
					if ( sprite.coords.x > scr.sprites.get("submarine").coords.x)
						sprite.coords.x = scr.sprites.get("submarine").coords.x;
				}
			}
			if (sprite.coords.x < 0)
				sprite.coords.x = 0;
			if (sprite.coords.x > DisplayParams2D.DP_Width - sprite.bitmaps.get(1).getWidth()) {
				sprite.coords.x = DisplayParams2D.DP_Width - sprite.bitmaps.get(1).getWidth();
			}
		}
		
		if (Data2D.isPlayerDead) {
			sprite.frameNumber = 3;
			switch(DisplayParams2D.DP_Width) {
			case 320:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 20))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 16;
				}
				break;
			case 480:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 20))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 20;
				}
				break;
			default:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 36))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 36;
				}
			}
		}
		else if (Data2D.isPlayerWin) {
			// A win shows frame 4, with the sprite pushed to the right edge by that frame's width.
			sprite.frameNumber = 4;
			sprite.coords.x = DisplayParams2D.DP_Width - sprite.bitmaps.get(4).getWidth();
			switch (DisplayParams2D.DP_Width) {
			case 320:
				sprite.coords.y = scr.getSpriteByName("tube").coords.y - 3;
				break;
			case 480:
				sprite.coords.y = scr.getSpriteByName("tube").coords.y - 4;
				break;
			default:
				sprite.coords.y = scr.getSpriteByName("tube").coords.y - 6;
				break;
			}
		}
		else {
			// Rewrites y only when its whole-pixel part differs from oil y less 22, 24 or 40,
			// chosen by width, so the player rides the oil as it moves.
			switch(DisplayParams2D.DP_Width) {
			case 320:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 22))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 22;
				}
				break;
			case 480:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 24))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 24;
				}
				break;
			default:
				if ((int)sprite.coords.y != (int)(scr.getSpriteByName("oil").coords.y - 40))
				{
					sprite.coords.y = scr.getSpriteByName("oil").coords.y - 40;
				}
				break;
			}
		}
	}
	
	public void init(Sprite2D _sprite, PlayScreen2D screen) {
		sprite = _sprite;
		scr = screen;
		timeStart = 0;
	}
}
