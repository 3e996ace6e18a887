/*
 * Stand-in for the ad service's banner layout: a plain layout that shows no ads. The app places
 * and shows it through Data2D.banner; the ad service itself is not part of this build.
 */
package com.zaldaren.dhandler;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdHandlerLayout extends RelativeLayout {

	public AdHandlerLayout(Context context) {
		super(context);
	}
}
