/*
 * Builds a list of two frame-player motors that start together, one on the "tube" sprite and one
 * on the "waves" sprite. If autoRunList is set, the list registers and starts itself on the
 * screen.
 */
package com.zaldaren.game2D.animationLists2D;

import com.zaldaren.game2D.animationMotors2D.AM2D_FramePlayer;
import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

public class AL2D_AnimatePlayScreen extends AnimationList2D {

	@Override
	public void init(GameScreen2D screen, boolean autoRunList, String name) 
	{
		AM2D_FramePlayer fpAnim = new AM2D_FramePlayer();
		fpAnim.init(5, Integer.MAX_VALUE, screen.getSpriteByName("tube"));
		addAnimation(fpAnim, AL_START_IMMEDIATELY);

		AM2D_FramePlayer fpAnim2 = new AM2D_FramePlayer();
		fpAnim2.init(5, Integer.MAX_VALUE, screen.getSpriteByName("waves"));
		addAnimation(fpAnim2, AL_START_IMMEDIATELY);
		

		// With no name given, a generated id becomes the key in screen.animationLists, and the
		// list is then started by that key.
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
