/*
 * Reacts to screen-off and screen-on broadcasts by setting two static flags that other code can
 * poll. It also pauses looping sounds when the screen turns off.
 */
package com.zaldaren.duckFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldaren.game2D.gameEngine2D.Sound2D;

public class ScreenReceiver extends BroadcastReceiver {

    public static boolean wasScreenOn = true; 
    
    public static boolean requestedReset = false; 

	@Override
	public void onReceive(Context context, Intent intent) {
	
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) 
		{ 
			wasScreenOn = false; 
			// Loops are paused while holding the DuckFree.synchroSound lock, so this cannot
			// interleave with other code synchronized on it.
			synchronized(DuckFree.synchroSound)
			{
				Sound2D.pauseLoops();
			}
	        System.out.println(">>>>>>>>>> SCREEN OFF!!!!"); 
		} 
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
		{ 
			wasScreenOn = true; 
			requestedReset = true;
	        System.out.println(">>>>>>>>>> SCREEN ON!!!!"); 
		} 

	}

}
