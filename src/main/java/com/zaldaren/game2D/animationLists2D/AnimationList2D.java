/*
 * Holds an ordered queue of animation motors, each paired with a start condition, and ticks them
 * together. A motor starts at once, or with the one before it, or when the entry one or two places
 * ahead of it finishes. Finished motors are removed, and an empty queue means done.
 */
package com.zaldaren.game2D.animationLists2D;

import com.zaldaren.game2D.animationMotors2D.AnimationMotor2D;
import com.zaldaren.game2D.gameScreens2D.GameScreen2D;

import java.util.ArrayList;

public abstract class AnimationList2D {
	//Animation starts as soon as previous ends
	public final static int AL_START_AFTER_PREVIOUS = 0;
	//Animation starts at the same time as previous
	public final static int AL_START_WITH_PREVIOUS = 1;
	//Animaion starts as soon as it's added to animationList
	public final static int AL_START_IMMEDIATELY = 2;
	//Animation starts as soon as previous, but skipping one
	//(i.e. as soon as previous minus one)
	public final static int AL_START_AFTER_PREVIOUS_MINUS_ONE = 3;
	
	/**
	 * Index-aligned with conditionList; addAnimation adds to both, so the two lists stay the same
	 * length.
	 */
	ArrayList<AnimationMotor2D> animationList = new ArrayList<AnimationMotor2D>();
	ArrayList<Integer> conditionList = new ArrayList<Integer>();
	
	public boolean isStarted = false;
	
	public AnimationList2D() {
	}
	
	public void start() {
		isStarted = true;
	}
	
	public void stop() {
		animationList.clear();
		conditionList.clear();
	}
	
	public void addAnimation(AnimationMotor2D anim, int condition) {
		animationList.add(anim);
		conditionList.add(condition);
	}
	
	public void tick(long dt) {
		for (int i = 0; i < animationList.size(); ++i) {
			AnimationMotor2D animation = animationList.get(i);
			// Entries marked AL_START_AFTER_PREVIOUS or AL_START_AFTER_PREVIOUS_MINUS_ONE are
			// never started here, only when an earlier entry finishes below.
			if (!animation.isStarted) {
				if (conditionList.get(i) == AL_START_IMMEDIATELY){
					animation.start();
				}
				else if (conditionList.get(i) == AL_START_WITH_PREVIOUS && i > 0){
					if (animationList.get(i-1).isStarted)
						animation.start();
				}
			}
			if (animation.isStarted)
				animation.tick(dt);
			// Before it is removed, a finished motor starts the next entry if that entry waits for
			// it, and the entry after that if it waits with a skip.
			if (animation.isDone) {
				if (i < animationList.size() - 1){
					if (conditionList.get(i + 1) == AL_START_AFTER_PREVIOUS){
						animationList.get(i + 1).start();
					}
				}
				
				if (i < animationList.size() - 2) {
					if (conditionList.get(i + 2) == AL_START_AFTER_PREVIOUS_MINUS_ONE){
						animationList.get(i + 2).start();
					}
				}
				
				animationList.remove(i);
				conditionList.remove(i);
				
				if (i < animationList.size() - 1) {
					if (conditionList.get(i + 1) == AL_START_AFTER_PREVIOUS_MINUS_ONE && !animationList.get(i + 1).isStarted) {
						conditionList.set(i + 1, AL_START_AFTER_PREVIOUS);
					}
				}
				// Steps back so the entry shifted into slot i is handled in this same pass.
				--i;
			}
		}
	}

	public boolean isDone() {
		return animationList.size() == 0;
	}
	
	public abstract void init(GameScreen2D screen, boolean autoRun, String name);
	public abstract void onDelete();
}
