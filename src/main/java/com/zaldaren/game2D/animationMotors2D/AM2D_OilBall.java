/*
 * Drives one falling ball that drifts sideways, gains downward speed on each unpaused tick, and
 * finishes when it reaches the water level. On contact, types 0 and 1 cost the player a life or
 * kill it. Types 2 to 4 add points on contact, which can grant lives and request a water rise on
 * the play screen.
 */
package com.zaldaren.game2D.animationMotors2D;

import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Sound2D;
import com.zaldaren.game2D.gameEngine2D.Sprite2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AM2D_OilBall extends AnimationMotor2D {
	/**
	 * Static, so every fifth ball built anywhere drops straight down from the duck's x.
	 */
	public static int ballCounter = 0;
	Sprite2D player = null;
	PlayScreen2D scr = null;
	int ballType = 0;
	
	float vx = 0;
	float vy = 0;
	/**
	 * Scales speeds from a 480 by 320 layout to the display size, read once when the ball is
	 * built.
	 */
	float kx = DisplayParams2D.DP_Width / 480f;
	float ky = DisplayParams2D.DP_Height / 320f;
	
	@Override
	public void tick(long dt) {
		if (Data2D.isGamePlayPaused) return;
		
		sprite.coords.x += vx;
		sprite.coords.y += vy;
		if (ballType != 1)
			vy += (0.15f - Math.random() * 0.05) * ky;
		else vy += (0.45f - Math.random() * 0.05) * ky;
		if (sprite.coords.y > DisplayParams2D.DP_Height - scr.getWaterLevel()) {
			isDone = true;
		}
		
		if (ballType == 0 || ballType == 1) {
			// Contact only counts while hit_time is 0, and a hit sets it to 15, so further contact
			// is ignored until hit_time returns to 0.
			if (sprite.checkCollision(player) && !Data2D.isPlayerWin && Data2D.hit_time == 0) {
				if (Data2D.lifes == 0) {
					Data2D.isPlayerDead = true;
					Sound2D.playDuckDeath();
					Data2D.last_water_level = 0;
					scr.REQUESTED_LIST_PLAYER_KILLED = true;
					if (Data2D.isVibroEnabled)
						Data2D.vibrator.vibrate(500);
				} else {
					Sound2D.playDuckHit();
					--Data2D.lifes;
					Data2D.updateSharedPreferences();
					Data2D.hit_time = 15;
					if (Data2D.isVibroEnabled)
						Data2D.vibrator.vibrate(500);
				}
			}
		}
		
		if (ballType >= 2 && ballType <= 4) {
			if (sprite.checkCollision(player) && !Data2D.isPlayerWin) {
				int val = 4;
				if (ballType == 3) val = 6;
				if (ballType == 4) val = 11;
				for (int i = 0; i < val; ++i) {
					// Points stop at the screen's maximum score, and each hundredth point gives a
					// life up to three.
					if (scr.getMaxScore() > Data2D.score) {
						++Data2D.score;
						if (Data2D.score % 100 == 0) {
							if (Data2D.lifes < 3) {
								++Data2D.lifes;
								Data2D.updateSharedPreferences();
								Sound2D.playDuckLife();
							}
						}
					}
					
					if (Data2D.score % 10 == 0) {
						if (scr.getWaterLevel() != scr.getMaxWaterLevel()) {
							scr.REQUESTED_LIST_RISEN_WATER = true;
						}
					}
				}
				Sound2D.playDuckPoints();
				isDone = true;
			}
		}
		
	}
	
	public void init(Sprite2D _sprite, Sprite2D _player, PlayScreen2D _scr, int _ballType) {
		sprite = _sprite;
		ballType = _ballType;
		
		// vx falls within six kx either side of zero, and the ball spawns on the half that makes
		// it drift toward the other side.
		vx = 6 * kx - (float)Math.random() * 12 * kx;
		if (ballType == 1) vx = 0;
		vy = 0;
		if (vx > 0)
		  sprite.coords.x = (float)Math.random()*DisplayParams2D.DP_Width/2f;
		else
		  sprite.coords.x = DisplayParams2D.DP_Width-(float)Math.random()*DisplayParams2D.DP_Width/2f;
		
		++ballCounter;
		if (ballCounter % 5 == 0) {
			vx = 0;
			vy = 0;
			sprite.coords.x = _scr.getSpriteByName("duck").coords.x;
		}
		
		// Starts the ball one bitmap height above the top edge.
		sprite.coords.y = -sprite.bitmaps.get(0).getHeight();
		player = _player;
		scr = _scr;
		timeStart = 0;
	}
}
