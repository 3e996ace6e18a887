/*
 * Creates a single player-control motor bound to the "duck" sprite and the play screen and starts
 * it at once. It can register and run itself under a given or generated name; deletion does
 * nothing.
 */
package com.zaldaren.game2D.animationLists2D;

import com.zaldaren.game2D.animationMotors2D.AM2D_PlayerControl;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

public class AL2D_PlayerControl extends AnimationList2D 
{
	@Override
	public void init(GameScreen2D screen, boolean autoRunList, String name) 
	{
		AM2D_PlayerControl controlMotor = new AM2D_PlayerControl();
		controlMotor.init(screen.getSpriteByName("duck"), (PlayScreen2D) screen);
		addAnimation(controlMotor, AL_START_IMMEDIATELY);
		
		if (autoRunList)
		{
			if (name==null)
				name = ""+Data2D.generateId();
			screen.animationLists.put(name, this);
			screen.startAnimationListByName(name);
		}
	}

	@Override
	public void onDelete() 
	{
		// no default action //
	}
	

}
